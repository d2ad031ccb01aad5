package com.dranotix.prepurchase;

public final class R {

  private R() {}

  public static final class array {
    private array() {}

    public static final int supported_language = 2130903041;
    public static final int tm_country_list = 2130903044;
  }

  public static final class bool {
    private bool() {}

    public static final int supports_tap_v2 = 2131034119;
    public static final int tm_event_list_show_category_button = 2131034121;
    public static final int tm_fail_hard_on_exceptions = 2131034122;
    public static final int tm_has_line2_address = 2131034123;
    public static final int tm_has_state_address = 2131034124;
    public static final int tm_has_zipcode_address = 2131034125;
    public static final int tm_mobile_delivery_enabled = 2131034126;
    public static final int tm_request_permission_to_include_resale = 2131034127;
    public static final int tm_request_permission_to_scrape_music = 2131034128;
    public static final int tm_show_cart_upsells = 2131034129;
    public static final int tm_tap_cert_pinning_enable = 2131034130;
    public static final int tm_zipcode_required = 2131034131;
  }

  public static final class color {
    private color() {}

    public static final int available_country = 2131099681;
    public static final int black = 2131099688;
    public static final int black_opaque = 2131099691;
    public static final int black_opaque_ignite_header = 2131099692;
    public static final int global_black = 2131099786;
    public static final int no_color = 2131100640;
    public static final int purple_200 = 2131100658;
    public static final int purple_500 = 2131100659;
    public static final int purple_700 = 2131100660;
    public static final int teal_200 = 2131100681;
    public static final int teal_700 = 2131100682;
    public static final int tm_adu_bg_white = 2131100755;
    public static final int tm_adu_black = 2131100756;
    public static final int tm_mid_gray = 2131100758;
    public static final int tm_rebrand_light_black = 2131100759;
    public static final int tm_rebrand_status_bar_color = 2131100760;
    public static final int tm_rebrand_white = 2131100761;
    public static final int translucent = 2131100765;
    public static final int transparent = 2131100766;
    public static final int white = 2131100771;
    public static final int whiteOT = 2131100772;
  }

  public static final class dimen {
    private dimen() {}

    public static final int adjusted_margin_long_title = 2131165266;
    public static final int adu_padding_4px = 2131165267;
    public static final int detail_backdrop_height = 2131165349;
    public static final int dimen_150 = 2131165350;
    public static final int dimen_16 = 2131165351;
    public static final int dimen_160 = 2131165352;
    public static final int dimen_240 = 2131165353;
    public static final int dimen_30 = 2131165354;
    public static final int dimen_32 = 2131165355;
    public static final int dimen_40 = 2131165356;
    public static final int dimen_50 = 2131165357;
    public static final int dimen_60 = 2131165358;
    public static final int normal_16 = 2131166366;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_baseball_sport = 2131230855;
    public static final int app_basketball_sport = 2131230856;
    public static final int app_category_arts_theatre = 2131230857;
    public static final int app_category_clubs = 2131230858;
    public static final int app_category_comedy = 2131230859;
    public static final int app_category_concerts = 2131230860;
    public static final int app_category_exhibitions_fairs = 2131230861;
    public static final int app_category_family = 2131230862;
    public static final int app_category_festivals = 2131230863;
    public static final int app_category_miscellaneous = 2131230864;
    public static final int app_category_special_events = 2131230865;
    public static final int app_category_sports = 2131230866;
    public static final int app_football_sport = 2131230867;
    public static final int app_hockey_sport = 2131230868;
    public static final int bg_purp = 2131230881;
    public static final int callout = 2131230902;
    public static final int flag_australia = 2131231044;
    public static final int flag_austria = 2131231045;
    public static final int flag_belgium = 2131231046;
    public static final int flag_canada = 2131231047;
    public static final int flag_czech = 2131231048;
    public static final int flag_denmark = 2131231049;
    public static final int flag_finland = 2131231050;
    public static final int flag_germany = 2131231051;
    public static final int flag_group = 2131231052;
    public static final int flag_ireland = 2131231053;
    public static final int flag_mexico = 2131231054;
    public static final int flag_netherlands = 2131231055;
    public static final int flag_new_zealand = 2131231056;
    public static final int flag_norway = 2131231057;
    public static final int flag_poland = 2131231058;
    public static final int flag_southafrica = 2131231059;
    public static final int flag_spain = 2131231060;
    public static final int flag_sweden = 2131231061;
    public static final int flag_switzerland = 2131231062;
    public static final int flag_uae = 2131231063;
    public static final int flag_united_kingdom = 2131231064;
    public static final int flag_united_states = 2131231065;
    public static final int grad_overlay = 2131231068;
    public static final int grey_circle = 2131231069;
    public static final int ic_action_favorite_empty = 2131231078;
    public static final int ic_action_favorite_filled = 2131231079;
    public static final int ic_baseline_check_24 = 2131231089;
    public static final int ignite_back_button = 2131231182;
    public static final int ignite_favorite_icon_empty = 2131231183;
    public static final int ignite_favorite_icon_filled = 2131231184;
    public static final int ignite_share_icon = 2131231185;
    public static final int rectangle_9 = 2131231380;
    public static final int rounded_retangle_border = 2131231385;
    public static final int rounded_retangle_border_10dp = 2131231386;
    public static final int text_background = 2131231412;
    public static final int ticketmaster_logo_white = 2131231416;
    public static final int tm_fav_heart_filled = 2131231544;
    public static final int tm_ic_arrow_back = 2131231545;
    public static final int tm_icon_share = 2131231546;
    public static final int tm_menu = 2131231547;
    public static final int tm_menu_fav_heart = 2131231548;
    public static final int tm_menu_search = 2131231549;
    public static final int tm_menu_share = 2131231550;
    public static final int venue_image = 2131231565;
    public static final int venue_img = 2131231566;
  }

