/*
 * Binds HealthFragment's layout views to its fields and wires the send button. inject finds each
 * required view by id in the source, casts it to the field's type and stores it on the target.
 * reset clears the same four fields.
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

public class HealthFragment$$ViewInjector<T extends HealthFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
    target.ALsview = (XListView) finder.castView(view, R.id.ALsview, "field 'ALsview'");
    view = (View) finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = (EditText) finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = (View) finder.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
    target.sendBt = (Button) finder.castView(view, R.id.send_bt, "field 'sendBt'");
    // The listener goes on the view just stored in sendBt, and each tap goes to target.onClick
    // through the library's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment_rely, "field 'commentRely'");
    target.commentRely = (RelativeLayout) finder.castView(view, R.id.comment_rely, "field 'commentRely'");
  }

  /**
   * HealthFragment.onDestroyView reaches this through ButterKnife.reset. After that, its handler
   * sees ALsview as null and drops late messages.
   */
  @Override public void reset(T target) {
    target.ALsview = null;
    target.commentEt = null;
    target.sendBt = null;
    target.commentRely = null;
  }
}
