/*
 * Connects the password-recovery screen's views to RegisterThreeActivity. inject finds each view
 * by id, stores it in its field and attaches a debouncing listener to the clickable ones; reset
 * clears the same eight fields. The get-code label and both eye buttons share onClick(View), which
 * tells them apart by id, while the OK button calls the no-argument onClick that submits the form.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class RegisterThreeActivity$$ViewInjector<T extends RegisterThreeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is missing from the layout, and the string is used in
    // that error.
    view = (View) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = (View) finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = (View) finder.findRequiredView(source, R.id.getcode_tv, "field 'getcodeTv' and method 'onClick'");
    target.getcodeTv = finder.castView(view, R.id.getcode_tv, "field 'getcodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the tapped view on, because onClick(View) chooses its branch from the view's id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.new_pwd_et, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.new_pwd_et, "field 'newPwdEt'");
    view = (View) finder.findRequiredView(source, R.id.showpwd_ibt, "field 'showpwdIbt' and method 'onClick'");
    target.showpwdIbt = finder.castView(view, R.id.showpwd_ibt, "field 'showpwdIbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.two_pwd_et, "field 'twoPwdEt'");
    target.twoPwdEt = finder.castView(view, R.id.two_pwd_et, "field 'twoPwdEt'");
    view = (View) finder.findRequiredView(source, R.id.showpwd_two_ibt, "field 'showpwdTwoIbt' and method 'onClick'");
    target.showpwdTwoIbt = finder.castView(view, R.id.showpwd_two_ibt, "field 'showpwdTwoIbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ok_bt, "field 'okBt' and method 'onClick'");
    target.okBt = finder.castView(view, R.id.ok_bt, "field 'okBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The OK button ignores the view and calls the no-argument overload, which validates and
        // submits.
        target.onClick();
      }
    });
  }

  /**
   * Nulls each view field so none outlives the activity's unbinding.
   */
  @Override public void reset(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.getcodeTv = null;
    target.newPwdEt = null;
    target.showpwdIbt = null;
    target.twoPwdEt = null;
    target.showpwdTwoIbt = null;
    target.okBt = null;
  }
}
