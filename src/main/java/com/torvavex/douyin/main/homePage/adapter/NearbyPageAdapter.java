/*
 * Binds a list of Video items to RecyclerView rows built from item_image. It loads the cover and
 * avatar images through CuckooUtils and fills the nickname, count and title text. A click on a
 * row's cover hands the whole list and that row's index to the supplied VideoOnClickLister, so the
 * listener can start playback at that item. The list is kept by reference, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.torvavex.douyin.main.homePage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.video.VideoOnClickLister;
import com.torvavex.douyin.utils.CuckooUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The adapter is declared with the raw type, so onBindViewHolder receives the base ViewHolder and
 * casts it. The cast holds only because onCreateViewHolder always returns a MyViewHolder.
 */
public class NearbyPageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Video> mData;
    private final VideoOnClickLister click;

    public NearbyPageAdapter(Context mContext, List<Video> mData, VideoOnClickLister click) {
        this.mContext = mContext;
        this.mData = mData;
        this.click = click;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        Video nearby = mData.get(position);

        //封面
        CuckooUtils.loadNetImgToView(nearby.getImg(), myViewHolder.videoImg,
                R.drawable.cover_default);
        // A new listener replaces the one left from the row's previous item on every bind. It uses
        // the position captured at bind time and reads mData only when clicked.
        myViewHolder.videoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onItemClick(mData, position);
            }
        });
        //头像
        CuckooUtils.loadNetAndErrorImg(nearby.getHeadpic(), myViewHolder.ownerImg, R.drawable.cover_default);
        //昵称
        myViewHolder.ownerName.setText(nearby.getNickname());
        //点赞数量
        myViewHolder.likeNum.setText(String.valueOf(nearby.getFollow_num()));
        //视频标题
        myViewHolder.videoTitle.setText(nearby.getTitle());


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and no row
        // is bound until then.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Caches the five child views of an item_image row, so binding does not search the view tree
     * each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView videoImg;
        private TextView ownerName;
        private TextView videoTitle;
        private CircleImageView ownerImg;
        private TextView likeNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            videoImg = itemView.findViewById(R.id.video_img);
            ownerName = itemView.findViewById(R.id.owner_name);
            videoTitle = itemView.findViewById(R.id.video_title);
            ownerImg = itemView.findViewById(R.id.owner_img);
            likeNum = itemView.findViewById(R.id.like_num);
        }
    }
}
