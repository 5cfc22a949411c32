package com.mpaas.nebula.adapter.build;

public final class R {
	private R() {}

	public static final class color {
		public static final int H5_AU_COLOR_SEARCH_INPUT_HINT;

		public static final int H5_AU_COLOR_SEARCH_INPUT_ICON;

		public static final int h5_web_loading_default_bg;

		public static final int h5_web_loading_dot_dark;

		public static final int h5_web_loading_dot_dark_new;

		public static final int h5_web_loading_dot_light;

		public static final int h5_web_loading_dot_light_new;

		public static final int h5_web_loading_text;

		public static final int mpadapter_UIControlStateHighlighted;

		public static final int mpadapter_black;

		public static final int mpadapter_gray;

		private color() {}

		static {
			H5_AU_COLOR_SEARCH_INPUT_HINT = 2131099709;
			H5_AU_COLOR_SEARCH_INPUT_ICON = 2131099710;
			h5_web_loading_default_bg = 2131100117;
			h5_web_loading_dot_dark = 2131100118;
			h5_web_loading_dot_dark_new = 2131100119;
			h5_web_loading_dot_light = 2131100120;
			h5_web_loading_dot_light_new = 2131100121;
			h5_web_loading_text = 2131100122;
			mpadapter_UIControlStateHighlighted = 2131100738;
			mpadapter_black = 2131100739;
			mpadapter_gray = 2131100740;
		}
	}

	public static final class dimen {
		public static final int h5_loading_back_button_width;

		public static final int h5_loading_divider_height;

		public static final int h5_loading_divider_width;

		public static final int h5_loading_dot_margin;

		public static final int h5_loading_dot_margin_center;

		public static final int h5_loading_dot_margin_top;

		public static final int h5_loading_dot_margin_top_new;

		public static final int h5_loading_dot_size;

		public static final int h5_loading_icon_margin_top;

		public static final int h5_loading_icon_size;

		public static final int h5_loading_title_height;

		public static final int h5_loading_title_margin_left;

		public static final int h5_loading_title_margin_top;

		public static final int h5_loading_title_margin_top_new;

		public static final int h5_loading_title_width;

		public static final int h5_loading_titlebar_height;

		private dimen() {}

		static {
			h5_loading_back_button_width = 2131165681;
			h5_loading_divider_height = 2131165685;
			h5_loading_divider_width = 2131165686;
			h5_loading_dot_margin = 2131165687;
			h5_loading_dot_margin_center = 2131165688;
			h5_loading_dot_margin_top = 2131165689;
			h5_loading_dot_margin_top_new = 2131165690;
			h5_loading_dot_size = 2131165691;
			h5_loading_icon_margin_top = 2131165692;
			h5_loading_icon_size = 2131165693;
			h5_loading_title_height = 2131165694;
			h5_loading_title_margin_left = 2131165695;
			h5_loading_title_margin_top = 2131165696;
			h5_loading_title_margin_top_new = 2131165697;
			h5_loading_title_width = 2131165698;
			h5_loading_titlebar_height = 2131165699;
		}
	}

	public static final class drawable {
		public static final int default_nebulaadapter_loading_icon;

		public static final int h5_title_bar_back_btn;

		public static final int h5_title_bar_back_btn_press;

		public static final int mp_nebula_adapter_h5_title_bar_back_btn_bg_selector;

		public static final int mp_nebula_adapter_h5_title_bar_back_btn_selector;

		public static final int mpaas_default_title_back;

		public static final int mpaas_default_title_close;

		public static final int mpadapter_btn_keyboard_key;

		public static final int mpadapter_ic_ime_delete;

		public static final int mpadapter_iconfont_enter;

		private drawable() {}

		static {
			default_nebulaadapter_loading_icon = 2131231324;
			h5_title_bar_back_btn = 2131231502;
			h5_title_bar_back_btn_press = 2131231504;
			mp_nebula_adapter_h5_title_bar_back_btn_bg_selector = 2131231754;
			mp_nebula_adapter_h5_title_bar_back_btn_selector = 2131231755;
			mpaas_default_title_back = 2131231757;
			mpaas_default_title_close = 2131231758;
			mpadapter_btn_keyboard_key = 2131231759;
			mpadapter_ic_ime_delete = 2131231760;
			mpadapter_iconfont_enter = 2131231761;
		}
	}

