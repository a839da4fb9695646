/*
 * Base fragment with an empty click handler for subclasses, a toast helper, a wait indicator
 * borrowed from the host activity, and permission results forwarded to EasyPermissions.
 */
package com.bririlin.wisdomschool.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

	public Context getApplication() {
		// getActivity() is null while the fragment is detached, so this throws then.
		return getActivity().getApplication();
	}

	public void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	public void showWait(boolean show) {
		// With a host that is not a BaseActivity, the call does nothing.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).showWait(show);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
