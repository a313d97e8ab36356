package it.fabb.countryutils;

public final class R {
    private R() {}

    public static final class style {
        public static final int AppBaseTheme = 2131820551;
        public static final int AppTheme = 2131820552;

        private style() {}
    }

    public static final class string {
        public static final int app_name = 2131755046;
        public static final int cookie_close = 2131755109;
        public static final int cookie_link = 2131755110;
        public static final int cookie_message = 2131755111;
        public static final int cookie_title = 2131755112;

        private string() {}
    }

    public static final class drawable {
        public static final int ic_launcher = 2131230948;

        private drawable() {}
    }
}
