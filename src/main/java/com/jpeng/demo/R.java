package com.jpeng.demo;

public final class R {
  private R() {}

  public static final class attr {
    public static int DbprogressColor = 2130903045;

    public static int DbtextColor = 2130903046;

    public static int backgroundColor = 2130903135;

    public static int centerCircleColor = 2130903243;

    public static int endProgressColor = 2130903513;

    public static int fontSize = 2130903607;

    public static int maxNumber = 2130903890;

    public static int maxProgress = 2130903891;

    public static int padding = 2130904025;

    public static int progress = 2130904070;

    public static int progress2WaterWidth = 2130904071;

    public static int progressBgColor = 2130904074;

    public static int progressColor = 2130904075;

    public static int progressStrokeWidth = 2130904077;

    public static int progressWidth = 2130904078;

    public static int showNumerical = 2130904171;

    public static int showProgress = 2130904173;

    public static int startNumber = 2130904213;

    public static int startProgressColor = 2130904214;

    public static int textColor = 2130904326;

    public static int tikeStrArray = 2130904376;

    public static int tikeStrColor = 2130904377;

    public static int tikeStrSize = 2130904378;

    public static int unit = 2130904434;

    public static int waterWaveBgColor = 2130904451;

    public static int waterWaveColor = 2130904452;

    private attr() {}
  }

  public static final class color {
    public static int colorAccent = 2131034168;

    public static int colorPrimary = 2131034169;

    public static int colorPrimaryDark = 2131034170;

    public static int darkcyan = 2131034189;

    public static int darkorchid = 2131034190;

    public static int gainsboro = 2131034263;

    public static int khaki = 2131034287;

    public static int lawngreen = 2131034288;

    public static int lemonchiffon = 2131034289;

    public static int olive = 2131034954;

    public static int olivedrab = 2131034955;

    public static int salmon = 2131034973;

    public static int white = 2131034998;

    public static int whitesmoke = 2131034999;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131099729;

    private dimen() {}
  }

  public static final class drawable {
    public static int alcohol = 2131165309;

    public static int background_bottom = 2131165314;

    public static int background_thermometer = 2131165315;

    public static int background_top = 2131165316;

    public static int bg_1_blue_bg = 2131165318;

    public static int bg_1_blue_tiao = 2131165319;

    public static int bg_1_red_bg = 2131165320;

    public static int bg_1_red_tiao = 2131165321;

    public static int bg_2_mid_yuan = 2131165322;

    public static int bg_3_hpa_kuan = 2131165323;

    public static int bg_3_yibiaopan = 2131165324;

    public static int bg_3_yibiaopan_zhen = 2131165325;

    public static int bg_4_kuan = 2131165326;

    public static int bg_4_kuan_default = 2131165327;

    public static int bg_4_kuan_five = 2131165328;

    public static int bg_4_kuan_four = 2131165329;

    public static int bg_4_kuan_last = 2131165330;

    public static int bg_4_kuan_one = 2131165331;

    public static int bg_4_kuan_seven = 2131165332;

    public static int bg_4_kuan_six = 2131165333;

    public static int bg_4_kuan_three = 2131165334;

    public static int bg_4_kuan_two = 2131165335;

    public static int bg_close = 2131165338;

    public static int bg_dialog = 2131165339;

    public static int btn_back = 2131165345;

    public static int dialog_button = 2131165383;

    public static int dian_red = 2131165384;

    public static int divider = 2131165385;

    public static int home_bg = 2131165399;

    public static int home_down_bg = 2131165400;

    public static int home_down_button_sel = 2131165401;

    public static int home_icon_dingwei = 2131165402;

    public static int home_icon_qiya = 2131165403;

    public static int home_icon_shidu = 2131165404;

    public static int home_icon_shushidu = 2131165405;

    public static int home_icon_wendu = 2131165406;

    public static int home_wenduji = 2131165407;

    public static int home_wenduji_gaoguang = 2131165408;

    public static int ic_ad_free = 2131165410;

    public static int ic_check = 2131165419;

