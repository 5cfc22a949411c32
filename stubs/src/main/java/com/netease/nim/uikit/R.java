// Stand-in for the NetEase NIM UI kit (not served at a usable version): the kit's resources the app names (default avatars), mapped to platform drawables.
package com.netease.nim.uikit;

public final class R {
    public static final class drawable {
        public static final int nim_avatar_default = android.R.drawable.sym_def_app_icon;
        public static final int nim_avatar_group = android.R.drawable.sym_def_app_icon;
    }
}
