package com.alivc.auiplayer.videoepisode;

public final class R {
    private R() {
    }

    public static final class id {
        public static int aui_episode_view = 2131230812;
        public static int baseview = 2131230821;
        public static int cover = 2131230879;
        public static int description = 2131230891;
        public static int episode = 2131230927;
        public static int img_buy = 2131230985;
        public static int iv_collect = 2131231003;
        public static int iv_comment = 2131231004;
        public static int iv_cover = 2131231005;
        public static int iv_play_icon = 2131231007;
        public static int iv_share = 2131231008;
        public static int iv_sound_icon = 2131231009;
        public static int layout_comment = 2131231016;
        public static int layout_like = 2131231017;
        public static int layout_share = 2131231018;
        public static int recycler_view = 2131231149;
        public static int rv_title = 2131231183;
        public static int tv_buy = 2131231328;
        public static int tv_comment = 2131231333;
        public static int tv_description = 2131231336;
        public static int tv_play_count = 2131231349;
        public static int tv_text = 2131231353;
        public static int tv_title = 2131231359;
        public static int tv_titles = 2131231360;
        public static int tv_user_nick = 2131231362;
        public static int tv_video_duration = 2131231363;
        public static int v_bar = 2131231380;
        public static int v_container = 2131231381;
        public static int v_detail = 2131231382;
        public static int v_expand = 2131231383;
        public static int v_interactive = 2131231384;
        public static int v_item = 2131231385;
        public static int v_panel = 2131231386;
        public static int view_buy = 2131231387;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_episode_player = 2131427357;
        public static int ilr_view_episode_bar = 2131427400;
        public static int ilr_view_episode_item = 2131427401;
        public static int ilr_view_episode_panel = 2131427402;
        public static int ilr_view_episode_panel_item = 2131427403;
        public static int ilr_view_video_detail = 2131427404;
        public static int ilr_view_video_interactive = 2131427405;
        public static int juji_item_layout = 2131427414;

        private layout() {
        }
    }

    public static final class color {
        public static int bg_weak_read = 2131034145;

        private color() {
        }
    }

    public static final class string {
        public static int network_error_and_check = 2131689698;

        private string() {
        }
    }

    public static final class drawable {
        public static int backg_bg774_8 = 2131165274;
        public static int backg_bgselect223_8 = 2131165278;
        public static int bg_episode_bar = 2131165309;
        public static int bg_episode_bar_expand = 2131165310;
        public static int bg_interactive_like_icon = 2131165311;
        public static int ic_interface_btn_expand = 2131165373;
        public static int ic_interface_btn_play = 2131165374;
        public static int ic_interface_comment = 2131165375;
        public static int ic_interface_like = 2131165376;
        public static int ic_interface_like_click = 2131165377;
        public static int ic_interface_share = 2131165378;
        public static int ic_panel_play = 2131165387;
        public static int ic_panel_retract = 2131165388;
        public static int ic_panel_sound = 2131165389;

        private drawable() {
        }
    }
}
