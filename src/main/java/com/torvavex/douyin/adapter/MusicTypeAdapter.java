package com.torvavex.douyin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.MusicType;

import java.util.ArrayList;
import java.util.List;

/**
 * Music category list with one extra trailing cell after the data.
 */
public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.ViewHolder> {

    private List<MusicType.DataBean> datas = new ArrayList<>();
    private Context context;
    private int size;

    public MusicTypeAdapter(Context context, List<MusicType.DataBean> datas, int size) {
        this.context = context;
        this.datas = datas;
        this.size = size;
    }

    public void setOnItemListener(OnItemListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    private OnItemListener onItemClickListener;

    public List<MusicType.DataBean> getDatas() {
        return datas;
    }

    /**
     * Switches to the given list; the list held before is left as it is.
     */
    public void setDatas(List<MusicType.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public MusicTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_type, parent, false);
        return new ViewHolder(layout);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Trailing cell. It shows "更多" only when exactly 7 types are listed and size is not 7, is
        // blank when there are 7 types in all or fewer, and shows "收起" when more than 7 are listed.
        if (position == datas.size()) {
            if (datas.size() == 7) {
                if (size != 7) {
                    holder.name.setText("更多");
                } else {
                    holder.name.setText("");
                }
            } else if (datas.size() <= 7) {
                holder.name.setText("");
            } else {
                holder.name.setText("收起");
            }
        } else {
            holder.name.setText(datas.get(position).getMt_title());
        }
        //设置点击事件
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are routed by the cell's current text, so the labels "更多" and "收起" act as
                // commands. Any other text on a data row is treated as that row; the blank trailing
                // cell does nothing.
                if (holder.name.getText().equals("更多")) {
                    onItemClickListener.onMoreClick();
                } else if (holder.name.getText().equals("收起")) {
                    onItemClickListener.onShouQiClick();
                } else if (position < datas.size()) {
                    onItemClickListener.onClick(position, datas.get(position));
                }
            }
        });
    }

    //获取长度
    @Override
    public int getItemCount() {
        // One more than the data, for the trailing cell.
        return datas.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.music_type_name);
        }
    }

    /**
     * Host callbacks; onClick receives the bound position and its item.
     */
    public interface OnItemListener {
        void onShouQiClick();

        void onMoreClick();

        void onClick(int position, MusicType.DataBean dataBean);
    }
}
