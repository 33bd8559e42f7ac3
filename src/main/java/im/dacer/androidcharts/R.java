package im.dacer.androidcharts;

public final class R {
    public static final class drawable {
        public static final int popup_blue = 2130838050;
        public static final int popup_green = 2130838051;
        public static final int popup_red = 2130838052;
        public static final int popup_white = 2130838053;
    }
}
