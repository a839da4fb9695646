/*
 * Binds LoginActivity's six views and routes their clicks. inject looks up each required view by
 * id and stores it in the matching field. For register_tv, login_bt, find_pwd and box_pwd it also
 * attaches a DebouncingOnClickListener that forwards the clicked view to target.onClick. The phone
 * and password fields get no listener, and reset nulls all six fields.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class LoginActivity$$ViewInjector<T extends com.bririlin.wisdomschool.ui.userinfo.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched and
    // the main thread has moved on, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onClick switches on the id of p0, so all four listeners share one method.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_pwd, "field 'findPwd' and method 'onClick'");
    target.findPwd = finder.castView(view, R.id.find_pwd, "field 'findPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The text fields are only bound; login reads their text when the login button is pressed.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.box_pwd, "field 'boxPwd' and method 'onClick'");
    target.boxPwd = finder.castView(view, R.id.box_pwd, "field 'boxPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.registerTv = null;
    target.loginBt = null;
    target.findPwd = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.boxPwd = null;
  }
}
