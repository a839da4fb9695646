/*
 * Binds the activity's views by resource id and wires its submit control. Each required view is
 * looked up in the source, cast to the field's type and stored on the target, and reset clears the
 * same six fields. A click on the right view reaches target.onClick through a debouncing listener,
 * which filters rapid repeated taps.
 */
package com.bririlin.wisdomschool.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class IssueInformActivity$$ViewInjector<T extends  IssueInformActivity>  implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rightrig, "field 'rightrig'");
    target.rightrig = finder.castView(view, R.id.rightrig, "field 'rightrig'");
    // This one view both fills the field right and carries the click handler, so its lookup
    // message names both.
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
    target.textNumber = finder.castView(view, R.id.text_number, "field 'textNumber'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.GridView, "field 'GridView'");
    target.GridView = finder.castView(view, R.id.GridView, "field 'GridView'");
    view = finder.findRequiredView(source, R.id.class_GridView, "field 'classGridView'");
    target.classGridView = finder.castView(view, R.id.class_GridView, "field 'classGridView'");
  }

  /**
   * Drops every view reference that inject set, so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.rightrig = null;
    target.right = null;
    target.textNumber = null;
    target.contentEt = null;
    target.GridView = null;
    target.classGridView = null;
  }
}
