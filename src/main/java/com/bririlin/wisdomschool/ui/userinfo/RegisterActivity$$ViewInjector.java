/*
 * Connects the registration screen's views to RegisterActivity. inject finds each view by id in
 * source, stores it in the matching field, and gives the clickable ones a debouncing listener that
 * calls back into the activity; reset nulls the same eight fields again. The phone, password and
 * code inputs get no listener, and the get-code view calls two activity methods on each tap.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the string names the field and
    // method in that error.
    view = (View) finder.findRequiredView(source, R.id.reg_term_tv, "field 'regTermTv' and method 'onClick'");
    target.regTermTv = finder.castView(view, R.id.reg_term_tv, "field 'regTermTv'");
    // DebouncingOnClickListener passes a tap to doClick but ignores further taps until it
    // re-enables itself through the view's message queue, so a fast double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The terms link calls the no-argument onClick overload, while the buttons below call
        // onClick(View).
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = (View) finder.findRequiredView(source, R.id.clear_ibt, "field 'clearIbt' and method 'onClick'");
    target.clearIbt = finder.castView(view, R.id.clear_ibt, "field 'clearIbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
    view = (View) finder.findRequiredView(source, R.id.showpwd_ibt, "field 'showpwdIbt' and method 'onClick'");
    target.showpwdIbt = finder.castView(view, R.id.showpwd_ibt, "field 'showpwdIbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = (View) finder.findRequiredView(source, R.id.getcode_tv, "field 'getcodeTv', method 'onClick', and method 'gc'");
    target.getcodeTv = finder.castView(view, R.id.getcode_tv, "field 'getcodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Both handlers run for one tap, onClick first; onClick has no case for this id, so gc is
        // what sends the request.
        target.onClick(p0);
        target.gc(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit(p0);
      }
    });
  }

  /**
   * Nulls every field set in inject, so the activity holds no views once it is unbound.
   */
  @Override public void reset(T target) {
    target.regTermTv = null;
    target.phoneEt = null;
    target.clearIbt = null;
    target.pwdEt = null;
    target.showpwdIbt = null;
    target.codeEt = null;
    target.getcodeTv = null;
    target.submit = null;
  }
}
