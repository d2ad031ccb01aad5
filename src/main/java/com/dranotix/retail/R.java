package com.dranotix.retail;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = 2131099688;
        public static final int cosmos = 2131099729;
        public static final int cosmos_tm = 2131099730;
        public static final int neptune = 2131100638;
        public static final int neptune_dark = 2131100639;
        public static final int obsidian = 2131100644;
        public static final int purple_200 = 2131100658;
        public static final int purple_500 = 2131100659;
        public static final int purple_700 = 2131100660;
        public static final int teal_200 = 2131100681;
        public static final int teal_700 = 2131100682;
        public static final int translucent = 2131100765;
        public static final int white = 2131100771;

        private color() {
        }
    }

    public static final class dimen {
        public static final int custom_menu_width = 2131165293;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int baseline_favorite_24 = 2131230878;
        public static final int baseline_favorite_border_24 = 2131230879;
        public static final int bg_popup_menu = 2131230880;
        public static final int blue_button_selector = 2131230883;
        public static final int bottom_pattern = 2131230886;
        public static final int calendar_icon = 2131230901;
        public static final int fav_heart_white = 2131231039;
        public static final int ic_arrow_back_white_24dp = 2131231083;
        public static final int info_white = 2131231190;
        public static final int menu_fav_heart_magenta = 2131231276;
        public static final int no_events_found = 2131231321;
        public static final int outline_date_range_white_24 = 2131231365;
        public static final int outline_info_white_24 = 2131231366;
        public static final int simple_divider = 2131231407;
        public static final int tm_icon_share = 2131231546;

        private drawable() {
        }
    }

    public static final class Id {
        public static final int button = 2131362070;
        public static final int centerTitle = 2131362093;
        public static final int custom_menu_recycler = 2131362178;
        public static final int fav_icon = 2131362349;
        public static final int gedp_menu_item_iv = 2131362394;
        public static final int gedp_menu_item_tv = 2131362395;
        public static final int image_pattern = 2131362476;
        public static final int menu_more = 2131362615;
        public static final int navigationView = 2131362666;
        public static final int no_event_image = 2131362682;
        public static final int no_event_info = 2131362683;
        public static final int no_event_title = 2131362684;
        public static final int popup_container = 2131362883;
        public static final int progressBar = 2131362892;
        public static final int purchase_menu_item_accessibility = 2131362905;
        public static final int purchase_menu_item_bookmark = 2131362906;
        public static final int purchase_menu_item_calendar = 2131362907;
        public static final int purchase_menu_item_favorite = 2131362908;
        public static final int purchase_menu_item_info = 2131362909;
        public static final int purchase_menu_item_share = 2131362910;
        public static final int scrollView = 2131362999;
        public static final int status_bar_guideline = 2131363121;
        public static final int status_bar_scrim = 2131363123;
        public static final int subtitle = 2131363134;
        public static final int textViewError = 2131363173;
        public static final int timer = 2131363769;
        public static final int title = 2131363770;
        public static final int titleContainer = 2131363771;
        public static final int toolbar = 2131363778;
        public static final int toolbar_title = 2131363786;
        public static final int webView = 2131364018;
        public static final int webview_container = 2131364021;

        private Id() {
        }
    }

    public static final class layout {
        public static final int fragment_tm_checkout = 2131558515;
        public static final int fragment_tm_event_not_found = 2131558516;
        public static final int fragment_tm_purchase = 2131558517;
        public static final int gedp_menu_item = 2131558520;
        public static final int layout_custom_popup_menu = 2131558529;
        public static final int menu_item_calendar_badge = 2131558561;
        public static final int menu_item_fav_badge = 2131558562;
        public static final int menu_item_info_badge = 2131558563;
        public static final int tm_toolbar = 2131558823;

        private layout() {
        }
    }

    public static final class menu {
        public static final int tm_purchase_menu = 2131689475;

        private menu() {
        }
    }

    public static final class string {
        public static final int app_tm_modern_accounts_scheme = 2131951655;
        public static final int more = 2131951988;
        public static final int no_event_cta = 2131952070;
        public static final int no_event_info = 2131952071;
        public static final int no_event_page_title = 2131952072;
        public static final int no_event_title = 2131952073;
        public static final int tm_back = 2131953193;
        public static final int tm_cancel = 2131953197;
        public static final int tm_checkout = 2131953199;
        public static final int tm_done = 2131953213;
        public static final int tm_event_error = 2131953218;
        public static final int tm_login_error = 2131953230;
        public static final int tm_ok = 2131953243;
        public static final int tm_purchase_date_tba = 2131953248;
        public static final int tm_purchase_default_date_12_hr = 2131953250;
        public static final int tm_purchase_default_date_24_hr = 2131953251;
        public static final int tm_purchase_default_date_day_first = 2131953252;
        public static final int tm_purchase_default_date_month_first = 2131953253;
        public static final int tm_purchase_empty = 2131953254;
        public static final int tm_purchase_menu_item_accessibility_info = 2131953255;
        public static final int tm_purchase_menu_item_bookmark = 2131953256;
        public static final int tm_purchase_menu_item_calendar = 2131953257;
        public static final int tm_purchase_menu_item_event_info = 2131953258;
        public static final int tm_purchase_menu_item_favorite = 2131953259;
        public static final int tm_purchase_menu_item_more_dates = 2131953260;
        public static final int tm_purchase_menu_item_share = 2131953261;
        public static final int tm_purchase_multiple_dates = 2131953262;
        public static final int tm_purchase_start_date_with_tba_day_first = 2131953263;
        public static final int tm_purchase_start_date_with_tba_month_first = 2131953264;
        public static final int tm_purchase_subtitle = 2131953265;
        public static final int tm_purchase_tba = 2131953266;
        public static final int tm_release_tickets = 2131953269;
        public static final int tm_release_tickets_message = 2131953270;
        public static final int tm_share_via = 2131953275;
        public static final int tm_sorry = 2131953277;
        public static final int tm_ticket_selection_error = 2131953286;
        public static final int tm_timed_entry_format_day_first = 2131953288;
        public static final int tm_timed_entry_format_month_first = 2131953289;
        public static final int tm_timer_dialog_message = 2131953290;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017165;
        public static final int NoActionBar = 2132017547;
        public static final int TextAppearance_Style_REBRAND = 2132017931;
        public static final int TextAppearance_Style_REBRAND_16spBold = 2132017932;
        public static final int TextAppearance_Style_REBRAND_BUTTON = 2132017933;
        public static final int Theme_TicketmasterMarketplace = 2132018151;
        public static final int ThemeOverlay_App_Toolbar = 2132018152;
        public static final int TmToolbarCartTimerStyle = 2132018325;
        public static final int TmToolbarSubTitleStyle = 2132018326;
        public static final int TmToolbarTitleStyle = 2132018327;
        public static final int Widget_App_Toolbar = 2132018334;
        public static final int empty_info = 2132018844;
        public static final int empty_title = 2132018845;

        private style() {
        }
    }
}
