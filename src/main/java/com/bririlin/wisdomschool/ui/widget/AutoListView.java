package com.bririlin.wisdomschool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one header row. Pulling down past the top or tapping the header refreshes;
 * scrolling to the last row loads the next page while the last page was full.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
    public static final int PAGE_SIZE = 10;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private TextView header;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadEnable = true;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        header = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setGravity(android.view.Gravity.CENTER);
        header.setText("下拉刷新");
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    private void refresh() {
        if (refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        onRefreshListener.onRefresh();
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void onLoadComplete() {
        loading = false;
    }

    /** A page shorter than PAGE_SIZE is the last one: loading more stops until a full page comes. */
    public void setResultSize(int resultSize) {
        loadEnable = resultSize >= PAGE_SIZE;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && deltaY < 0 && getFirstVisiblePosition() == 0) {
            refresh();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !loading && !refreshing && onLoadListener != null
                && getCount() > getHeaderViewsCount() && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
