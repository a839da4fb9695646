/*
 * Binds the four views of ClipFragment's layout to its fields and connects the send button's
 * clicks to its onClick method. inject must run on an inflated layout before the fragment touches
 * those fields, and reset clears the same fields when ButterKnife.reset is called from the
 * fragment's onDestroyView.
 */
package com.bririlin.wisdomschool.ui.time;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

import me.maxwin.view.XListView;

public class ClipFragment$$ViewInjector<T extends com.bririlin.wisdomschool.ui.time.ClipFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id in source, the inflated layout, and then cast to its
        // field's type. The quoted text names the field in the error that ButterKnife raises when
        // a required view is missing.
        view = (View) finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
        target.commentEt = (EditText) finder.castView(view, R.id.comment_et, "field 'commentEt'");
        view = (View) finder.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
        target.sendBt = (Button) finder.castView(view, R.id.send_bt, "field 'sendBt'");
        // The listener goes on the same view that fills sendBt, so a tap on the send button runs
        // target.onClick. The debouncing base class drops repeat taps that arrive in quick
        // succession.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.comment_rely, "field 'commentRely'");
        target.commentRely = (RelativeLayout) finder.castView(view, R.id.comment_rely, "field 'commentRely'");
        view = (View) finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
        target.ALsview = (XListView) finder.castView(view, R.id.ALsview, "field 'ALsview'");
    }

    /**
     * Nulls exactly the four fields that inject set, so the fragment keeps no references to the
     * views of a destroyed layout.
     */
    @Override public void reset(T target) {
        target.commentEt = null;
        target.sendBt = null;
        target.commentRely = null;
        target.ALsview = null;
    }
}
