package jp.melrovio.streaksplayer;

public final class R {
    private R() {
    }

    public static final class layout {

        private layout() {
        }

        public static final int str_ad_layout = 2131558654;
        public static final int str_controller_view = 2131558655;
        public static final int str_list_divider = 2131558657;
        public static final int str_player_view = 2131558658;
        public static final int str_sample_player_setting_dialog = 2131558659;
        public static final int str_sample_player_setting_phone_detail = 2131558660;
        public static final int str_sample_player_setting_tv_detail = 2131558661;
        public static final int str_sample_player_tv_setting_fragment = 2131558662;
        public static final int str_track_selection_dialog = 2131558663;
        public static final int str_track_selection_dialog_view = 2131558664;
        public static final int str_exo_player_view = 2131558656;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int str_ad_click_through_default_image = 2131231199;
        public static final int str_ctr_button_background = 2131231200;
        public static final int str_ctr_close_icon = 2131231201;
        public static final int str_ctr_default_to_full_screen = 2131231202;
        public static final int str_ctr_fast_forward_icon = 2131231203;
        public static final int str_ctr_full_screen_to_default = 2131231204;
        public static final int str_ctr_next_icon = 2131231205;
        public static final int str_ctr_pause_icon = 2131231206;
        public static final int str_ctr_play_icon = 2131231207;
        public static final int str_ctr_prev_icon = 2131231208;
        public static final int str_ctr_reload_icon = 2131231209;
        public static final int str_ctr_rewind_icon = 2131231210;
        public static final int str_ctr_settings_icon = 2131231211;
        public static final int str_player_setting_arrow = 2131231212;
        public static final int str_player_setting_arrow_icon = 2131231213;
        public static final int str_player_setting_close = 2131231214;
        public static final int str_player_setting_close_icon = 2131231215;
        public static final int str_seekbar = 2131231216;
        public static final int str_seekbar_thumb = 2131231217;
        public static final int str_seekbar_thumb_default = 2131231218;
        public static final int str_seekbar_thumb_focused = 2131231219;
        public static final int str_setting_button_background = 2131231220;
        public static final int notification_fast_forward = 2131231168;
        public static final int notification_next = 2131231170;
        public static final int notification_pause = 2131231172;
        public static final int notification_play = 2131231173;
        public static final int notification_previous = 2131231174;
        public static final int notification_rewind = 2131231175;
        public static final int notification_small_icon = 2131231176;
        public static final int notification_stop = 2131231177;
    }

    public static final class attr {

        private attr() {
        }

        public static final int enable_setting = 2130968993;
        public static final int fastforward_millis = 2130969041;
        public static final int has_next = 2130969092;
        public static final int has_prev = 2130969093;
        public static final int poster_drawable = 2130969445;
        public static final int resize_mode = 2130969488;
        public static final int rewind_millis = 2130969492;
        public static final int show_buffered_bar = 2130969556;
        public static final int show_controller_time_out_millis = 2130969558;
        public static final int show_fullscreen_icon = 2130969560;
        public static final int show_loading_bar = 2130969561;
        public static final int show_poster = 2130969563;
        public static final int use_parts = 2130969794;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int str_ad_click_through_max_height = 2131165869;
        public static final int str_ad_side_padding = 2131165870;
        public static final int str_ad_skip_focus_width = 2131165871;
        public static final int str_ad_top_padding = 2131165872;
        public static final int str_ctr_player_icon_padding = 2131165873;
        public static final int str_ctr_player_icon_size = 2131165874;
        public static final int str_ctr_player_setting_item_height = 2131165875;
        public static final int str_ctr_player_setting_item_margin = 2131165876;
        public static final int str_ctr_player_setting_item_text_size = 2131165877;
        public static final int str_ctr_player_setting_list_padding = 2131165878;
        public static final int str_ctr_player_setting_phone_icon_padding = 2131165879;
        public static final int str_ctr_player_setting_phone_icon_size = 2131165880;
        public static final int str_ctr_player_setting_phone_title_height = 2131165881;
        public static final int str_ctr_player_setting_phone_title_text_size = 2131165882;
        public static final int str_ctr_player_setting_title_tv_bottom_padding = 2131165883;
        public static final int str_ctr_player_setting_tv_title_height = 2131165884;
        public static final int str_ctr_player_setting_tv_title_text_size = 2131165885;
        public static final int str_ctr_progress_padding = 2131165886;
        public static final int str_ctr_tool_icon_padding = 2131165887;
        public static final int str_ctr_tool_icon_size = 2131165888;
        public static final int str_seek_bar_progress_bottom_padding = 2131165889;
        public static final int str_seek_bar_progress_height = 2131165890;
        public static final int str_seek_bar_progress_top_padding = 2131165891;
        public static final int str_seek_bar_thumb_size = 2131165892;

