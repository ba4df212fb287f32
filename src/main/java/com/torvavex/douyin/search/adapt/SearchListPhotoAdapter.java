/*
 * Shows a horizontal strip of video cover thumbnails and reports taps to a callback. The adapter
 * works directly on the list it is given, so setDataList and the click handler both read and
 * change that same list object.
 */
package com.torvavex.douyin.search.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.utils.CuckooUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchListPhotoAdapter extends RecyclerView.Adapter<SearchListPhotoAdapter.ViewHolder> {
    private Context context;
    private List<Video> dataList;
    /**
     * Called from every thumbnail's click listener, so it has to be set before any cover is
     * tapped.
     */
    public ItemClickHelp callback;

    public interface ItemClickHelp {
        void onClick(View view, int position, Video data);
    }

    public ItemClickHelp getCallback() {
        return callback;
    }

    public void setCallback(ItemClickHelp callback) {
        this.callback = callback;
    }

    public SearchListPhotoAdapter(Context context, List<Video> data) {
        this.context = context;
        // The list is stored by reference, not copied.
        this.dataList = data;
    }

    public List<Video> getDataList() {
        return dataList;
    }

    /**
     * The list is cleared and refilled in place, so anyone holding the list passed to the
     * constructor sees the new contents. Passing that same list here would empty it before addAll
     * runs. Every row is then redrawn.
     */
    public void setDataList(List<Video> list) {
        this.dataList.clear();
        this.dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_lists_pic, parent, false);
        return new ViewHolder(layout);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null or empty image URL shows the cover_default drawable through Glide.
        if (dataList.get(position).getImg() != null && !dataList.get(position).getImg().equals("")) {
            Glide.with(context).load(dataList.get(position).getImg()).into(holder.coverImage);
            CuckooUtils.loadNetImgToView(dataList.get(position).getImg(), holder.coverImage, R.drawable.cover_default);
        } else {
            Glide.with(context).load(R.drawable.cover_default).into(holder.coverImage);
        }
        // A new listener replaces the old one on each bind. It captures the position from bind
        // time and looks the video up from the list when tapped.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(view, position, dataList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list, so a change to that list shows
        // only after a notify call.
        return dataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.imageview);
        }
    }
}
