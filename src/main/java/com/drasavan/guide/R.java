package com.drasavan.guide;

/** @noinspection all*/
public final class R {
  private R() {
  }

  public static final class anim {
    public static final int anim_bottom_in = 2130771980;

    public static final int anim_bottom_out = 2130771981;

    private anim() {
    }
  }

  public static final class attr {
    public static final int fullscreenBackgroundColor = 2130969231;

    public static final int fullscreenTextColor = 2130969232;

    public static final int is_auto_play = 2130969335;

    public static final int max_visible = 2130969726;

    public static final int min_adapter_stack = 2130969737;

    public static final int rotation_degrees = 2130969906;

    public static final int scroll_time = 2130969920;

    public static final int sidebarSelectTextColor = 2130969960;

    public static final int sidebarSelectTextSize = 2130969961;

    public static final int sidebarUnSelectTextColor = 2130969962;

    public static final int sidebarUnSelectTextSize = 2130969963;

    public static final int sidebarWordBackground = 2130969964;

    public static final int sidebarWordTextColor = 2130969965;

    public static final int sidebarWordTextSize = 2130969966;

    public static final int vcv_et_bg = 2130970247;

    public static final int vcv_et_cursor = 2130970248;

    public static final int vcv_et_cursor_visible = 2130970249;

    public static final int vcv_et_inputType = 2130970250;

    public static final int vcv_et_number = 2130970251;

    public static final int vcv_et_spacing = 2130970252;

    public static final int vcv_et_text_color = 2130970253;

    public static final int vcv_et_text_size = 2130970254;

    public static final int vcv_et_width = 2130970255;

    public static final int x_offset_step = 2130970290;

    public static final int y_offset_step = 2130970292;

    private attr() {
    }
  }

  public static final class color {
    public static final int bg_input_report = 2131099755;

    public static final int black = 2131099758;

    public static final int black_overlay = 2131099760;

    public static final int gray = 2131100095;

    public static final int hbc_common_black_color = 2131100124;

    public static final int hbc_common_hbc_yello_color = 2131100125;

    public static final int light_blue_600 = 2131100147;

    public static final int light_blue_900 = 2131100148;

    public static final int light_blue_A200 = 2131100149;

    public static final int light_blue_A400 = 2131100150;

    public static final int purple_200 = 2131100838;

    public static final int purple_500 = 2131100839;

    public static final int purple_700 = 2131100840;

    public static final int teal_200 = 2131100890;

    public static final int teal_700 = 2131100891;

    public static final int text_color_0771FF = 2131100896;

    public static final int text_color_181A1C = 2131100897;

    public static final int text_color_5d5f60 = 2131100898;

    public static final int text_color_878787 = 2131100899;

    public static final int text_color_default = 2131100901;

    public static final int text_color_empty_tips = 2131100902;

    public static final int white = 2131100962;

    private color() {
    }
  }

  public static final class dimen {
    public static final int widget_dp_14 = 2131166503;

    public static final int widget_dp_16 = 2131166504;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int badge_background = 2131230900;

    public static final int bg_input_larger = 2131230905;

    public static final int bg_version_bt = 2131230906;

    public static final int bottom_tab_bbs = 2131230924;

    public static final int bottom_tab_bbs_banner = 2131230925;

    public static final int bottom_tab_bbs_banner_bg = 2131230926;

    public static final int bottom_tab_bbs_nor = 2131230927;

    public static final int bottom_tab_bbs_sel = 2131230928;

    public static final int bottom_tab_center = 2131230929;

    public static final int bottom_tab_message = 2131230930;

    public static final int bottom_tab_message_nor = 2131230931;

    public static final int bottom_tab_message_sel = 2131230932;

    public static final int bottom_tab_my = 2131230933;

    public static final int bottom_tab_my_nor = 2131230934;

    public static final int bottom_tab_my_sel = 2131230935;

    public static final int bottom_tab_shop = 2131230936;

    public static final int bottom_tab_shop_nor = 2131230937;

    public static final int bottom_tab_shop_sel = 2131230938;

    public static final int bottom_tab_work = 2131230939;

    public static final int cclx_btn_submit_bg = 2131230971;

