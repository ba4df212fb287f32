/*
 * Binds the ten view fields of CuckooMainSearchActivity for ButterKnife. The constructor lets the
 * base binding run first, then looks up each id in the source view and assigns the view, cast to
 * the field's type, to the matching target field. unbind runs the base unbind and then sets the
 * same ten fields to null, so the activity no longer holds those views.
 */
package com.torvavex.douyin.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.torvavex.douyin.search.view.DiscoverMainSearchWidget;

public class CuckooMainSearchActivity_ViewBinding<T extends CuckooMainSearchActivity> extends CuckooBaseActivity_ViewBinding<T> {

    @UiThread
    public CuckooMainSearchActivity_ViewBinding(T target, View source) {
        // The base class binds its own views before this class binds the search screen's views.
        super(target, source);

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted field name is used in that error.
        target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        target.rvMainSearchList = Utils.findRequiredViewAsType(source, R.id.rv_main_search_list, "field 'rvMainSearchList'", RecyclerView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", DiscoverMainSearchWidget.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", LinearLayout.class);
        target.historyTableLayout = Utils.findRequiredViewAsType(source, R.id.history_table_layout, "field 'historyTableLayout'", LinearLayout.class);
        target.emptyingSearchHistory = Utils.findRequiredViewAsType(source, R.id.emptying_search_history, "field 'emptyingSearchHistory'", TextView.class);
        target.recentSearch = Utils.findRequiredViewAsType(source, R.id.recent_search, "field 'recentSearch'", LinearLayout.class);
        target.hotSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_search_recyclerview, "field 'hotSearchRecyclerview'", RecyclerView.class);
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind() so the fields can still be cleared if the base
        // clears its reference to the target.
        T target = this.target;

        super.unbind();

        target.ivGoback = null;
        target.rvMainSearchList = null;
        target.searchView = null;
        target.cancel = null;
        target.searchList = null;
        target.historyTableLayout = null;
        target.emptyingSearchHistory = null;
        target.recentSearch = null;
        target.hotSearchRecyclerview = null;
        target.recordLayout = null;
    }
}
