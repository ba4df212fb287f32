/*
 * Lets the user pick background music, either from online lists or from songs on the device, and
 * returns the chosen file path under "bgm_path" with result code 200. Online music comes in pages
 * into a RecyclerView. Its header holds hot and favourites tabs and a category grid, and the tabs
 * set the shared type and page fields before reloading. Tapping a row marks it selected and links
 * its favourite button to add or remove calls, which update list in place. Picking a category
 * opens another screen for result. A result code of 112 from that screen is passed back to this
 * activity's caller in the same form as a local pick.
 */
package com.torvavex.douyin.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.MusicTypeAdapter;
import com.torvavex.douyin.adapter.MySongAdapt;
import com.torvavex.douyin.adapter.UserMusicTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.Music;
import com.torvavex.douyin.bean.MusicBackBean;
import com.torvavex.douyin.bean.MusicType;
import com.torvavex.douyin.bean.Song;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.PermissionUtils;
import com.torvavex.douyin.utils.SongUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CuckooMusicSelectActivity extends CuckooBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cancel_layout)
    RelativeLayout cancelLayout;
    @BindView(R.id.local_song_select)
    TextView localSongSelect;
    @BindView(R.id.change_music)
    TextView changeMusic;
    private UserMusicTableAdapter userMusicTableAdapter;
    /**
     * Storage permissions, requested with request code 2 each time the screen resumes.
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The 1-based page shared by the tabs, refresh and load-more; both tabs reset it to 1 before
     * loading.
     */
    private int page = 1;
    /**
     * 0 selects the hot list and 1 the favourites list; it decides the endpoint and how the
     * favourite button acts.
     */
    private int type = 0;
    private List<Music> list = new ArrayList<>();
    /**
     * Holds at most the first 7 categories, shown while the grid is collapsed; typeBeans holds all
     * of them for the expanded grid.
     */
    private List<MusicType.DataBean> moredatas = new ArrayList<>();
    private List<MusicType.DataBean> typeBeans = new ArrayList<>();
    /**
     * Not bound by ButterKnife; it is found inside the header in getHeadview. The category
     * callback uses it, so the header must be built first.
     */
    RecyclerView musictypeRecycleview;
    private int pos;
    private MusicTypeAdapter musicTypeAdapter;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Songs found on the device; the ListView adapter and the item click handler both read this
     * list by position.
     */
    private List<Song> songs;
    private MySongAdapt mySongAdapt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_select;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission check runs on every resume, so permissions that were denied are asked for
        // again on return to the screen.
        requestMorePermissions();
    }

    @Override
    protected void initView() {
        getTopBar().setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The local song list is filled here, when the view is set up, and is not scanned again
        // later.
        initSongView();

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        userMusicTableAdapter = new UserMusicTableAdapter(this, list);
        dataListRecyclerview.setAdapter(userMusicTableAdapter);
        // The header takes adapter position 0, so data row i sits at adapter position i + 1.
        userMusicTableAdapter.addHeaderView(getHeadview());
        // -1 marks that no row is selected yet.
        userMusicTableAdapter.setSelect(-1);
        dataListSwipe.setOnRefreshListener(this);
        userMusicTableAdapter.setOnItemClickListener(this);
        userMusicTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        userMusicTableAdapter.disableLoadMoreIfNotFullPage();


        localSongSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons only switch which list is visible; neither one reloads data.
                listview.setVisibility(View.VISIBLE);
                dataListSwipe.setVisibility(View.GONE);
            }
        });
        changeMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview.setVisibility(View.GONE);
                dataListSwipe.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initSongView() {
        songs = new ArrayList<>();
        //扫描手机音乐文件
        songs = SongUtils.getMusicData(this);
        //绑定数据
        mySongAdapt = new MySongAdapt(CuckooMusicSelectActivity.this, songs);
        listview.setAdapter(mySongAdapt);
        //设置点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The path of the tapped device song is returned directly, without going through
                // the online lists.
                String path = songs.get(i).path;
                intent.putExtra("bgm_path", path);
                setResult(200, intent);
                finish();
            }
        });

    }

    private void requestMorePermissions() {
        PermissionUtils.checkAndRequestMorePermissions(this, PERMISSIONS, 2, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
            }
        });
    }

    private View getHeadview() {
        // Inflated with no parent, because the adapter attaches the header itself.
        View headlayout = LayoutInflater.from(this).inflate(R.layout.music_head_item, null);
        final TextView hotmusic = headlayout.findViewById(R.id.tv_hot_music);
        final TextView collectmusic = headlayout.findViewById(R.id.tv_collection_music);
        // Red marks the active tab; hot is active at start, which matches type's first value of 0.
        hotmusic.setTextColor(getResources().getColor(R.color.red));
        collectmusic.setTextColor(getResources().getColor(R.color.black));
        musictypeRecycleview = headlayout.findViewById(R.id.rv_music_type);
        hotmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type and page are reset before the request so that onSuccess clears the list and
                // later load-more pages stay in this tab.
                type = 0;
                page = 1;
                userMusicTableAdapter.setSelect(-1);
                userMusicTableAdapter.setType(0);
                hotmusic.setTextColor(getResources().getColor(R.color.red));
                collectmusic.setTextColor(getResources().getColor(R.color.black));
                requestGetMusiclist(0);
            }
        });
        collectmusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                page = 1;
                userMusicTableAdapter.setSelect(-1);
                userMusicTableAdapter.setType(1);
                hotmusic.setTextColor(getResources().getColor(R.color.black));
                collectmusic.setTextColor(getResources().getColor(R.color.red));
                requestGetMusiclist(1);
            }
        });
        return headlayout;
    }

    /**
     * The type parameter picks the endpoint, while page comes from the field. Callers pass the
     * same value they stored in the type field.
     */
    private void requestGetMusiclist(final int type) {
        if (type == 0) {
            CuckooApiUtils.requestMusicLists(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String res = new CuckooApiResultUtils().getResult(response.body());
                    if (res != null) {
                        MusicBackBean model = MusicBackBean.objectFromData(res);
                        dataListSwipe.setRefreshing(false);
                        // As on the likes screen, page 1 replaces the rows and later pages are
                        // appended.
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty page ends load-more, and a non-empty one lets the footer
                        // trigger again.
                        if (model.getData().size() == 0) {
                            userMusicTableAdapter.loadMoreEnd();
                        } else {
                            userMusicTableAdapter.loadMoreComplete();
                        }
                        list.addAll(model.getData());
                        userMusicTableAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            CuckooApiUtils.requestMusicFavorite(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String res = new CuckooApiResultUtils().getResult(response.body());
                    if (res != null) {
                        MusicBackBean model = MusicBackBean.objectFromData(res);
                        List<Music> datas = model.getData();
                        // Every entry from the favourites endpoint is marked with status 1, so the
                        // adapter and onItemClick treat it as already collected.
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setMf_status(1);
                        }
                        dataListSwipe.setRefreshing(false);
                        if (page == 1) {
                            list.clear();
                        }
                        if (model.getData().size() == 0) {
                            userMusicTableAdapter.loadMoreEnd();
                        } else {
                            userMusicTableAdapter.loadMoreComplete();
                        }
                        list.addAll(datas);
                        userMusicTableAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void getMusicType() {
        CuckooApiUtils.requestMusicTypelist(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils().getResult(response.body());
                if (res != null) {
                    MusicType musicType = MusicType.objectFromData(response.body());
                    // With no categories the grid gets no adapter and stays empty.
                    if (musicType.getData().size() == 0) {
                        return;
                    }
                    typeBeans = musicType.getData();
                    // The collapsed grid gets at most 7 categories: with 10 it takes items 0 to 6,
                    // and with 5 it takes all 5.
                    if (musicType.getData().size() > 7) {
                        for (int i = 0; i < 7; i++) {
                            moredatas.add(musicType.getData().get(i));
                        }
                    } else {
                        for (int i = 0; i < musicType.getData().size(); i++) {
                            moredatas.add(musicType.getData().get(i));
                        }
                    }
                    // Categories are laid out four to a row.
                    musictypeRecycleview.setLayoutManager(new GridLayoutManager(CuckooMusicSelectActivity.this, 4));
                    // The total count is passed along with the collapsed list, so the adapter can
                    // compare the two.
                    musicTypeAdapter = new MusicTypeAdapter(CuckooMusicSelectActivity.this, moredatas, musicType.getData().size());
                    musictypeRecycleview.setAdapter(musicTypeAdapter);
                    musicTypeAdapter.setOnItemListener(new MusicTypeAdapter.OnItemListener() {


                        @Override
                        public void onClick(int position, MusicType.DataBean data) {
                            // The category screen is opened for result with request code 111; what
                            // it returns arrives in onActivityResult.
                            Intent intent = new Intent(CuckooMusicSelectActivity.this, CuckooTypeMusicActivity.class);
                            intent.putExtra("mtid", String.valueOf(data.getMt_id()));
                            intent.putExtra("title", data.getMt_title());
                            startActivityForResult(intent, 111);
                        }

                        @Override
                        public void onMoreClick() {
                            // Expanding swaps in the full category list, and collapsing swaps back
                            // to the first seven.
                            musicTypeAdapter.setDatas(typeBeans);
                            musicTypeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onShouQiClick() {
                            musicTypeAdapter.setDatas(moredatas);
                            musicTypeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * pos is an index into list. The row is refreshed at pos + 1 because of the header: for pos 2,
     * adapter item 3 is redrawn. The list and the toast change only when the server call succeeds.
     */
    private void addCollect(String mid, final int pos) {
        CuckooApiUtils.requestMusicFavoriteAdd(mid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils().getResult(response.body());
                if (res != null) {
                    list.get(pos).setMf_status(1);
                    userMusicTableAdapter.notifyItemChanged(pos + 1);
                    ToastUtil.showShortToast("添加收藏成功！");
                }
            }
        });
    }

    /**
     * Mirrors addCollect: on success it sets the status to 0 and redraws the row at pos + 1 to
     * make up for the header.
     */
    private void cancelCollect(String mid, final int pos) {
        CuckooApiUtils.requestMusicFavoriteDelete(mid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils().getResult(response.body());
                if (res != null) {
                    list.get(pos).setMf_status(0);
                    userMusicTableAdapter.notifyItemChanged(pos + 1);
                    ToastUtil.showShortToast("取消收藏成功！");
                }
            }
        });
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
        getMusicType();
        requestGetMusiclist(type);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetMusiclist(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A path from the category screen is passed back with
        // code 200, so the caller sees it the same way as a local pick.
        if (resultCode == 112) {
            Intent intent = new Intent();
            intent.putExtra("bgm_path", data.getStringExtra("bgm_path"));
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // adapter positions are shifted by one for the header view
        userMusicTableAdapter.setSelect(position+1);
        userMusicTableAdapter.notifyDataSetChanged();
        // The favourite button in a row gets its listener only here, after the row has been
        // tapped.
        view.findViewById(R.id.music_sticker_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For statuses 0 and 1 both branches act the same: 1 removes the favourite and 0
                // adds it.
                if (type == 0) {
                    if (list.get(position).getMf_status() == 1) {
                        cancelCollect(String.valueOf(list.get(position).getM_id()), position);
                    } else {
                        addCollect(String.valueOf(list.get(position).getM_id()), position);
                    }
                } else {
                    if (list.get(position).getMf_status() == 0) {
                        addCollect(String.valueOf(list.get(position).getM_id()), position);
                    } else {
                        cancelCollect(String.valueOf(list.get(position).getM_id()), position);
                    }
                }
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // The same 10-rows-per-page rule as on the likes screen: the next page is requested only
        // when the row count is a multiple of 10.
        if (list.size() % 10 == 0) {
            page++;
            requestGetMusiclist(type);
        } else {
            userMusicTableAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, including the ListView used by initSongView, to this
        // activity's layout.
        ButterKnife.bind(this);

    }
}
