/*
 * Binds the activity's list, comment field, send button and comment bar by view id, wires the send
 * button's debounced click to the activity's onClick, and clears those fields again on reset.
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

public class ClassInformActivity$$ViewInjector<T extends ClassInformActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
        target.ALsview = finder.castView(view, R.id.ALsview, "field 'ALsview'");
        view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
        target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
        // The send button lookup also serves the click binding, so the listener is set on the same
        // view that is stored in sendBt.
        view = finder.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
        target.sendBt = finder.castView(view, R.id.send_bt, "field 'sendBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View view) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.comment_rely, "field 'commentRely'");
        target.commentRely = finder.castView(view, R.id.comment_rely, "field 'commentRely'");
    }

    /**
     * Nulls each bound field so the activity stops holding its views after they are released.
     */
    @Override public void reset(T target) {
        target.ALsview = null;
        target.commentEt = null;
        target.sendBt = null;
        target.commentRely = null;
    }
}
