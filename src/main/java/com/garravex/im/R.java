package com.garravex.im;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int cclx_title_bar_icon_size = 2131165427;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int cclx_im_search = 2131230976;
        public static final int cclx_im_top_search_bg = 2131230977;
        public static final int cclx_report_float_bg = 2131230980;
        public static final int cclx_report_report = 2131230981;
        public static final int cclx_title_bar_more_light = 2131230982;
        public static final int create_c2c = 2131231316;
        public static final int group_icon = 2131231415;

        private drawable() {
        }
    }

    public static final class id {
        public static final int cclx_conversation_search = 2131296564;
        public static final int hbc_conversation_layout = 2131297245;
        public static final int hbc_conversation_report = 2131297246;
        public static final int hbc_conversation_report_title = 2131297247;
        public static final int hbc_conversation_title_bar = 2131297248;
        public static final int imageView2 = 2131297304;

        private id() {
        }
    }

    public static final class layout {
        public static final int fragment_hbc_conversation = 2131493182;

        private layout() {
        }
    }

    public static final class string {
        public static final int create_chat_room = 2131886848;
        public static final int create_community = 2131886849;
        public static final int create_group_chat = 2131886851;
        public static final int create_private_group = 2131886852;
        public static final int start_conversation = 2131887917;

        private string() {
        }
    }

}
