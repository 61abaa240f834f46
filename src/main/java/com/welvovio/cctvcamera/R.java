package com.welvovio.cctvcamera;

public final class R {
    private R() {}

    public static final class color {
        public static final int back = 0x7f05001d;
        public static final int black = 0x7f050022;
        public static final int colorAccent = 0x7f050033;
        public static final int colorPrimary = 0x7f050034;
        public static final int colorPrimaryDark = 0x7f050035;
        public static final int dark_grey = 0x7f050041;
        public static final int grey = 0x7f05007a;
        public static final int ic_launcher_background = 0x7f05007d;
        public static final int light_gray = 0x7f05007e;
        public static final int light_grey = 0x7f05007f;
        public static final int theme_color = 0x7f050305;
        public static final int trans = 0x7f050308;
        public static final int white = 0x7f050309;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int eighty_dp = 0x7f060094;
        public static final int fab_margin = 0x7f060095;
        public static final int fiften_dp = 0x7f060099;
        public static final int fifty = 0x7f06009a;
        public static final int fifty_dp = 0x7f06009b;
        public static final int fifty_five = 0x7f06009c;
        public static final int fifty_sp = 0x7f06009d;
        public static final int five_dp = 0x7f06009e;
        public static final int forty = 0x7f06009f;
        public static final int forty_five = 0x7f0600a0;
        public static final int fourty_dp = 0x7f0600a1;
        public static final int fourty_sp = 0x7f0600a2;
        public static final int nav_header_height = 0x7f060311;
        public static final int nav_header_vertical_spacing = 0x7f060312;
        public static final int one_dp = 0x7f060322;
        public static final int one_hundred = 0x7f060323;
        public static final int one_hundred_eighty = 0x7f060324;
        public static final int one_hundred_fifty = 0x7f060325;
        public static final int one_hundred_seventy = 0x7f060326;
        public static final int one_hundred_twenty_dp = 0x7f060327;
        public static final int seventy_dp = 0x7f060328;
        public static final int sixty_dp = 0x7f060329;
        public static final int ten_dp = 0x7f060331;
        public static final int therty_dp = 0x7f060332;
        public static final int therty_sp = 0x7f060333;
        public static final int thirty_dp = 0x7f060334;
        public static final int twenty_dp = 0x7f06033d;
        public static final int twenty_sp = 0x7f06033e;
        public static final int two_dp = 0x7f06033f;
        public static final int two_hundred_dp = 0x7f060340;

        private dimen() {}
    }

    public static final class drawable {
        public static final int app_uninstaller = 0x7f070079;
        public static final int back = 0x7f07007c;
        public static final int battery = 0x7f07007d;
        public static final int blackboard = 0x7f07007e;
        public static final int bmi = 0x7f07007f;
        public static final int border = 0x7f070080;
        public static final int cancel_black = 0x7f070089;
        public static final int chidiya_udd = 0x7f07008a;
        public static final int circle_bd = 0x7f07008b;
        public static final int circle_light_box = 0x7f07008c;
        public static final int dark_box = 0x7f0700a2;
        public static final int delete_all = 0x7f0700a3;
        public static final int delete_white = 0x7f0700a4;
        public static final int done_black = 0x7f0700aa;
        public static final int feedback = 0x7f0700ab;
        public static final int home = 0x7f0700b0;
        public static final int ic_play = 0x7f0700bc;
        public static final int ic_video = 0x7f0700be;
        public static final int ic_videocam = 0x7f0700bf;
        public static final int info = 0x7f0700c1;
        public static final int menu = 0x7f0700d7;
        public static final int more_app = 0x7f0700d8;
        public static final int more_apps = 0x7f0700d9;
        public static final int nativ_ads_back = 0x7f0700ff;
        public static final int notification_off = 0x7f070109;
        public static final int notification_on = 0x7f07010a;
        public static final int play_icon = 0x7f07010f;
        public static final int playstore = 0x7f070110;
        public static final int qrcode = 0x7f070111;
        public static final int radio_btn_off_back = 0x7f070112;
        public static final int radio_btn_on_back = 0x7f070113;
        public static final int rect_border = 0x7f070114;
        public static final int rect_violet_white_border = 0x7f070115;
        public static final int rect_white_black_border = 0x7f070116;
        public static final int review = 0x7f070117;
        public static final int right_arrow = 0x7f070118;
        public static final int round_back = 0x7f070119;
        public static final int round_red_back = 0x7f07011a;
        public static final int rounded_back = 0x7f07011b;
        public static final int rounded_button_back = 0x7f07011c;
        public static final int setting = 0x7f07011d;
        public static final int share = 0x7f07011e;
        public static final int sleep = 0x7f07011f;
        public static final int sound_record = 0x7f070120;
        public static final int star = 0x7f070121;
        public static final int stop_icon = 0x7f070122;
        public static final int storage = 0x7f070123;
        public static final int todo_list = 0x7f070125;
        public static final int toolbar = 0x7f070126;
        public static final int touch_app_white = 0x7f070129;
        public static final int trans_logo = 0x7f07012a;
        public static final int video = 0x7f07012b;
        public static final int video_shadow_back = 0x7f07012c;
        public static final int voice = 0x7f07012d;
        public static final int wallpaper = 0x7f07012e;

