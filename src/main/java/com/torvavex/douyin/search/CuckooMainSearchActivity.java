/*
 * Search entry screen that shows a discover list from the server, keeps up to three recent search
 * terms and opens CuckooMainSearchResultActivity with the chosen keyword. Recent terms are kept in
 * shared preferences as one '#'-joined string: onResume splits it into searchdatas and rebuilds
 * the history rows, and each search or history tap moves the term to the front, trims the list to
 * three and writes it back. The cancel button, the search widget's input callback and history taps
 * switch between the discover list (searchList) and the history panel (recordLayout). A layout
 * listener on the root view treats a large drop in its bottom edge as the soft keyboard opening.
 */
package com.torvavex.douyin.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.SearchDiscoverListBean;
import com.torvavex.douyin.search.adapt.SearchMainListTableAdapter;
import com.torvavex.douyin.search.view.DiscoverMainSearchWidget;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CuckooMainSearchActivity extends CuckooBaseActivity implements View.OnLayoutChangeListener, DiscoverMainSearchWidget.CustomSearchListener {
    /**
     * A third of the screen height, e.g. 640 for a 1920-pixel screen; bottom-edge changes larger
     * than this count as the keyboard moving.
     */
    private int keyHeight = 0;
    private int screenHeight = 0;
    /**
     * The keyword most recently sent to the result screen.
     */
    String skey;
    /**
     * Recent terms, newest first; each add trims the list back to three entries.
     */
    private List<String> searchdatas = new ArrayList<>();
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<SearchDiscoverListBean.ListsBean> list = new ArrayList<>();
    private List<SearchDiscoverListBean.BannerBean> bannerBeans = new ArrayList<>();

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rv_main_search_list)
    RecyclerView rvMainSearchList;
    @BindView(R.id.search_view)
    DiscoverMainSearchWidget searchView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_list)
    LinearLayout searchList;
    @BindView(R.id.history_table_layout)
    LinearLayout historyTableLayout;
    @BindView(R.id.emptying_search_history)
    TextView emptyingSearchHistory;
    @BindView(R.id.recent_search)
    LinearLayout recentSearch;
    @BindView(R.id.hot_search_recyclerview)
    RecyclerView hotSearchRecyclerview;
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;

    private SearchMainListTableAdapter searchMainListTableAdapter;
    private View rollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt only when a record is stored; an empty record leaves the rows and
        // searchdatas as they were.
        if (!SharedPerferenceUtil.getSearchRecord().equals("")) {
            historyTableLayout.removeAllViews();
            searchdatas = getSearchRecordList(SharedPerferenceUtil.getSearchRecord());
            for (int i = 0; i < searchdatas.size(); i++) {
                historyTableLayout.addView(getRecordView(searchdatas.get(i), "" + i));
            }
        }
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // Focus goes to the cancel button, and the search widget is made non-focusable.
        cancel.requestFocus();
        searchView.setFocusable(false);
        searchView.setCustomSearchListener(this);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        findViewById(R.id.root_layout).addOnLayoutChangeListener(this);
        rvMainSearchList.setLayoutManager(new LinearLayoutManager(this));
        searchMainListTableAdapter = new SearchMainListTableAdapter(this, list);
        rvMainSearchList.setAdapter(searchMainListTableAdapter);
        ivGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Cancel clears the input and switches back from the history panel to the discover list.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setKeyInput("");
                cancel.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
            }
        });

    }

    private void getBannerview() {
        rollView = LayoutInflater.from(this).inflate(R.layout.view_roll_page, null);

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    private void requestGetData() {
        // Only success is handled here, so a failed request leaves the current list as it is.
        CuckooApiUtils.requestDiscoverLists("", "", CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                if (res != null) {
                    SearchDiscoverListBean searchDiscoverListBean = SearchDiscoverListBean.objectFromData(res);
                    list.clear();
                    // Refilled in place so the adapter, which holds this same list, shows the new
                    // items after notifyDataSetChanged.
                    list.addAll(searchDiscoverListBean.getLists());
                    searchMainListTableAdapter.notifyDataSetChanged();
                    bannerBeans = searchDiscoverListBean.getBanner();
                    bannerBeans.size();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onSearch(String key) {
        skey = key;
        if (!TextUtils.isEmpty(searchView.getInputKey())) {
            skey = searchView.getInputKey();
            // Moves the term to the front: with ["a","b","c"], searching "b" gives ["b","a","c"],
            // and searching "d" gives ["d","a","b","c"], trimmed to ["d","a","b"].
            if (searchdatas.contains(searchView.getInputKey())) {
                searchdatas.remove(searchView.getInputKey());
            }
            searchdatas.add(0, searchView.getInputKey());
            if (searchdatas.size() == 4) {
                searchdatas.remove(3);
            }
            // Saved as one string, e.g. "d#a#b".
            SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
            Intent intent = new Intent(this, CuckooMainSearchResultActivity.class);
            intent.putExtra("key", skey);
            startActivity(intent);
        } else {
            ToastUtil.showShortToast("关键词不能为空");
        }
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onInputChange() {
        cancel.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero values are skipped; with keyHeight 640, a bottom moving from 1920 to 1100 drops by
        // 820, which counts as the keyboard opening, while the opposite branch does nothing.
        if ((oldBottom != 0 && bottom != 0) && (oldBottom - bottom > keyHeight)) {     //软键盘弹出状态
            cancel.setVisibility(View.VISIBLE);
        } else if ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom > keyHeight)) {//软键盘收起状态
        }
    }

    /**
     * Splits the stored string on '#', so "d#a#b" gives ["d","a","b"]; wrapping in an ArrayList
     * makes it resizable for the later remove and add calls, and an empty string returns null.
     */
    public List<String> getSearchRecordList(String data) {
        if (!data.equals("")) {
            String[] record = data.split("#");
            return new ArrayList<String>(Arrays.asList(record));
        } else {
            Log.d("lysearch", "---record+null");
        }
        return null;
    }

    /**
     * Builds one history row; num is the row's index as text, starting at "0".
     */
    public View getRecordView(String name, String num) {
        View view;
        view = LayoutInflater.from(this).inflate(R.layout.search_history_item, null);
        TextView textView = view.findViewById(R.id.item_num);
        textView.setText(num);
        final TextView recordname = view.findViewById(R.id.ebook_search_history_name);
        recordname.setText(name);
        // A tap does the same move-to-front and trim as onSearch, then resets the screen to the
        // discover list before opening the results.
        recordname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skey = recordname.getText().toString();
                searchdatas.remove(skey);
                searchdatas.add(0, skey);
                if (searchdatas.size() == 4) {
                    searchdatas.remove(3);
                }
                SharedPerferenceUtil.saveSearchRecord(getSearchRecordString(searchdatas));
                searchView.setKeyInput("");
                cancel.setVisibility(View.GONE);
                searchList.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.GONE);
                Intent intent = new Intent(CuckooMainSearchActivity.this, CuckooMainSearchResultActivity.class);
                intent.putExtra("key", skey);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Joins terms with '#' and no trailing separator, so ["d","a","b"] gives "d#a#b"; a null or
     * empty list gives "".
     */
    public String getSearchRecordString(List<String> data) {
        String arr = "";
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (i == data.size() - 1) {
                    arr = arr + data.get(i);
                } else {
                    arr = arr + data.get(i) + "#";
                }
            }
            return arr;
        }
        return arr;
    }

}