    public static int ic_day_1 = 2131165429;

    public static int ic_day_2 = 2131165430;

    public static int ic_day_3 = 2131165431;

    public static int ic_launcher = 2131165439;

    public static int ic_launcher_background = 2131165440;

    public static int ic_launcher_foreground = 2131165441;

    public static int ic_launcher_round = 2131165442;

    public static int ic_life_activity = 2131165443;

    public static int ic_life_alert_triangle = 2131165444;

    public static int ic_life_car = 2131165445;

    public static int ic_life_fish = 2131165446;

    public static int ic_life_flame = 2131165447;

    public static int ic_life_shirt = 2131165448;

    public static int ic_life_sun = 2131165449;

    public static int ic_life_umbrella = 2131165450;

    public static int ic_life_users = 2131165451;

    public static int ic_metric_eye = 2131165455;

    public static int ic_nav_comfort = 2131165460;

    public static int ic_nav_humidity = 2131165461;

    public static int ic_nav_pressure = 2131165462;

    public static int ic_nav_settings = 2131165463;

    public static int ic_nav_temperature = 2131165464;

    public static int ic_nav_weather = 2131165465;

    public static int ic_pressure_cloud = 2131165466;

    public static int ic_pressure_rain_cloud = 2131165467;

    public static int ic_pressure_sun = 2131165468;

    public static int ic_setting_launcher = 2131165476;

    public static int ic_settings_chevron_right = 2131165477;

    public static int ic_settings_file_text = 2131165478;

    public static int ic_settings_message_square = 2131165479;

    public static int ic_settings_share_2 = 2131165480;

    public static int ic_settings_shield = 2131165481;

    public static int ic_touxiang = 2131165482;

    public static int ic_vip_gif = 2131165483;

    public static int ic_weather = 2131165484;

    public static int ic_weather_cloudy = 2131165485;

    public static int ic_weather_drizzle = 2131165486;

    public static int ic_weather_fog = 2131165487;

    public static int ic_weather_hail = 2131165488;

    public static int ic_weather_mist = 2131165489;

    public static int ic_weather_night_clear = 2131165490;

    public static int ic_weather_night_cloudy = 2131165491;

    public static int ic_weather_partly_cloudy = 2131165492;

    public static int ic_weather_rain = 2131165493;

    public static int ic_weather_snow = 2131165494;

    public static int ic_weather_snowflake = 2131165495;

    public static int ic_weather_sunny = 2131165496;

    public static int ic_weather_sunrise = 2131165497;

    public static int ic_weather_sunset = 2131165498;

    public static int ic_weather_thunderstorm = 2131165499;

    public static int ic_weather_windy = 2131165500;

    public static int ic_wheat_ears_f = 2131165503;

    public static int ic_wheat_ears_r = 2131165504;

    public static int icon_diaocha = 2131165510;

    public static int icon_qiya = 2131165512;

    public static int icon_score = 2131165513;

    public static int icon_set = 2131165516;

    public static int icon_shidu = 2131165517;

    public static int icon_shushidu = 2131165518;

    public static int icon_wendu = 2131165519;

    public static int icon_wenjuan = 2131165520;

    public static int img_tag_recommended = 2131165523;

    public static int img_vip = 2131165524;

    public static int launch_image = 2131165534;

    public static int launch_screen = 2131165535;

    public static int red = 2131165638;

    public static int shape_141414_r12 = 2131165664;

    public static int shape_202026_4d8aff_r16_w2 = 2131165666;

    public static int shape_23242b_r16 = 2131165668;

    public static int shape_a9a9a9_r12 = 2131165671;

    public static int shape_c123ff_3b3eff_r12_w2 = 2131165672;

    public static int shape_ffc123_r12 = 2131165675;

    public static int shape_fff_r10 = 2131165677;

    public static int shape_fff_r18 = 2131165678;

    public static int shape_vip_sub_bottom = 2131165679;

    public static int tab1_normal = 2131165685;

    public static int tab1_selected = 2131165686;

    public static int tab2_normal = 2131165687;

