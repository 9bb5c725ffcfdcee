package com.lz.ad.expand.material;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int anim_fade_in = 2130771980;
        public static int anim_fade_out = 2130771981;

        private anim() {
        }
    }

    public static final class drawable {
        // Close icon for the clear text field
        public static int exp_clear_edit_text_close = 2131165386;

        private drawable() {
        }
    }
}