    public static final int check_style = 2131231168;

    public static final int dialog_base = 2131231332;

    public static final int dialog_bottom_buttom_down = 2131231333;

    public static final int dialog_bottom_buttom_selector = 2131231334;

    public static final int dialog_bottom_buttom_up = 2131231335;

    public static final int dialog_top_up = 2131231337;

    public static final int download_cancel_btn_selector = 2131231339;

    public static final int download_cancel_normal = 2131231340;

    public static final int download_cancel_press = 2131231341;

    public static final int download_icon = 2131231342;

    public static final int download_progress_horizontal = 2131231344;

    public static final int et_cursor = 2131231382;

    public static final int et_login_code = 2131231383;

    public static final int fcm_private_icon = 2131231390;

    public static final int h5_pull_progress = 2131231494;

    public static final int hbc_common_white_bg_gray_line_small_radius_bg = 2131231523;

    public static final int hbc_common_white_corners_12_bg = 2131231524;

    public static final int hbc_common_yellow_btn_bg = 2131231525;

    public static final int hbc_common_yellow_btn_normal = 2131231526;

    public static final int hbc_common_yellow_btn_press = 2131231527;

    public static final int hbc_ic_icon_empty_search = 2131231528;

    public static final int hbc_notification_dialog_bg = 2131231530;

    public static final int hbc_publish_dialog_close = 2131231531;

    public static final int hbc_red_marker = 2131231532;

    public static final int hbc_version_dialog_bg = 2131231534;

    public static final int huawei_private_icon = 2131231537;

    public static final int ic_camera_enhance_black_24dp = 2131231553;

    public static final int ic_launch = 2131231585;

    public static final int ic_loading = 2131231586;

    public static final int icon_arrow_back = 2131231644;

    public static final int icon_mini_more = 2131231647;

    public static final int icon_miniprogram_close = 2131231648;

    public static final int icon_miniprogram_home = 2131231649;

    public static final int icon_miniprogram_location = 2131231650;

    public static final int icon_more = 2131231651;

    public static final int progressbar_round = 2131231884;

    public static final int progressbar_version = 2131231885;

    public static final int publish_dialog_top_line = 2131231886;

    public static final int shape_black_12 = 2131231955;

    public static final int shape_black_16 = 2131231956;

    public static final int shape_gray_16 = 2131231961;

    public static final int shape_gray_24 = 2131231962;

    public static final int shape_login_background = 2131231963;

    public static final int shape_search_bg = 2131231967;

    public static final int shape_write_24 = 2131231971;

    public static final int shape_write_rec_12 = 2131231972;

    public static final int shape_write_rec_16 = 2131231973;

    public static final int shape_yellow_rec_12 = 2131231974;

    public static final int shape_yellow_rec_16 = 2131231975;

    public static final int sort_text_bg = 2131231991;

    public static final int sort_text_view_hint_bg = 2131231992;

    public static final int splash = 2131231993;

    public static final int tab_color = 2131232002;

    public static final int toast_bg = 2131232019;

    public static final int toolbar_back = 2131232026;

    private drawable() {
    }
  }

  public static final class id {
    public static final int about_process_icon = 2131296271;

    public static final int activity_report_input = 2131296340;

    public static final int activity_report_submit = 2131296341;

    public static final int allOrderTv = 2131296361;

    public static final int areCodeTv = 2131296380;

    public static final int asure_button = 2131296385;

    public static final int back = 2131296428;

    public static final int backIv = 2131296429;

    public static final int badge = 2131296435;

    public static final int baseInputLl = 2131296443;

    public static final int baseLayout = 2131296444;

    public static final int bottom_tab_list = 2131296473;

    public static final int button2 = 2131296523;

    public static final int cancel_button = 2131296540;

    public static final int cancleTv = 2131296544;

    public static final int cclx_debug = 2131296565;

    public static final int checkbox = 2131296612;

    public static final int cityNameTv = 2131296619;

    public static final int close = 2131296637;

    public static final int configTv = 2131296657;

    public static final int contentFl = 2131296678;

    public static final int content_textview = 2131296684;

    public static final int countryName = 2131296720;

