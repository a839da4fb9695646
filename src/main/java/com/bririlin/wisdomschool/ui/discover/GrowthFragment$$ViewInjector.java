/*
 * Binds GrowthFragment's four view fields from its inflated layout and connects the send button to
 * the fragment's onClick. inject finds each required view by id, casts it to the field's type and
 * assigns it. reset nulls the same four fields, so the fragment stops holding views after its
 * layout is gone.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

import me.maxwin.view.XListView;

public class GrowthFragment$$ViewInjector<T extends com.bririlin.wisdomschool.ui.discover.GrowthFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
        target.ALsview = (XListView) finder.castView(view, R.id.ALsview, "field 'ALsview'");
        view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
        target.commentEt = (EditText) finder.castView(view, R.id.comment_et, "field 'commentEt'");
        // The description names both the field and the method, because this one lookup feeds the
        // cast below and the click listener.
        view = finder.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
        target.sendBt = (Button) finder.castView(view, R.id.send_bt, "field 'sendBt'");
        // A debouncing listener drops a second click that arrives before the first one is handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.comment_rely_two, "field 'commentRely_two'");
        target.commentRely_two = (RelativeLayout) finder.castView(view, R.id.comment_rely_two, "field 'commentRely_two'");
    }

    /**
     * Runs from ButterKnife.reset in onDestroyView; GrowthFragment's handler checks ALsview for
     * null to detect this state.
     */
    @Override
    public void reset(T target) {
        target.ALsview = null;
        target.commentEt = null;
        target.sendBt = null;
        target.commentRely_two = null;
    }
}
