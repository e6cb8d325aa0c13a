package com.priretec.video;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int transparent_icon = 2131165450;
    }
    public static final class string {
        private string() {}
        public static int gcm_defaultSenderId = 2131689580;
        public static int google_api_key = 2131689586;
        public static int google_app_id = 2131689587;
        public static int google_crash_reporting_api_key = 2131689588;
        public static int google_storage_bucket = 2131689589;
        public static int project_id = 2131689712;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int icon_launcher = 2131492883;
        public static int icon_logo_square = 2131492884;
        public static int start_img = 2131492914;
    }
    public static final class xml {
        private xml() {}
        public static int nk_security_cg = 2131886081;
        public static int provider_paths = 2131886082;
    }
    public static final class layout {
        private layout() {}
        public static int activity_start_main = 2131427362;
    }
}
