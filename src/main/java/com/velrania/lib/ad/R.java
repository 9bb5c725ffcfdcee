package com.velrania.lib.ad;

public final class R {
    private R() { }

    public static final class drawable {
        private drawable() { }

        public static int ad_round_bg = 2131165305;
        public static int progress_circular = 2131165632;
        public static int shimmer_rounded_bg = 2131165680;
        public static int spinner_shape = 2131165681;
    }

    public static final class id {
        private id() {
        }

        public static int pb_loading = 2131231237;
        public static int tv_bottom = 2131231426;
        public static int tv_title = 2131231459;
    }

    public static final class layout {
        private layout() { }

        public static int dialog_fullscreen = 2131427382;
        public static int layout_banner_ad_container = 2131427394;
        public static int layout_native_ad_container = 2131427396;
    }

    public static final class string {
        private string() { }

        public static int guang_gao_jia_zai_zhong = 2131755175;
    }
}
