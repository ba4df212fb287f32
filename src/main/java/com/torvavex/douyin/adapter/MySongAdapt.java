/*
 * Lists songs with the platform's one-line row layout, one row per Song. Each row shows the file
 * name taken from Song.path. Counts, items and ids come straight from the caller's list.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvavex.douyin.bean.Song;

import java.io.File;
import java.util.List;

/**
 * Rows of the local songs: each shows the file name of the song.
 */
public class MySongAdapt extends BaseAdapter {

    private Context context;
    private List<Song> songs;

    public MySongAdapt(Context context, List<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only when none is. Inflating with
        // attachToRoot false lets the list attach the row itself. The text is the last path
        // segment, for example "/sdcard/music/a.mp3" shows as "a.mp3".
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(new File(songs.get(position).path).getName());
        return convertView;
    }
}
