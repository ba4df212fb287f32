/*
 * Shows a same-music screen: a three-column grid of thirty cells under a header, each cell showing
 * a picture picked at random from seven fixed images, with a floating record button and a title
 * that fade in and out as the list scrolls. start() passes the "id" extra that initView reads
 * back. Taps reach onClick from two places: the bound record button and the header's follow area.
 * onCF toggles the follow icon and keeps its on/off state in the view tag. Sharing needs a
 * non-empty login token; without one the login screen opens.
 */
package com.torvavex.douyin.main.video;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.dialog.MusicShareDialogFragment;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.UiHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class SameMusicVideoList extends CuckooBaseActivity {


    @BindView(R.id.bg)
    View bg;

    @BindView(R.id.recy)
    RecyclerView recy;

    @BindView(R.id.bt_ptk)
    View bt_ptk;

    @BindView(R.id.title)
    TextView title;

    /**
     * Every item is a null String, so only the item count matters, since convert never reads its
     * item argument.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    ImageView header_icon;
    String id;
    View follow_icon;
    /**
     * Passed as-is to the share dialog; nothing in this class assigns its fields.
     */
    Video video = new Video();

    /**
     * Puts the id under the key "id", which initView reads with getStringExtra; no new-task flag
     * is added, so callers should pass an Activity context.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SameMusicVideoList.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_act_samemusic;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        getTopBar().setVisibility(View.GONE);

        UiHelper.initTransP(bg);
        UiHelper.initRecyGv(recy, 3);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add("https://wx2.sinaimg.cn/mw690/6d6ee703ly1g4rl03u6ujj23344mo1ky.jpg");
        imgs.add("https://wx3.sinaimg.cn/mw690/5957f137ly1g4sa5k3sjuj20sg0izgs6.jpg");
        imgs.add("https://wx1.sinaimg.cn/mw690/5957f137ly1g4saa6j031j20m80ern10.jpg");
        imgs.add("https://wx4.sinaimg.cn/mw690/8087f5e3gy1g4l8ya4n91j20nu0qhdin.jpg");
        imgs.add("https://wx1.sinaimg.cn/mw690/9846815ely1g4sbkix3fzj20g40c3wgn.jpg");
        imgs.add("https://wx4.sinaimg.cn/mw690/e6c73d47gy1g429ntwewxj23sw2io4qw.jpg");
        imgs.add("https://wx1.sinaimg.cn/mw690/9e31678cgy1g4ra28idloj20c80c8t9c.jpg");
        // The thirty-element array of nulls yields thirty grid cells; changing 30 is the only way
        // to change the cell count.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.samemusic_item,
                Arrays.asList(new String[30])) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.img);
                // nextInt(7) returns 0 to 6, matching the seven entries above; a new pick is made
                // on every bind, so a recycled cell may change picture while scrolling.
                UiHelper.loadImg(img, imgs.get(new Random().nextInt(7)));
            }
        };
        recy.setAdapter(adapter);
        View header = LayoutInflater.from(this).inflate(R.layout.samemusic_header, null, false);
        header_icon = header.findViewById(R.id.same_icon);
        follow_icon = header.findViewById(R.id.follow_icon);
        // The listener is the activity itself, so taps land in onClick's follow_layout case; the
        // header is not part of the ButterKnife binding.
        header.findViewById(R.id.follow_layout).setOnClickListener(this);
        adapter.addHeaderView(header);

        // The header icon shows the first image with a rounding of 6.
        UiHelper.loadImgRound(header_icon, imgs.get(0), 6);


        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up, which hides the button; any other
                // value, including 0, shows it again.
                if (dy > 0) {
                    UiHelper.hideToBt(bt_ptk);
                } else {
                    UiHelper.showFromBt(bt_ptk);
                }
                // scrollY is the running sum of dy, so it tracks the distance from the top. For
                // example, on a screen where 120dp is 360px, two scrolls of 200px give 400 and
                // fade the title in, and a scroll of -100 brings it to 300 and fades it out.
                scrollY += dy;
                if (scrollY >= ConvertUtils.dp2px(120))
                    UiHelper.alphaIn(title);
                else
                    UiHelper.alphaOut(title);
            }
        });
    }

    /**
     * Starts at 0 because the list is at the top when the screen is created; nothing shown resets
     * it.
     */
    int scrollY = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }


    /**
     * A null tag and a "" tag are the two states; the first tap after creation finds null and
     * switches to the start_unfollow image.
     */
    public void onCF() {
        //取消关注
        if (follow_icon.getTag() == null) {
            follow_icon.setBackgroundResource(R.mipmap.start_unfollow);
            follow_icon.setTag("");
        }
        //关注
        else {
            follow_icon.setBackgroundResource(R.mipmap.start_follow);
            follow_icon.setTag(null);
        }
    }


    @OnClick({R.id.bt_ptk})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.follow_layout:
                onCF();
                break;
            case R.id.bt_ptk:
                // Opens the recorder with an empty bgm_path and music set to "1".
                Intent intent = new Intent(this, TCVideoRecordNewActivity.class);
                intent.putExtra("bgm_path", "");

                intent.putExtra("music", "1");

                startActivity(intent);
                break;

        }
    }


    @OnClick({R.id.share})
    public void showShareDialog() {
        // An empty or missing token sends the user to login instead of opening the dialog.
        if (!TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
            MusicShareDialogFragment shareDialogFragment = new MusicShareDialogFragment(this, video);
            shareDialogFragment.show(getSupportFragmentManager(), "VideoShareDialogFragment");
        } else {
            Intent intent = new Intent(this, UseCodeLoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
