package com.bririlin.wisdomschool.ui;

import com.bririlin.wisdomschool.ui.time.LunBoActivity;

/**
 * 查看图片: 与LunBoActivity相同, 显示"image"所指的图片
 */
public class ShowImageActivity extends LunBoActivity {
}