        private drawable() {}
    }

    public static final class id {
        public static final int action_about = 0x7f080033;
        public static final int action_more = 0x7f080044;
        public static final int action_settings = 0x7f080045;
        public static final int ad_advertiser = 0x7f080049;
        public static final int ad_body = 0x7f08004a;
        public static final int ad_headline = 0x7f08004b;
        public static final int ad_media = 0x7f08004c;
        public static final int ad_view_container = 0x7f08004e;
        public static final int appRating = 0x7f08005b;
        public static final int btnGetStarted = 0x7f080075;
        public static final int btnInstall = 0x7f080076;
        public static final int btnOk = 0x7f080077;
        public static final int btnOkStorage = 0x7f080078;
        public static final int btnSave = 0x7f080079;
        public static final int btnStartRecord = 0x7f08007a;
        public static final int btnStopRecord = 0x7f08007b;
        public static final int checkBoxInternal = 0x7f080089;
        public static final int checkBoxSdCard = 0x7f08008a;
        public static final int chronometer = 0x7f08008d;
        public static final int clRoot = 0x7f08008f;
        public static final int drawer = 0x7f0800c5;
        public static final int drawerItemRoot = 0x7f0800c6;
        public static final int drawer_layout = 0x7f0800c7;
        public static final int guideline = 0x7f0800f1;
        public static final int icCircleCR = 0x7f0800f9;
        public static final int icCircleCSIcon = 0x7f0800fa;
        public static final int icCirclePro = 0x7f0800fb;
        public static final int icCircleProIcon = 0x7f0800fc;
        public static final int icCircleRV = 0x7f0800fd;
        public static final int icCircleRVIcon = 0x7f0800fe;
        public static final int icCircleVR = 0x7f0800ff;
        public static final int icCircleVRIcon = 0x7f080100;
        public static final int ivAppIcon = 0x7f080110;
        public static final int ivBack = 0x7f080111;
        public static final int ivBackNewApp = 0x7f080112;
        public static final int ivBackNotification = 0x7f080113;
        public static final int ivDelete = 0x7f080114;
        public static final int ivInfo = 0x7f080115;
        public static final int ivMenuIcon = 0x7f080116;
        public static final int ivNotification = 0x7f080117;
        public static final int ivProDialogCancel = 0x7f080118;
        public static final int ivProIcon = 0x7f080119;
        public static final int ivSetting = 0x7f08011a;
        public static final int llAudio = 0x7f080128;
        public static final int llCamera = 0x7f080129;
        public static final int llDetails = 0x7f08012a;
        public static final int llFeature = 0x7f08012b;
        public static final int llFirst = 0x7f08012c;
        public static final int llFlash = 0x7f08012d;
        public static final int llForBattery = 0x7f08012e;
        public static final int llForPro = 0x7f08012f;
        public static final int llForSavedVideos = 0x7f080130;
        public static final int llForSetting = 0x7f080131;
        public static final int llForTime = 0x7f080132;
        public static final int llForVideoRecord = 0x7f080133;
        public static final int llInternal = 0x7f080134;
        public static final int llLock = 0x7f080135;
        public static final int llNotification = 0x7f080136;
        public static final int llPreview = 0x7f080137;
        public static final int llQuality = 0x7f080138;
        public static final int llSDCard = 0x7f080139;
        public static final int llSecond = 0x7f08013a;
        public static final int llThird = 0x7f08013b;
        public static final int logo = 0x7f08013c;
        public static final int menu = 0x7f080158;
        public static final int my_template = 0x7f08017c;
        public static final int nativeAdsView = 0x7f08017d;
        public static final int nav_feedback = 0x7f08017f;
        public static final int nav_home = 0x7f080180;
        public static final int nav_more_app = 0x7f080181;
        public static final int nav_remove_ads = 0x7f080182;
        public static final int nav_review = 0x7f080183;
        public static final int nav_share = 0x7f080184;
        public static final int nav_storage = 0x7f080185;
        public static final int nav_uninstall = 0x7f080186;
        public static final int notiItemView = 0x7f080196;
        public static final int notification = 0x7f080197;
        public static final int pbVideoAds = 0x7f0801aa;
        public static final int proText = 0x7f0801b2;
        public static final int progressBar = 0x7f0801b3;
        public static final int rbAudioNo = 0x7f0801b9;
        public static final int rbAudioYes = 0x7f0801ba;
        public static final int rbFlashNo = 0x7f0801bb;
        public static final int rbFlashYes = 0x7f0801bc;
        public static final int rbFront = 0x7f0801bd;
        public static final int rbHigh = 0x7f0801be;
        public static final int rbLockNo = 0x7f0801bf;
        public static final int rbLockYes = 0x7f0801c0;
        public static final int rbLow = 0x7f0801c1;
        public static final int rbNormal = 0x7f0801c2;
        public static final int rbPreviewNo = 0x7f0801c3;
        public static final int rbPreviewYes = 0x7f0801c4;
        public static final int rbRear = 0x7f0801c5;
        public static final int recyclerForVideo = 0x7f0801c7;
        public static final int relativeLayout = 0x7f0801c8;
        public static final int rlForBottomButton = 0x7f0801cf;
        public static final int rlForButtons = 0x7f0801d0;
        public static final int rlForSpaceCheck = 0x7f0801d1;
        public static final int rlForVideoList = 0x7f0801d2;
        public static final int rlListView = 0x7f0801d3;
        public static final int rlRootRecord = 0x7f0801d4;
        public static final int rlRootVideos = 0x7f0801d5;
        public static final int rlRootView = 0x7f0801d6;
        public static final int rlToolbar = 0x7f0801d7;
        public static final int rooView = 0x7f0801d8;
        public static final int rootView = 0x7f0801d9;
        public static final int rvMoreApp = 0x7f0801dd;
        public static final int rvNewApp = 0x7f0801de;
        public static final int rvNotification = 0x7f0801df;
        public static final int savedVideoToolbar = 0x7f0801e2;
        public static final int serface_view = 0x7f080207;
        public static final int snackbar_text = 0x7f08001b;
        public static final int textView = 0x7f080244;
        public static final int textView2 = 0x7f080245;
        public static final int title = 0x7f080250;
        public static final int toolbar = 0x7f080254;
        public static final int tvAd = 0x7f080260;
        public static final int tvAppDesc = 0x7f080261;
        public static final int tvAppName = 0x7f080262;
        public static final int tvAppRating = 0x7f080263;
        public static final int tvBattery = 0x7f080264;
        public static final int tvCancel = 0x7f080265;
        public static final int tvDate = 0x7f080266;
        public static final int tvHeader = 0x7f080267;
        public static final int tvHistory = 0x7f080268;
        public static final int tvInternalSpace = 0x7f080269;
        public static final int tvLater = 0x7f08026a;
        public static final int tvMenuName = 0x7f08026b;
        public static final int tvMessage = 0x7f08026c;
        public static final int tvMsg = 0x7f08026d;
        public static final int tvNoNotification = 0x7f08026e;
        public static final int tvNoThanks = 0x7f08026f;
        public static final int tvNote = 0x7f080270;
        public static final int tvOKRate = 0x7f080271;
        public static final int tvOk = 0x7f080272;
        public static final int tvSDCardSpace = 0x7f080273;
        public static final int tvSpace = 0x7f080274;
        public static final int tvSpaceUnit = 0x7f080275;
        public static final int tvStartTime = 0x7f080276;
        public static final int tvTitle = 0x7f080277;
        public static final int tvVersion = 0x7f080278;
        public static final int tvVideoDate = 0x7f080279;
        public static final int tvVideoDuration = 0x7f08027a;
        public static final int tvVideoName = 0x7f08027b;
        public static final int tvVideoSize = 0x7f08027c;
        public static final int txtinfo = 0x7f08027d;
        public static final int videoView = 0x7f080284;
        public static final int video_player = 0x7f080285;
        public static final int view = 0x7f080286;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;
        public static final int activity_my_lock = 0x7f0b001d;
        public static final int activity_notification = 0x7f0b001e;
        public static final int activity_player = 0x7f0b001f;
        public static final int activity_saved_video = 0x7f0b0020;
        public static final int activity_setting = 0x7f0b0021;
        public static final int activity_splash = 0x7f0b0022;
        public static final int activity_video_ads = 0x7f0b0023;
        public static final int activity_video_record = 0x7f0b0024;
        public static final int activity_whats_new = 0x7f0b0025;
        public static final int delete_dialog_view = 0x7f0b002a;
        public static final int dialog_more_app = 0x7f0b003a;
        public static final int info_dialog = 0x7f0b003d;
        public static final int menu_item = 0x7f0b0051;
        public static final int more_app_item_view = 0x7f0b0052;
        public static final int native_ads_holder = 0x7f0b0073;
        public static final int native_ads_view = 0x7f0b0074;
        public static final int nav_header_main2 = 0x7f0b0075;
        public static final int notification_item_view = 0x7f0b0078;
        public static final int permission_dialog_view = 0x7f0b007d;
        public static final int pro_dialog_view = 0x7f0b007e;
        public static final int progress_dialog_view = 0x7f0b007f;
        public static final int rating_dailog = 0x7f0b0080;
        public static final int storage_option_dialog = 0x7f0b0085;
        public static final int video_view = 0x7f0b0087;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main2_drawer = 0x7f0d0000;
        public static final int main2 = 0x7f0d0001;
        public static final int option_menu = 0x7f0d0002;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int _1_unlimited_storage = 0x7f110000;
        public static final int _2_without_ads = 0x7f110001;
        public static final int _3_app_lock = 0x7f110002;
        public static final int _4_video_sharing = 0x7f110003;
        public static final int action_settings = 0x7f11001f;
        public static final int ad_attribution = 0x7f110020;
        public static final int ad_id_banner = 0x7f110021;
        public static final int ad_id_interstitial = 0x7f110022;
        public static final int ad_id_native = 0x7f110023;
        public static final int ad_id_reward = 0x7f110024;
        public static final int admin_receiver_status_disabled = 0x7f110025;
        public static final int admin_receiver_status_enabled = 0x7f110026;
        public static final int allow_all_permissions = 0x7f110027;
        public static final int app_name = 0x7f110029;
        public static final int app_not_available = 0x7f11002a;
        public static final int app_update_msg = 0x7f11002b;
        public static final int app_version_text = 0x7f11002c;
        public static final int audio = 0x7f11002e;
        public static final int camera = 0x7f110035;
        public static final int camera_setting = 0x7f110036;
        public static final int cancel = 0x7f110037;
        public static final int cctv_camera_recorder_pro = 0x7f110038;
        public static final int cctv_video_recorder = 0x7f110039;
        public static final int choose_one = 0x7f11003d;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f11003f;
        public static final int confirm = 0x7f110052;
        public static final int confirm_delete_msg = 0x7f110053;
        public static final int default_web_client_id = 0x7f110055;
        public static final int delete_notification = 0x7f110057;
        public static final int device_admin_description = 0x7f110058;
        public static final int device_admin_not_enabled = 0x7f110059;
        public static final int disclaimer = 0x7f11005a;
        public static final int do_you_want_to_delete = 0x7f11005b;
        public static final int face_unlock_will_stop_your_video = 0x7f110061;
        public static final int feedback = 0x7f110066;
        public static final int file_deleted = 0x7f110067;
        public static final int firebase_database_url = 0x7f110068;
        public static final int flash = 0x7f110069;
        public static final int front = 0x7f11006a;
        public static final int gcm_defaultSenderId = 0x7f11006b;
        public static final int get_started = 0x7f11006c;
        public static final int google_api_key = 0x7f11006d;
        public static final int google_app_id = 0x7f11006e;
        public static final int google_crash_reporting_api_key = 0x7f11006f;
        public static final int google_storage_bucket = 0x7f110070;
        public static final int high = 0x7f110072;
        public static final int home = 0x7f110073;
        public static final int if_your_device_running_in_low_storage_then_choose_low_video_quality = 0x7f110075;
        public static final int image_click = 0x7f110076;
        public static final int install = 0x7f110077;
        public static final int install_cctv_camera_recorder_pro = 0x7f110078;
        public static final int loading_videos = 0x7f110083;
        public static final int low = 0x7f110084;
        public static final int low_battery_msg = 0x7f110085;
        public static final int low_space_msg = 0x7f110086;
        public static final int make_silent_video = 0x7f110096;
        public static final int more_apps = 0x7f1100ad;
        public static final int my_video_recorder = 0x7f1100ec;
        public static final int nav_header_desc = 0x7f1100f0;
        public static final int nav_header_subtitle = 0x7f1100f1;
        public static final int nav_header_title = 0x7f1100f2;
        public static final int navigation_drawer_close = 0x7f1100f3;
        public static final int navigation_drawer_open = 0x7f1100f4;
        public static final int never = 0x7f1100f5;
        public static final int new_version = 0x7f1100f6;
        public static final int no = 0x7f1100f7;
        public static final int no_app_found = 0x7f1100f8;
        public static final int no_history_found = 0x7f1100f9;
        public static final int no_internet_internal_storage = 0x7f1100fa;
        public static final int normal = 0x7f1100fb;
        public static final int note = 0x7f1100fc;
        public static final int note_vlc_player_does_not_supported = 0x7f1100fd;
        public static final int notes = 0x7f1100fe;
        public static final int notifications = 0x7f1100ff;
        public static final int ok = 0x7f110107;
        public static final int permission_message = 0x7f11010d;
        public static final int please_do_not_use_any_camera_application_while_recording = 0x7f11010e;
        public static final int please_wait = 0x7f11010f;
        public static final int pro_app = 0x7f110110;
        public static final int project_id = 0x7f110111;
        public static final int rating = 0x7f110112;
        public static final int rear = 0x7f110113;
        public static final int record_already_started = 0x7f110114;
        public static final int recorded_videos = 0x7f110115;
        public static final int recording_started = 0x7f110116;
        public static final int review_app = 0x7f110117;
        public static final int screen_lock = 0x7f11011f;
        public static final int sd_card_session_expired = 0x7f110120;
        public static final int sd_card_storage = 0x7f110121;
        public static final int select = 0x7f110126;
        public static final int send_to = 0x7f110127;
        public static final int share_app = 0x7f110128;
        public static final int share_app_message = 0x7f110129;
        public static final int share_app_subject = 0x7f11012a;
        public static final int show_preview = 0x7f11012b;
        public static final int silent_video = 0x7f11012e;
        public static final int smoething_wrong = 0x7f11012f;
        public static final int something_went_wrong = 0x7f110130;
        public static final int start = 0x7f110131;
        public static final int start_recording_first = 0x7f110132;
        public static final int stop = 0x7f110134;
        public static final int stop_recording = 0x7f110135;
        public static final int storage = 0x7f110136;
        public static final int title_activity_main2 = 0x7f110137;
        public static final int title_activity_setting1 = 0x7f110138;
        public static final int uninstall = 0x7f110139;
        public static final int unistall_msg = 0x7f11013a;
        public static final int update = 0x7f11013b;
        public static final int video_gallery = 0x7f11013c;
        public static final int video_preview = 0x7f11013d;
        public static final int video_quality = 0x7f11013e;
        public static final int video_recoder = 0x7f11013f;
        public static final int video_record_started_at = 0x7f110140;
        public static final int video_recorder_in_screen_lock_mode_record_videos_in_background = 0x7f110141;
        public static final int voice_recorder = 0x7f110142;
        public static final int whats_s_new = 0x7f110144;
        public static final int yes = 0x7f110145;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f120009;
        public static final int AppTheme_AdAttribution = 0x7f12000a;
        public static final int AppTheme_AppBarOverlay = 0x7f12000b;
        public static final int AppTheme_NoActionBar = 0x7f12000c;
        public static final int AppTheme_PopupOverlay = 0x7f12000d;
        public static final int Theme_App_Starting = 0x7f12020e;

        private style() {}
    }

    public static final class xml {
        public static final int device_admin = 0x7f140000;
        public static final int provider_paths = 0x7f140002;

        private xml() {}
    }
}
