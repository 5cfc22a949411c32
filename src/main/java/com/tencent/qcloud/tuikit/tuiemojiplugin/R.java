package com.tencent.qcloud.tuikit.tuiemojiplugin;

public final class R {
  private R() {}

  public static final class dimen {
    private dimen() {}

    public static final int tuiemoji_chat_pop_menu_recent_face_space = 2131166495;
  }

  public static final class drawable {
    private drawable() {}

    public static final int chat_pop_menu_add_icon = 2131231139;

    public static final int tuiemoji_classic_chat_menu_face_hide_more = 2131232099;

    public static final int tuiemoji_classic_chat_menu_face_show_more = 2131232100;

    public static final int tuiemoji_gray_round_rect_bg = 2131232103;
  }

  public static final class id {
    private id() {}

    public static final int category_name = 2131296555;

    public static final int divide_line = 2131296808;

    public static final int emoji_grid_list = 2131296856;

    public static final int emoji_icon = 2131296859;

    public static final int emoji_img = 2131296860;

    public static final int face_grid = 2131296883;

    public static final int face_grid_ll = 2131296884;

    public static final int face_indicator = 2131296889;

    public static final int face_iv = 2131296890;

    public static final int more_icon = 2131297678;

    public static final int react_category_list = 2131297959;

    public static final int react_img = 2131297961;

    public static final int react_num = 2131297962;

    public static final int react_user_list = 2131297963;

    public static final int react_view_pager = 2131297964;

    public static final int reacts_emoji_list = 2131297966;

    public static final int reacts_num_text = 2131297967;

    public static final int recent_faces = 2131297977;

    public static final int tips = 2131298366;

    public static final int user_face = 2131298524;

    public static final int user_name = 2131298529;

    public static final int users_tv = 2131298535;
  }

  public static final class layout {
    private layout() {}

    public static final int chat_flow_react_item_layout = 2131493028;

    public static final int chat_minimalist_react_item_layout = 2131493056;

    public static final int chat_minimalist_react_preview_layout = 2131493057;

    public static final int chat_pop_menu_emoji_item_layout = 2131493063;

    public static final int chat_popmenu_emoji_dialog_layout = 2131493066;

    public static final int chat_react_dialog_layout = 2131493068;

    public static final int minimalist_react_category_layout = 2131493385;

    public static final int minimalist_react_details_layout = 2131493386;

    public static final int minimalist_react_view_pager_layout = 2131493387;

    public static final int tuiemoji_chat_menu_recent_face_item_layout = 2131493539;

    public static final int tuiemoji_classic_chat_menu_face_item_layout = 2131493540;

    public static final int tuiemoji_classic_chat_popup_react_area = 2131493541;

    public static final int tuiemoji_minimalist_chat_popup_react_area = 2131493542;
  }

  public static final class string {
    private string() {}

    public static final int chat_tap_to_remove = 2131886707;

    public static final int tuiemoji_add_reaction_failed_tip = 2131888094;

    public static final int tuiemoji_remove_reaction_failed_tip = 2131888095;
  }

  public static final class style {
    private style() {}

    public static final int TUIEmojiTranslucentBgStyle = 2131952093;
  }
}
