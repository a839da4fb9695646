/*
 * Adapts XListView to separate refresh and load listeners. The view registers itself for
 * XListView's callbacks and forwards each one to the listener set for it; callers end each gesture
 * with onRefreshComplete or onLoadComplete and report the page size to setResultSize.
 */
package com.bririlin.wisdomschool.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.maxwin.view.XListView;

/** XListView under the refresh/load listener names FragmentOne uses; a page shorter than ten is the last one. */
public class AutoListView extends XListView implements XListView.IXListViewListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullRefreshEnable(true);
        setPullLoadEnable(true);
        setXListViewListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    @Override
    public void onRefresh() {
        // Forwards straight to the refresh listener, so setOnRefreshListener must be called before
        // a user can pull down.
        onRefreshListener.onRefresh();
    }

    @Override
    public void onLoadMore() {
        onLoadListener.onLoad();
    }

    public void onRefreshComplete() {
        stopRefresh();
    }

    public void onLoadComplete() {
        stopLoadMore();
    }

    public void setResultSize(int resultSize) {
        // A page of 7 passes true; a full page of 10 passes false.
        isnomore(resultSize < 10);
    }
}
