package com.bririlin.wisdomschool.ui.baby;

/**
 * 时光轴的视频播放: 播放"url"所指的视频
 */
public class TextVideoActivity extends VideoOneActivity {
}
