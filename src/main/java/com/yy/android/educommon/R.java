package com.yy.android.educommon;

public final class R {
    public static final class id {
        public static final int common_dialog_scrollview=0x7f0f01e0;
        public static final int web_view=0x7f0f0016;

        public static final int common_dialog_tv_title=0x7f0f01de;
        public static final int common_dialog_content_panel=0x7f0f01df;
        public static final int common_dialog_tv_message=0x7f0f01e1;
        public static final int common_dialog_custom_panel=0x7f0f01e2;
        public static final int common_dialog_custom=0x7f0f01e3;
        public static final int common_dialog_divider=0x7f0f01e4;
        public static final int common_dialog_bottom_panel=0x7f0f01e5;
        public static final int comment_dialog_left_button=0x7f0f01e6;
        public static final int common_divider_left=0x7f0f01e7;
        public static final int common_dialog_middle_button=0x7f0f01e8;
        public static final int comment_dialog_right_button=0x7f0f01ea;
        public static final int common_divider_right=0x7f0f01e9;

        public static final int loading_progress_bar = 0x7f0f01eb;
        public static final int loading_network_text = 0x7f0f01ec;
        public static final int loading_empty_text = 0x7f0f01ed;
    }

    public static final class layout {
        public static final int edu_common_dialog=0x7f04006d;
        public static final int edu_loading_layout = 0x7f04006e;
    }

    public static final class string {
        public static final int app_name=0x7f08002e;

        public static final int ok = 0x7f08013d;
        public static final int cancel = 0x7f080046;
        public static final int crash_tips = 0x7f080064;
        public static final int course_empty = 0x7f080061;
        public static final int network_error_retry = 0x7f080123;

        public static final int durationformatlong = 0x7f080084;
        public static final int durationformatlong1 = 0x7f080085;
        public static final int durationformatshort = 0x7f080086;

        public static final int user_agent_suffix=0x7f0801d4;
    }

    public static final class style {
        public static final int common_dialog= 0x7f0a015a;
    }

    public static final class styleable {
        public static final int[] LoadingLayout ={
                0x7f010052,
                0x7f010053,
                0x7f010054,
                0x7f010055
        };

        public static final int LoadingLayout_empty_drawable=0;
        public static final int LoadingLayout_empty_text=1;
        public static final int LoadingLayout_net_error_drawable=2;
        public static final int LoadingLayout_net_error_text=3;

        public static final int[] SubsamplingScaleImageView={
                0x7f0100b5,
                0x7f0100b6,
                0x7f0100b7,
                0x7f0100b8,
                0x7f0100b9,
                0x7f0100ba
        };
        public static final int SubsamplingScaleImageView_src=0;
        public static final int SubsamplingScaleImageView_assetName=1;
        public static final int SubsamplingScaleImageView_panEnabled=2;
        public static final int SubsamplingScaleImageView_zoomEnabled=3;
        public static final int SubsamplingScaleImageView_quickScaleEnabled=4;
        public static final int SubsamplingScaleImageView_tileBackgroundColor=5;

        public static final int[] TitleBar={
                0x7f01013b,
                0x7f01013c,
                0x7f01013d,
                0x7f01013e,
                0x7f01013f,
                0x7f010140,
                0x7f010141,
                0x7f010142,
                0x7f010143,
                0x7f010144,
                0x7f010145,
                0x7f010146
        };
        public static final int TitleBar_left_text=0;
        public static final int TitleBar_left_text_color=1;
        public static final int TitleBar_left_text_drawable=2;
        public static final int TitleBar_title_text=3;
        public static final int TitleBar_title_text_color=4;
        public static final int TitleBar_right_text=5;
        public static final int TitleBar_right_text_color=6;
        public static final int TitleBar_right_drawable=7;
        public static final int TitleBar_title_text_size=8;
        public static final int TitleBar_right_text_size=9;
        public static final int TitleBar_showLeftText=10;
        public static final int TitleBar_title_divider_color=11;
    }
}
