package com.lz.ad.expand;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int bubbleColor = 0x7f0300a2;
        public static int bubbleRadius = 0x7f0300a3;
        public static int bubbleRuleColor = 0x7f0300a4;
        public static int bubbleRuleRadius = 0x7f0300a5;
        public static int bubbleRuleWidth = 0x7f0300a6;
        public static int horizontalColor = 0x7f030263;
        public static int limitCircleWidth = 0x7f0302fe;
        public static int limitColor = 0x7f0302ff;
        public static int limitRadius = 0x7f030300;
    }

    public static final class color {
        private color() {
        }

        public static int exp_avatar_bg_color = 0x7f05007c;

        public static int exp_bottom_line_color = 0x7f05007d;

        public static int exp_default_bg_color = 0x7f05007e;

        public static int exp_dialog_annular_color = 0x7f05007f;

        public static int exp_dialog_bg_color = 0x7f050080;

        public static int exp_error_color = 0x7f050081;

        public static int exp_first_text_color = 0x7f050082;

        public static int exp_main_color = 0x7f050083;

        public static int exp_minor_text_color = 0x7f050084;

        public static int exp_second_text_color = 0x7f050085;

        public static int exp_success_color = 0x7f050086;

        public static int exp_super_text_color = 0x7f050087;

        public static int exp_three_text_color = 0x7f050088;

        public static int exp_warning_color = 0x7f050089;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int exp_ic_close_24 = 0x7f0700cc;

        public static int exp_loading_spinner = 0x7f0700cd;

        public static int exp_shape_main_r10 = 0x7f0700ce;

        public static int exp_shape_white_r10 = 0x7f0700cf;

        public static int exp_shape_white_r22 = 0x7f0700d0;

        public static int exp_shape_white_r4 = 0x7f0700d1;

        public static int exp_shape_white_top_r16 = 0x7f0700d2;
    }

    public static final class id {
        private id() {
        }

        public static int background = 0x7f08006d;

        public static int container = 0x7f0800ae;

        public static int details_label = 0x7f0800cd;

        public static int label = 0x7f080154;
    }

    public static final class layout {
        private layout() {
        }

        public static int exp_dialog_progress = 0x7f0b003c;
    }

    public static final class string {
        private string() {
        }

        public static int exp_cancel = 0x7f10007c;

        public static int exp_confirm = 0x7f10007d;

        public static int exp_default_description = 0x7f10007e;

        public static int exp_delete = 0x7f10007f;

        public static int exp_loading = 0x7f100080;

        public static int exp_progress_percentage = 0x7f100081;

        public static int exp_save = 0x7f100082;

        public static int exp_share = 0x7f100083;

        public static int exp_tips = 0x7f100084;

        public static int exp_warn = 0x7f100085;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] LevelView = {
                0x7f0300a2, 0x7f0300a3, 0x7f0300a4, 0x7f0300a5,
                0x7f0300a6, 0x7f030263, 0x7f0302fe, 0x7f0302ff,
                0x7f030300
        };
        public static int LevelView_bubbleColor = 0;
        public static int LevelView_bubbleRadius = 1;
        public static int LevelView_bubbleRuleColor = 2;
        public static int LevelView_bubbleRuleRadius = 3;
        public static int LevelView_bubbleRuleWidth = 4;
        public static int LevelView_horizontalColor = 5;
        public static int LevelView_limitCircleWidth = 6;
        public static int LevelView_limitColor = 7;
        public static int LevelView_limitRadius = 8;
    }
}