    public static final int countryRv = 2131296721;

    public static final int customerTv = 2131296751;

    public static final int deleteIv = 2131296765;

    public static final int descTv = 2131296771;

    public static final int dev_debug = 2131296779;

    public static final int dialogBtn = 2131296780;

    public static final int dialogBtnCancel = 2131296781;

    public static final int disNameTv = 2131296799;

    public static final int distRv = 2131296807;

    public static final int dot = 2131296811;

    public static final int dot1 = 2131296812;

    public static final int download_process_bar = 2131296815;

    public static final int download_process_title_txt = 2131296816;

    public static final int forgetPasswordTv = 2131296964;

    public static final int fragmentContainerView = 2131296986;

    public static final int fragment_list_empty = 2131296989;

    public static final int frameLayout = 2131296990;

    public static final int getVerify = 2131297015;

    public static final int group2 = 2131297028;

    public static final int hbc_root_layout = 2131297249;

    public static final int hbc_webview_container_layout = 2131297250;

    public static final int hidePasswordIv = 2131297261;

    public static final int home = 2131297264;

    public static final int homeTop1 = 2131297266;

    public static final int il_layout = 2131297299;

    public static final int imageView = 2131297303;

    public static final int imageView4 = 2131297306;

    public static final int imgIv = 2131297318;

    public static final int inputEt = 2131297353;

    public static final int isAgreeCb = 2131297371;

    public static final int jcameraview = 2131297453;

    public static final int linearLayout = 2131297495;

    public static final int loginTv = 2131297554;

    public static final int main = 2131297564;

    public static final int mainTitle = 2131297565;

    public static final int main_padding_bottom = 2131297567;

    public static final int map = 2131297569;

    public static final int messageTv = 2131297628;

    public static final int middleView = 2131297650;

    public static final int more = 2131297663;

    public static final int number = 2131297773;

    public static final int numberPassword = 2131297774;

    public static final int o1image = 2131297775;

    public static final int o1text = 2131297776;

    public static final int oimage = 2131297785;

    public static final int option_bg = 2131297809;

    public static final int options = 2131297811;

    public static final int options1 = 2131297812;

    public static final int otext = 2131297818;

    public static final int passwordInputEt = 2131297847;

    public static final int passwordTv = 2131297848;

    public static final int phoneInputEt = 2131297870;

    public static final int phoneNumTv = 2131297871;

    public static final int phone_agree_ch_layout = 2131297872;

    public static final int privacyPolicyTv = 2131297911;

    public static final int private_policy_bottom_argee = 2131297912;

    public static final int private_policy_bottom_layout = 2131297913;

    public static final int private_policy_bottom_not_argee = 2131297914;

    public static final int private_policy_content = 2131297915;

    public static final int private_policy_content2 = 2131297916;

    public static final int private_policy_enterace = 2131297917;

    public static final int private_policy_enterace_layout = 2131297918;

    public static final int private_policy_title = 2131297919;

    public static final int progressBar2 = 2131297925;

    public static final int progress_text = 2131297934;

    public static final int publish_dialog_close = 2131297936;

    public static final int publish_dialog_parent = 2131297937;

    public static final int readPoint = 2131297968;

    public static final int relativeLayout1 = 2131297994;

    public static final int resetTv = 2131298017;

    public static final int root_layout = 2131298083;

    public static final int searchEt = 2131298118;

    public static final int search_ll_search = 2131298138;

    public static final int search_tv_search = 2131298143;

    public static final int sidebar = 2131298202;

    public static final int sortView = 2131298221;

    public static final int subTitle = 2131298260;

    public static final int tabBanner = 2131298272;

    public static final int tabLayout = 2131298273;

    public static final int tabLottie = 2131298275;

    public static final int tab_message = 2131298281;

    public static final int tab_profile = 2131298282;

    public static final int tab_publish = 2131298283;

    public static final int tab_room = 2131298284;

    public static final int tab_studio = 2131298285;

    public static final int text = 2131298312;

    public static final int textPassword = 2131298318;

    public static final int textView = 2131298324;

    public static final int titleTv = 2131298374;

    public static final int title_textview = 2131298391;

