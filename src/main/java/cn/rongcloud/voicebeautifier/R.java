package cn.rongcloud.voicebeautifier;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2130968576;
        public static final int notification_icon_bg_color = 2130968577;
        public static final int primary_text_default_material_dark = 2130968579;
        public static final int ripple_material_light = 2130968580;
        public static final int secondary_text_default_material_dark = 2130968581;
        public static final int secondary_text_default_material_light = 2130968582;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131492962;
        public static final int app_name = 2131492865;
        public static final int push_heartbeat_timer = 2131492945;
        public static final int rc_heartbeat_acquire_time = 2131492946;
        public static final int rc_heartbeat_timer = 2131492947;
        public static final int rc_init_failed = 2131492948;
        public static final int rc_location_sharing_ended = 2131492949;
        public static final int rc_media_message_default_save_path = 2131492950;
        public static final int rc_notification_channel_name = 2131492951;
        public static final int rc_notification_new_msg = 2131492952;
        public static final int rc_notification_new_plural_msg = 2131492953;
        public static final int rc_notification_ticker_text = 2131492954;
        public static final int rc_quit_custom_service = 2131492955;
        public static final int rc_receive_location_share_msg = 2131492956;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165190;
        public static final int async = 2131165192;
        public static final int big_video_container = 2131165201;
        public static final int blocking = 2131165202;
        public static final int chronometer = 2131165209;
        public static final int forever = 2131165224;
        public static final int icon = 2131165227;
        public static final int icon_group = 2131165228;
        public static final int info = 2131165242;
        public static final int italic = 2131165243;
        public static final int line1 = 2131165255;
        public static final int line3 = 2131165256;
        public static final int normal = 2131165275;
        public static final int notification_background = 2131165277;
        public static final int notification_main_column = 2131165278;
        public static final int notification_main_column_container = 2131165279;
        public static final int right_icon = 2131165322;
        public static final int right_side = 2131165323;
        public static final int small_video_container = 2131165334;
        public static final int text = 2131165337;
        public static final int text2 = 2131165338;
        public static final int time = 2131165340;
        public static final int title = 2131165342;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130903040;
        public static final int rc_extension_history = 2130903041;
        public static final int rc_q_storage_mode_enable = 2130903042;
        public static final int rc_secure_shared_preferences = 2130903043;
        public static final int rc_typing_status = 2130903044;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int notification_action_icon_size = 2131034117;
        public static final int notification_action_text_size = 2131034118;
        public static final int notification_big_circle_margin = 2131034119;
        public static final int notification_content_margin_start = 2131034120;
        public static final int notification_large_icon_height = 2131034121;
        public static final int notification_large_icon_width = 2131034122;
        public static final int notification_main_column_padding_top = 2131034123;
        public static final int notification_media_narrow_margin = 2131034124;
        public static final int notification_right_icon_size = 2131034125;
        public static final int notification_right_side_padding_top = 2131034126;
        public static final int notification_small_icon_background_padding = 2131034127;
        public static final int notification_small_icon_size_as_large = 2131034128;
        public static final int notification_subtext_size = 2131034129;
        public static final int notification_top_pad = 2131034130;
        public static final int notification_top_pad_large_text = 2131034131;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131230720;
        public static final int rc_disappear_interval = 2131230721;
        public static final int rc_image_quality = 2131230722;
        public static final int rc_image_size = 2131230723;
        public static final int rc_location_thumb_height = 2131230724;
        public static final int rc_location_thumb_quality = 2131230725;
        public static final int rc_location_thumb_width = 2131230726;
        public static final int rc_max_original_image_size = 2131230727;
        public static final int rc_resume_file_transfer_size_each_slice = 2131230728;
        public static final int rc_sight_compress_height = 2131230729;
        public static final int rc_sight_compress_width = 2131230730;
        public static final int rc_thumb_compress_min_size = 2131230731;
        public static final int rc_thumb_compress_size = 2131230732;
        public static final int rc_thumb_quality = 2131230733;
        public static final int status_bar_notification_info_maxnum = 2131230734;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification_Info = 2131558403;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558405;
        public static final int TextAppearance_Compat_Notification_Time = 2131558408;
        public static final int TextAppearance_Compat_Notification_Title = 2131558410;
        public static final int Widget_Compat_NotificationActionText = 2131558413;
        public static final int TextAppearance_Compat_Notification = 2131558402;
        public static final int Widget_Compat_NotificationActionContainer = 2131558412;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_junit_test = 2131296257;
        public static final int notification_action = 2131296290;
        public static final int notification_action_tombstone = 2131296291;
        public static final int notification_template_custom_big = 2131296298;
        public static final int notification_template_icon_group = 2131296299;
        public static final int notification_template_part_chronometer = 2131296303;
        public static final int notification_template_part_time = 2131296304;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131099746;
        public static final int notification_bg = 2131099747;
        public static final int notification_bg_low = 2131099748;
        public static final int notification_bg_low_normal = 2131099749;
        public static final int notification_bg_low_pressed = 2131099750;
        public static final int notification_bg_normal = 2131099751;
        public static final int notification_bg_normal_pressed = 2131099752;
        public static final int notification_icon_background = 2131099753;
        public static final int notification_template_icon_bg = 2131099754;
        public static final int notification_template_icon_low_bg = 2131099755;
        public static final int notification_tile_bg = 2131099756;
        public static final int notify_panel_notification_icon_bg = 2131099757;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130837504;
        public static final int fontProviderAuthority = 2130837505;
        public static final int fontProviderCerts = 2130837506;
        public static final int fontProviderFetchStrategy = 2130837507;
        public static final int fontProviderFetchTimeout = 2130837508;
        public static final int fontProviderPackage = 2130837509;
        public static final int fontProviderQuery = 2130837510;
        public static final int fontStyle = 2130837511;
        public static final int fontWeight = 2130837512;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamily = {2130837505, 2130837506, 2130837507, 2130837508, 2130837509, 2130837510};
        public static final int[] FontFamilyFont = {2130837504, 2130837511, 2130837512};
    }
}
