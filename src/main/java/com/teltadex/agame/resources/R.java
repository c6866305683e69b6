package com.teltadex.agame.resources;

public final class R {

    private R() { /* Check the other inner classes in this source. */ }

    public static final class xml {

        private xml() { /* Check the other inner classes in this source. */ }

        public final static int asfile_paths = 0x7f070000;

        public final static int filepaths = 0x7f070001;

    } // end of class xml

    public static final class style {

        private style() { /* Check the other inner classes in this source. */ }

        public final static int MyDialog = 0x7f060001;

        public final static int qk_game_style_loading = 0x7f060004;

    } // end of class style

    public static final class layout {

        private layout() { /* Check the other inner classes in this source. */ }

        public final static int details_activity_layout = 0x7f030000;

        public final static int privacydialog_layout = 0x7f030001;

        public final static int qk_game_view_loading = 0x7f030002;

    } // end of class layout

    public static final class id {

        private id() { /* Check the other inner classes in this source. */ }

        public final static int close_bt = 0x7f020000;

        public final static int details_webView = 0x7f020001;

        public final static int game_fy = 0x7f020002;

        public final static int game_xy = 0x7f020003;

        public final static int privacy_no = 0x7f020004;

        public final static int privacy_title = 0x7f020005;

        public final static int privacy_welcom = 0x7f020006;

        public final static int privacy_yes = 0x7f020007;

        public final static int qk_img_loading = 0x7f020008;

        public final static int text_qx = 0x7f020009;

    } // end of class id

    public static final class drawable {

        private drawable() { /* Check the other inner classes in this source. */ }

        public final static int background_dialog = 0x7f010000;

        public final static int bg_no = 0x7f010001;

        public final static int bg_yes = 0x7f010002;

        public final static int ic_launcher = 0x7f010003;

        public final static int qk_game_load01 = 0x7f010004;

        public final static int qk_game_load02 = 0x7f010005;

        public final static int qk_game_load03 = 0x7f010006;

        public final static int qk_game_load04 = 0x7f010007;

        public final static int qk_game_load05 = 0x7f010008;

        public final static int qk_game_load06 = 0x7f010009;

        public final static int qk_game_load07 = 0x7f01000a;

        public final static int qk_game_load08 = 0x7f01000b;

        public final static int qk_game_loadbg = 0x7f01000c;

        public final static int qk_game_loading = 0x7f01000d;

    } // end of class drawable


} // end of class R