  public static final class font {
    private font() {}

    public static final int open_sans = 2131296256;
    public static final int open_sans_semibold = 2131296257;
  }

  public static final class id_2 {
    private id_2() {}

    public static final int appbar = 2131361949;
    public static final int collapsed = 2131362125;
    public static final int collapsing_hero = 2131362128;
    public static final int collapsing_toolbar = 2131362129;
    public static final int country_picker_layout = 2131362170;
    public static final int discovery_layout = 2131362245;
    public static final int discovery_web_view = 2131362246;
    public static final int expanded = 2131362344;
    public static final int fragment_container_view = 2131362389;
    public static final int global_detail_layout = 2131362410;
    public static final int grad_overlay = 2131362412;
    public static final int iccp_home_page_header_view = 2131362464;
    public static final int iv1 = 2131362508;
    public static final int iv2 = 2131362509;
    public static final int iv_country_selector = 2131362517;
    public static final int iv_ignite_hero_image = 2131362520;
    public static final int iv_ignite_hero_image_blur = 2131362521;
    public static final int iv_tm_logo = 2131362523;
    public static final int layout = 2131362530;
    public static final int main_content = 2131362580;
    public static final int main_layout = 2131362582;
    public static final int prepurchase_menu_item_favorite = 2131362888;
    public static final int prepurchase_menu_item_share = 2131362889;
    public static final int progressBar = 2131362892;
    public static final int recycler_view = 2131362933;
    public static final int toolbar_layout = 2131363784;
    public static final int toolbar_prepurchase = 2131363785;
    public static final int toolbar_title = 2131363786;
    public static final int transparent_background = 2131363807;
    public static final int tv1 = 2131363809;
    public static final int tv_hero_title = 2131363879;
    public static final int tv_new = 2131363888;
    public static final int v_title_background = 2131363951;
    public static final int web_view = 2131364019;
  }

  public static final class integer {
    private integer() {}

    public static final int tm_default_market_id = 2131427408;
    public static final int tm_default_selected_country = 2131427409;
    public static final int tm_search_suggest_min_char_limit = 2131427410;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_prepurchase = 2131558431;
    public static final int collapsing_hero_layout = 2131558444;
    public static final int country_picker_layout = 2131558453;
    public static final int discovery_webview_layout = 2131558476;
    public static final int fragment_discovery_web_view = 2131558499;
    public static final int fragment_web_view = 2131558518;
    public static final int global_detail_toolbar_layout = 2131558522;
    public static final int iccp_homepage_header = 2131558523;
    public static final int new_badge = 2131558600;
    public static final int prepurchase_country_drop_down_layout = 2131558670;
    public static final int prepurchase_item_drop_down = 2131558671;
    public static final int prepurchase_toolbar = 2131558672;
  }

  public static final class menu {
    private menu() {}

    public static final int prepurchase_menu = 2131689473;
  }

  public static final class raw {
    private raw() {}

    public static final int supported_urls = 2131886107;
  }

  public static final class string {
    private string() {}

