package com.jalvimex.chaken.incall;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ck_rotate_anim = 2130771995;

        private anim() {
        }
    }

    public static final class attr {
        public static final int arrowIcon = 2130968664;

        public static final int arrowIconVisibility = 2130968665;

        public static final int civ_border_color = 2130969140;

        public static final int civ_border_overlay = 2130969141;

        public static final int civ_border_width = 2130969142;

        public static final int civ_circle_background_color = 2130969143;

        public static final int contentColor = 2130969193;

        public static final int contentHint = 2130969195;

        public static final int contentMarginRight = 2130969202;

        public static final int contentSize = 2130969211;

        public static final int contentText = 2130969212;

        public static final int contentVisibility = 2130969214;

        public static final int hintColor = 2130969620;

        public static final int leftIcon = 2130969997;

        public static final int leftIconVisible = 2130969998;

        public static final int lineColor = 2130970005;

        public static final int lineHeight = 2130970006;

        public static final int lineMarginLeft = 2130970007;

        public static final int lineMarginRight = 2130970008;

        public static final int lineVisibility = 2130970010;

        public static final int paddingBottom = 2130970207;

        public static final int paddingLeft = 2130970211;

        public static final int paddingRight = 2130970213;

        public static final int paddingTop = 2130970216;

        public static final int rightIcon = 2130970365;

        public static final int rightIconMarginRight = 2130970366;

        public static final int rightIconVisibility = 2130970367;

        public static final int sidebar_lazy_respond = 2130970462;

        public static final int sidebar_max_offset = 2130970463;

        public static final int sidebar_position = 2130970464;

        public static final int sidebar_special_item_image_id = 2130970465;

        public static final int sidebar_text_alignment = 2130970466;

        public static final int sidebar_text_color = 2130970467;

        public static final int sidebar_text_selected_bg_color_id = 2130970468;

        public static final int sidebar_text_selected_color_id = 2130970469;

        public static final int sidebar_text_size = 2130970470;

        public static final int subTitleMarginLeft = 2130970564;

        public static final int subtitleText = 2130970567;

        public static final int titleBold = 2130970669;

        public static final int titleColor = 2130970671;

        public static final int titleMarginLeft = 2130970676;

        public static final int titleSize = 2130970680;

        public static final int titleText = 2130970681;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099730;

        public static final int ck_a_gray = 2131099784;

        public static final int ck_base_blue = 2131099785;

        public static final int ck_btn_pressed = 2131099786;

        public static final int ck_btn_selected = 2131099787;

        public static final int ck_c_333333 = 2131099788;

        public static final int ck_c_40_black_opacity = 2131099789;

        public static final int ck_c_666666 = 2131099790;

        public static final int ck_c_999999 = 2131099791;

        public static final int ck_c_e6 = 2131099792;

        public static final int ck_c_e6e8ee = 2131099793;

        public static final int ck_c_e7 = 2131099794;

        public static final int ck_c_light_transparent = 2131099795;

        public static final int ck_half_black = 2131099796;

        public static final int ck_main_bottom_tab_colors = 2131099801;

        public static final int ck_purple_200 = 2131099802;

        public static final int ck_purple_500 = 2131099803;

        public static final int ck_purple_700 = 2131099804;

        public static final int ck_settings_text = 2131099805;

        public static final int ck_splash_bg = 2131099806;

        public static final int ck_switcher_base = 2131099807;

        public static final int ck_switcher_focus = 2131099808;

        public static final int ck_teal_200 = 2131099809;

        public static final int ck_teal_700 = 2131099810;

        public static final int ck_tv1_color = 2131099814;

        public static final int ck_tv2_color = 2131099815;

        public static final int ck_tv3_color = 2131099816;

        public static final int ck_tv4_color = 2131099817;

        public static final int ck_ui_head_default = 2131099818;

        public static final int transparent = 2131100740;

        public static final int white = 2131100779;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ck_base_padding = 2131165329;

        public static final int ck_ca_width = 2131165330;

        public static final int ck_padding_common = 2131165331;

        public static final int ck_setting_subtitle = 2131165332;

        public static final int ck_setting_subtitle2 = 2131165333;

        public static final int ck_tv1 = 2131165334;

        public static final int ck_tv2 = 2131165335;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ck_about_bg = 2131231040;

        public static final int ck_bg_avatar_default = 2131231041;

        public static final int ck_bg_identity_avatar = 2131231042;

        public static final int ck_bg_movable_hint = 2131231043;

        public static final int ck_bg_setting_img = 2131231044;

        public static final int ck_bg_setting_tx = 2131231045;

        public static final int ck_bg_setting_tx_all_corners = 2131231046;

        public static final int ck_bg_timekeeping = 2131231047;

        public static final int ck_draggable_caller_shape = 2131231048;

        public static final int ck_finish_bottom = 2131231049;

        public static final int ck_finish_top = 2131231050;

        public static final int ck_ic_arrow_lock_per = 2131231051;

        public static final int ck_ic_menu_setting = 2131231052;

        public static final int ck_ic_setting_right_arrow = 2131231053;

        public static final int ck_ic_splash_next = 2131231054;

        public static final int ck_ic_title_back_arrow = 2131231055;

        public static final int ck_icon_chaken = 2131231056;

        public static final int ck_icon_close = 2131231057;

        public static final int ck_identify_bg_border = 2131231058;

        public static final int ck_layer_line = 2131231059;

        public static final int ck_progress = 2131231060;

        public static final int ck_red_dot_bg = 2131231061;

        public static final int ck_search_shape = 2131231062;

        public static final int ck_selector_btn_blue = 2131231063;

        public static final int ck_selector_menu_item = 2131231064;

        public static final int ck_selector_sim_select = 2131231065;

        public static final int ck_selector_switch_circle_thumb = 2131231066;

        public static final int ck_selector_switch_green = 2131231067;

        public static final int ck_shape_base_blue_btn = 2131231068;

        public static final int ck_shape_base_blue_btn_pressed = 2131231069;

        public static final int ck_shape_base_blue_btn_selected = 2131231070;

        public static final int ck_shape_bg_f4605c = 2131231071;

        public static final int ck_shape_border_dddddd = 2131231072;

        public static final int ck_shape_btn_agr_agree = 2131231073;

        public static final int ck_shape_btn_agr_cancel = 2131231074;

        public static final int ck_shape_dialog_confirm_background = 2131231075;

        public static final int ck_shape_dialog_up_file_background = 2131231076;

        public static final int ck_shape_progress_dialog_bg = 2131231077;

        public static final int ck_shape_splash_bg = 2131231078;

        public static final int ck_shape_splash_btn_start = 2131231079;

        public static final int ck_shape_splash_tx_bg = 2131231080;

        public static final int ck_shape_splash_tx_purple = 2131231081;

        public static final int ck_shape_splash_tx_white = 2131231082;

        public static final int ck_shape_switch_bg_normal = 2131231083;

        public static final int ck_shape_switch_bg_selected = 2131231084;

        public static final int ck_shape_switch_circle_normal = 2131231085;

        public static final int ck_shape_switch_circle_selected = 2131231086;

        public static final int ck_shape_white_btn = 2131231087;

        public static final int ic_launcher_background = 2131231602;

        public static final int ic_launcher_foreground = 2131231603;

        private drawable() {
        }
    }

    public static final class id {
        public static final int SIM1_tv = 2131296285;

        public static final int SIM2_tv = 2131296286;

        public static final int about_right_arrow = 2131296295;

        public static final int agreement_tv = 2131296431;

        public static final int all_switch = 2131296443;

        public static final int app_logo = 2131296557;

        public static final int app_name2 = 2131296558;

        public static final int area_code_tv = 2131296608;

        public static final int area_line_view = 2131296610;

        public static final int arrow_contact_per = 2131296612;

        public static final int arrow_lock_per = 2131296616;

        public static final int back_login_view = 2131296656;

        public static final int banner_title1 = 2131296666;

        public static final int banner_title2 = 2131296667;

        public static final int bottom_fl = 2131296839;

        public static final int bottom_navigation = 2131296842;

        public static final int btnSim1 = 2131296872;

        public static final int btnSim2 = 2131296873;

        public static final int btn_agree = 2131296877;

        public static final int btn_cancel = 2131296882;

        public static final int btn_confirm = 2131296889;

        public static final int btn_continue = 2131296890;

        public static final int btn_disagree = 2131296897;

        public static final int btn_personal_msg_list = 2131296909;

        public static final int btn_privacy_agreement = 2131296912;

        public static final int btn_start = 2131296920;

        public static final int btn_upload_log = 2131296925;

        public static final int btn_user_agreement = 2131296926;

        public static final int call_switch = 2131296951;

        public static final int call_tv = 2131296952;

        public static final int callscreen_switch = 2131296958;

        public static final int callscreen_tv = 2131296959;

        public static final int card_fl = 2131296984;

        public static final int center = 2131297015;

        public static final int certificate_company = 2131297028;

        public static final int close_iv = 2131297090;

        public static final int company_watermark = 2131297134;

        public static final int container_banner = 2131297152;

        public static final int container_blank = 2131297153;

        public static final int container_contact_permission = 2131297154;

        public static final int container_doc = 2131297155;

        public static final int container_intro_tx = 2131297156;

        public static final int container_lock_per = 2131297157;

        public static final int container_permission = 2131297158;

        public static final int container_set_phone_num = 2131297159;

        public static final int container_up_log = 2131297160;

        public static final int container_video = 2131297161;

        public static final int container_video_doc = 2131297162;

        public static final int content_root = 2131297174;

        public static final int divider = 2131297456;

        public static final int end_time = 2131297562;

        public static final int end_time_left_tv = 2131297563;

        public static final int et_search = 2131297590;

        public static final int first_time = 2131297795;

        public static final int first_time_left_tv = 2131297796;

        public static final int floating_switch = 2131297837;

        public static final int floating_tv = 2131297838;

        public static final int fragment_container = 2131297856;

        public static final int get_code = 2131297875;

        public static final int hint_tv = 2131297951;

        public static final int identity_certificate_layout = 2131298057;

        public static final int img_back = 2131298104;

        public static final int img_banner_content = 2131298105;

        public static final int img_draw_up = 2131298114;

        public static final int img_identity = 2131298123;

        public static final int img_num_arrow = 2131298130;

        public static final int img_phone = 2131298135;

        public static final int input_phone_code = 2131298205;

        public static final int input_phone_ev = 2131298206;

        public static final int issued_company = 2131298216;

        public static final int issued_company_left_tv = 2131298217;

        public static final int iv_avatar = 2131298260;

        public static final int iv_avatar2 = 2131298261;

        public static final int iv_ca = 2131298265;

        public static final int iv_seal = 2131298344;

        public static final int iv_ticket_status = 2131298363;

        public static final int left = 2131299151;

        public static final int left_iv = 2131299165;

        public static final int line = 2131299193;

        public static final int line_view = 2131299202;

        public static final int list_item_arrow = 2131299212;

        public static final int list_item_container = 2131299213;

        public static final int list_item_content = 2131299214;

        public static final int list_item_left_icon = 2131299215;

        public static final int list_item_red_dot = 2131299216;

        public static final int list_item_red_dot_title = 2131299217;

        public static final int list_item_right_icon = 2131299218;

        public static final int list_item_sub_title = 2131299219;

        public static final int list_item_title = 2131299220;

        public static final int login_out = 2131299362;

        public static final int login_phone = 2131299363;

        public static final int login_view = 2131299366;

        public static final int lv_area = 2131299374;

        public static final int main = 2131299379;

        public static final int name_layout = 2131299812;

        public static final int name_tv = 2131299813;

        public static final int permission_tv = 2131300034;

        public static final int phone_hint_tv = 2131300041;

        public static final int phone_set_tv = 2131300043;

        public static final int phone_tv = 2131300044;

        public static final int phone_type = 2131300045;

        public static final int progressBar = 2131300116;

        public static final int rl_captcha_view = 2131301043;

        public static final int rl_organization = 2131301071;

        public static final int rl_password_view = 2131301072;

        public static final int right = 2131300998;

        public static final int root_img = 2131301108;

        public static final int sb_index = 2131301163;

        public static final int sdk_version = 2131301184;

        public static final int search_cancel_tv = 2131301487;

        public static final int search_layout = 2131301494;

        public static final int selected_iv = 2131301528;

        public static final int set_and_login_content = 2131301549;

        public static final int set_and_login_title = 2131301550;

        public static final int state_call_permission = 2131301697;

        public static final int state_contact_permission = 2131301698;

        public static final int state_default_app_permission = 2131301699;

        public static final int state_floating_permission = 2131301700;

        public static final int switch_permission = 2131301744;

        public static final int tab_about_us = 2131301761;

        public static final int tab_setting = 2131301783;

        public static final int tag_tv = 2131301799;

        public static final int title = 2131301884;

        public static final int title_letter = 2131301898;

        public static final int title_ll = 2131301899;

        public static final int title_tv = 2131301907;

        public static final int toolbar_fl = 2131301928;

        public static final int top_fl = 2131301940;

        public static final int tvSim1 = 2131302013;

        public static final int tvSim2 = 2131302014;

        public static final int tv_certificate_company_title = 2131302074;

        public static final int tv_content = 2131302093;

        public static final int tv_department = 2131302110;

        public static final int tv_display_name = 2131302113;

        public static final int tv_name = 2131302192;

        public static final int tv_organization = 2131302213;

        public static final int tv_position = 2131302220;

        public static final int tv_serial_number = 2131302249;

        public static final int tv_serial_number_desc = 2131302250;

        public static final int tv_skip = 2131302260;

        public static final int tv_tips = 2131302279;

        public static final int tx_above_img = 2131302307;

        public static final int tx_call_permission = 2131302308;

        public static final int tx_contact_permission = 2131302309;

        public static final int tx_default_app_permission = 2131302310;

        public static final int tx_draw_up = 2131302311;

        public static final int tx_floating_permission = 2131302312;

        public static final int tx_grant_permission = 2131302313;

        public static final int tx_lock_per = 2131302314;

        public static final int tx_my_phone_num = 2131302315;

        public static final int tx_press_and_move = 2131302316;

        public static final int tx_state_set_nums = 2131302317;

        public static final int tx_up_log_or_about_us = 2131302318;

        public static final int tx_version = 2131302319;

        public static final int tx_why_call_permission = 2131302320;

        public static final int tx_why_permisison = 2131302321;

        public static final int up_animation = 2131302379;

        public static final int up_progress = 2131302381;

        public static final int user_data = 2131302411;

        public static final int user_department = 2131302412;

        public static final int user_name = 2131302418;

        public static final int user_name_all_bg = 2131302422;

        public static final int user_name_img = 2131302423;

        public static final int user_phone = 2131302427;

        public static final int user_position = 2131302430;

        public static final int v_stub = 2131302446;

        public static final int view1 = 2131302538;

        public static final int view_divider = 2131302553;

        public static final int web_view = 2131302665;

        public static final int why_contact_permission = 2131302680;

        public static final int why_default_app_permission = 2131302681;

        public static final int why_floating_permission = 2131302682;

        public static final int why_my_phone_num = 2131302683;

        public static final int why_tx_lock_per = 2131302684;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_agreement = 2131492909;

        public static final int activity_main = 2131492977;

        public static final int activity_new_splash = 2131492990;

        public static final int activity_setting = 2131493025;

        public static final int activity_setting2 = 2131493026;

        public static final int ck_activity_about_us = 2131493205;

        public static final int ck_activity_area_select = 2131493206;

        public static final int ck_activity_select_sim_login = 2131493207;

        public static final int ck_activity_setting_finish = 2131493208;

        public static final int ck_activity_web_browser = 2131493209;

        public static final int ck_dialog_progress = 2131493210;

        public static final int ck_dialog_up_file = 2131493211;

        public static final int ck_fragment_set_phone_and_login = 2131493212;

        public static final int ck_item_area = 2131493213;

        public static final int dialog_confirm = 2131493301;

        public static final int dialog_incoming_identity = 2131493323;

        public static final int fragment_about_us = 2131493449;

        public static final int layout_list_item = 2131493880;

        public static final int simple_toolbar = 2131494515;

        public static final int stub_identity_department = 2131494521;

        public static final int stub_identity_organization = 2131494522;

        public static final int stub_identity_personnel = 2131494523;

        public static final int view_income_identity = 2131494561;

        public static final int view_layout_identity_detail = 2131494562;

        private layout() {
        }
    }

    public static final class menu {
        public static final int ck_main_bottom_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ck_back = 2131623991;

        public static final int ck_default_head = 2131623992;

        public static final int ck_finish_ck_iv = 2131623993;

        public static final int ck_guangdong_ca_seal = 2131623994;

        public static final int ck_ic_agreement_logo = 2131623995;

        public static final int ck_ic_agreement_logo_bg = 2131623996;

        public static final int ck_ic_ideneity_ca = 2131623997;

        public static final int ck_ic_menu_about_us = 2131623998;

        public static final int ck_ic_splash_identity = 2131623999;

        public static final int ck_icon_certificate_name_mark_small = 2131624000;

        public static final int ck_icon_chaken = 2131624001;

        public static final int ck_icon_chakenvideo = 2131624002;

        public static final int ck_icon_close = 2131624003;

        public static final int ck_icon_dialog_certificate_company = 2131624004;

        public static final int ck_icon_doc = 2131624005;

        public static final int ck_icon_down2 = 2131624006;

        public static final int ck_icon_loading = 2131624007;

        public static final int ck_icon_login_sim_bg = 2131624008;

        public static final int ck_icon_next = 2131624009;

        public static final int ck_icon_next2 = 2131624010;

        public static final int ck_icon_otating_circle = 2131624011;

        public static final int ck_icon_search = 2131624012;

        public static final int ck_icon_selected = 2131624013;

        public static final int ck_icon_ticket_status_forbidden = 2131624014;

        public static final int ck_icon_up_file_ok = 2131624015;

        public static final int ck_icon_user_detail_identification_e = 2131624016;

        public static final int ck_icon_water_drop2 = 2131624017;

        public static final int ck_img = 2131624018;

        public static final int ck_kabao_bg_kexinshenfen = 2131624019;

        public static final int ck_logo = 2131624020;

        public static final int ck_logo2 = 2131624021;

        public static final int ck_permission_bg = 2131624022;

        public static final int ck_search_icon = 2131624023;

        public static final int ck_setting_chaken = 2131624024;

        public static final int ck_setting_chaken_vv = 2131624025;

        public static final int ck_shenzhen_ca_seal = 2131624026;

        public static final int ck_sim_icon_r = 2131624027;

        public static final int ck_splash_called = 2131624028;

        public static final int ck_splash_desktop = 2131624029;

        public static final int ic_launcher = 2131624152;

        public static final int ic_launcher_round = 2131624153;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about_chaken = 2131820577;

        public static final int about_us = 2131820579;

        public static final int agree = 2131820612;

        public static final int agreement_string1 = 2131820613;

        public static final int agreement_string2 = 2131820614;

        public static final int agreement_string3 = 2131820615;

        public static final int and = 2131820620;

        public static final int app_name = 2131820654;

        public static final int app_name2 = 2131820655;

        public static final int call_permission = 2131820730;

        public static final int cancel = 2131820761;

        public static final int certified_enterprise = 2131820766;

        public static final int ck_agr_title = 2131820775;

        public static final int ck_card = 2131820776;

        public static final int ck_certificate_number = 2131820777;

        public static final int ck_chaken_intro = 2131820778;

        public static final int ck_chaken_name = 2131820779;

        public static final int ck_check_new_version = 2131820780;

        public static final int ck_check_sim_change = 2131820781;

        public static final int ck_choose_sim = 2131820782;

        public static final int ck_confirm = 2131820783;

        public static final int ck_download_chaken_doc = 2131820784;

        public static final int ck_ertification_time = 2131820785;

        public static final int ck_get_vercode = 2131820786;

        public static final int ck_input_phone = 2131820787;

        public static final int ck_input_ver = 2131820788;

        public static final int ck_issuing_authority = 2131820789;

        public static final int ck_know_about_chaken = 2131820790;

        public static final int ck_personal_msg_list = 2131820791;

        public static final int ck_phone_null = 2131820792;

        public static final int ck_phone_use = 2131820793;

        public static final int ck_phone_verify = 2131820794;

        public static final int ck_pls_enter_legal_captcha = 2131820795;

        public static final int ck_pls_enter_legal_phone_number = 2131820796;

        public static final int ck_privacy_agreement = 2131820797;

        public static final int ck_quit = 2131820798;

        public static final int ck_search_country = 2131820799;

        public static final int ck_select_country = 2131820800;

        public static final int ck_selected = 2131820801;

        public static final int ck_set_card = 2131820802;

        public static final int ck_set_phone = 2131820803;

        public static final int ck_setting_title2 = 2131820804;

        public static final int ck_sim1 = 2131820805;

        public static final int ck_sim2 = 2131820806;

        public static final int ck_splash_intro1 = 2131820807;

        public static final int ck_splash_intro2 = 2131820808;

        public static final int ck_splash_next = 2131820809;

        public static final int ck_splash_source = 2131820810;

        public static final int ck_splash_start = 2131820811;

        public static final int ck_splash_title = 2131820812;

        public static final int ck_trust_identity_credentials = 2131820813;

        public static final int ck_user_agreement = 2131820814;

        public static final int ck_welcom_use = 2131820815;

        public static final int ck_xpiration_time = 2131820816;

        public static final int confirm = 2131820880;

        public static final int default_app_permission = 2131821264;

        public static final int finish = 2131821900;

        public static final int floating_permission = 2131821901;

        public static final int go_settings = 2131821908;

        public static final int go_to_grant_permission = 2131821909;

        public static final int grant_the_permission = 2131821912;

        public static final int left_1 = 2131822121;

        public static final int load_contact_permission = 2131822134;

        public static final int lock_per = 2131822137;

        public static final int low_system_limited = 2131822140;

        public static final int m_user_pri = 2131822143;

        public static final int m_user_server = 2131822144;

        public static final int my_num = 2131822264;

        public static final int no_agree = 2131822267;

        public static final int not_in_use_temporarily = 2131822274;

        public static final int notification_content = 2131822278;

        public static final int notification_title = 2131822279;

        public static final int permission_granted = 2131822302;

        public static final int permission_not_granted = 2131822303;

        public static final int permission_skip_hint = 2131822304;

        public static final int press_and_move = 2131822395;

        public static final int revoke_in_system_settings = 2131823044;

        public static final int right_1 = 2131823050;

        public static final int sdk_version = 2131823052;

        public static final int select_num_permission = 2131823213;

        public static final int setting = 2131823219;

        public static final int setting_continue = 2131823220;

        public static final int skip = 2131823247;

        public static final int start_permission = 2131823449;

        public static final int state_set_nums = 2131823451;

        public static final int up_log = 2131823641;

        public static final int upload_success = 2131823643;

        public static final int uploading = 2131823644;

        public static final int why_call_permission = 2131823668;

        public static final int why_contact_permission = 2131823669;

        public static final int why_default_app_permission = 2131823670;

        public static final int why_floating_permission = 2131823671;

        public static final int why_lock_per = 2131823672;

        public static final int why_permission = 2131823673;

        public static final int why_set_phone_num = 2131823674;

        public static final int you_can_see_full = 2131823683;

        private string() {
        }
    }

    public static final class style {
        public static final int AnimStyle = 2131886088;

        public static final int CustomBottomNavigationViewStyle = 2131886338;

        public static final int NoTitleDialog = 2131886416;

        public static final int Theme_ChakenIncall = 2131886629;

        public static final int UiIdentifyTimeTv = 2131886745;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleImageView_civ_border_color = 0;

        public static final int CircleImageView_civ_border_overlay = 1;

        public static final int CircleImageView_civ_border_width = 2;

        public static final int CircleImageView_civ_circle_background_color = 3;

        public static final int[] CircleImageView = new int[] {
            2130969140,
            2130969141,
            2130969142,
            2130969143
        };

        public static final int ListItemLayout_arrowIcon = 0;

        public static final int ListItemLayout_arrowIconVisibility = 1;

        public static final int ListItemLayout_contentColor = 2;

        public static final int ListItemLayout_contentHint = 3;

        public static final int ListItemLayout_contentMarginRight = 4;

        public static final int ListItemLayout_contentSize = 5;

        public static final int ListItemLayout_contentText = 6;

        public static final int ListItemLayout_contentVisibility = 7;

        public static final int ListItemLayout_hintColor = 8;

        public static final int ListItemLayout_leftIcon = 9;

        public static final int ListItemLayout_leftIconVisible = 10;

        public static final int ListItemLayout_lineColor = 11;

        public static final int ListItemLayout_lineHeight = 12;

        public static final int ListItemLayout_lineMarginLeft = 13;

        public static final int ListItemLayout_lineMarginRight = 14;

        public static final int ListItemLayout_lineVisibility = 15;

        public static final int ListItemLayout_paddingBottom = 16;

        public static final int ListItemLayout_paddingLeft = 17;

        public static final int ListItemLayout_paddingRight = 18;

        public static final int ListItemLayout_paddingTop = 19;

        public static final int ListItemLayout_rightIcon = 20;

        public static final int ListItemLayout_rightIconMarginRight = 21;

        public static final int ListItemLayout_rightIconVisibility = 22;

        public static final int ListItemLayout_subTitleMarginLeft = 23;

        public static final int ListItemLayout_subtitleText = 24;

        public static final int ListItemLayout_titleBold = 25;

        public static final int ListItemLayout_titleColor = 26;

        public static final int ListItemLayout_titleMarginLeft = 27;

        public static final int ListItemLayout_titleSize = 28;

        public static final int ListItemLayout_titleText = 29;

        public static final int[] ListItemLayout = new int[] {
            2130968664,
            2130968665,
            2130969193,
            2130969195,
            2130969202,
            2130969211,
            2130969212,
            2130969214,
            2130969620,
            2130969997,
            2130969998,
            2130970005,
            2130970006,
            2130970007,
            2130970008,
            2130970010,
            2130970207,
            2130970211,
            2130970213,
            2130970216,
            2130970365,
            2130970366,
            2130970367,
            2130970564,
            2130970567,
            2130970669,
            2130970671,
            2130970676,
            2130970680,
            2130970681
        };

        public static final int WaveSideBar_sidebar_lazy_respond = 0;

        public static final int WaveSideBar_sidebar_max_offset = 1;

        public static final int WaveSideBar_sidebar_position = 2;

        public static final int WaveSideBar_sidebar_special_item_image_id = 3;

        public static final int WaveSideBar_sidebar_text_alignment = 4;

        public static final int WaveSideBar_sidebar_text_color = 5;

        public static final int WaveSideBar_sidebar_text_selected_bg_color_id = 6;

        public static final int WaveSideBar_sidebar_text_selected_color_id = 7;

        public static final int WaveSideBar_sidebar_text_size = 8;

        public static final int[] WaveSideBar = new int[] {
            2130970462,
            2130970463,
            2130970464,
            2130970465,
            2130970466,
            2130970467,
            2130970468,
            2130970469,
            2130970470
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017153;

        public static final int data_extraction_rules = 2132017162;

        private xml() {
        }
    }
}
