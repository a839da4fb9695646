/*
 * Hosts four tab fragments switched by four buttons; each fragment is created the first time its
 * tab is picked and is hidden or shown after that. Fragments are tagged tab0 to tab3 so that
 * onCreate can find ones the FragmentManager restored. While alive, it exposes itself through the
 * static instance and hands the downreceiver broadcast to NotificationActivity.
 */
package com.bririlin.wisdomschool.mainview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseFragementActivity;

/**
 * 主界面: 宝贝、时光、发现、我 四个页面
 */
public class MainActivity extends BaseFragementActivity implements View.OnClickListener {

	public static MainActivity instance;
	public static boolean hasDownLoad;

	private static final int[] TABS = { R.id.baby_bt, R.id.time_bt, R.id.find_bt, R.id.me_bt };
	private final Fragment[] fragments = new Fragment[4];
	private FragmentManager fragmentManager;
	private final FoneReceiver receiver = new FoneReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		for (int i = 0; i < TABS.length; i++) {
			// Picks up fragments restored after recreation, so setTabSelection does not add a
			// second copy under the same tag.
			fragments[i] = fragmentManager.findFragmentByTag("tab" + i);
			findViewById(TABS[i]).setOnClickListener(this);
		}
		registerReceiver(receiver, new IntentFilter("downreceiver"));
		setTabSelection(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Cleared only if it still points here, so a newer MainActivity created before this one is
		// destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId()) {
				setTabSelection(i);
			}
		}
	}

	private void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Example: picking index 1 gives time_bt the tab_4 background and white text and the other
		// three tab_1 and black, and hides every fragment made so far before tab1 is added or
		// shown.
		for (int i = 0; i < TABS.length; i++) {
			Button tab = findViewById(TABS[i]);
			tab.setBackground(ContextCompat.getDrawable(this, i == index ? R.drawable.tab_4 : R.drawable.tab_1));
			tab.setTextColor(ContextCompat.getColor(this, i == index ? R.color.white : R.color.black));
			if (fragments[i] != null) {
				transaction.hide(fragments[i]);
			}
		}
		if (fragments[index] == null) {
			fragments[index] = newTab(index);
			transaction.add(R.id.main_content, fragments[index], "tab" + index);
		} else {
			transaction.show(fragments[index]);
		}
		transaction.commit();
	}

	private Fragment newTab(int index) {
		switch (index) {
		case 0:
			return new FragmentOne();
		case 1:
			return new FragmentTwo();
		case 2:
			return new FragmentThree();
		default:
			// Index 3, the last tab, lands here.
			return new FragmentFour();
		}
	}

	/**
	 * 下载广播: 交给NotificationActivity下载并显示进度通知
	 */
	public static class FoneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent download = new Intent(context, NotificationActivity.class);
			download.putExtras(intent);
			// The static receiver may run with a Context that is not an Activity, and starting an
			// activity from such a context needs a new task.
			download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(download);
		}
	}
}
