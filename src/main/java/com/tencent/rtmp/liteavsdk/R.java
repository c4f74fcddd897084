package com.tencent.rtmp.liteavsdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int a_cache = 2131689740;
        public static final int app_name = 2131689798;
        public static final int bit_rate = 2131689816;
        public static final int close = 2131689951;
        public static final int exit = 2131690058;
        public static final int fps = 2131690080;
        public static final int load_cost = 2131690177;
        public static final int media_information = 2131690201;
        public static final int mi__selected_audio_track = 2131690204;
        public static final int mi__selected_subtitle_track = 2131690205;
        public static final int mi__selected_video_track = 2131690206;
        public static final int mi_bit_rate = 2131690207;
        public static final int mi_channels = 2131690208;
        public static final int mi_codec = 2131690209;
        public static final int mi_frame_rate = 2131690210;
        public static final int mi_language = 2131690211;
        public static final int mi_length = 2131690212;
        public static final int mi_media = 2131690213;
        public static final int mi_pixel_format = 2131690214;
        public static final int mi_player = 2131690215;
        public static final int mi_profile_level = 2131690216;
        public static final int mi_resolution = 2131690217;
        public static final int mi_sample_rate = 2131690218;
        public static final int mi_stream_fmt1 = 2131690219;
        public static final int mi_type = 2131690220;
        public static final int recent = 2131690371;
        public static final int sample = 2131690419;
        public static final int seek_cost = 2131690432;
        public static final int seek_load_cost = 2131690433;
        public static final int settings = 2131690459;
        public static final int show_info = 2131690464;
        public static final int tcp_speed = 2131690477;
        public static final int toggle_player = 2131690505;
        public static final int toggle_ratio = 2131690506;
        public static final int toggle_render = 2131690507;
        public static final int tracks = 2131690512;
        public static final int v_cache = 2131690569;
        public static final int vdec = 2131690570;
        public static final int ijkplayer_dummy = 2131690146;
        public static final int TrackType_audio = 2131689708;
        public static final int TrackType_metadata = 2131689709;
        public static final int TrackType_subtitle = 2131689710;
        public static final int TrackType_timedtext = 2131689711;
        public static final int TrackType_unknown = 2131689712;
        public static final int TrackType_video = 2131689713;
        public static final int N_A = 2131689607;
        public static final int VideoView_ar_16_9_fit_parent = 2131689719;
        public static final int VideoView_ar_4_3_fit_parent = 2131689720;
        public static final int VideoView_ar_aspect_fill_parent = 2131689721;
        public static final int VideoView_ar_aspect_fit_parent = 2131689722;
        public static final int VideoView_ar_aspect_wrap_content = 2131689723;
        public static final int VideoView_ar_match_parent = 2131689724;
        public static final int VideoView_error_button = 2131689725;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131689726;
        public static final int VideoView_error_text_unknown = 2131689727;
        public static final int VideoView_player_AndroidMediaPlayer = 2131689728;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131689729;
        public static final int VideoView_player_IjkMediaPlayer = 2131689730;
        public static final int VideoView_player_none = 2131689731;
        public static final int VideoView_render_none = 2131689732;
        public static final int VideoView_render_surface_view = 2131689733;
        public static final int VideoView_render_texture_view = 2131689734;

        private string() {
        }
    }

    public static final class id {
        public static final int fill = 2131296672;
        public static final int none = 2131297258;

        private id() {
        }
    }
}