    public static final int titlebar = 2131298396;

    public static final int toolbar = 2131298399;

    public static final int toolbar2 = 2131298400;

    public static final int toolbar_map = 2131298402;

    public static final int topFL = 2131298404;

    public static final int tvDownUpTextSwitcher = 2131298425;

    public static final int tvTips = 2131298427;

    public static final int tv_text = 2131298479;

    public static final int update_cancel_btn = 2131298507;

    public static final int verifyCodeView = 2131298545;

    public static final int verifyTv = 2131298546;

    public static final int versionCodeTv = 2131298547;

    public static final int version_update_progress = 2131298548;

    public static final int version_update_step = 2131298549;

    public static final int web_parent = 2131298607;

    public static final int wevView = 2131298609;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_choose_country = 2131492894;

    public static final int activity_dev = 2131492897;

    public static final int activity_hbc_camera = 2131492904;

    public static final int activity_invite = 2131492905;

    public static final int activity_login = 2131492909;

    public static final int activity_main = 2131492910;

    public static final int activity_map = 2131492911;

    public static final int activity_report = 2131492921;

    public static final int activity_splash = 2131492924;

    public static final int activity_web = 2131492927;

    public static final int badge_layout = 2131493002;

    public static final int bottom_sheet_layout = 2131493006;

    public static final int bottom_tab_item_layout = 2131493007;

    public static final int dialog_common = 2131493156;

    public static final int dialog_invite = 2131493157;

    public static final int dialog_mail = 2131493159;

    public static final int download_progress = 2131493161;

    public static final int fragment_bottom_tab = 2131493178;

    public static final int fragment_country = 2131493179;

    public static final int fragment_district = 2131493180;

    public static final int fragment_home = 2131493183;

    public static final int fragment_offline_pkg = 2131493184;

    public static final int fragment_password = 2131493185;

    public static final int fragment_phone = 2131493186;

    public static final int fragment_publish = 2131493187;

    public static final int fragment_verification = 2131493188;

    public static final int h5_new_title_layout = 2131493242;

    public static final int hbc_version_dialog = 2131493256;

    public static final int item_country = 2131493265;

    public static final int item_district = 2131493266;

    public static final int layout_tiny_right = 2131493303;

    public static final int loading_dialog = 2131493307;

    public static final int private_policy_dialog = 2131493481;

    public static final int second_policy_dialog = 2131493493;

    public static final int view_hbc_web = 2131493567;

    public static final int view_sidebar_layout = 2131493572;

    public static final int z_version_update_layout = 2131493580;

    public static final int z_view_toast_layout = 2131493581;

    private layout() {
    }
  }

  public static final class menu {
    public static final int bottom_nav_menu = 2131623936;

    private menu() {
    }
  }

  public static final class mipmap {
    public static final int base_back_black_mini = 2131689472;

    public static final int base_back_white_mini = 2131689473;

    public static final int bd = 2131689474;

    public static final int close_eye = 2131689475;

    public static final int delete = 2131689476;

    public static final int find_new_version = 2131689477;

    public static final int green_point = 2131689478;

    public static final int home_top_bg_3 = 2131689479;

    public static final int ic_launcher = 2131689480;

    public static final int icon_password = 2131689481;

    public static final int notification_top_bg = 2131689482;

    public static final int open_eye = 2131689483;

    public static final int private_choose = 2131689484;

    public static final int private_nomore = 2131689485;

    public static final int progress_round = 2131689486;

    public static final int search = 2131689487;

    public static final int version_top_0 = 2131689488;

    public static final int version_top_1 = 2131689489;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int hbc_ring = 2131820564;

    public static final int incoming = 2131820565;

    public static final int new_order = 2131820568;

    public static final int ring24_daily = 2131820573;

    public static final int ring24_pickup = 2131820574;

    public static final int ring24_rent = 2131820575;

    public static final int ring24_send = 2131820576;

    public static final int ringorder_cancel = 2131820577;

    public static final int ringorder_change = 2131820578;

    public static final int ringorder_new = 2131820579;

    public static final int ringorder_received = 2131820580;

    public static final int ringorder_success = 2131820581;

