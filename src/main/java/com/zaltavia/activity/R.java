package com.zaltavia.activity;

public final class R {
    private R() {}

    public static final class drawable {
        public static int backg_bg358_22 = 2131165273;
        public static int backg_bg826_16 = 2131165275;
        public static int backg_cz1535_22 = 2131165286;
        public static int backg_login_22 = 2131165296;
        public static int backg_login_jb_22 = 2131165297;
        public static int backg_my2_8 = 2131165298;
        public static int backg_my_8 = 2131165299;
        public static int backg_my_id = 2131165300;
        public static int backg_ss1724_12 = 2131165304;
        public static int custom_cursor = 2131165364;
        private drawable() {}
    }

    public static final class id {
        public static int aui_episode_view = 2131230812;
        public static int base_view = 2131230819;
        public static int baseview = 2131230821;
        public static int custom_id_title_status_bar = 2131230882;
        public static int et_ss = 2131230928;
        public static int ft_bottom = 2131230948;
        public static int ft_no_data_container = 2131230949;
        public static int ft_refresh = 2131230950;
        public static int guideline_top_30 = 2131230961;
        public static int icon1 = 2131230969;
        public static int imageView = 2131230976;
        public static int imageview = 2131230977;
        public static int img1 = 2131230978;
        public static int img11 = 2131230979;
        public static int img2 = 2131230980;
        public static int img3 = 2131230981;
        public static int img4 = 2131230982;
        public static int img5 = 2131230983;
        public static int img6 = 2131230984;
        public static int img_r = 2131230986;
        public static int img_r11 = 2131230987;
        public static int img_rto = 2131230988;
        public static int img_rtos = 2131230989;
        public static int indicator = 2131230994;
        public static int iv_back = 2131231002;
        public static int lav_loading = 2131231014;
        public static int ll_fs = 2131231027;
        public static int ll_google = 2131231028;
        public static int ll_rm = 2131231029;
        public static int ll_yh = 2131231033;
        public static int ll_yh2 = 2131231034;
        public static int lldp = 2131231035;
        public static int llright = 2131231036;
        public static int lt_load_failure = 2131231043;
        public static int mian_spacer = 2131231069;
        public static int recyclerView = 2131231148;
        public static int red_dot = 2131231151;
        public static int refreshLayout = 2131231153;
        public static int rl_back = 2131231164;
        public static int rl_delete = 2131231165;
        public static int rl_hc = 2131231166;
        public static int rl_language = 2131231167;
        public static int rl_privacy = 2131231169;
        public static int rl_ss = 2131231170;
        public static int rl_update = 2131231173;
        public static int rl_user = 2131231174;
        public static int rl_watch = 2131231175;
        public static int rl_zx = 2131231176;
        public static int rt_new_user_libao = 2131231179;
        public static int rv_head = 2131231181;
        public static int rv_ss = 2131231182;
        public static int rv_tj = 2131231184;
        public static int surface_view = 2131231259;
        public static int tab_group = 2131231261;
        public static int text11 = 2131231281;
        public static int text12 = 2131231282;
        public static int text13 = 2131231283;
        public static int text14 = 2131231284;
        public static int textview = 2131231302;
        public static int tv_balance = 2131231325;
        public static int tv_bb = 2131231326;
        public static int tv_body = 2131231327;
        public static int tv_cn = 2131231331;
        public static int tv_cz = 2131231335;
        public static int tv_en = 2131231337;
        public static int tv_hc = 2131231338;
        public static int tv_id = 2131231339;
        public static int tv_language = 2131231341;
        public static int tv_logoin = 2131231343;
        public static int tv_name = 2131231344;
        public static int tv_ok = 2131231345;
        public static int tv_openVip = 2131231346;
        public static int tv_openVip2 = 2131231347;
        public static int tv_out = 2131231348;
        public static int tv_reload = 2131231351;
        public static int tv_text = 2131231353;
        public static int tv_title = 2131231359;
        public static int tv_tw = 2131231361;
        public static int tv_viptis = 2131231366;
        public static int tv_yh = 2131231367;
        public static int tv_yh2 = 2131231368;
        public static int tvagreement = 2131231369;
        public static int vp = 2131231394;
        public static int web_view = 2131231395;
        private id() {}
    }

    public static final class layout {
        public static int acitvity_search_layout = 2131427356;
        public static int activity_language_layout = 2131427358;
        public static int activity_login_main = 2131427359;
        public static int activity_main = 2131427360;
        public static int activity_play_video_layout = 2131427361;
        public static int activity_watch_layout = 2131427363;
        public static int activity_web = 2131427364;
        public static int fragment_home_page = 2131427395;
        public static int fragment_home_recommend = 2131427396;
        public static int fragment_my = 2131427397;
        public static int fragment_my_watch = 2131427398;
        public static int fragment_my_watch_history = 2131427399;
        public static int item_history = 2131427408;
        public static int item_home_recommend = 2131427409;
        public static int item_home_recommend_head = 2131427410;
        public static int item_search_layout = 2131427412;
        public static int item_search_recommend = 2131427413;
        public static int play_layout_item = 2131427488;
        public static int v_lt_bar = 2131427517;
        public static int v_refresh_default = 2131427518;
        private layout() {}
    }

    public static final class mipmap {
        public static int facebook = 2131492873;
        public static int gg_img = 2131492874;
        public static int home_ss = 2131492875;
        public static int home_storerush = 2131492876;
        public static int icon_home_img = 2131492877;
        public static int icon_home_img2 = 2131492878;
        public static int icon_home_square = 2131492879;
        public static int icon_home_square2 = 2131492880;
        public static int icon_home_we = 2131492881;
        public static int icon_home_we2 = 2131492882;
        public static int img_back = 2131492885;
        public static int logo_img = 2131492895;
        public static int my_bg = 2131492896;
        public static int my_bg1 = 2131492897;
        public static int my_bg2 = 2131492898;
        public static int my_img2 = 2131492900;
        public static int my_img3 = 2131492901;
        public static int my_img4 = 2131492902;
        public static int my_img5 = 2131492903;
        public static int my_img6 = 2131492904;
        public static int my_img7 = 2131492905;
        public static int my_img8 = 2131492906;
        public static int my_img9 = 2131492907;
        public static int rm_tj_img = 2131492908;
        public static int ss_delete = 2131492912;
        public static int ss_img3 = 2131492913;
        public static int watch_imgs = 2131492915;
        public static int zanweitu = 2131492916;
        private mipmap() {}
    }
}
