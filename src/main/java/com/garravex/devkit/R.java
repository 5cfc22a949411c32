package com.garravex.devkit;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int color_333333;
        public static final int color_FF9801 = 2131099884;
        public static final int dialog_color_btn_txt1;
        public static final int dialog_color_btn_txt2;

        static {
            color_333333 = 2131099883;
            dialog_color_btn_txt1 = 2131100066;
            dialog_color_btn_txt2 = 2131100067;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int bottom_dialog_bg = 2131230916;
        public static final int btn_shape_loading = 2131230956;
        public static final int ic_icon_close = 2131231582;
        public static final int jvtd_dialog_background = 2131231669;
        public static final int toast_bg = 2131232019;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialogBtn;
        public static final int dialogBtnCancel;
        public static final int dialogImage;
        public static final int dialogMessage;
        public static final int dialogTitle;
        public static final int group;
        public static final int progressbar;
        public static final int text;
        public static final int view;
        public static final int view2;

        static {
            dialogBtn = 2131296780;
            dialogBtnCancel = 2131296781;
            dialogImage = 2131296782;
            dialogMessage = 2131296783;
            dialogTitle = 2131296784;
            group = 2131297027;
            progressbar = 2131297935;
            text = 2131298312;
            view = 2131298564;
            view2 = 2131298565;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int h_dialog_layout;
        public static final int h_layout_loading;
        public static final int toast_view;

        static {
            h_dialog_layout = 2131493254;
            h_layout_loading = 2131493255;
            toast_view = 2131493508;
        }

        private layout() {
        }
    }

    public static final class style {
        public static final int DialogTheme;
        public static final int JvtdBottomSheetStyle = 2131951936;
        public static final int JvtdSheetDialog;

        static {
            DialogTheme = 2131951932;
            JvtdSheetDialog = 2131951937;
        }

        private style() {
        }
    }

}