    public static int tab2_selected = 2131165688;

    public static int tab3_normal = 2131165689;

    public static int tab3_selected = 2131165690;

    public static int tab4_normal = 2131165691;

    public static int tab4_selected = 2131165692;

    public static int tab5_normal = 2131165693;

    public static int tab5_selected = 2131165694;

    public static int tab_bg = 2131165695;

    public static int thermo_c = 2131165697;

    public static int thermo_f = 2131165698;

    public static int thermometer_dial = 2131165699;

    public static int vip_bg = 2131165704;

    public static int vip_bg_state = 2131165705;

    public static int vip_dialog_close = 2131165706;

    public static int vip_shape_bg_btn_blue = 2131165707;

    private drawable() {}
  }

  public static final class id {
    public static int _1 = 2131230739;

    public static int _2 = 2131230740;

    public static int _3 = 2131230741;

    public static int _4 = 2131230742;

    public static int _5 = 2131230743;

    public static int _6 = 2131230744;

    public static int _7 = 2131230745;

    public static int _8 = 2131230746;

    public static int alcohol = 2131230808;

    public static int banner_view = 2131230830;

    public static int banner_view_container = 2131230831;

    public static int bottom_ad_view = 2131230840;

    public static int cl_info = 2131230872;

    public static int cl_permanent = 2131230873;

    public static int comfortable = 2131230880;

    public static int default_content = 2131230915;

    public static int descption = 2131230918;

    public static int description = 2131230919;

    public static int dian_ca = 2131230927;

    public static int dingwei = 2131230929;

    public static int error_group = 2131230961;

    public static int error_message = 2131230962;

    public static int hongdian = 2131231020;

    public static int humidity = 2131231024;

    public static int img_vip = 2131231034;

    public static int img_weather = 2131231035;

    public static int iv_back = 2131231049;

    public static int iv_center = 2131231051;

    public static int iv_close = 2131231052;

    public static int iv_gif_vip = 2131231053;

    public static int iv_icon = 2131231054;

    public static int iv_year_tip = 2131231057;

    public static int ll_ad_free = 2131231075;

    public static int ll_app_weather = 2131231078;

    public static int ll_bottom_layout = 2131231081;

    public static int ll_premium = 2131231083;

    public static int ll_trusted = 2131231085;

    public static int ll_vip = 2131231086;

    public static int ll_vip_info = 2131231087;

    public static int loading_group = 2131231088;

    public static int loading_image_view = 2131231089;

    public static int loading_message = 2131231090;

    public static int location = 2131231091;

    public static int main = 2131231094;

    public static int meter = 2131231141;

    public static int nested_scroll_view = 2131231188;

    public static int network_loss = 2131231189;

    public static int nsv_content = 2131231201;

    public static int press = 2131231253;

    public static int privacy_tv = 2131231256;

    public static int protocol = 2131231261;

    public static int rateTv = 2131231265;

    public static int realTemperature = 2131231272;

    public static int realTimePress = 2131231273;

    public static int request_failed = 2131231276;

    public static int retry_button = 2131231278;

    public static int rl_vip_buy = 2131231288;

    public static int rv_features = 2131231293;

    public static int rv_vip = 2131231294;

    public static int shimmerLayout = 2131231322;

    public static int tabbar = 2131231366;

    public static int temperature = 2131231382;

    public static int tool_bar = 2131231405;

    public static int tubiao = 2131231422;

    public static int tv_close = 2131231427;

    public static int tv_content = 2131231428;

    public static int tv_description = 2131231431;

    public static int tv_description_2 = 2131231432;

    public static int tv_discount = 2131231433;

    public static int tv_free_trial = 2131231434;

    public static int tv_info = 2131231435;

    public static int tv_original_price = 2131231440;

    public static int tv_pay_money = 2131231442;

    public static int tv_price = 2131231445;

    public static int tv_privacypollcy = 2131231446;

    public static int tv_restore = 2131231447;

    public static int tv_start_free = 2131231448;

    public static int tv_sub_title = 2131231449;