	public static final class id {
		public static final int h5_bt_image;

		public static final int h5_bt_image1;

		public static final int h5_bt_options;

		public static final int h5_bt_options1;

		public static final int h5_bt_text;

		public static final int h5_bt_text1;

		public static final int h5_h_divider_intitle;

		public static final int h5_ll_title;

		public static final int h5_nav_close;

		public static final int h5_nav_options;

		public static final int h5_nav_options1;

		public static final int h5_rl_title;

		public static final int h5_rl_title_bar;

		public static final int h5_status_bar_adjust_view;

		public static final int h5_title_bar;

		public static final int h5_title_bar_layout;

		public static final int h5_tv_nav_back;

		public static final int h5_tv_subtitle;

		public static final int h5_tv_title;

		public static final int h5_tv_title_img;

		public static final int h5_v_divider;

		public static final int keyboard_layout;

		public static final int keyboard_view;

		public static final int my_longclickdialog_itemtxt;

		private id() {}

		static {
			h5_bt_image = 2131297125;
			h5_bt_image1 = 2131297126;
			h5_bt_options = 2131297127;
			h5_bt_options1 = 2131297128;
			h5_bt_text = 2131297129;
			h5_bt_text1 = 2131297130;
			h5_h_divider_intitle = 2131297164;
			h5_ll_title = 2131297175;
			h5_nav_close = 2131297195;
			h5_nav_options = 2131297200;
			h5_nav_options1 = 2131297201;
			h5_rl_title = 2131297213;
			h5_rl_title_bar = 2131297214;
			h5_status_bar_adjust_view = 2131297221;
			h5_title_bar = 2131297229;
			h5_title_bar_layout = 2131297230;
			h5_tv_nav_back = 2131297233;
			h5_tv_subtitle = 2131297238;
			h5_tv_title = 2131297239;
			h5_tv_title_img = 2131297240;
			h5_v_divider = 2131297241;
			keyboard_layout = 2131297461;
			keyboard_view = 2131297462;
			my_longclickdialog_itemtxt = 2131297732;
		}
	}

	public static final class layout {
		public static final int mp_nebula_adapter_h5_keyboard;

		public static final int mpaas_default_title_bar;

		private layout() {}

		static {
			mp_nebula_adapter_h5_keyboard = 2131493404;
			mpaas_default_title_bar = 2131493411;
		}
	}

	public static final class string {
		public static final int add_favorites_failed;

		public static final int add_favorites_success;

		public static final int cancel;

		public static final int canceldownload;

		public static final int dec_qrcode;

		public static final int download;

		public static final int downloadfail;

		public static final int downloading;

		public static final int downloadsuccess;

		public static final int favoriteurl;

		public static final int getcontact_failed_auth;

		public static final int h5_app_update_data;

		public static final int h5_biz_cannot_find_service;

		public static final int h5_biz_cannot_save_result;

		public static final int h5_biz_no_permission;

		public static final int h5_biz_service_already_started;

		public static final int h5_cancel;

		public static final int h5_choose_album;

		public static final int h5_download_warn;

		public static final int h5_download_warn_not_wifi;

		public static final int h5_download_warn_title;

		public static final int h5_error_app_msg;

		public static final int h5_error_getAppInfo;

		public static final int h5_error_message;

		public static final int h5_file_notFound;

		public static final int h5_list_empty;

		public static final int h5_no_right;

		public static final int h5_no_right_invoke;

		public static final int h5_photo;

		public static final int h5_provider;

		public static final int h5_shareurl;

		public static final int h5_update_again;

		public static final int h5_update_fail;

		public static final int h5_update_loading;

		public static final int h5_upload_file;

		public static final int h5_video;

		public static final int inputsafe;

		public static final int invalidparam;

		public static final int locate_failed;

		public static final int locate_failed_auth;

		public static final int locate_failed_gps;

		public static final int locate_net_error;

		public static final int locate_timeout;

