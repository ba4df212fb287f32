/*
 * Looks up seven views of a CuckooMusicSelectActivity by id in the given root view and stores them
 * in the activity's fields, then sets those fields back to null on unbind. The base binding runs
 * first in both directions. Utils.findRequiredViewAsType fails when an id is absent or has the
 * wrong view type, and the quoted field name then appears in its error message.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooMusicSelectActivity_ViewBinding<T extends CuckooMusicSelectActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooMusicSelectActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
        target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.localSongSelect = Utils.findRequiredViewAsType(source, R.id.local_song_select, "field 'localSongSelect'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.changeMusic = Utils.findRequiredViewAsType(source, R.id.change_music, "field 'changeMusic'", TextView.class);
        target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancelLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() runs, so the same object's fields
        // are cleared below whatever the base call does to this.target.
        T target = this.target;
        super.unbind();

        target.dataListRecyclerview = null;
        target.dataListSwipe = null;
        target.tvCancel = null;
        target.localSongSelect = null;
        target.listview = null;
        target.changeMusic = null;
        target.cancelLayout = null;
    }
}