    public static int tv_subscription_management = 2131231450;

    public static int tv_terms_of_service = 2131231454;

    public static int tv_time_1 = 2131231455;

    public static int tv_time_2 = 2131231456;

    public static int tv_time_3 = 2131231457;

    public static int tv_time_4 = 2131231458;

    public static int tv_title = 2131231459;

    public static int tv_title_1 = 2131231460;

    public static int tv_vip_des = 2131231462;

    public static int tv_year_tip = 2131231464;

    public static int view_pager = 2131231480;

    public static int vip_content_group = 2131231487;

    public static int waterWaveProgress1 = 2131231490;

    public static int zhen = 2131231504;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131427358;

    public static int dialog_subscription_instructions = 2131427385;

    public static int dialog_vip_cancel = 2131427386;

    public static int tab1 = 2131427486;

    public static int tab2 = 2131427487;

    public static int tab3 = 2131427488;

    public static int tab4 = 2131427489;

    public static int trial_instructions_item = 2131427490;

    public static int wm_fragment_vip = 2131427500;

    public static int wm_fragment_vip_srate = 2131427501;

    public static int wm_list_features_item = 2131427504;

    public static int wm_list_vip_item = 2131427505;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558405;

    public static int ic_launcher_round = 2131558406;

    private mipmap() {}
  }

  public static final class string {
    public static int Comfort_index = 2131755008;

    public static int RealTimePress = 2131755009;

    public static int Somatosensory = 2131755010;

    public static int accspect = 2131755039;

    public static int already_vip = 2131755044;

    public static int app_name = 2131755047;

    public static int cancel = 2131755069;

    public static int city_manage_add_city_search_placeholder = 2131755073;

    public static int city_manage_add_city_title = 2131755074;

    public static int city_manage_empty_message = 2131755671;

    public static int city_manage_no_cities_found = 2131755075;

    public static int city_manage_no_search_results = 2131755076;

    public static int city_manage_popular_cities = 2131755077;

    public static int city_manage_search_placeholder = 2131755078;

    public static int city_manage_search_results = 2131755079;

    public static int city_manage_swipe_to_delete = 2131755080;

    public static int claim_deal = 2131755081;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131755086;

    public static int comfort_metric_humidity = 2131755087;

    public static int comfort_metric_pressure = 2131755088;

    public static int comfort_metric_temperature = 2131755089;

    public static int comfortable = 2131755090;

    public static int common_close = 2131755094;

    public static int common_current_location = 2131755095;

    public static int common_delete = 2131755096;

    public static int default_web_client_id = 2131755122;

    public static int exit = 2131755131;

    public static int feature_faster_weather = 2131755149;

    public static int feature_remove_ads = 2131755151;

    public static int flash_sale = 2131755162;

    public static int free_trial_days = 2131755164;

    public static int free_trial_in_progress = 2131755165;

    public static int gcm_defaultSenderId = 2131755167;

    public static int go_premium = 2131755169;

    public static int go_to_settings = 2131755170;

    public static int google_api_key = 2131755171;

    public static int google_app_id = 2131755172;

    public static int google_crash_reporting_api_key = 2131755173;

    public static int google_storage_bucket = 2131755174;

    public static int humidity_card_title = 2131755178;

    public static int humidity_meter_name = 2131755179;

    public static int humidity_meter_unit = 2131755180;

    public static int humidity_zone_dry = 2131755181;

    public static int humidity_zone_normal = 2131755182;

    public static int humidity_zone_wet = 2131755183;

    public static int humitity = 2131755184;

    public static int instructions_title = 2131755191;

    public static int life_index_title_allergy = 2131755198;

    public static int life_index_title_car_wash = 2131755199;

    public static int life_index_title_clothing = 2131755200;

    public static int life_index_title_fishing = 2131755201;

    public static int life_index_title_flu_risk = 2131755202;

    public static int life_index_title_outdoor = 2131755203;

    public static int life_index_title_traffic = 2131755204;

    public static int life_index_title_umbrella = 2131755205;

