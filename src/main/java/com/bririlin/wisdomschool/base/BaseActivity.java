/*
 * Gives activities shared helpers: a title and a back button found by fixed view ids, short
 * toasts, intent extra lookup, and one reusable progress dialog that showWait shows or hides.
 * Permission results are also forwarded to EasyPermissions.
 */
package com.bririlin.wisdomschool.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.interf.BaseActivityInterface;
import com.bririlin.wisdomschool.ui.dialog.DialogControl;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类: 标题栏、提示、等待框
 */
public abstract class BaseActivity extends BaseNewActivity implements BaseActivityInterface, DialogControl {

	private ProgressDialog waitDialog;

	/**
	 * Needs R.id.title in a layout already set through setContentView; otherwise findViewById
	 * returns null and this throws.
	 */
	public void setTopTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	/**
	 * Likewise needs R.id.left in the current layout.
	 */
	public void setBackButton() {
		findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showWait(boolean show) {
		if (show) {
			showWaitDialog();
		} else {
			hideWaitDialog();
		}
	}

	public void startActivityByClass(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public Object getValue4Intent(String key) {
		Bundle extras = getIntent().getExtras();
		// Null both when the intent has no extras and when the key is absent.
		return extras == null ? null : extras.get(key);
	}

	@Override
	public ProgressDialog showWaitDialog() {
		return showWaitDialog("加载中...");
	}

	@Override
	public ProgressDialog showWaitDialog(int resid) {
		return showWaitDialog(getString(resid));
	}

	@Override
	public ProgressDialog showWaitDialog(String text) {
		if (waitDialog == null) {
			waitDialog = new ProgressDialog(this);
		}
		waitDialog.setMessage(text);
		// Skipped while the activity is finishing, since its window is going away; the dialog is
		// still returned with the new message.
		if (!isFinishing()) {
			waitDialog.show();
		}
		return waitDialog;
	}

	@Override
	public void hideWaitDialog() {
		// Does nothing when no dialog was ever created or it is already hidden.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