		public static final int locationmsg;

		public static final int locationnegbtn;

		public static final int locationposbtn;

		public static final int logoutfail;

		public static final int long_string_error;

		public static final int lossparam;

		public static final int nav_share;

		public static final int networkbusi;

		public static final int norightinvoke;

		public static final int not_get_value;

		public static final int notagreeuseloc;

		public static final int ok;

		public static final int ppdownload;

		public static final int registerfail;

		public static final int rpc_exception;

		public static final int rpc_exception_message;

		public static final int save_failed;

		public static final int save_image_failed;

		public static final int save_image_to;

		public static final int save_to_phone;

		public static final int send_to_contact;

		public static final int send_to_favorites;

		public static final int startdownload;

		public static final int syncupfail;

		public static final int whetherdownload;

		public static final int wifidownload;

		private string() {}

		static {
			add_favorites_failed = 2131886480;
			add_favorites_success = 2131886481;
			cancel = 2131886609;
			canceldownload = 2131886612;
			dec_qrcode = 2131886871;
			download = 2131886893;
			downloadfail = 2131886909;
			downloading = 2131886910;
			downloadsuccess = 2131886911;
			favoriteurl = 2131886931;
			getcontact_failed_auth = 2131886977;
			h5_app_update_data = 2131887078;
			h5_biz_cannot_find_service = 2131887080;
			h5_biz_cannot_save_result = 2131887081;
			h5_biz_no_permission = 2131887082;
			h5_biz_service_already_started = 2131887083;
			h5_cancel = 2131887089;
			h5_choose_album = 2131887091;
			h5_download_warn = 2131887106;
			h5_download_warn_not_wifi = 2131887107;
			h5_download_warn_title = 2131887108;
			h5_error_app_msg = 2131887112;
			h5_error_getAppInfo = 2131887113;
			h5_error_message = 2131887114;
			h5_file_notFound = 2131887125;
			h5_list_empty = 2131887133;
			h5_no_right = 2131887170;
			h5_no_right_invoke = 2131887171;
			h5_photo = 2131887175;
			h5_provider = 2131887180;
			h5_shareurl = 2131887206;
			h5_update_again = 2131887217;
			h5_update_fail = 2131887218;
			h5_update_loading = 2131887219;
			h5_upload_file = 2131887220;
			h5_video = 2131887222;
			inputsafe = 2131887402;
			invalidparam = 2131887411;
			locate_failed = 2131887480;
			locate_failed_auth = 2131887481;
			locate_failed_gps = 2131887482;
			locate_net_error = 2131887484;
			locate_timeout = 2131887486;
			locationmsg = 2131887490;
			locationnegbtn = 2131887491;
			locationposbtn = 2131887492;
			logoutfail = 2131887495;
			long_string_error = 2131887496;
			lossparam = 2131887497;
			nav_share = 2131887678;
			networkbusi = 2131887691;
			norightinvoke = 2131887706;
			not_get_value = 2131887711;
			notagreeuseloc = 2131887713;
			ok = 2131887716;
			ppdownload = 2131887756;
			registerfail = 2131887800;
			rpc_exception = 2131887833;
			rpc_exception_message = 2131887834;
			save_failed = 2131887836;
			save_image_failed = 2131887837;
			save_image_to = 2131887838;
			save_to_phone = 2131887841;
			send_to_contact = 2131887873;
			send_to_favorites = 2131887874;
			startdownload = 2131887919;
			syncupfail = 2131887967;
			whetherdownload = 2131888141;
			wifidownload = 2131888142;
		}
	}

	public static final class style {
		public static final int mp_nebula_adapter_TransparentNoAnimationTheme;

		public static final int mp_nebula_adapter_h5noTitleTransBgDialogStyle;

		private style() {}

		static {
			mp_nebula_adapter_TransparentNoAnimationTheme = 2131952870;
			mp_nebula_adapter_h5noTitleTransBgDialogStyle = 2131952871;
		}
	}

	public static final class xml {
		public static final int mpadapter_h5_input_num;

		private xml() {}

		static {
			mpadapter_h5_input_num = 2132082694;
		}
	}
}
