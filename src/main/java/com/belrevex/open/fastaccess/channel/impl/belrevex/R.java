package com.belrevex.open.fastaccess.channel.impl.belrevex;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class style {
        
        public static final int lebian_main_app_theme=0x7f070003;

        public static final int AppBaseTheme=0x7f07000b;
        public static final int AppTheme=0x7f07000c;
        public static final int UnityThemeSelector=0x7f07000d;
        public static final int Transparent=0x7f07000e;
        public static final int hl_anim_view=0x7f07000f;
        public static final int Theme_ActivityProxy = 0x7f070000;
        public static final int Theme_ActivityProxyT = 0x7f070001;
        public static final int Lebian_Theme_NoTitleBar_Fullscreen = 0x7f070002;
        public static final int lebian_activity_proxy = 0x7f070004;
        public static final int lebian_activity_proxy_t = 0x7f070005;
        public static final int lebian_dialog_theme = 0x7f07000a;
        public static final int lebian_DialogText = 0x7f070006;
        public static final int lebian_DialogText_Title = 0x7f070007;
        public static final int lebian_DialogText_Button = 0x7f070008;
        public static final int lebian_checkbox = 0x7f070009;

    }
    public static final class styleable {
    	public static final int[] RecyclerView={
                android.R.attr.orientation,
                R.attr.layoutManager,
    			R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd
            };
            public static final int RecyclerView_layoutManager = 1;
            public static final int RecyclerView_android_orientation = 0;
            public static final int RecyclerView_reverseLayout = 3;
            public static final int RecyclerView_spanCount = 2;
            public static final int RecyclerView_stackFromEnd = 4;

    }
    public static final class string {
        public static final int hello_good=0x7f060053;
        public static final int action_settings=0x7f060052;
        public static final int app_name=0x7f060051;
        
        public static final int lebian_app_name = 0x7f060000;
	    public static final int lebian_exit_dialog_titile =0x7f060001;
	    public static final int lebian_exit_dialog_titile2 =0x7f060002;
	    public static final int lebian_exit_dialog_yes = 0x7f060003;
	    public static final int lebian_exit_dialog_no =0x7f060004;
	    public static final int lebian_hint =0x7f060007;
	    public static final int lebian_downloading= 0x7f060005;
	    public static final int lebian_downloading_new_ver = 0x7f06000a;
	    public static final int lebian_please_wait = 0x7f06000b;
	    public static final int lebian_version_size = 0x7f06000c;
	    public static final int lebian_thanks_for_upgrade = 0x7f06000d;
	    public static final int lebian_switch_to_bg = 0x7f06000e;
	    public static final int lebian_loading_data = 0x7f06000f;
	    public static final int lebian_download_progress = 0x7f060010;
	    public static final int lebian_network_error = 0x7f060011;
	    public static final int lebian_enable_internet_access =0x7f060012;
	    public static final int lebian_enable_now = 0x7f060013;
	    public static final int lebian_quit_game = 0x7f060014;
	    public static final int lebian_download_finished = 0x7f060006;
	    public static final int lebian_download_later = 0x7f060008;
	    public static final int lebian_download_now = 0x7f060009;
	    public static final int lebian_loading = 0x7f060015;
	    public static final int lebian_starting = 0x7f060016;
	    public static final int lebian_new_lang_detected = 0x7f060017;
	    public static final int lebian_process_ongoing = 0x7f060018;
	    public static final int lebian_not_enought_space = 0x7f060019;
	    public static final int lebian_storage_space_requirement = 0x7f06001a;
	    public static final int lebian_storage_space_requirement_dload = 0x7f06001b;
	    public static final int lebian_storage_sd = 0x7f06001c;
	    public static final int lebian_storage_phone = 0x7f06001d;
	    public static final int lebian_download_background = 0x7f06004a;
	    public static final int lebian_downloaded_message_body = 0x7f06004e;
	    public static final int lebian_downloaded_current = 0x7f06004f;
	    public static final int lebian_downloaded_next = 0x7f060050;
	    public static final int lebian_install_yes = 0x7f06004b;
	    public static final int lebian_install_next_time = 0x7f06004c;
	    public static final int lebian_no_update = 0x7f06004d;
	    public static final int lebian_update_available = 0x7f060049;
	    public static final int lebian_update_available_force_update_hint = 0x7f060045;
	    public static final int lebian_update_available_update_hint = 0x7f060046;
	    public static final int lebian_update_available_force_update_hint_size = 0x7f060047;
	    public static final int lebian_update_available_update_hint_size = 0x7f060048;
	    public static final int lebian_button_ok = 0x7f060043;
	    public static final int lebian_button_cancel = 0x7f060044;
	    public static final int lebian_do_you_want_to_retry = 0x7f060042;
	    
	    public static final int lebian_dl_ask_update = 0x7f060025;
	    public static final int lebian_dl_status_extract = 0x7f06002d;
	    public static final int lebian_uninstall_dialog_titile = 0x7f060030;
	    public static final int lebian_first_time_start = 0x7f060031;
	    public static final int lebian_loading_pls_wait = 0x7f060032;
	    public static final int lebian_error = 0x7f060033;
	    public static final int lebian_err_connect_to_server=0x7f060034;
	    public static final int lebian_MD5_mismatch=0x7f060035;
	    public static final int lebian_MD5_of_original_file_mismatch=0x7f060036;
	    public static final int lebian_space_not_enough_for_generating_new_apk_file=0x7f060037;
	    public static final int lebian_apply_patch_failed=0x7f060038;
	    public static final int lebian_new_file_md5_mismatch = 0x7f060039;
	    public static final int lebian_rename_file_failed = 0x7f06003a;
		public static final int lebian_Download_Error=0x7f06003b;
		public static final int lebian_Download_Error_retry=0x7f06003c;
		
		// Error messages
		public static final int  lebian_cur_version_no_prompt = 0x7f06003e;
		public static final int  lebian_next_no_prompt = 0x7f06003d;
		public static final int  lebian_space_not_enough_error = 0x7f06003f;
		public static final int  lebian_dl_update_wifi = 0x7f060023;
		public static final int  lebian_dl_update_without_wifi = 0x7f060022;
		public static final int  lebian_dl_space_not_enough = 0x7f060024;
		public static final int  lebian_dl_status_connecting = 0x7f060026;
		public static final int  lebian_dl_status_reconnecting = 0x7f060027;
		public static final int  lebian_dl_status_downloading = 0x7f060028;
		public static final int  lebian_dl_status_updating = 0x7f060029;
		public static final int  lebian_dl_status_downloaded = 0x7f06002a;
		public static final int  lebian_dl_status_downloaded_install = 0x7f06002b;
		public static final int  lebian_dl_status_no_network = 0x7f06002c;
		public static final int  lebian_dl_unfinished_dl = 0x7f06002e;
		public static final int  lebian_dl_unfinished_dl_without_wifi = 0x7f06002f;
		
		// notification messages
		public static final int  lebian_dl_dl_background = 0x7f06001e;
		public static final int  lebian_dl_dl_failed = 0x7f06001f;
		public static final int  lebian_dl_dl_without_wifi = 0x7f060020;
		public static final int  lebian_dl_dl_without_wifi_background = 0x7f060021;
		
		// Errors from downloading
		public static final int  lebian_ds_error_create_dir_failed=0x7f060040;
		public static final int  lebian_ds_error_dload_failed=0x7f060041;
		
		public static final int ssdk_instapager_login_html = 0x7f060054;
		public static final int ssdk_oks_share=0x7f060055;
		public static final int ssdk_oks_sharing=0x7f060056;
		public static final int ssdk_oks_share_failed=0x7f060057;
		public static final int ssdk_oks_share_completed=0x7f060058;
		public static final int ssdk_oks_share_canceled=0x7f060059;
		public static final int ssdk_oks_cancel=0x7f06005a;
		public static final int ssdk_oks_multi_share=0x7f06005b;
		public static final int ssdk_oks_confirm=0x7f06005c;
		public static final int ssdk_oks_contacts=0x7f06005d;
		public static final int ssdk_oks_pull_to_refresh=0x7f06005e;
		public static final int ssdk_oks_release_to_refresh=0x7f06005f;
		public static final int ssdk_oks_refreshing=0x7f060060;
		public static final int ssdk_weibo_oauth_regiseter=0x7f060061;
		public static final int ssdk_website=0x7f060062;
		public static final int ssdk_weibo_upload_content=0x7f060063;
		public static final int ssdk_google_plus_client_inavailable = 0x7f060065;
		public static final int ssdk_wechat_client_inavailable=0x7f060064;
		public static final int ssdk_qq_client_inavailable = 0x7f060066;
		public static final int ssdk_wechat=0x7f060074;
		public static final int ssdk_wechatmoments=0x7f060075;
		public static final int ssdk_wechatfavorite=0x7f060076;
		public static final int ssdk_facebook=0x7f060077;
		public static final int ssdk_twitter=0x7f060078;
		public static final int ssdk_douban = 0x7f060080;
		public static final int ssdk_qzone=0x7f060073;
		public static final int ssdk_tencentweibo=0x7f060072;
		public static final int ssdk_sinaweibo = 0x7f060071;
		public static final int ssdk_email = 0x7f06007b;
		public static final int ssdk_shortmessage = 0x7f06007c;
		public static final int ssdk_sohumicroblog = 0x7f06007d;
		public static final int ssdk_sohusuishenkan = 0x7f06007e;
		public static final int ssdk_neteasemicroblog = 0x7f06007f;
		public static final int ssdk_googleplus = 0x7f060084;
		public static final int ssdk_linkedin = 0x7f060083;
		public static final int ssdk_qq = 0x7f060086;
		public static final int ssdk_yixinmoments = 0x7f06008e;
		public static final int ssdk_instagram = 0x7f06008c;
		public static final int ssdk_bluetooth = 0x7f060093;
		public static final int ssdk_kaixin = 0x7f06007a;
		public static final int ssdk_renren = 0x7f060079;
		public static final int ssdk_line = 0x7f060092;
		public static final int ssdk_mingdao = 0x7f06008f;
		public static final int ssdk_kakaotalk = 0x7f060090;
		public static final int ssdk_kakaostory = 0x7f060091;
		public static final int ssdk_dropbox=0x7f06008a;
		public static final int ssdk_instapaper=0x7f060096;
		public static final int ssdk_evernote = 0x7f060082;
		public static final int ssdk_foursquare = 0x7f060085;
		public static final int ssdk_pocket = 0x7f060095;
		public static final int ssdk_youdao = 0x7f060081;
		public static final int ssdk_instapaper_email=0x7f060097;
		public static final int ssdk_pinterest=0x7f060087;
		public static final int ssdk_flickr=0x7f060088;
		public static final int ssdk_tumblr=0x7f060089;
		public static final int ssdk_vkontakte=0x7f06008b;
		public static final int ssdk_instagram_client_inavailable=0x7f060068;
		public static final int ssdk_yixin_client_inavailable = 0x7f060069;
		public static final int ssdk_yixin = 0x7f06008d;
		public static final int ssdk_mingdao_share_content = 0x7f0600a5;
		public static final int ssdk_line_client_inavailable = 0x7f06006a;
		public static final int ssdk_instapaper_pwd = 0x7f060098;
		public static final int ssdk_instapaper_login = 0x7f060099;
		public static final int ssdk_instapaper_logining = 0x7f06009a;
		public static final int ssdk_instapager_email_or_password_incorrect = 0x7f06009b;
		public static final int ssdk_facebookmessenger = 0x7f06009c;
		public static final int ssdk_kakaotalk_client_inavailable=0x7f06006b;
		public static final int ssdk_kakaostory_client_inavailable=0x7f06006c;
		public static final int ssdk_whatsapp_client_inavailable=0x7f06006d;
		public static final int ssdk_alipay_client_inavailable=0x7f06006f;
		public static final int ssdk_facebookmessenger_client_inavailable=0x7f060070;
		public static final int ssdk_laiwang_client_inavailable=0x7f06006e;
		public static final int ssdk_laiwang = 0x7f06009d;
		public static final int ssdk_laiwangmoments = 0x7f06009e;
		public static final int ssdk_pinterest_client_inavailable = 0x7f060067;
		public static final int ssdk_whatsapp = 0x7f060094;
	    public static final int ssdk_alipay = 0x7f06009f;
		public static final int ssdk_share_to_qq = 0x7f0600a3;
		public static final int ssdk_share_to_qzone = 0x7f0600a2;
		public static final int ssdk_share_to_facebook = 0x7f0600a4;
	    public static final int ssdk_share_to_mingdao = 0x7f0600a6;
	    public static final int ssdk_share_to_googleplus = 0x7f0600a7;
	    public static final int ssdk_use_login_button = 0x7f0600a9;
	    public static final int ssdk_alipaymoments = 0x7f0600a0;
		public static final int ssdk_plurk = 0x7f0600a1;
	    public static final int ssdk_share_to_qzone_default = 0x7f0600a8;

	
	        //Hl
			public static final int hl_btn_text_login_head = 0x7f0600aa;
			public static final int hl_sdk_default_description = 0x7f0600b1;
			public static final int hl_sdk_title = 0x7f0600b2;
			public static final int hl_pay_string_amount = 0x7f0600ad;
			public static final int hl_real_name_auth_digits = 0x7f0600af;
			public static final int hl_register_name_digits = 0x7f0600b0;
			public static final int hl_privacy_agreement_msg = 0x7f0600ae;
			public static final int hl_ilegal_account_msg = 0x7f0600ab;
			public static final int hl_ilegal_password_msg = 0x7f0600ac;

    }
    public static final class raw {
        public static final int lebian_releaseid=0x7f040000;
        
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;

        public static final int lebian_background=0x7f020003;
        public static final int lebian_barcolor=0x7f020004;
        public static final int lebian_btn_negative_normal=0x7f020005;
        public static final int lebian_btn_negative_pressed=0x7f020006;
        public static final int lebian_btn_positive_normal=0x7f020007;
        public static final int lebian_btn_positive_pressed=0x7f020008;
        public static final int lebian_center=0x7f020009;
        public static final int lebian_check_box_bg=0x7f02000a;
        public static final int lebian_checkbox_bg_checked=0x7f02000b;
        public static final int lebian_checkbox_bg_normal=0x7f02000c;
        public static final int lebian_dialog_button_negative=0x7f02000d;
        public static final int lebian_dialog_button_positive=0x7f02000e;
        public static final int lebian_dialog_transparent_bg=0x7f02000f;
        public static final int lebian_down_center=0x7f020010;
        public static final int lebian_download_cancel=0x7f020011;
        public static final int lebian_download_pause=0x7f020012;
        public static final int lebian_download_resume=0x7f020013;
        public static final int lebian_footer=0x7f020014;
        public static final int lebian_header=0x7f020015;
        public static final int lebian_main_background_normal=0x7f020016;
        public static final int lebian_progress_bar=0x7f020017;
        public static final int lebian_progress_bar_bg=0x7f020018;
        public static final int ssdk_auth_title_back=0x7f020019;
        public static final int ssdk_back_arr=0x7f02001a;
        public static final int ssdk_logo=0x7f02001b;
        public static final int ssdk_oks_classic_alipay=0x7f02001c;
        public static final int ssdk_oks_classic_alipaymoments=0x7f02001d;
        public static final int ssdk_oks_classic_bluetooth=0x7f02001e;
        public static final int ssdk_oks_classic_check_checked=0x7f02001f;
        public static final int ssdk_oks_classic_check_default=0x7f020020;
        public static final int ssdk_oks_classic_douban=0x7f020021;
        public static final int ssdk_oks_classic_dropbox=0x7f020022;
        public static final int ssdk_oks_classic_email=0x7f020023;
        public static final int ssdk_oks_classic_evernote=0x7f020024;
        public static final int ssdk_oks_classic_facebook=0x7f020025;
        public static final int ssdk_oks_classic_facebookmessenger=0x7f020026;
        public static final int ssdk_oks_classic_flickr=0x7f020027;
        public static final int ssdk_oks_classic_foursquare=0x7f020028;
        public static final int ssdk_oks_classic_googleplus=0x7f020029;
        public static final int ssdk_oks_classic_instagram=0x7f02002a;
        public static final int ssdk_oks_classic_instapaper=0x7f02002b;
        public static final int ssdk_oks_classic_kaixin=0x7f02002c;
        public static final int ssdk_oks_classic_kakaostory=0x7f02002d;
        public static final int ssdk_oks_classic_kakaotalk=0x7f02002e;
        public static final int ssdk_oks_classic_laiwang=0x7f02002f;
        public static final int ssdk_oks_classic_laiwangmoments=0x7f020030;
        public static final int ssdk_oks_classic_line=0x7f020031;
        public static final int ssdk_oks_classic_linkedin=0x7f020032;
        public static final int ssdk_oks_classic_mingdao=0x7f020033;
        public static final int ssdk_oks_classic_pinterest=0x7f020034;
        public static final int ssdk_oks_classic_platform_cell_back=0x7f020035;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f02004a;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f02004b;
        public static final int ssdk_oks_classic_pocket=0x7f020036;
        public static final int ssdk_oks_classic_progressbar=0x7f020037;
        public static final int ssdk_oks_classic_qq=0x7f020038;
        public static final int ssdk_oks_classic_qzone=0x7f020039;
        public static final int ssdk_oks_classic_renren=0x7f02003a;
        public static final int ssdk_oks_classic_shortmessage=0x7f02003b;
        public static final int ssdk_oks_classic_sinaweibo=0x7f02003c;
        public static final int ssdk_oks_classic_tencentweibo=0x7f02003d;
        public static final int ssdk_oks_classic_tumblr=0x7f02003e;
        public static final int ssdk_oks_classic_twitter=0x7f02003f;
        public static final int ssdk_oks_classic_vkontakte=0x7f020040;
        public static final int ssdk_oks_classic_wechat=0x7f020041;
        public static final int ssdk_oks_classic_wechatfavorite=0x7f020042;
        public static final int ssdk_oks_classic_wechatmoments=0x7f020043;
        public static final int ssdk_oks_classic_whatsapp=0x7f020044;
        public static final int ssdk_oks_classic_yixin=0x7f020045;
        public static final int ssdk_oks_classic_yixinmoments=0x7f020046;
        public static final int ssdk_oks_classic_youdao=0x7f020047;
        public static final int ssdk_oks_ptr_ptr=0x7f020048;
        public static final int ssdk_title_div=0x7f020049;
	    
	    
	    // Hl
	    public static final int hl_sdk_logo = 0x7f02006a;
	    public static final int shade_new = 0x7f02008f;
	    public static final int hl_sdk_fgx01 = 0x7f020064;
	    public static final int hl_sdk_background = 0x7f020060;
	    public static final int hl_selector_button_bg_color = 0x7f020076;
	    public static final int hl_selector_button_color_exit = 0x7f020077;
	    
	    public static final int hl_selector_button_color_hl = 0x7f020078;
	    public static final int hule_selector_button_color_hl = 0x7f02008e;
	    public static final int hl_sdk_retrun = 0x7f02006d;
	    public static final int hl_sdk_pay_line = 0x7f02006b;
	    public static final int hl_sdk_input_background = 0x7f020068;
	    public static final int hl_selector_button_color_login1 = 0x7f020079;
	    public static final int hl_selector_button_color_login2 = 0x7f02007a;
	    public static final int hl_selector_button_color_register = 0x7f02007b;

	    public static final int hl_sdk_switch = 0x7f02006f;
	    public static final int hl_sdk_tableview_close = 0x7f020070;
	    public static final int hl_sdk_tableview_close2 = 0x7f020071;
	    public static final int hl_sdk_tableview_close3 = 0x7f020072;
	    public static final int hl_sdk_trad_detail_bg = 0x7f020073;
	    public static final int hl_sdk_checkbox = 0x7f020061;
	    public static final int hl_sdk_code = 0x7f020062;
	    public static final int hl_sdk_lock = 0x7f020069;
	    public static final int hl_sdk_phone = 0x7f02006c;
	    public static final int hl_sdk_anchor_down2x = 0x7f02005e;
	    public static final int hl_sdk_anchor_right2x = 0x7f02005f;
	    public static final int hl_sdk_icon2x_pressed = 0x7f020067;
	    public static final int hl_sdk_icon2x = 0x7f020066;
	    public static final int hl_fw_icon_default = 0x7f02004f;
	    public static final int hl_fw_icon_left = 0x7f020050;
	    public static final int hl_fw_icon_right = 0x7f020051;
	    public static final int hl_toast_shape_corner_rectangle = 0x7f020089;
	    
	    public static final int hl_fw_close = 0x7f02004e;
	    public static final int hl_fw_bbs = 0x7f02004d;
	    public static final int hl_fw_account = 0x7f02004c;
	    public static final int hl_fw_kefu = 0x7f020052;
	    public static final int hl_sdk_user = 0x7f020074;
	    public static final int hl_sdk_user_icon = 0x7f020075;
	    public static final int hl_sdk_guest_icon = 0x7f020065;
	    
	    public static final int hl_shape_rectangle_divider = 0x7f020088;
	    public static final int hl_shape_line = 0x7f020087;
	    public static final int hl_shape_corner_rectangle_login_btn1 = 0x7f020080;
	    public static final int hl_shape_corner_rectangle_white = 0x7f020086;
	    public static final int hl_shape_corner_rectangle_login_btn1_pressed = 0x7f020081;
	    public static final int hl_shape_corner_rectangle_login_btn2 = 0x7f020082;
	    public static final int hl_shape_corner_rectangle_login_btn2_pressed = 0x7f020083;
	    public static final int hl_shape_corner_rectangle_register_btn = 0x7f020084;
	    public static final int hl_shape_corner_rectangle_register_btn_pressed = 0x7f020085;
	    public static final int hl_shape_corner_rectangle = 0x7f02007c;
	    public static final int hl_shape_corner_rectangle_exit_btn = 0x7f02007d;
	    public static final int hl_shape_corner_rectangle_exit_btn_pressed = 0x7f02007e;
	    public static final int hl_shape_corner_rectangle_fw_bg = 0x7f02007f;
	    public static final int hl_sdk_edittext_bg = 0x7f020063;
	    
	    public static final int hule_fw_icon_default = 0x7f02008a;
	    public static final int hule_fw_icon_left = 0x7f02008b;
	    public static final int hule_fw_icon_right = 0x7f02008c;

	    public static final int wd_fw_icon_default=0x7f020090;
	    public static final int wd_fw_icon_left = 0x7f020091;
	    public static final int wd_fw_icon_right= 0x7f020092;
	    public static final int alias_fw_icon_default=0x7f020094;
	    public static final int alias_fw_icon_left = 0x7f020095;
	    public static final int alias_fw_icon_right= 0x7f020096;
	    
	    public static final int hule_sdk_screenshot_logo = 0x7f02008d;
	    public static final int wd_sdk_screenshot_logo = 0x7f020093;
	    public static final int hl_sdk_screenshot_logo = 0x7f02006e;
	    public static final int alias_icon_logo = 0x7f020097;
	    public static final int alias_logo_head = 0x7f020098;
	    
	    
	    
	    
	    public static final int hl_pay_logo_bd = 0x7f020055;
	    public static final int hl_pay_logo_mm = 0x7f020057;
	    public static final int hl_pay_logo_yee = 0x7f02005c;
	    public static final int hl_pay_logo_jd = 0x7f020056;
	    public static final int hl_pay_logo_union = 0x7f02005a;
	    public static final int hl_pay_dopay_btn = 0x7f020053;
	    public static final int hl_pay_logo_mo9 = 0x7f020058;
	    public static final int hl_pay_logo_ten = 0x7f020059;
	    public static final int hl_pay_logo_yj = 0x7f02005d;
	    public static final int hl_pay_logo_ali = 0x7f020054;
	    public static final int hl_pay_logo_wx = 0x7f02005b;
	}
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050002;
        public static final int activity_horizontal_margin1=0x7f050000;
        public static final int activity_vertical_margin1=0x7f050001;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f050006;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f050007;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f050008;
    
        //HL
	    public static final int hl_sdk_activity_height = 0x7f050003;
        public static final int hl_sdk_activity_width = 0x7f050004;
        public static final int hl_sdk_title_height = 0x7f050005;
	}

    public static final class anim {
    	// Hl
    	public static final int hl_toast_anim_in = 0x7f0a0000;
    	public static final int hl_toast_anim_out = 0x7f0a0001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_cfg=0x7f030005;
        /** Download notification layout **/
        public static final int lebian_dl_notification=0x7f030002;

        public static final int lebian_dialog=0x7f030001;

        public static final int lebian_first_start=0x7f030003;

        public static final int lebian_next_chapter=0x7f030004;
        
        //HL
        public static final int hl_pay_fragment_trad_list = 0x7f030009;
        public static final int hl_pay_include_pay_type_selected = 0x7f03000b;
        public static final int hl_pay_include_goods_msg = 0x7f03000a;
	    public static final int hl_pay_item_pay_type= 0x7f03000c;
	    public static final int hl_pay_item_recharge_record= 0x7f03000d;
	    public static final int hl_ac_activity_main= 0x7f030006;
	    public static final int hl_pay_activity_trad_detail = 0x7f030008;
	    public static final int hl_float_window_big = 0x7f030007;
	    public static final int hl_pay_main_land= 0x7f03000e;
	    public static final int hl_pay_main_port= 0x7f03000f;
	    public static final int hl_pay_yee= 0x7f030010;
	    public static final int hl_sdk_regist_success=0x7f030024;
	    public static final int hl_sdk_option_item=0x7f03001d;
	    public static final int hl_sdk_layout_options = 0x7f030019;
	    public static final int hl_sdk_real_name_auth=0x7f03001e;
	    public static final int hl_sdk_fragment_title=0x7f030015;
	    public static final int hl_sdk_fragment_verify_code=0x7f030016;
	    public static final int hl_sdk_change_password=0x7f030013;
	    public static final int hl_sdk_regist_name=0x7f030022;
	    public static final int hl_sdk_regist_phone=0x7f030023;
	    public static final int hl_sdk_find_pwd_phone=0x7f030014;
	    public static final int hl_sdk_include_possword=0x7f030018;
	    public static final int hl_sdk_include_line_phone=0x7f030017;
	    public static final int hl_sdk_recovery_guest=0x7f030021;
	    public static final int hl_sdk_recovery_account=0x7f03001f;
	    public static final int hl_sdk_recovery_code=0x7f030020;
	    public static final int hl_sdk_alert_guest=0x7f030011;
	    public static final int hl_sdk_alert_recovery_success=0x7f030012;
	    public static final int hl_sdk_logout=0x7f03001c;
	    public static final int hl_sdk_login_belrevex=0x7f03001b;
	    public static final int hl_sdk_login_head=0x7f03001a;
	    public static final int hl_sdk_replace_phone_1 = 0x7f030025;
	    public static final int hl_sdk_replace_phone_2 = 0x7f030026;
	    
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class id {
        public static final int id_content=0x7f090017;
        public static final int webview=0x7f090016;
        public static final int action_settings=0x7f090015;
        public static final int big_window_layout=0x7f090018;
        public static final int hl_hide_left=0x7f090019;
        public static final int hl_hide=0x7f09001e;
        public static final int hl_hide_right=0x7f09001f;
        public static final int hl_bbs=0x7f09001d;
        public static final int hl_return_view=0x7f090020;
        public static final int hl_return_btn01=0x7f090021;
        public static final int hl_TextView001=0x7f090022;
        public static final int id_indicator=0x7f090023;
        public static final int id_viewPager=0x7f090024;
        public static final int id_listView=0x7f090025;
        public static final int id_no_datas=0x7f090026;
        public static final int hl_kefu=0x7f09001a;
        public static final int id_fw_kf=0x7f09001b;
        public static final int hl_tv_itemName=0x7f090027;
        public static final int hl_tv_amount=0x7f090028;
        public static final int hl_iv_pay_icon_selected=0x7f090029;
        public static final int hl_tv_pay_desc_selected=0x7f09002a;
        public static final int hl_ll_pay_type=0x7f09002b;
        public static final int hl_ll_pay_type_selected=0x7f090034;
        public static final int hl_iv_pay_icon=0x7f09002c;
        public static final int hl_tv_pay_desc=0x7f09002d;
        public static final int hl_sdk_ll_policy=0x7f090074;
        public static final int hl_rv_payTypes=0x7f090032;
        public static final int hl_result=0x7f09002e;
        public static final int hl_btn_pay_detail=0x7f090031;
        public static final int hl_btn_close=0x7f090030;
        
        public static final int hl_pay_time=0x7f09002f;
        public static final int hl_btn_doPay=0x7f090033;
        public static final int hl_pay_account=0x7f090037;
        public static final int Spinner02=0x7f090036;
        public static final int hl_pay_pwd=0x7f090039;
        public static final int btn_yeepay=0x7f09003a;
        public static final int Spinner01=0x7f090035;
        public static final int hl_TextView10=0x7f090038;
        public static final int hl_commit=0x7f09003b;
        public static final int hl_enter_game=0x7f09003c;
        public static final int hl_Bind_account=0x7f09003d;
        
        public static final int hl_Submit=0x7f090041;
        
        public static final int id_fragment_verify_code=0x7f090042;
        public static final int id_logo=0x7f090043;
        public static final int hl_yzm_editText=0x7f090048;
        public static final int hl_yzm_btn=0x7f090049;
        public static final int hl_yzm_djs=0x7f09004a;
        public static final int hl_sdk_bind_phone=0x7f090065;
        public static final int hl_sdk_bind_account=0x7f090066;
        public static final int hl_sdk_change_pwd=0x7f090067;
        public static final int hl_sdk_logout=0x7f090068;
        public static final int hl_sdk_new_pwd1=0x7f09003f;
        public static final int hl_sdk_new_pwd2=0x7f090040;
        public static final int hl_sdk_old_pwd=0x7f09003e;
        public static final int Hl_Sdk_Close=0x7f090046;
        public static final int Hl_Sdk_Close2=0x7f090047;
        public static final int hl_sdk_realname_auth=0x7f090061;
        public static final int hl_sdk_notice=0x7f090062;
        public static final int hl_zhanwei=0x7f090063;
        public static final int hl_ll_bind=0x7f090064;
        public static final int hl_sdk_switch=0x7f090045;
        public static final int hl_sdk_title=0x7f090044;

        public static final int hl_ll_account=0x7f090053;
        public static final int hl_ll_parent=0x7f090050;
        public static final int hl_login_edit_account=0x7f09004b;
        public static final int hl_sdk_iv=0x7f09004c;
        public static final int hl_pwd_show=0x7f09004d;
        public static final int layout_options_list=0x7f09004f;
        public static final int hl_trialLogin=0x7f090051;
        public static final int hl_welcome=0x7f090052;
        public static final int hl_account=0x7f09001c;
        public static final int hl_login_edit_pwd=0x7f09004e;
        public static final int more_user=0x7f090054;
        public static final int hl_Belrevex_Login=0x7f090055;
        public static final int hl_faceImg_Belrevex=0x7f090058;
        public static final int hl_fast_login_icons=0x7f090057;
        public static final int hl_Login=0x7f090056;
        public static final int fullscreen_loading_indicator=0x7f090059;
        public static final int current_action=0x7f09005a;
        public static final int hl_regist_name=0x7f09005d;
        public static final int hl_regist_phone=0x7f09005e;
        public static final int hl_pwd_forget=0x7f09005b;
        public static final int hl_find_guest=0x7f09005c;
        public static final int hl_TextView_Account=0x7f090060;
        public static final int hl_iv_head=0x7f09005f;
        public static final int id_recovery_id=0x7f09006e;
        public static final int id_recovery_code=0x7f09006f;
        public static final int hl_recovery_id=0x7f090071;
        public static final int hl_recovery_code=0x7f090072;
        public static final int hl_real_name=0x7f09006d;
        public static final int hl_identity_card=0x7f09006c;
        public static final int id_fragment_password=0x7f090073;
        public static final int hl_pwd_btn010=0x7f090075;
        public static final int hl_pwd=0x7f090076;
        
        public static final int hl_screen_shot=0x7f090077;
        public static final int hl_opp_time=0x7f090078;
        public static final int hl_text_view_phone=0x7f090079;
        
        // uninstall dialog
        public static final int lebian_dialog_layout=0x7f090000;
        public static final int lebian_title=0x7f090001;
        public static final int lebian_content=0x7f090002;
        public static final int lebian_message=0x7f090003;
        public static final int lebian_check_box_layout=0x7f090004;
        public static final int lebian_check_box=0x7f090005;
        public static final int lebian_negativeButton=0x7f090006;
        public static final int lebian_positiveButton=0x7f090007;

        // uninstall dialog progress
        public static final int lebian_note_image=0x7f090008;
        public static final int lebian_note_progress_layout=0x7f090009;
        public static final int lebian_note_progress_text=0x7f09000a;
        public static final int lebian_note_down_tv=0x7f09000b;
        public static final int lebian_note_download_pb=0x7f09000c;
        public static final int lebian_note_down_type=0x7f09000d;
        public static final int lebian_note_down_stop=0x7f09000e;

        // Progress and status
        public static final int lebian_firstProgressBar=0x7f09000f;
        public static final int lebian_text_first=0x7f090010;
        public static final int lebian_text_status=0x7f090011;
        public static final int lebian_layout_progress=0x7f090012;
        public static final int lebian_progressBar=0x7f090013;
        public static final int lebian_text_progress=0x7f090014;
        
        
        //HL
        
        public static final int option_item_layout=0x7f090069;
        public static final int option_item_text=0x7f09006a;
        public static final int option_item_del=0x7f09006b;
        public static final int id_note_desc=0x7f090070;
    }
    public static final class array {
        public static final int plantes1 =0x7f0b0000;
        public static final int plantes2 =0x7f0b0001;
    }
    public static final class attr {
        public static final int layoutManager=0x7f010000;
        public static final int spanCount=0x7f010001;
        public static final int reverseLayout=0x7f010002;
        public static final int stackFromEnd=0x7f010003;

    }
    public static final class color {
        public static final int TextColorBlue=0x7f0c0003;
        public static final int TextColorNone=0x7f0c0008;
        public static final int TextColorWhite=0x7f0c000a;
        public static final int TextColorRed=0x7f0c0009;
        public static final int TextColorBlue_pressed=0x7f0c0004;
        public static final int TextColorBlack = 0x7f0c0001;
        public static final int TextColorGray = 0x7f0c0005;
        public static final int TextColorBlack2 = 0x7f0c0002;
        public static final int TextColorGray2 = 0x7f0c0006;

        public static final int TextColorGray3= 0x7f0c0007;
        public static final int HLColorHint = 0x7f0c0000;
        
	    public static final int hl_activity_background = 0x7f0c000d;
        public static final int hl_btn_login1 = 0x7f0c000f;
	    public static final int hl_btn_login2 = 0x7f0c0010;
	    public static final int hl_btn_register = 0x7f0c0011;
	    public static final int hl_btn_exit = 0x7f0c000e;
	    public static final int chengse = 0x7f0c000c;
	    public static final int btnColor = 0x7f0c000b;
    }


}
