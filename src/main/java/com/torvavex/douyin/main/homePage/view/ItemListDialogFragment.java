/*
 * Shows one video's comments in a bottom sheet, loaded page by page from the server, and lets the
 * user post, reply to, like and delete comments. newInstance puts the video id in the arguments;
 * onCreateView binds the views, builds the adapter, then reads the id and loads page 1.
 * requestGetData serves the first load, load-more (page plus one) and the reload after a post
 * (page reset to 1). Page 1 replaces list and later pages append to it, while loadFailed takes
 * page back. Each bound row gets like and long-press handlers, and the long-press menu's reply
 * entry sets atuid and atuname for the next post.
 */
package com.torvavex.douyin.main.homePage.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooVideoCommonListAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.bean.CommonBean;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.event.CommentNumChangeEvent;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.model.CuckooRequestGetVideoCommentList;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ScreenUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ItemListDialogFragment extends BottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key that carries the video id from newInstance to initData.
     */
    public static final String VIDEO_ID = "VIDEO_ID";
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.item_tv_common_num)
    TextView mTvCommonNum;
    @BindView(R.id.comment_input)
    EditText mEtCommentInput;

    /**
     * Argument key for the item count that newInstance stores beside the video id.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    private CuckooVideoCommonListAdapter cuckooVideoCommonListAdapter;
    /**
     * Backing list handed to the adapter, so it has to be changed in place and then notified. The
     * like and long-press handlers look up comments in it by adapter position.
     */
    private List<CommonBean> list = new ArrayList<>();
    /**
     * One-based number of the last comment page requested: load-more adds one, a successful post
     * sets it to 1, and a failed later page takes it back by one.
     */
    private int page = 1;
    private String videoId;
    /**
     * Both start empty, meaning no reply target. The first entry of the long-press menu sets them,
     * they go with the next posted comment, and a successful post empties them again.
     */
    private String atuid = "", atuname = "";
    private ClickHelpListener clickHelpListener ;

    /**
     * Creating the fragment through this method gives it its arguments. initData reads VIDEO_ID
     * from getArguments and would fail on a fragment built without them.
     */
    public static ItemListDialogFragment newInstance(int itemCount,String videoId) {
        final ItemListDialogFragment fragment = new ItemListDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        args.putString(VIDEO_ID,videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        ButterKnife.bind(this, view);
        // initView runs before initData so the adapter and count view exist before the page-1
        // request is sent.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        videoId = getArguments().getString(VIDEO_ID);
        requestGetData();
    }

    private void initView(View view) {
        // The sheet is two thirds of the screen height, divided first in integers: 1920 gives 1920
        // / 3 * 2 = 1280, and 1000 gives 333 * 2 = 666.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(getActivity()) / 3 * 2));
        view.findViewById(R.id.send_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPushCommon();
            }
        });
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        cuckooVideoCommonListAdapter = new CuckooVideoCommonListAdapter(list) {
            @Override
            protected void convert(BaseViewHolder helper, CommonBean item) {
                super.convert(helper, item);
                // Each bound row gets its like and long-press handlers at once.
                onItemClick(this, helper.itemView, helper.getAdapterPosition());
            }
        };
        recyclerList.setAdapter(cuckooVideoCommonListAdapter);
        cuckooVideoCommonListAdapter.setOnItemClickListener(this);
        cuckooVideoCommonListAdapter.setOnLoadMoreListener(this, recyclerList);
        cuckooVideoCommonListAdapter.disableLoadMoreIfNotFullPage();
    }

    private void requestGetData() {
        // The page number is read when the request is built, so a later change to page does not
        // alter a request already sent.
        CuckooApiUtils.requestGetVideoCommentList(CuckooModelUtils.getUserInfoModel().getToken(), videoId, page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils<>();
                // getResult yields null when the reply does not carry a usable result, and that
                // case takes the same failure path as a network error.
                String data = cuckooApiResultUtils.getResult(response.body());
                Log.i("视频评论", "onSuccess: " + data);
                if (data != null) {
                    CuckooRequestGetVideoCommentList cuckooRequestGetVideoCommentList = JSON.parseObject(data, CuckooRequestGetVideoCommentList.class);
                    // The header shows the server's total, not the number of comments loaded so
                    // far.
                    mTvCommonNum.setText(cuckooRequestGetVideoCommentList.getTotal()+"条评论");
                    // Clearing on page 1 makes the first load and the reload after a post replace
                    // the list instead of adding to it.
                    if (page == 1) {
                        list.clear();
                    }
                    // An empty page ends load-more so the footer stops asking. A non-empty page
                    // marks it complete so the next scroll to the end asks for page + 1.
                    if (cuckooRequestGetVideoCommentList.getData().size() == 0) {
                        cuckooVideoCommonListAdapter.loadMoreEnd();
                    } else {
                        cuckooVideoCommonListAdapter.loadMoreComplete();
                    }
                    list.addAll(cuckooRequestGetVideoCommentList.getData());
                    cuckooVideoCommonListAdapter.notifyDataSetChanged();

                } else {
                    loadFailed();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadFailed();
            }
        });
    }

    /**
     * A page that did not load shows the retry footer, and the retry asks for that page again.
     */
    private void loadFailed() {
        cuckooVideoCommonListAdapter.loadMoreFail();
        // Page 1 is left as it is, so page never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * 点击发布评论
     */
    private void clickPushCommon() {
        String content = mEtCommentInput.getText().toString();
        // TextUtils.isEmpty only rejects zero length, so text of only spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLongToast("评论不能为空！");
            return;
        }
        UserInfoBean userInfoBean = CuckooModelUtils.getUserInfoModel();
        // The wait dialog is shown before the request and hidden in both the success and error
        // callbacks.
        CuckooDialogHelp.showWaitDialog(getContext());
        CuckooApiUtils.requestAddVideoCommon(userInfoBean.getUid(), userInfoBean.getToken(), userInfoBean.getNickname(), videoId, content, atuid, atuname, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                CuckooApiResultUtils<Boolean> booleanCuckooApiResultUtils = new CuckooApiResultUtils<>();
                String res = booleanCuckooApiResultUtils.getResult(response.body());
                if (res != null) {
                    ToastUtil.showLongToast("发布成功！");
                    mEtCommentInput.setText("");
                    // The reply target went with this comment; the next one is a plain comment.
                    atuid = "";
                    atuname = "";
                    // Reloading from page 1 brings in the new comment and the new total. The list
                    // is rebuilt from the server instead of being edited locally.
                    page = 1;
                    requestGetData();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }


    /**
     * Sends the delete request and, on a non-null result, shows a toast, builds a count event from
     * the loaded list size less one (20 loaded gives 19) and closes the sheet.
     */
    private void deleteComment(String vid, String uid, String cid, String token) {
        CuckooApiUtils.requestCommentDel(vid, uid, cid, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
                CuckooApiResultUtils<Boolean> booleanCuckooApiResultUtils = new CuckooApiResultUtils<>();
                String res = booleanCuckooApiResultUtils.getResult(response.body());
                if (res != null) {
                    ToastUtil.showLongToast("删除成功！");
                    CommentNumChangeEvent commentNumChangeEvent = new CommentNumChangeEvent();
                    commentNumChangeEvent.setNum(list.size()-1);
                    dismiss();
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    private void commentLike(String cid, String token, final int pos) {
        CuckooApiUtils.requestCommentLike(cid, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<Boolean> booleanCuckooApiResultUtils = new CuckooApiResultUtils<>();
                String res = booleanCuckooApiResultUtils.getResult(response.body());
                if (res != null) {
                    try {
                        int state = new JSONObject(res.toString()).getInt("state");
                        if (state == 1) {
                            list.get(pos).setState(state);
                            list.get(pos).setLike_num(String.valueOf(Integer.parseInt(list.get(pos).getLike_num()) + 1));
                            // Passing pos as the payload asks for a partial rebind of that one
                            // row, which runs convert again and re-attaches its handlers.
                            cuckooVideoCommonListAdapter.notifyItemChanged(pos, pos);
                        } else {
                            list.get(pos).setState(state);
                            list.get(pos).setLike_num(String.valueOf(Integer.parseInt(list.get(pos).getLike_num()) - 1));
                            cuckooVideoCommonListAdapter.notifyItemChanged(pos, pos);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The like and long-press handlers are attached to the row, as it binds and again when it
        // is tapped.
        view.findViewById(R.id.comment_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment counts as the user's own when its vuid equals the current user's uid,
                // and such a comment cannot be liked.
                if (list.get(position).getVuid().equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                    ToastUtil.showShortToast("不能给自己的评论点赞");
                } else {
                    commentLike(list.get(position).getC_id(), CuckooModelUtils.getUserInfoModel().getToken(), position);
                }
            }
        });
        view.findViewById(R.id.comment_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickComment(list.get(position));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 长按评论
     *
     * @param commonBean
     */
    private void clickComment(final CommonBean commonBean) {
        new MaterialDialog.Builder(getContext()).itemsColorRes(R.color.black)
                .items(R.array.comment_reply)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                // The input is prefilled with "@" plus the nickname and a space
                                // (nickname "abc" gives "@abc "). The reply target is kept in
                                // atuid and atuname until the next successful post.
                                mEtCommentInput.setText("@" + commonBean.getSend_nickname() + " ");
                                atuid = commonBean.getVuid();
                                atuname = commonBean.getSend_nickname();
                                break;
                            case 1:
                                // Deletion is offered only when the comment's vuid is the current
                                // user's uid.
                                if (commonBean.getVuid().equals(CuckooModelUtils.getUserInfoModel().getUid())) {
                                    deleteComment(videoId, commonBean.getVuid(), commonBean.getC_id(), CuckooModelUtils.getUserInfoModel().getToken());
                                } else {
                                    ToastUtil.showShortToast("不能删除别人的评论");
                                }
                                break;
                            case 2:
                                ToastUtil.showShortToast("取消");
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and loadFailed takes it back if that page does
        // not arrive.
        page++;
        requestGetData();
    }

    public interface ClickHelpListener {
        void onNumChange(int num);
    }
}
