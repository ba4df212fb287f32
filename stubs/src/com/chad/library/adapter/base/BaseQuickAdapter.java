// Working replacement for BaseRecyclerViewAdapterHelper 2.x, written from this app's callers: rows, header, footer, empty view, load-more, child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 1;
    private static final int LOADING_VIEW = 2;
    private static final int FOOTER_VIEW = 3;
    private static final int EMPTY_VIEW = 4;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private int mLoadStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean mLoadMoreEnable;
    private boolean mCheckFullPage;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Keeps the caller's list itself, so changes to it show after a notify. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract void convert(K helper, T item);

    /**
     * Unlike BRVAH's setNewData, this does not turn load-more back on after
     * setEnableLoadMore(false), so the load-more row stays hidden until setEnableLoadMore(true) or
     * a new listener is set.
     */
    public void setNewData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        mLoadStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** A tap on a child view that the row registered with addOnClickListener, at the row's position now. */
    void onChildClick(BaseViewHolder holder, View view) {
        int pos = holder.getAdapterPosition() - getHeaderCount();
        if (mOnItemChildClickListener != null && pos >= 0) {
            mOnItemChildClickListener.onItemChildClick(this, view, pos);
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        mFooterLayout.removeAllViews();
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(int layoutResId) {
        mEmptyLayout = new FrameLayout(mRecyclerView.getContext());
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyLayout.addView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mEmptyLayout, false));
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        setOnLoadMoreListener(listener);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** Load-more does not fire while all rows fit in the list without scrolling. */
    public void disableLoadMoreIfNotFullPage() {
        // This only sets a flag that autoLoadMore checks on each try, so load-more stays on and
        // fires once the list can scroll. BRVAH instead checks once after layout and then turns
        // load-more off, and it needs the adapter bound to a RecyclerView first.
        mCheckFullPage = true;
    }

    public void loadMoreComplete() {
        setLoadStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        setLoadStatus(LoadMoreView.STATUS_FAIL);
    }

    public void notifyLoadMoreToLoading() {
        // This only shows the loading row and never calls the listener. BRVAH's
        // notifyLoadMoreToLoading resets the status to default, so the rebind of the row starts a
        // load.
        if (mLoadStatus != LoadMoreView.STATUS_LOADING) {
            setLoadStatus(LoadMoreView.STATUS_LOADING);
        }
    }

    private void setLoadStatus(int status) {
        mLoadStatus = status;
        if (getLoadMoreCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getHeaderCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1;
        }
        return getHeaderCount() + mData.size() + getFooterCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        int p = position - getHeaderCount();
        if (p < 0) {
            return HEADER_VIEW;
        }
        if (p < mData.size()) {
            return 0;
        }
        return p - mData.size() < getFooterCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    private boolean isSpecial(int viewType) {
        return viewType != 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                view = detach(mFooterLayout);
                break;
            case EMPTY_VIEW:
                view = detach(mEmptyLayout);
                break;
            case LOADING_VIEW:
                view = mLoadMoreView.createView(parent);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition() - getHeaderCount();
                if (mOnItemClickListener != null && pos >= 0) {
                    mOnItemClickListener.onItemClick(this, v, pos);
                }
            });
        } else if (viewType == LOADING_VIEW) {
            view.setOnClickListener(v -> {
                if (mLoadStatus == LoadMoreView.STATUS_FAIL) {
                    setLoadStatus(LoadMoreView.STATUS_LOADING);
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            convert(holder, mData.get(position - getHeaderCount()));
        } else if (type == LOADING_VIEW) {
            mLoadMoreView.convert(holder.itemView, mLoadStatus);
            if (mLoadStatus == LoadMoreView.STATUS_DEFAULT && mRecyclerView != null) {
                mRecyclerView.post(this::autoLoadMore);
            }
        }
    }

    /** Runs when the load-more row has been bound, i.e. the end of the list was reached. */
    private void autoLoadMore() {
        if (mLoadStatus != LoadMoreView.STATUS_DEFAULT || getLoadMoreCount() == 0) {
            return;
        }
        if (mCheckFullPage && !mRecyclerView.canScrollVertically(1) && !mRecyclerView.canScrollVertically(-1)) {
            return;
        }
        setLoadStatus(LoadMoreView.STATUS_LOADING);
        mLoadMoreListener.onLoadMoreRequested();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSpecial(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** The footer used when the caller sets none. */
    private static class SimpleLoadMoreView extends LoadMoreView {
        private final int loadingId = View.generateViewId();
        private final int failId = View.generateViewId();
        private final int endId = View.generateViewId();

        @Override
        protected int getLayoutId() {
            // Returns 0 because createView below builds the three texts in code, while BRVAH's
            // default load-more view inflates a layout.
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }

        @Override
        public View createView(ViewGroup parent) {
            FrameLayout root = new FrameLayout(parent.getContext());
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(text(root, loadingId, "正在加载..."));
            root.addView(text(root, failId, "加载失败，点击重试"));
            root.addView(text(root, endId, "没有更多了"));
            return root;
        }

        private static TextView text(View root, int id, String s) {
            TextView tv = new TextView(root.getContext());
            tv.setId(id);
            tv.setText(s);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (12 * root.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setVisibility(View.GONE);
            return tv;
        }
    }
}
