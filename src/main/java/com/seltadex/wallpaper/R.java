package com.seltadex.wallpaper;

public final class R {

    private R() {}

    public static final class attr {

        public static final int gnt_template_type = 2130969143;

        private attr() {}
    }

    public static final class color {

        public static final int black = 2131099711;
        public static final int colorAccent = 2131099728;
        public static final int colorPrimary = 2131099729;
        public static final int colorPrimaryDark = 2131099730;
        public static final int gnt_ad_green = 2131099788;
        public static final int gnt_black = 2131099789;
        public static final int gnt_blue = 2131099790;
        public static final int gnt_gray = 2131099791;
        public static final int gnt_green = 2131099792;
        public static final int gnt_outline = 2131099793;
        public static final int gnt_red = 2131099794;
        public static final int gnt_test_background_color = 2131099795;
        public static final int gnt_test_background_color_2 = 2131099796;
        public static final int gnt_white = 2131099797;
        public static final int ic_launcher_background = 2131099800;
        public static final int purple_200 = 2131100462;
        public static final int purple_500 = 2131100463;
        public static final int purple_700 = 2131100464;
        public static final int teal_200 = 2131100477;
        public static final int teal_700 = 2131100478;
        public static final int white = 2131100481;

        private color() {}
    }

    public static final class dimen {

        public static final int gnt_ad_indicator_bar_height = 2131165377;
        public static final int gnt_ad_indicator_bottom_margin = 2131165378;
        public static final int gnt_ad_indicator_height = 2131165379;
        public static final int gnt_ad_indicator_text_size = 2131165380;
        public static final int gnt_ad_indicator_top_margin = 2131165381;
        public static final int gnt_ad_indicator_width = 2131165382;
        public static final int gnt_default_margin = 2131165383;
        public static final int gnt_media_view_weight = 2131165384;
        public static final int gnt_medium_cta_button_height = 2131165385;
        public static final int gnt_medium_template_bottom_weight = 2131165386;
        public static final int gnt_medium_template_top_weight = 2131165387;
        public static final int gnt_no_margin = 2131165388;
        public static final int gnt_no_size = 2131165389;
        public static final int gnt_small_cta_button_height = 2131165390;
        public static final int gnt_text_row_weight = 2131165391;
        public static final int gnt_text_size_large = 2131165392;
        public static final int gnt_text_size_small = 2131165393;

        private dimen() {}
    }

    public static final class drawable {

        public static final int button_outline = 2131230986;
        public static final int file = 2131231011;
        public static final int gnt_outline_shape = 2131231012;
        public static final int gnt_rounded_corners_shape = 2131231013;
        public static final int ic_baseline_4k_24 = 2131231017;
        public static final int ic_launcher_background = 2131231021;
        public static final int ic_launcher_foreground = 2131231022;
        public static final int portada = 2131231102;
        public static final int wallpaper_icon_pro = 2131231106;

        private drawable() {}
    }

    public static final class id {

        public static final int adLayout = 2131361863;
        public static final int applys = 2131361942;
        public static final int applys2 = 2131361943;
        public static final int applys3 = 2131361944;
        public static final int button2 = 2131361972;
        public static final int cropimageview = 2131362008;
        public static final int descarga = 2131362021;
        public static final int done_button = 2131362036;
        public static final int fullImage = 2131362088;
        public static final int item_image = 2131362124;
        public static final int progressBar = 2131362263;
        public static final int recyclerView = 2131362249 + 20;
        public static final int toolbar = 2131362386;
        public static final int tvDate = 2131362398;
        public static final int tvName = 2131362399;

        private id() {}
    }

    public static final class layout {

        public static final int activity_fullimage = 2131558428;
        public static final int activity_main = 2131558429;
        public static final int activity_welcome = 2131558430;
        public static final int crop = 2131558447;
        public static final int custom_image_layout = 2131558449;
        public static final int layout_ad = 2131558465;
        public static final int layout_main_item = 2131558466;

        private layout() {}
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    public static final class string {

        public static final int app_name = 2131951698;
        public static final int default_web_client_id = 2131951740;
        public static final int descargar = 2131951741;
        public static final int firebase_database_url = 2131951750;
        public static final int gcm_defaultSenderId = 2131951751;
        public static final int google_api_key = 2131951752;
        public static final int google_app_id = 2131951753;
        public static final int google_crash_reporting_api_key = 2131951754;
        public static final int google_storage_bucket = 2131951755;
        public static final int project_id = 2131951864;

        private string() {}
    }

    public static final class style {

        public static final int AppTheme = 2132017196;

        private style() {}
    }

    public static final class styleable {

        public static final int[] TemplateView = {2130969143};
        public static final int TemplateView_gnt_template_type = 0;

        private styleable() {}
    }

    public static final class xml {

        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int network_security_config = 2132148228;

        private xml() {}
    }
}
