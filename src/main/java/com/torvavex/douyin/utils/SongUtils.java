/*
 * Queries the external audio MediaStore for rows flagged as music, in the default sort order. It
 * returns one Song per row, with only its file path filled in.
 */
package com.torvavex.douyin.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.torvavex.douyin.bean.Song;

import java.util.ArrayList;
import java.util.List;

public class SongUtils {

    /**
     * The music files in the device's MediaStore.
     */
    public static List<Song> getMusicData(Context context) {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            Song song = new Song();
            // Column 0 is DATA, the only column in the projection.
            song.path = cursor.getString(0);
            songs.add(song);
        }
        cursor.close();
        return songs;
    }
}
