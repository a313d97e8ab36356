package it.elsara.ogl.engine;

public final class R {
    private R() {}

    public static final class style {
        public static final int AppBaseTheme = 2131820551;
        public static final int AppTheme = 2131820552;

        private style() {}
    }

    public static final class string {
        public static final int app_name = 2131755046;
        public static final int hello_world = 2131755125;
        public static final int menu_settings = 2131755126;
        public static final int settings_bg_color_confirm = 2131755158;
        public static final int settings_bg_color_dialog = 2131755159;
        public static final int settings_default_color_confirm = 2131755160;

        private string() {}
    }

    public static final class menu {
        public static final int activity_main = 2131558400;

        private menu() {}
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int activity_model_selector = 2131492893;
        public static final int model_selector_item = 2131492924;

        private layout() {}
    }

    public static final class id {
        public static final int listview_btnAddItem = 2131296436;
        public static final int listview_imgModel = 2131296437;
        public static final int listview_lblModelName = 2131296438;
        public static final int listview_lblModelType = 2131296439;
        public static final int listview_lstItems = 2131296440;
        public static final int menu_settings = 2131296449;

        private id() {}
    }

    public static final class drawable {
        public static final int alpha = 2131230809;
        public static final int ic_launcher = 2131230948;
        public static final int max3ds = 2131231100;
        public static final int obj = 2131231137;

        private drawable() {}
    }
}
