/*
 * Binds the four views that HobbyFragment marks with @InjectView, looking each up by id in the
 * given source and casting it to the field's type. It also routes taps on the send button to the
 * fragment's onClick. inject must run before the fragment touches those fields, and reset nulls
 * all four so the view tree can be released.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class HobbyFragment$$ViewInjector<T extends com.bririlin.wisdomschool.ui.discover.HobbyFragment> extends Object implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
    target.ALsview = finder.castView(view, R.id.ALsview, "field 'ALsview'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
    target.sendBt = finder.castView(view, R.id.send_bt, "field 'sendBt'");
    // The listener goes on the same view just cast into sendBt. DebouncingOnClickListener passes
    // the tap on through doClick, which ignores the view and calls target.onClick().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.comment_rely, "field 'commentRely'");
    target.commentRely = finder.castView(view, R.id.comment_rely, "field 'commentRely'");
  }

  @Override
  public void reset(T target) {
    target.ALsview = null;
    target.commentEt = null;
    target.sendBt = null;
    target.commentRely = null;
  }
}
