/*
 * Connects the activity's annotated view fields to views in the inflated layout; ButterKnife.bind
 * in the activity's onCreate finds this class by its name. The constructor fills every field and
 * unbind sets each one back to null.
 */
package com.torvavex.douyin.search;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.torvavex.douyin.search.view.DiscoverMainSearchWidget;

public class CuckooMainSearchResultActivity_ViewBinding<T extends CuckooMainSearchResultActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMainSearchResultActivity_ViewBinding(T target, View source) {
    // The superclass binds its own views first, so the base activity's fields are set before these
    // ones.
    super(target, source);

    // Fails with an exception that names the field if the id is missing from the layout or the
    // view has a different type, so a layout change that removes one of these ids breaks binding
    // immediately.
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", DiscoverMainSearchWidget.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.mtablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mtablayout'", TabLayout.class);
    target.mviewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mviewpager'", ViewPager.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    target.historyTableLayout = Utils.findRequiredViewAsType(source, R.id.history_table_layout, "field 'historyTableLayout'", LinearLayout.class);
    target.emptyingSearchHistory = Utils.findRequiredViewAsType(source, R.id.emptying_search_history, "field 'emptyingSearchHistory'", TextView.class);
    target.recentSearch = Utils.findRequiredViewAsType(source, R.id.recent_search, "field 'recentSearch'", LinearLayout.class);
    target.hotSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_search_recyclerview, "field 'hotSearchRecyclerview'", RecyclerView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so clearing the fields below does not depend on
    // this.target after that call.
    T target = this.target;
    super.unbind();
    // Clears every field set in the constructor, so the finished activity holds no references to
    // its views.
    target.ivGoback = null;
    target.searchView = null;
    target.cancel = null;
    target.mtablayout = null;
    target.mviewpager = null;
    target.searchResult = null;
    target.historyTableLayout = null;
    target.emptyingSearchHistory = null;
    target.recentSearch = null;
    target.hotSearchRecyclerview = null;
    target.recordLayout = null;
    target.rootLayout = null;


  }
}