    public static int life_index_title_uv_protection = 2131755206;

    public static int loading = 2131755212;

    public static int location_content = 2131755213;

    public static int location_notice = 2131755214;

    public static int location_permission_explanation = 2131755215;

    public static int location_text = 2131755216;

    public static int low_price = 2131755219;

    public static int month_of_1 = 2131755323;

    public static int msg_get_it = 2131755324;

    public static int nav_cities_label = 2131755390;

    public static int nav_cities_title = 2131755391;

    public static int nav_comfort_label = 2131755392;

    public static int nav_comfort_title = 2131755393;

    public static int nav_humidity_label = 2131755394;

    public static int nav_humidity_title = 2131755395;

    public static int nav_pressure_label = 2131755396;

    public static int nav_pressure_title = 2131755397;

    public static int nav_settings_label = 2131755398;

    public static int nav_settings_title = 2131755399;

    public static int nav_temperature_label = 2131755400;

    public static int nav_temperature_title = 2131755401;

    public static int nav_weather_label = 2131755402;

    public static int nav_weather_title = 2131755403;

    public static int never_see_this_again = 2131755407;

    public static int permissionMessage = 2131755444;

    public static int permission_error = 2131755445;

    public static int permission_reload = 2131755446;

    public static int permission_required = 2131755447;

    public static int pingjia = 2131755455;

    public static int press = 2131755461;

    public static int pressure_card_title = 2131755462;

    public static int pressure_meter_name = 2131755463;

    public static int pressure_unit_hpa = 2131755464;

    public static int privacy_policy = 2131755468;

    public static int project_id = 2131755471;

    public static int prolicy = 2131755472;

    public static int protocol = 2131755475;

    public static int que_din = 2131755480;

    public static int requestionPermission = 2131755493;

    public static int settings_brand_subtitle = 2131755511;

    public static int settings_brand_title = 2131755512;

    public static int settings_feedback_subject = 2131755513;

    public static int settings_footer_copyright = 2131755514;

    public static int settings_footer_tagline = 2131755515;

    public static int settings_menu_feedback = 2131755516;

    public static int settings_menu_feedback_subtitle = 2131755517;

    public static int settings_menu_privacy_policy = 2131755518;

    public static int settings_menu_privacy_policy_subtitle = 2131755519;

    public static int settings_menu_share_app = 2131755520;

    public static int settings_menu_share_app_subtitle = 2131755521;

    public static int settings_menu_terms_of_service = 2131755522;

    public static int settings_menu_terms_of_service_subtitle = 2131755523;

    public static int settings_share_link = 2131755524;

    public static int settings_version_format = 2131755525;

    public static int shu_ju = 2131755526;

    public static int skip = 2131755529;

    public static int srart_free_trial_days = 2131755531;

    public static int ssd_1 = 2131755532;

    public static int ssd_2 = 2131755533;

    public static int ssd_3 = 2131755534;

    public static int ssd_4 = 2131755535;

    public static int ssd_5 = 2131755536;

    public static int ssd_6 = 2131755537;

    public static int ssd_7 = 2131755538;

    public static int ssd_8 = 2131755539;

    public static int ssd_9 = 2131755540;

    public static int start_for_free = 2131755541;

    public static int status_average = 2131755545;

    public static int status_comfortable = 2131755547;

    public static int status_cool = 2131755548;

    public static int status_dry = 2131755549;

    public static int status_excellent = 2131755550;

    public static int status_fair = 2131755551;

    public static int status_good = 2131755552;

    public static int status_high = 2131755553;

    public static int status_hot = 2131755554;

    public static int status_humid = 2131755555;

    public static int status_ideal = 2131755556;

    public static int status_low = 2131755557;

    public static int status_moderate = 2131755558;

    public static int status_needed = 2131755559;

    public static int status_normal = 2131755560;

    public static int status_not_ok = 2131755561;

    public static int status_poor = 2131755562;

    public static int status_unhealthy = 2131755563;

    public static int status_very_unhealthy = 2131755564;

    public static int temperature = 2131755580;

