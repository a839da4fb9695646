package com.example.swiperefreshloadlistview;

public final class R {
    public static final class attr {
        public static final int drag_edge = 2130772150;
        public static final int show_mode = 2130772151;
    }
    public static final class color {
        public static final int backgroundColor = 2131427334;
        public static final int backgroundColorPress = 2131427335;
    }
    public static final class drawable {
        public static final int custom_progress_barxl = 2130837636;
        public static final int ic_launcher = 2130837658;
        public static final int item_selector = 2130837676;
        public static final int loading_xl0 = 2130837691;
        public static final int loading_xl1 = 2130837692;
        public static final int loading_xl2 = 2130837693;
        public static final int loading_xl3 = 2130837694;
        public static final int loading_xl4 = 2130837695;
        public static final int loading_xl5 = 2130837696;
        public static final int loading_xl6 = 2130837697;
        public static final int loading_xl7 = 2130837698;
        public static final int loadingxl = 2130837699;
        public static final int trash = 2130837791;
        public static final int xlistview_arrow = 2130837818;
    }
    public static final class id {
        public static final int bottom = 2131492897;
        public static final int delete = 2131493116;
        public static final int lay_down = 2131492901;
        public static final int left = 2131492898;
        public static final int ll_menu = 2131493114;
        public static final int position = 2131493117;
        public static final int pull_out = 2131492902;
        public static final int right = 2131492899;
        public static final int top = 2131492900;
        public static final int trash = 2131493115;
        public static final int xlistview_footer_content = 2131493209;
        public static final int xlistview_footer_hint_textview = 2131493211;
        public static final int xlistview_footer_progressbar = 2131493210;
        public static final int xlistview_header_arrow = 2131493216;
        public static final int xlistview_header_content = 2131493212;
        public static final int xlistview_header_hint_textview = 2131493214;
        public static final int xlistview_header_progressbar = 2131493217;
        public static final int xlistview_header_text = 2131493213;
        public static final int xlistview_header_time = 2131493215;
        public static final int swipe = 2131493113;
    }
    public static final class layout {
        public static final int activity_main = 2130968615;
        public static final int listview_item = 2130968656;
        public static final int xlistview_footer = 2130968700;
        public static final int xlistview_header = 2130968701;
    }
    public static final class string {
        public static final int app_name = 2131099769;
        public static final int xlistview_footer_hint_normal = 2131099827;
        public static final int xlistview_footer_hint_over = 2131099828;
        public static final int xlistview_footer_hint_ready = 2131099829;
        public static final int xlistview_header_hint_loading = 2131099830;
        public static final int xlistview_header_hint_normal = 2131099831;
        public static final int xlistview_header_hint_ready = 2131099832;
        public static final int xlistview_header_last_time = 2131099833;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131296397;
        public static final int AppTheme = 2131296398;
        public static final int customProgressBarxl = 2131296589;
    }
    public static final class styleable {
        public static final int[] SwipeLayout = {R.attr.drag_edge, R.attr.show_mode};
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;
    }
}
