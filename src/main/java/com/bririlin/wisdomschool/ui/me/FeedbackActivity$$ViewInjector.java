/*
 * Binds three views of FeedbackActivity by id and wires the submit click. right gets a debouncing
 * listener that calls target.onClick with no argument, while rightrig and contextEt are only
 * bound. reset clears all three fields.
 */
package com.bririlin.wisdomschool.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // The debouncing listener suppresses a rapid second tap, so a double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // Missing ids make findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.rightrig, "field 'rightrig'");
    target.rightrig = finder.castView(view, R.id.rightrig, "field 'rightrig'");
    view = finder.findRequiredView(source, R.id.context_et, "field 'contextEt'");
    target.contextEt = finder.castView(view, R.id.context_et, "field 'contextEt'");
  }

  @Override public void reset(T target) {
    target.right = null;
    target.rightrig = null;
    target.contextEt = null;
  }
}