        public static final int streaks_text_subtitle_offset = 2131165893;
    }

    public static final class bool {

        private bool() {
        }

        public static final int is_tablet = 2131034115;
    }

    public static final class string {

        private string() {
        }

        public static final int ad_click_through = 2131951645;
        public static final int ad_current_pos_1 = 2131951647;
        public static final int ad_current_pos_2 = 2131951648;
        public static final int ad_skip_ad = 2131951649;
        public static final int app_name = 2131951653;
        public static final int download_percentage = 2131951752;
        public static final int download_percentage_complete = 2131951753;
        public static final int download_percentage_prepare = 2131951754;
        public static final int notification_title_fast_forward = 2131951956;
        public static final int notification_title_pause = 2131951957;
        public static final int notification_title_play = 2131951958;
        public static final int notification_title_rewind = 2131951959;
        public static final int notification_title_skip_next = 2131951960;
        public static final int notification_title_skip_previous = 2131951961;
        public static final int notification_title_stop = 2131951962;
        public static final int playback_channel_description = 2131952002;
        public static final int playback_channel_id = 2131952003;
        public static final int playback_channel_name = 2131952004;
        public static final int str_cancel = 2131952068;
        public static final int str_ctr_close_button_cd = 2131952069;
        public static final int str_ctr_ff_button_cd = 2131952070;
        public static final int str_ctr_full_screen_button_cd = 2131952071;
        public static final int str_ctr_next_button_cd = 2131952072;
        public static final int str_ctr_pause_button_cd = 2131952073;
        public static final int str_ctr_play_button_cd = 2131952074;
        public static final int str_ctr_player_settings = 2131952075;
        public static final int str_ctr_player_settings_pitch = 2131952076;
        public static final int str_ctr_player_settings_speed = 2131952077;
        public static final int str_ctr_player_settings_track = 2131952078;
        public static final int str_ctr_player_settings_track_audio_renderer = 2131952079;
        public static final int str_ctr_player_settings_track_disable = 2131952080;
        public static final int str_ctr_player_settings_track_text_renderer = 2131952081;
        public static final int str_ctr_player_settings_track_video_renderer = 2131952082;
        public static final int str_ctr_prev_button_cd = 2131952083;
        public static final int str_ctr_reload_button_cd = 2131952084;
        public static final int str_ctr_rew_button_cd = 2131952085;
        public static final int str_ctr_settings_button_cd = 2131952086;
        public static final int str_item_list = 2131952087;
        public static final int str_ok = 2131952088;
        public static final int str_track_bitrate = 2131952089;
        public static final int str_track_mono = 2131952090;
        public static final int str_track_resolution = 2131952091;
        public static final int str_track_role_alternate = 2131952092;
        public static final int str_track_role_closed_captions = 2131952093;
        public static final int str_track_role_commentary = 2131952094;
        public static final int str_track_role_supplementary = 2131952095;
        public static final int str_track_selection_auto = 2131952096;
        public static final int str_track_selection_none = 2131952097;
        public static final int str_track_selection_title = 2131952098;
        public static final int str_track_selection_title_audio = 2131952099;
        public static final int str_track_selection_title_text = 2131952100;
        public static final int str_track_selection_title_video = 2131952101;
        public static final int str_track_stereo = 2131952102;
        public static final int str_track_surround = 2131952103;
        public static final int str_track_surround_5_point_1 = 2131952104;
        public static final int str_track_surround_7_point_1 = 2131952105;
        public static final int str_track_text_closed_captions = 2131952106;
        public static final int str_track_text_except_closed_captions = 2131952107;
        public static final int str_track_unknown = 2131952108;
    }

    public static final class style {

        private style() {
        }

        public static final int STRPlayerSettingDialog = 2132017548;
        public static final int STRPlayerSettingDialogArrow = 2132017549;
        public static final int STRPlayerSettingDialogClose = 2132017550;
        public static final int STRPlayerSettingDialogTitle = 2132017551;
        public static final int STRPlayerSettingItem = 2132017552;
        public static final int STRPlayerSettingSelectItem = 2132017553;
        public static final int STRPlayerSettingTVMenu = 2132017554;
        public static final int STRPlayerSettingTVMenuTitle = 2132017555;
    }

    public static final class id {

        private id() {
        }