    public static final int ringorder_success_urgent = 2131820582;

    public static final int ringtime = 2131820583;

    private raw() {
    }
  }

  public static final class string {
    public static final int address = 2131886492;

    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886493;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886494;

    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886495;

    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886496;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886497;

    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886498;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886499;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886500;

    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886501;

    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886502;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886503;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886504;

    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886505;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886506;

    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886507;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886508;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886509;

    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886510;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886511;

    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886512;

    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886513;

    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886514;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886515;

    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886516;

    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886517;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886518;

    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886519;

    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886520;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886521;

    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886522;

    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886523;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886524;

    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886525;

    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886526;

    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886527;

    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886528;

    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886529;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886530;

    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886531;

    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886532;

    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886533;

    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886534;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886535;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886536;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886537;

    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886538;

    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886539;

    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886540;

    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886541;

    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886542;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886543;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886544;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886545;

    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886546;

    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886547;

    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886548;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886549;

    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886550;

    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886551;

    public static final int apk_path = 2131886563;

    public static final int app_name = 2131886564;

    public static final int ben_yue_qiang_dan = 2131886585;

    public static final int ben_yue_qiang_dan_cheng_gong = 2131886586;

    public static final int ben_yue_yi_fu_wu = 2131886587;

    public static final int cancel = 2131886609;

    public static final int checking_upgrade = 2131886719;

    public static final int choose_country = 2131886720;

    public static final int cur_ver_is = 2131886853;

    public static final int custom_interval_upgrade = 2131886859;

    public static final int custom_interval_upgrade_tip = 2131886860;

    public static final int data_invalid = 2131886862;

    public static final int default_interval_upgrade = 2131886874;

    public static final int default_interval_upgrade_tip = 2131886875;

    public static final int default_web_client_id = 2131886878;

    public static final int download_cancel = 2131886894;

    public static final int download_exception = 2131886895;

    public static final int download_finish = 2131886901;

    public static final int downloading = 2131886910;

    public static final int dummy_button = 2131886913;

    public static final int dummy_content = 2131886914;

    public static final int facebook_app_id = 2131886930;

    public static final int force_upgrade = 2131886952;

    public static final int forgot_password = 2131886953;

    public static final int gcm_defaultSenderId = 2131886971;

    public static final int get_verification = 2131886976;

    public static final int google_api_key = 2131886987;

    public static final int google_app_id = 2131886988;

    public static final int google_crash_reporting_api_key = 2131886989;

    public static final int google_storage_bucket = 2131886990;

    public static final int has_no_new_version = 2131887229;

    public static final int hbc_fragment_passport_hint = 2131887232;

    public static final int hbc_fragment_phone_hint = 2131887233;

    public static final int hbc_tip_search_country = 2131887234;

    public static final int hello_blank_fragment = 2131887235;

    public static final int home_all_order_text = 2131887250;

    public static final int input_password = 2131887398;

    public static final int input_phone = 2131887399;

    public static final int input_verification = 2131887401;

    public static final int install = 2131887403;

    public static final int install_new = 2131887406;

    public static final int login = 2131887493;

    public static final int login_ver_context = 2131887494;

    public static final int multi_upgrade = 2131887677;

    public static final int notice = 2131887714;

    public static final int privacy_txt = 2131887759;

    public static final int project_id = 2131887774;

    public static final int second_txt = 2131887861;

    public static final int send_ver_mail = 2131887876;

    public static final int send_ver_phone = 2131887877;

    public static final int single_upgrade = 2131887909;

    public static final int title_activity_splash = 2131888005;

    public static final int unknown_upgrade_state = 2131888107;

    public static final int upgrade = 2131888113;

    public static final int upgrade_exception = 2131888115;

    public static final int upgrade_less_than_interval = 2131888116;

    public static final int upgrade_release = 2131888117;

    public static final int use_password = 2131888118;

    public static final int use_ver = 2131888120;

    public static final int warning_updating = 2131888134;

    public static final int welcome_login = 2131888139;

    private string() {
    }
  }

  public static final class style {
    public static final int AnimationBottomDialog = 2131951627;

    public static final int AppThemeNew = 2131951631;

