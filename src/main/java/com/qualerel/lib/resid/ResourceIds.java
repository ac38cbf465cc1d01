/*
 * Groups fixed integer resource ids into nested holder classes. Each field is assigned in a static
 * block rather than in its declaration, so the values are not compile-time constants. Callers read
 * them at run time and cannot use them as switch case labels.
 */
package com.qualerel.lib.resid;

public final class ResourceIds {


    public final static class TextIds {
        public final static int text;

        static {
            text = 2131298208;
        }
    }
    public final static class BubbleIds {
        public final static int text_bubble;

        static {
            text_bubble = 2131427961;
        }
    }

    public final static class StyleIds {
        public final static int Bubble_TextAppearance_Dark;

        static {
            Bubble_TextAppearance_Dark = 2131755198;
        }

        public final static int Bubble_TextAppearance_Light;

        static {
            Bubble_TextAppearance_Light = 2131755199;
        }

        public final static int ClusterIcon_TextAppearance;

        static {
            ClusterIcon_TextAppearance = 2131755214;
        }
    }

}