    public static int temperature_metric_celsius = 2131755581;

    public static int temperature_metric_fahrenheit = 2131755582;

    public static int temperature_metric_feels_like = 2131755583;

    public static int temperature_unit_celsius = 2131755584;

    public static int temperature_unit_fahrenheit = 2131755585;

    public static int then_price_week = 2131755590;

    public static int trusted_by = 2131755599;

    public static int tv_save = 2131755600;

    public static int users = 2131755606;

    public static int value_percent = 2131755609;

    public static int value_pressure_hpa = 2131755610;

    public static int value_temperature_celsius = 2131755611;

    public static int value_temperature_degree = 2131755612;

    public static int value_temperature_fahrenheit = 2131755613;

    public static int value_version = 2131755614;

    public static int value_visibility_km = 2131755615;

    public static int value_wind_speed_mps = 2131755616;

    public static int wang_luo = 2131755619;

    public static int weather_air_quality = 2131755623;

    public static int weather_life_index = 2131755624;

    public static int weather_metric_aqi = 2131755625;

    public static int weather_metric_feels_like = 2131755626;

    public static int weather_metric_high = 2131755627;

    public static int weather_metric_humidity = 2131755628;

    public static int weather_metric_low = 2131755629;

    public static int weather_metric_pressure_hpa = 2131755630;

    public static int weather_metric_uv_index = 2131755631;

    public static int weather_metric_visibility = 2131755632;

    public static int weather_metric_wind_ne = 2131755633;

    public static int weather_sunrise = 2131755634;

    public static int weather_sunset = 2131755635;

    public static int week_of_1 = 2131755636;

    public static int week_of_use = 2131755637;

    public static int year_of_1 = 2131755669;

    public static int year_of_user = 2131755670;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131820557;

    public static int ScoreDialog = 2131820901;

    public static int splashTheme = 2131821702;

    private style() {}
  }

  public static final class styleable {
    public static int[] DashboardView = {
        16842901, 16843087, 2130903045, 2130903046, 2130903135, 2130903243, 2130903513, 2130903890, 2130904025, 2130904077, 2130904213, 2130904214, 2130904376, 2130904377, 2130904378, 2130904434 };

    public static int DashboardView_DbprogressColor = 2;

    public static int DashboardView_DbtextColor = 3;

    public static int DashboardView_android_text = 1;

    public static int DashboardView_android_textSize = 0;

    public static int DashboardView_backgroundColor = 4;

    public static int DashboardView_centerCircleColor = 5;

    public static int DashboardView_endProgressColor = 6;

    public static int DashboardView_maxNumber = 7;

    public static int DashboardView_padding = 8;

    public static int DashboardView_progressStrokeWidth = 9;

    public static int DashboardView_startNumber = 10;

    public static int DashboardView_startProgressColor = 11;

    public static int DashboardView_tikeStrArray = 12;

    public static int DashboardView_tikeStrColor = 13;

    public static int DashboardView_tikeStrSize = 14;

    public static int DashboardView_unit = 15;

    public static int[] WaterWaveProgress = {
        2130903607, 2130903891, 2130904070, 2130904071, 2130904074, 2130904075, 2130904078, 2130904171, 2130904173, 2130904326, 2130904451, 2130904452 };

    public static int WaterWaveProgress_fontSize = 0;

    public static int WaterWaveProgress_maxProgress = 1;

    public static int WaterWaveProgress_progress = 2;

    public static int WaterWaveProgress_progress2WaterWidth = 3;

    public static int WaterWaveProgress_progressBgColor = 4;

    public static int WaterWaveProgress_progressColor = 5;

    public static int WaterWaveProgress_progressWidth = 6;

    public static int WaterWaveProgress_showNumerical = 7;

    public static int WaterWaveProgress_showProgress = 8;

    public static int WaterWaveProgress_textColor = 9;

    public static int WaterWaveProgress_waterWaveBgColor = 10;

    public static int WaterWaveProgress_waterWaveColor = 11;

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2131951623;

    private xml() {}
  }
}