        public static final int arrow = 2131361935;
        public static final int close = 2131362013;
        public static final int close_button = 2131362014;
        public static final int controller_view = 2131362031;
        public static final int default_to_full_screen = 2131362049;
        public static final int next_page_area = 2131362470;
        public static final int play_button = 2131362525;
        public static final int settings_button = 2131362599;
        public static final int through_touch_view = 2131362789;
        public static final int tv_setting_root_view = 2131362824;
        public static final int exo_track_selection_view = 2131362169;
        public static final int track_selection_dialog_view_pager = 2131362815;
        public static final int track_selection_dialog_tab_layout = 2131362814;
        public static final int list_layout = 2131362363;
        public static final int icon_layout = 2131362266;
        public static final int track_selection_dialog_ok_button = 2131362813;
        public static final int track_selection_dialog_cancel_button = 2131362812;
        public static final int ad_layout = 2131361913;
        public static final int ad_overlay = 2131361914;
        public static final int duration_view = 2131362087;
        public static final int fastforward_button = 2131362175;
        public static final int fill = 2131362185;
        public static final int fit = 2131362189;
        public static final int fixed_height = 2131362192;
        public static final int fixed_width = 2131362193;
        public static final int full_screen_button = 2131362233;
        public static final int full_screen_to_default = 2131362234;
        public static final int loading_bar = 2131362370;
        public static final int message_view = 2131362402;
        public static final int never = 2131362465;
        public static final int next_button = 2131362469;
        public static final int poster_view = 2131362536;
        public static final int previous_button = 2131362537;
        public static final int progress_view = 2131362543;
        public static final int rewind_button = 2131362559;
        public static final int seekBar = 2131362591;
        public static final int shutter_view = 2131362609;
        public static final int start_player_created = 2131362648;
        public static final int start_player_setup_finished = 2131362649;
        public static final int streaks_exo_ad_overlay = 2131362656;
        public static final int streaks_exo_artwork = 2131362657;
        public static final int streaks_exo_buffering = 2131362658;
        public static final int streaks_exo_content_frame = 2131362659;
        public static final int streaks_exo_controller_placeholder = 2131362660;
        public static final int streaks_exo_error_message = 2131362661;
        public static final int streaks_exo_image = 2131362662;
        public static final int streaks_exo_overlay = 2131362663;
        public static final int streaks_exo_shutter = 2131362664;
        public static final int streaks_exo_subtitles = 2131362665;
        public static final int subtitle_view = 2131362680;
        public static final int surface_view = 2131362685;
        public static final int title_view = 2131362804;
        public static final int video_frame = 2131362835;
        public static final int zoom = 2131362878;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] STRPlayerView = {2130968993, 2130969041, 2130969092,
                2130969093, 2130969445, 2130969488, 2130969492, 2130969556, 2130969558,
                2130969560, 2130969561, 2130969563, 2130969794};

        public static final int STRPlayerView_enable_setting = 0;
        public static final int STRPlayerView_fastforward_millis = 1;
        public static final int STRPlayerView_has_next = 2;
        public static final int STRPlayerView_has_prev = 3;
        public static final int STRPlayerView_poster_drawable = 4;
        public static final int STRPlayerView_resize_mode = 5;
        public static final int STRPlayerView_rewind_millis = 6;
        public static final int STRPlayerView_show_buffered_bar = 7;
        public static final int STRPlayerView_show_controller_time_out_millis = 8;
        public static final int STRPlayerView_show_fullscreen_icon = 9;
        public static final int STRPlayerView_show_loading_bar = 10;
        public static final int STRPlayerView_show_poster = 11;
        public static final int STRPlayerView_use_parts = 12;

        public static final int[] StreaksAspectRatioFrameLayout = {2130969488};

        public static final int StreaksAspectRatioFrameLayout_resize_mode = 0;
    }

    public static final class anim {

        private anim() {
        }

        public static final int slide_in_left = 2130772007;
        public static final int slide_in_right = 2130772008;
        public static final int slide_out_left = 2130772009;
        public static final int slide_out_right = 2130772010;
    }

    public static final class color {

        private color() {
        }

        public static final int str_ad_skip_focus_color = 2131099984;
        public static final int str_ad_view_background_color = 2131099985;
        public static final int str_ad_view_text_color = 2131099986;
        public static final int str_ctr_button_focus = 2131099987;
        public static final int str_ctr_progress_txt = 2131099988;
        public static final int str_ctr_unable_icon_tint = 2131099989;
        public static final int str_loading_color = 2131099990;
        public static final int str_player_background = 2131099991;
        public static final int str_player_message_color = 2131099992;
        public static final int str_player_shutter = 2131099993;
        public static final int str_seek_bar_background = 2131099994;
        public static final int str_seek_bar_progress = 2131099995;
        public static final int str_seek_bar_secondary_progress = 2131099996;
        public static final int str_seek_bar_thumb = 2131099997;
        public static final int str_seek_bar_thumb_selected = 2131099998;
        public static final int str_setting_background = 2131099999;
        public static final int str_setting_button_focus = 2131100000;
    }
}
