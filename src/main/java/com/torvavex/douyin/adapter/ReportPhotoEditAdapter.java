/*
 * Drives a photo grid for a report form, with one cell per chosen photo path plus a trailing
 * upload cell, and passes taps to an ItemClickHelper. The helper must be set before any tap, and
 * it owns changes to the list; setPhotos only swaps the reference, so the caller has to notify the
 * adapter afterwards.
 */
package com.torvavex.douyin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ReportPhotoEditAdapter extends RecyclerView.Adapter<ReportPhotoEditAdapter.ViewHolder> {


    private Context context;
    /**
     * Each entry is a path or URL that Glide loads; the list passed in is held rather than copied,
     * so the caller's edits show up here after a notify.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private ItemClickHelper itemClickHelper;

    public ReportPhotoEditAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setItemClickHelper(ItemClickHelper itemClickHelper) {
        this.itemClickHelper = itemClickHelper;
    }

    public void setPhotos(ArrayList<String> photos){
        this.photos=photos;
    }

    //创建ViewHolder
    @Override
    public ReportPhotoEditAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_photo, parent, false);
        return new ViewHolder(layout);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Trailing cell: shows the upload icon and no delete mark. It is hidden once 4 photos are
        // chosen, which caps the grid at four. The image is made visible first because a reused
        // holder may come from a hidden upload cell.
        holder.photodetail.setVisibility(View.VISIBLE);
        // With 2 photos, positions 0 and 1 show photos and position 2 is the upload cell.
        if (position == photos.size()) {
            Glide.with(context).load(R.drawable.upload_photo_icon).into(holder.photodetail);
            holder.photodelete.setVisibility(View.GONE);
            if (photos.size() == 4) {
                holder.photodetail.setVisibility(View.GONE);
            }
        } else {
            holder.photodelete.setVisibility(View.VISIBLE);
            Log.d("lyphoto", photos.get(position));
            Glide.with(context).load(photos.get(position)).into(holder.photodetail);
            holder.photodelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is reported, so after a removal the
                    // caller needs a notify to rebind later cells with their new positions.
                    itemClickHelper.deltete(position);

                }
            });
        }

        //设置点击事件
        holder.photodetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the upload cell a tap asks for a new photo, and on a photo cell the tap
                // itself is reported as a delete of that position.
                if (position == photos.size()) {
                    itemClickHelper.takephoto();
                } else {
                    itemClickHelper.deltete(position);
                }
            }
        });
        holder.photodelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the one set above, so it deletes too. The mark is hidden
                // on the upload cell.
                itemClickHelper.deltete(position);
            }
        });

    }

    //获取长度
    @Override
    public int getItemCount() {
        // One extra item holds the upload cell, so an empty list still shows one cell.
        return photos.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photodetail;
        public ImageView photodelete;

        public ViewHolder(View itemView) {
            super(itemView);
            photodetail = itemView.findViewById(R.id.report_photo);
            photodelete = itemView.findViewById(R.id.photo_delete);
        }
    }

    /**
     * Callbacks from the grid: takephoto for the upload cell, and deltete with the position of the
     * tapped photo.
     */
    public interface ItemClickHelper {

        void takephoto();

        void deltete(int position);


    }
}