    public static final int add_favorite = 2131951646;
    public static final int app_name = 2131951654;
    public static final int app_tm_modern_accounts_scheme = 2131951655;
    public static final int attraction_path = 2131951657;
    public static final int australia = 2131951658;
    public static final int austria = 2131951659;
    public static final int belgium = 2131951662;
    public static final int brand_parameter = 2131951674;
    public static final int canada = 2131951682;
    public static final int city_or_zipcode = 2131951686;
    public static final int could_not_load_event_details = 2131951712;
    public static final int czech_republic = 2131951732;
    public static final int date_formatter_skeleton = 2131951733;
    public static final int date_formatter_skeleton_with_year = 2131951734;
    public static final int date_formatter_skeleton_with_year_without_hm = 2131951735;
    public static final int date_formatter_skeleton_without_hm = 2131951736;
    public static final int default_image = 2131951739;
    public static final int default_language = 2131951740;
    public static final int default_locale = 2131951741;
    public static final int delete_account_url = 2131951745;
    public static final int denmark = 2131951746;
    public static final int discovery_homepage = 2131951747;
    public static final int discovery_homepage_canada = 2131951748;
    public static final int enter_passcode_to_unlock_a_feature = 2131951753;
    public static final int error_retrieving_data = 2131951762;
    public static final int et_business_unit_id = 2131951763;
    public static final int fan_seller_listing_url = 2131951823;
    public static final int fan_seller_sell_url = 2131951824;
    public static final int fan_seller_url = 2131951825;
    public static final int fan_wallet_api_key = 2131951826;
    public static final int fan_wallet_host = 2131951827;
    public static final int finland = 2131951831;
    public static final int force_enable_favorites = 2131951833;
    public static final int germany = 2131951838;
    public static final int hero_title_description = 2131951850;
    public static final int hide_web_country_selector_flag = 2131951853;
    public static final int iccp_checkout_supported_urls = 2131951856;
    public static final int iccp_discovery_supported_urls = 2131951857;
    public static final int iccp_event_details_supported_urls = 2131951858;
    public static final int identity_market = 2131951860;
    public static final int image_description = 2131951861;
    public static final int ireland = 2131951868;
    public static final int mexico = 2131951987;
    public static final int na_home_url = 2131952061;
    public static final int netherlands = 2131952065;
    public static final int network_connection = 2131952066;
    public static final int network_offline = 2131952067;
    public static final int new_exclamation = 2131952068;
    public static final int new_zealand = 2131952069;
    public static final int norway = 2131952075;
    public static final int nu_data_websiteid = 2131952077;
    public static final int poland = 2131952260;
    public static final int remove_favorite = 2131952274;
    public static final int smooch_region = 2131952295;
    public static final int snack_favorite_message = 2131952296;
    public static final int sorry = 2131952298;
    public static final int south_africa = 2131952299;
    public static final int spain = 2131952300;
    public static final int sweden = 2131952331;
    public static final int switzerland = 2131952333;
    public static final int title_description = 2131953178;
    public static final int tm_ISO8601_datetime_format = 2131953180;
    public static final int tm_ISO8601_strict_datetime_format = 2131953181;
    public static final int tm_action_bar_date_format = 2131953182;
    public static final int tm_am_pm_hour_format = 2131953183;
    public static final int tm_am_pm_hour_format_w_timezone = 2131953184;
    public static final int tm_am_pm_time_format = 2131953185;
    public static final int tm_am_pm_time_format_w_timezone = 2131953186;
    public static final int tm_any = 2131953187;
    public static final int tm_app_domain = 2131953188;
    public static final int tm_app_name = 2131953189;
    public static final int tm_app_region_name = 2131953190;
    public static final int tm_appsettings_file = 2131953191;
    public static final int tm_artist_bucket = 2131953192;
    public static final int tm_barcode_size = 2131953194;
    public static final int tm_barcode_type = 2131953195;
    public static final int tm_base_url_canada = 2131953196;
    public static final int tm_ccp_host = 2131953198;
    public static final int tm_content_provider_authority = 2131953200;
    public static final int tm_credits_url = 2131953201;
    public static final int tm_data_storage_timezone = 2131953202;
    public static final int tm_date_only_format = 2131953203;
    public static final int tm_day_month_date_format = 2131953204;
    public static final int tm_default_event_image = 2131953205;
    public static final int tm_default_month_date_year_am_pm_time_format = 2131953206;
    public static final int tm_default_selected_state = 2131953207;
    public static final int tm_developer_client_id = 2131953208;
    public static final int tm_developer_client_id_pre_prod = 2131953209;
    public static final int tm_developer_client_id_qa = 2131953210;
    public static final int tm_disovery_host_name = 2131953211;
    public static final int tm_disovery_scheme = 2131953212;
    public static final int tm_event_bucket = 2131953214;
    public static final int tm_event_date_display_date_format = 2131953215;
    public static final int tm_event_day_display_date_format = 2131953216;
    public static final int tm_event_default_image_url = 2131953217;
    public static final int tm_event_url_format = 2131953219;
    public static final int tm_file_directory_path_imagecache = 2131953220;
    public static final int tm_file_timestamp_format = 2131953221;
    public static final int tm_flurry_key = 2131953222;
    public static final int tm_full_day_month_date_year_format = 2131953223;
    public static final int tm_gcm_sender_id = 2131953224;
    public static final int tm_homepage = 2131953225;
    public static final int tm_ias_region_id = 2131953226;
    public static final int tm_language_code = 2131953227;
    public static final int tm_locale_country = 2131953228;
    public static final int tm_locale_language = 2131953229;
    public static final int tm_long_day_month_date_year_format = 2131953231;
    public static final int tm_menu_label_favorite = 2131953232;
    public static final int tm_menu_label_search = 2131953233;
    public static final int tm_menu_label_share = 2131953234;
    public static final int tm_message_bucket = 2131953235;
    public static final int tm_metal_host = 2131953236;
    public static final int tm_metal_host_name = 2131953237;
    public static final int tm_metal_scheme = 2131953238;
    public static final int tm_month_day_year_format = 2131953239;
    public static final int tm_month_year_format = 2131953240;
    public static final int tm_my_concert_archive = 2131953241;
    public static final int tm_my_upcoming_concerts = 2131953242;
    public static final int tm_ok = 2131953243;
    public static final int tm_ope_event_white_list_file = 2131953244;
    public static final int tm_order_url_format = 2131953245;
    public static final int tm_pre_prod_bucket = 2131953246;
    public static final int tm_pref_bucket = 2131953247;
    public static final int tm_qa_bucket = 2131953267;
    public static final int tm_region_code = 2131953268;
    public static final int tm_s3_host_name = 2131953271;
    public static final int tm_search_artist_max_results = 2131953272;
    public static final int tm_search_suggest_home = 2131953273;
    public static final int tm_setlist_bucket = 2131953274;
    public static final int tm_share_via = 2131953275;
    public static final int tm_short_day_month_date_year_format = 2131953276;
    public static final int tm_tap_auth_host = 2131953278;
    public static final int tm_tap_cert_pass = 2131953279;
    public static final int tm_tap_cert_pinning_host = 2131953280;
    public static final int tm_tap_cert_pinning_host_auth = 2131953281;
    public static final int tm_tap_cert_prefix = 2131953282;
    public static final int tm_tap_cert_suffix = 2131953283;
    public static final int tm_tap_host = 2131953284;
    public static final int tm_terms_of_use_url = 2131953285;
    public static final int tm_time_only_format = 2131953287;
    public static final int tm_today = 2131953291;
    public static final int tm_tomorrow = 2131953292;
    public static final int tm_transfer_accept_cart_error = 2131953293;
    public static final int tm_twenty_four_hour_time_format = 2131953294;
    public static final int tm_twenty_four_hour_time_format_w_timezone = 2131953295;
    public static final int tm_user_bucket = 2131953296;
    public static final int tm_web_site_event_url = 2131953297;
    public static final int tm_web_site_home_url = 2131953298;
    public static final int tm_year_month_date_format = 2131953299;
    public static final int tmx_base_url = 2131953300;
    public static final int trust_defender_org_id = 2131953305;
    public static final int united_arab_emirates = 2131953307;
    public static final int united_kingdom = 2131953308;
    public static final int united_states = 2131953309;
    public static final int venue_path = 2131953313;
    public static final int voltron_environment = 2131953317;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_PopupMenu = 2132017166;
    public static final int MyThemeOverlay_ActionBar = 2132017545;
    public static final int MyThemeOverlay_ActionBar_Medium = 2132017546;
    public static final int OverFlowMenu_Button = 2132017557;
    public static final int REBRAND_ToolBarStyle = 2132017572;
    public static final int Rebrand_ToolBarTitle = 2132017573;
    public static final int Theme_TicketmasterMarketplace = 2132018151;
    public static final int TMPrePurchaseNormalFont = 2132017748;
    public static final int TMPrePurchaseRegular = 2132017749;
    public static final int TMPrePurchaseSemiBold = 2132017750;
    public static final int TextViewStyle = 2132017957;
    public static final int ThemeOverlay_OverflowMenu_lowMenu = 2132018315;
    public static final int ignite_hero_title = 2132018846;
    public static final int ignite_toolbar_title = 2132018847;
    public static final int status = 2132018848;
    public static final int tm__ToolbarTitleStyle = 2132018849;
    public static final int tm_rebrand_search_style = 2132018850;
  }

  public static final class xml {
    private xml() {}

    public static final int hero_motion_layout = 2132148226;
  }
}
