/*
 * Binds the four views of the password-change screen onto the activity's fields and routes taps on
 * the confirm button to its onClick. reset clears those fields again. inject looks each view up by
 * id in source and fails when one is missing, so the layout has to be set before it runs.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class RegisterTwoActivity$$ViewInjector<T extends RegisterTwoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
        target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
        view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
        target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
        view = finder.findRequiredView(source, R.id.new_pwd_two, "field 'newPwdTwo'");
        target.newPwdTwo = finder.castView(view, R.id.new_pwd_two, "field 'newPwdTwo'");
        // The description names both the field and the method, so a missing button is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.ok_bt, "field 'okBt' and method 'onClick'");
        target.okBt = finder.castView(view, R.id.ok_bt, "field 'okBt'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick();
                }
            });
    }

    /**
     * Only the four view fields are nulled; the click listener set in inject stays on the button.
     */
    @Override public void reset(T target) {
        target.oldPwd = null;
        target.newPwd = null;
        target.newPwdTwo = null;
        target.okBt = null;
    }
}