    public static final int AppTheme_MainTheme = 2131951629;

    public static final int AppTheme_SplashTheme = 2131951630;

    public static final int BottomSelectSheet = 2131951910;

    public static final int BottomSelectSheet_Anim = 2131951911;

    public static final int BottomSheetDialog = 2131951912;

    public static final int CclxSubmitBtn = 2131951917;

    public static final int ChooseImageStyle = 2131951924;

    public static final int CustomDialog = 2131951929;

    public static final int CustomProgressDialog = 2131951930;

    public static final int DialogBase = 2131951931;

    public static final int Download_ProgressBar_Horizontal = 2131951933;

    public static final int HBCAlertDialog = 2131951935;

    public static final int LoadingStyle = 2131951938;

    public static final int MyDialog = 2131951976;

    public static final int NoBgDialogFragmentStyle = 2131951977;

    public static final int ProgressBar_Version = 2131951994;

    public static final int TextAppearance_Design_Tab_Custom = 2131952167;

    public static final int ThemeOverlay_Cclxmpassguide_FullscreenContainer = 2131952336;

    public static final int Theme_Cclxmpasscustom = 2131952246;

    public static final int VersionDialog = 2131952446;

    public static final int Widget_Theme_Cclxmpasscustom_ActionBar_Fullscreen = 2131952823;

    public static final int Widget_Theme_Cclxmpasscustom_ButtonBar_Fullscreen = 2131952824;

    public static final int bottomSheetStyleWrapper = 2131952830;

    public static final int dialog_style = 2131952843;

    public static final int home_order_text = 2131952855;

    public static final int home_order_text2 = 2131952856;

    public static final int login_text = 2131952861;

    public static final int login_text_bt = 2131952862;

    public static final int login_text_bt2 = 2131952863;

    public static final int notify_progress = 2131952874;

    public static final int notify_title = 2131952875;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] FullscreenAttrs = new int[]{2130969231, 2130969232};

    public static final int[] SideBarView = new int[]{2130969335, 2130969920, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966};

    public static final int[] SwipeFlingAdapterView = new int[]{2130969726, 2130969737, 2130969906, 2130970290, 2130970292};

    public static final int[] vericationCodeView = new int[]{2130970247, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255};

    public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

    public static final int FullscreenAttrs_fullscreenTextColor = 1;

    public static final int SideBarView_is_auto_play = 0;

    public static final int SideBarView_scroll_time = 1;

    public static final int SideBarView_sidebarSelectTextColor = 2;

    public static final int SideBarView_sidebarSelectTextSize = 3;

    public static final int SideBarView_sidebarUnSelectTextColor = 4;

    public static final int SideBarView_sidebarUnSelectTextSize = 5;

    public static final int SideBarView_sidebarWordBackground = 6;

    public static final int SideBarView_sidebarWordTextColor = 7;

    public static final int SideBarView_sidebarWordTextSize = 8;

    public static final int SwipeFlingAdapterView_max_visible = 0;

    public static final int SwipeFlingAdapterView_min_adapter_stack = 1;

    public static final int SwipeFlingAdapterView_rotation_degrees = 2;

    public static final int SwipeFlingAdapterView_x_offset_step = 3;

    public static final int SwipeFlingAdapterView_y_offset_step = 4;

    public static final int vericationCodeView_vcv_et_bg = 0;

    public static final int vericationCodeView_vcv_et_cursor = 1;

    public static final int vericationCodeView_vcv_et_cursor_visible = 2;

    public static final int vericationCodeView_vcv_et_inputType = 3;

    public static final int vericationCodeView_vcv_et_number = 4;

    public static final int vericationCodeView_vcv_et_spacing = 5;

    public static final int vericationCodeView_vcv_et_text_color = 6;

    public static final int vericationCodeView_vcv_et_text_size = 7;

    public static final int vericationCodeView_vcv_et_width = 8;

    private styleable() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2132082688;

    public static final int data_extraction_rules = 2132082689;

    public static final int file_paths = 2132082690;

    public static final int nebula_fileprovider_path = 2132082695;

    public static final int network_security_config = 2132082696;

    private xml() {
    }
  }
}
