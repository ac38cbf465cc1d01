/*
 * Holds integer resource identifiers as compile-time constants, grouped by kind into nested id,
 * layout and string classes. Because they are static final ints, code that uses them inlines the
 * values at compile time, so changing a value requires recompiling its users.
 */
package com.qualerel.rn.widget;

public final class WidgetResources {
    public static final class IdRes {
        public static final int pb_loading_footer_image = 2131297783;
        public static final int tv_loading_footer_text = 2131298798;
    }

    public static final class LayoutRes {
        public static final int rnw__loading_footer_layout = 2131427936;
    }

    public static final class StringRes {
        public static final int rnw__network_error = 2131689876;
        public static final int rnw__no_network = 2131689877;
        public static final int rnw__no_result = 2131689878;
        public static final int rnw__pull_down_label = 2131689879;
        public static final int rnw__pull_up_label = 2131689880;
        public static final int rnw__refreshing_label = 2131689881;
        public static final int rnw__release_label = 2131689882;
    }
}
