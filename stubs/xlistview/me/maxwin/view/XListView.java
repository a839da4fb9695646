// Stand-in for the XListView library (me.maxwin.view): a ListView with a pull/tap-to-refresh header row and a
// load-more footer row that report to an IXListViewListener.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header here is a plain text row shown at full height from the start, and a tap on it
        // refreshes. In XListView the header stays collapsed until the list is pulled down past
        // its top.
        header = row(context, "下拉刷新");
        footer = row(context, "加载更多");
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView(wrap(context, header));
        addFooterView(wrap(context, footer));
        setOnScrollListener(this);
    }

    private TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private LinearLayout wrap(Context context, TextView tv) {
        LinearLayout box = new LinearLayout(context);
        box.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        header.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        updateFooter();
    }

    public void isnomore(boolean nomore) {
        noMore = nomore;
        updateFooter();
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        footer.setVisibility(loadEnabled ? VISIBLE : GONE);
        footer.setText(noMore ? "没有更多了" : loading ? "正在加载…" : "加载更多");
    }

    private void startRefresh() {
        if (!refreshEnabled || refreshing || listener == null) return;
        refreshing = true;
        header.setText("正在刷新…");
        listener.onRefresh();
    }

    private void startLoadMore() {
        if (!loadEnabled || noMore || loading || refreshing || listener == null) return;
        loading = true;
        updateFooter();
        listener.onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pull = ev.getRawY() - downY;
                if (downY >= 0 && getFirstVisiblePosition() == 0
                        && pull > 60 * getResources().getDisplayMetrics().density) {
                    startRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more starts here once scrolling stops with the footer as the last row. XListView
        // starts it on release after the list is pulled up past its bottom.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
