/*
 * Sets the title and back button, then hands the url extra to a VideoView with a MediaController
 * and starts playback at once in onCreate.
 */
package com.bririlin.wisdomschool.ui.baby;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseActivity;

/**
 * 播放"url"所指的视频, 标题为幼儿园和班级名称
 */
public class VideoOneActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		String garden = (String) getValue4Intent("garden_name");
		// With no garden_name the title is 视频; with a garden_name but no classes_name, the
		// concatenation ends in the text null.
		setTopTitle(garden == null ? "视频" : garden + " " + getValue4Intent("classes_name"));
		setBackButton();
		VideoView videoView = findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse((String) getValue4Intent("url")));
		videoView.start();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
