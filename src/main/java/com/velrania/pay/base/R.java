package com.velrania.pay.base;

public final class R {
    private R() {}

    public static final class anim {
        public static int rotate_animation;

        static {
            rotate_animation = 2130772023;
        }

        private anim() {}
    }

    public static final class color {
        public static int black;
        public static int white;

        static {
            white = 2131034998;
            black = 2131034145;
        }

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin;
        public static int activity_vertical_margin;
        public static int appbar_padding_top;
        public static int dp_0;
        public static int dp_1;
        public static int dp_10;
        public static int dp_12;
        public static int dp_16;
        public static int dp_1_5;
        public static int dp_2;
        public static int dp_6;
        public static int dp_8;
        public static int dp_48;
        public static int fab_margin;
        public static int gnt_ad_indicator_bar_height;
        public static int gnt_ad_indicator_bottom_margin;
        public static int gnt_ad_indicator_height;
        public static int gnt_ad_indicator_text_size;
        public static int gnt_ad_indicator_top_margin;
        public static int gnt_ad_indicator_width;
        public static int gnt_default_margin;
        public static int gnt_medium_cta_button_height;
        public static int gnt_no_margin;
        public static int gnt_no_size;
        public static int gnt_small_cta_button_height;
        public static int gnt_text_size_large;
        public static int gnt_text_size_small;
        public static int help_font_size;
        public static int setting_img_size;
        public static int setting_layout_height;
        public static int switch_height;

        static {
            setting_layout_height = 2131100525;
            switch_height = 2131100526;
            help_font_size = 2131099834;
            setting_img_size = 2131100524;
            dp_48 = 2131099809;
            activity_horizontal_margin = 2131099729;
            activity_vertical_margin = 2131099730;
            appbar_padding_top = 2131099731;
            fab_margin = 2131099812;
            gnt_ad_indicator_bar_height = 2131099816;
            gnt_ad_indicator_bottom_margin = 2131099817;
            gnt_ad_indicator_height = 2131099818;
            gnt_ad_indicator_text_size = 2131099819;
            gnt_ad_indicator_top_margin = 2131099820;
            gnt_ad_indicator_width = 2131099821;
            gnt_default_margin = 2131099822;
            gnt_medium_cta_button_height = 2131099824;
            gnt_no_margin = 2131099827;
            gnt_no_size = 2131099828;
            gnt_small_cta_button_height = 2131099829;
            gnt_text_size_large = 2131099832;
            gnt_text_size_small = 2131099833;
            dp_1 = 2131099803;
            dp_16 = 2131099806;
            dp_1_5 = 2131099807;
            dp_10 = 2131099804;
            dp_12 = 2131099805;
            dp_6 = 2131099810;
            dp_2 = 2131099808;
            dp_8 = 2131099811;
            dp_0 = 2131099802;
        }

        private dimen() {}
    }

    public static final class drawable {
        public static int baseline_arrow_back_ios_new_24;
        public static int shape_191b1f_r16;
        public static int shape_ffd0a1_fce0c2_r26;
        public static int wm_bg_loading_dialog;
        public static int wm_ic_close;
        public static int wm_shape_bg_btn_blue;

        static {
            wm_bg_loading_dialog = 2131165729;
            shape_191b1f_r16 = 2131165665;
            wm_shape_bg_btn_blue = 2131165834;
            wm_ic_close = 2131165779;
            baseline_arrow_back_ios_new_24 = 2131165317;
            shape_ffd0a1_fce0c2_r26 = 2131165676;
        }

        private drawable() {}
    }

    public static final class id {
        public static int progressBar;
        public static int tv_loading_text;

        static {
            progressBar = 2131231258;
            tv_loading_text = 2131231437;
        }

        private id() {}
    }

    public static final class layout {
        public static int wm_dialog_loading;

        static {
            wm_dialog_loading = 2131427499;
        }

        private layout() {}
    }

    public static final class string {
        public static int wm_loading;
        public static int wm_network_error;

        static {
            wm_loading = 2131755656;
            wm_network_error = 2131755657;
        }

        private string() {}
    }
}
