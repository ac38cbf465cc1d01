/*
 * Holds the integer resource IDs and styleable tables that the widget library's Android views use
 * to reach their attributes, styles, animations, colors, drawables, layouts, view IDs, dimensions
 * and strings, with one nested holder class per resource kind. Styleable builds its int arrays
 * from AttrRes constants, plus a few framework android.R.attr values and literals. Each array
 * comes with index constants giving the position of one attribute in it, so a styled-attribute
 * array obtained with a table is read back by the matching index. Everything is a static constant
 * or a static array set up at class initialization, so there is no call order to keep.
 */
package com.qualerel.widget;

/**
 * 控件库资源 ID
 */
@SuppressWarnings("unused")
public final class WidgetResourceIds
{

    /**
     * 属性
     */
    public static final class AttrRes
    {


        /**
         * Every int here is static final and initialized with a literal, so Java inlines the value
         * into any class that reads it at compile time; a changed value reaches such callers only
         * after they are recompiled.
         */
        public static final int abstractWheelViewStyle = 2130968576;


        /**
         * isAllVisible through visibleItems form the Styleable.AbstractWheelView table, except
         * selectionDividerHeight and selectionDividerWidth, which go to the vertical and
         * horizontal wheel tables instead.
         */
        public static final int isAllVisible = 2130968817;


        public static final int isCyclic = 2130968818;


        public static final int itemOffsetPercent = 2130968822;


        public static final int itemsDimmedAlpha = 2130968826;


        public static final int itemsPadding = 2130968827;


        public static final int selectionDivider = 2130969021;


        public static final int selectionDividerActiveAlpha = 2130969022;


        public static final int selectionDividerDimmedAlpha = 2130969023;


        /**
         * Used only by WheelVerticalView, as that table's single entry at index 0.
         */
        public static final int selectionDividerHeight = 2130969024;


        /**
         * Used only by WheelHorizontalView, as that table's single entry at index 0.
         */
        public static final int selectionDividerWidth = 2130969025;


        public static final int visibleItems = 2130969174;


        /**
         * Sole entry of Styleable.tcw__aspect_ratio, so it is read at index 0.
         */
        public static final int aspectRatio = 2130968627;


        /**
         * The four divider paddings sit in tcw__divider_padding in the order Bottom, Left, Right,
         * Top, which is alphabetical rather than side order, giving indices 0 to 3.
         */
        public static final int dividerPaddingBottom = 2130968733;


        public static final int dividerPaddingLeft = 2130968734;


        public static final int dividerPaddingRight = 2130968735;


        public static final int dividerPaddingTop = 2130968736;


        /**
         * adapterViewBackground, headerBackground, headerTextColor and pullMode make up
         * tcw__pull_to_refresh at indices 0 to 3.
         */
        public static final int adapterViewBackground = 2130968613;


        public static final int headerBackground = 2130968790;


        public static final int headerTextColor = 2130968792;


        public static final int pullMode = 2130968984;

        public static final int tcwTabPageIndicatorStyle = 2130969088;

        /**
         * These padding attributes belong to the library rather than the framework;
         * AnimateTabPageIndicator lists these AttrRes values, not android.R.attr paddings, so a
         * layout must set them under the library's namespace.
         */
        public static final int paddingBottom = 2130968940;

        public static final int paddingLeft = 2130968943;

        public static final int paddingRight = 2130968944;

        public static final int paddingTop = 2130968947;


        /**
         * selectedHeight and unSelectedHeight are both in AnimateTabPageIndicator, but at
         * positions 4 and 9, not side by side.
         */
        public static final int selectedHeight = 2130969020;


        public static final int tabIndicatorSelectedColor = 2130969075;

        public static final int unSelectedHeight = 2130969169;


        public static final int tabIndicatorUnSelectedColor = 2130969076;

        public static final int textColor = 2130969098;

        public static final int textSize = 2130969102;


        /**
         * ringColor, ringRadius and ringWidth form CustomProgressBar at indices 0, 1 and 2.
         */
        public static final int ringColor = 2130968998;


        public static final int ringRadius = 2130968999;


        public static final int ringWidth = 2130969000;


        /**
         * These four make up DivisionEditText in this order, at indices 0 to 3.
         */
        public static final int delimiter = 2130968726;


        public static final int eachLength = 2130968744;


        public static final int placeHolder = 2130968958;


        public static final int totalLength = 2130969139;


        /**
         * animAlphaStart through maxCollapsedLines make up the five-entry ExpandableTextView
         * table.
         */
        public static final int animAlphaStart = 2130968621;


        public static final int animDuration = 2130968622;


        public static final int collapseDrawable = 2130968683;


        public static final int expandDrawable = 2130968756;


        /**
         * maxHeight, declared next, is not part of ExpandableTextView; it is the sole entry of
         * MaxHeightListView.
         */
        public static final int maxCollapsedLines = 2130968923;


        public static final int maxHeight = 2130968924;


        /**
         * barColor through tickHeight fill the eleven positions of RangeBar, 0 to 10.
         */
        public static final int barColor = 2130968641;


        public static final int barWeight = 2130968643;


        public static final int connectingLineColor = 2130968699;


        public static final int connectingLineWeight = 2130968700;


        public static final int thumbColorNormal = 2130969105;


        public static final int thumbColorPressed = 2130969106;


        public static final int thumbImageNormal = 2130969107;


        public static final int thumbImagePressed = 2130969108;


        public static final int thumbRadius = 2130969109;


        public static final int tickCount = 2130969113;


        public static final int tickHeight = 2130969114;


        /**
         * border_color through oval take positions 1 to 5 of RoundedImageView, behind the
         * framework scaleType at position 0.
         */
        public static final int border_color = 2130968650;


        public static final int border_width = 2130968651;


        public static final int corner_radius = 2130968719;


        public static final int mutate_background = 2130968929;


        public static final int oval = 2130968937;


        /**
         * stuckShadowDrawable and stuckShadowHeight form StickyScrollView at indices 0 and 1.
         */
        public static final int stuckShadowDrawable = 2130969056;


        public static final int stuckShadowHeight = 2130969057;


        /**
         * anim_duration is a separate attribute from animDuration above, with its own ID;
         * SwipeMenuLayout uses this one and ExpandableTextView the other, so swapping the names
         * reads a different attribute.
         */
        public static final int anim_duration = 2130968624;


        /**
         * tr_color and tr_direction form TriangleView at indices 0 and 1.
         */
        public static final int tr_color = 2130969140;


        public static final int tr_direction = 2130969141;

    }

    /**
     * 主题
     */
    public static final class Style
    {


        /**
         * Style IDs name themes and text appearances; they are not attributes and appear in no
         * Styleable table.
         */
        public static final int Tcw_Animation_CenterDialogWindow = 2131755265;
        public static final int Tcw_FullScreenDialog = 2131755267;
        public static final int Tcw_Dialog = 2131755266;
        public static final int Tcw = 2131755264;
        public static final int Tcw_ProgressBar_Loading = 2131755268;
        public static final int Tcw_TextView = 2131755269;
        public static final int Tcw_TextView_Hint = 2131755270;
        public static final int Tcw_TextView_Hint_Hint = 2131755271;
        public static final int Tcw_TextView_Info = 2131755272;
        public static final int Tcw_TextView_Info_Primary = 2131755273;
        public static final int Tcw_TextView_Info_Secondary = 2131755274;
        public static final int Tcw_TextView_List = 2131755275;
        public static final int Tcw_TextView_List_Primary = 2131755276;
        public static final int Tcw_TextView_List_Secondary = 2131755277;

    }

    /**
     * 属性定义
     */
    public static final class Styleable
    {


        /**
         * Each array is paired with constants named Array_attribute whose value is that
         * attribute's position in the array. Adding, removing or reordering an entry shifts later
         * positions, so each affected index constant must change with it, or reads silently return
         * another attribute's value.
         */
        public static final int[] AbstractWheelView = {
                AttrRes.isAllVisible, AttrRes.isCyclic, AttrRes.itemOffsetPercent,
                AttrRes.itemsDimmedAlpha, AttrRes.itemsPadding, AttrRes.selectionDivider,
                AttrRes.selectionDividerActiveAlpha,
                AttrRes.selectionDividerDimmedAlpha, AttrRes.visibleItems

        };


        /**
         * isAllVisible comes first, so its index is 0; the array has nine entries, so
         * visibleItems, the last, is 8.
         */
        public static final int AbstractWheelView_isAllVisible = 0;


        public static final int AbstractWheelView_isCyclic = 1;


        public static final int AbstractWheelView_itemOffsetPercent = 2;


        public static final int AbstractWheelView_itemsDimmedAlpha = 3;


        public static final int AbstractWheelView_itemsPadding = 4;


        public static final int AbstractWheelView_selectionDivider = 5;


        public static final int AbstractWheelView_selectionDividerActiveAlpha = 6;


        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 7;


        public static final int AbstractWheelView_visibleItems = 8;


        /**
         * Its index constant tcw__aspect_ratio_aspectRatio is declared near the end of Styleable,
         * together with the divider padding indices.
         */
        public static final int[] tcw__aspect_ratio = {
                AttrRes.aspectRatio
        };


        public static final int[] tcw__divider_padding = {
                AttrRes.dividerPaddingBottom, AttrRes.dividerPaddingLeft,
                AttrRes.dividerPaddingRight, AttrRes.dividerPaddingTop
        };

        /**
         * Ten entries: four paddings, selectedHeight, the two indicator colors, textColor,
         * textSize, then unSelectedHeight last.
         */
        public static final int[] AnimateTabPageIndicator = {
                AttrRes.paddingBottom, AttrRes.paddingLeft, AttrRes.paddingRight,
                AttrRes.paddingTop, AttrRes.selectedHeight, AttrRes.tabIndicatorSelectedColor, AttrRes.tabIndicatorUnSelectedColor, AttrRes.textColor, AttrRes.textSize, AttrRes.unSelectedHeight
        };


        public static final int AnimateTabPageIndicator_paddingBottom = 0;


        public static final int AnimateTabPageIndicator_paddingLeft = 1;


        public static final int AnimateTabPageIndicator_paddingRight = 2;


        public static final int AnimateTabPageIndicator_paddingTop = 3;


        public static final int AnimateTabPageIndicator_selectedHeight = 4;


        public static final int AnimateTabPageIndicator_tabIndicatorSelectedColor = 5;


        public static final int AnimateTabPageIndicator_tabIndicatorUnSelectedColor = 6;


        /**
         * textColor and textSize here are the library's attributes, unlike
         * TextViewMultilineEllipse, which uses the framework ones.
         */
        public static final int AnimateTabPageIndicator_textColor = 7;


        public static final int AnimateTabPageIndicator_textSize = 8;


        /**
         * unSelectedHeight is last in the array, after textSize at 8, so its index is 9 even
         * though its color partner tabIndicatorUnSelectedColor sits at 6.
         */
        public static final int AnimateTabPageIndicator_unSelectedHeight = 9;


        /**
         * Three ring attributes, read at indices 0, 1 and 2 below.
         */
        public static final int[] CustomProgressBar = {
                AttrRes.ringColor, AttrRes.ringRadius, AttrRes.ringWidth
        };


        public static final int CustomProgressBar_ringColor = 0;


        public static final int CustomProgressBar_ringRadius = 1;


        public static final int CustomProgressBar_ringWidth = 2;


        /**
         * Four entries, matching the order of the index constants that follow.
         */
        public static final int[] DivisionEditText = {
                AttrRes.delimiter, AttrRes.eachLength,
                AttrRes.placeHolder, AttrRes.totalLength
        };


        public static final int DivisionEditText_delimiter = 0;


        public static final int DivisionEditText_eachLength = 1;


        public static final int DivisionEditText_placeHolder = 2;


        public static final int DivisionEditText_totalLength = 3;


        /**
         * Five entries; maxCollapsedLines is last, at index 4.
         */
        public static final int[] ExpandableTextView = {
                AttrRes.animAlphaStart, AttrRes.animDuration,
                AttrRes.collapseDrawable, AttrRes.expandDrawable, AttrRes.maxCollapsedLines
        };


        public static final int ExpandableTextView_animAlphaStart = 0;


        public static final int ExpandableTextView_animDuration = 1;


        public static final int ExpandableTextView_collapseDrawable = 2;


        public static final int ExpandableTextView_expandDrawable = 3;


        public static final int ExpandableTextView_maxCollapsedLines = 4;


        /**
         * Single entry, so its only valid index is 0.
         */
        public static final int[] MaxHeightListView = {
                AttrRes.maxHeight
        };


        public static final int MaxHeightListView_maxHeight = 0;


        /**
         * Eleven entries; the thumb attributes fill positions 4 to 8, and tickCount and tickHeight
         * end the table at 9 and 10.
         */
        public static final int[] RangeBar = {
                AttrRes.barColor, AttrRes.barWeight,
                AttrRes.connectingLineColor, AttrRes.connectingLineWeight,
                AttrRes.thumbColorNormal, AttrRes.thumbColorPressed,
                AttrRes.thumbImageNormal, AttrRes.thumbImagePressed, AttrRes.thumbRadius,
                AttrRes.tickCount, AttrRes.tickHeight
        };


        public static final int RangeBar_barColor = 0;


        public static final int RangeBar_barWeight = 1;


        public static final int RangeBar_connectingLineColor = 2;


        public static final int RangeBar_connectingLineWeight = 3;


        public static final int RangeBar_thumbColorNormal = 4;


        public static final int RangeBar_thumbColorPressed = 5;


        public static final int RangeBar_thumbImageNormal = 6;


        public static final int RangeBar_thumbImagePressed = 7;


        public static final int RangeBar_thumbRadius = 8;


        public static final int RangeBar_tickCount = 9;


        public static final int RangeBar_tickHeight = 10;


        /**
         * The framework scaleType at position 0 shifts every library attribute up by one:
         * border_color is read at 1, and oval, the sixth entry, at 5.
         */
        public static final int[] RoundedImageView = {
                android.R.attr.scaleType,
                AttrRes.border_color, AttrRes.border_width,
                AttrRes.corner_radius, AttrRes.mutate_background, AttrRes.oval
        };


        /**
         * The android_ part of the name marks an entry taken from android.R.attr rather than
         * AttrRes.
         */
        public static final int RoundedImageView_android_scaleType = 0;


        public static final int RoundedImageView_border_color = 1;


        public static final int RoundedImageView_border_width = 2;


        public static final int RoundedImageView_corner_radius = 3;


        public static final int RoundedImageView_mutate_background = 4;


        public static final int RoundedImageView_oval = 5;


        public static final int[] StickyScrollView = {
                AttrRes.stuckShadowDrawable, AttrRes.stuckShadowHeight
        };


        public static final int StickyScrollView_stuckShadowDrawable = 0;


        public static final int StickyScrollView_stuckShadowHeight = 1;


        /**
         * Only position 0 refers to an AttrRes constant; positions 1 to 3 are literal IDs with no
         * AttrRes entry, and the contentViewId, leftViewId and rightViewId indices read them.
         * Changing a literal changes which attribute those indices return.
         */
        public static final int[] SwipeMenuLayout = {
                AttrRes.anim_duration, 2130968717, 2130968884, 2130968997
        };


        /**
         * anim_duration is first in the array, so its index is 0.
         */
        public static final int SwipeMenuLayout_anim_duration = 0;


        public static final int SwipeMenuLayout_contentViewId = 1;


        public static final int SwipeMenuLayout_leftViewId = 2;


        public static final int SwipeMenuLayout_rightViewId = 3;


        /**
         * All four entries are framework attributes, in the order textSize, textColor, text,
         * maxLines.
         */
        public static final int[] TextViewMultilineEllipse = {
                android.R.attr.textSize,
                android.R.attr.textColor, android.R.attr.text, android.R.attr.maxLines
        };


        /**
         * The index constants below are declared in reverse, but each value still tracks the
         * array: maxLines is fourth, so 3, and textSize is first, so 0.
         */
        public static final int TextViewMultilineEllipse_android_maxLines = 3;


        public static final int TextViewMultilineEllipse_android_text = 2;


        public static final int TextViewMultilineEllipse_android_textColor = 1;


        public static final int TextViewMultilineEllipse_android_textSize = 0;


        /**
         * Two entries, color then direction.
         */
        public static final int[] TriangleView = {
                AttrRes.tr_color, AttrRes.tr_direction
        };


        public static final int TriangleView_tr_color = 0;


        public static final int TriangleView_tr_direction = 1;


        /**
         * Single entry; the horizontal wheel adds only a divider width to the shared wheel
         * attributes.
         */
        public static final int[] WheelHorizontalView = {
                AttrRes.selectionDividerWidth
        };


        public static final int WheelHorizontalView_selectionDividerWidth = 0;


        /**
         * Single entry; the vertical wheel adds only a divider height.
         */
        public static final int[] WheelVerticalView = {
                AttrRes.selectionDividerHeight
        };


        public static final int WheelVerticalView_selectionDividerHeight = 0;

        /**
         * Four entries, ending with pullMode at index 3.
         */
        public static final int[] tcw__pull_to_refresh = {
                AttrRes.adapterViewBackground, AttrRes.headerBackground, AttrRes.headerTextColor, AttrRes.pullMode
        };

        public static final int tcw__pull_to_refresh_adapterViewBackground = 0;

        public static final int tcw__pull_to_refresh_headerBackground = 1;

        public static final int tcw__pull_to_refresh_headerTextColor = 2;

        public static final int tcw__pull_to_refresh_pullMode = 3;
        /**
         * These indices belong to tcw__aspect_ratio and tcw__divider_padding, declared near the
         * top of Styleable; they must follow those arrays if they change.
         */
        public static final int tcw__aspect_ratio_aspectRatio = 0;
        /**
         * Bottom is 0 and Top is 3 because the array is ordered Bottom, Left, Right, Top.
         */
        public static final int tcw__divider_padding_dividerPaddingBottom = 0;
        public static final int tcw__divider_padding_dividerPaddingLeft = 1;
        public static final int tcw__divider_padding_dividerPaddingRight = 2;
        public static final int tcw__divider_padding_dividerPaddingTop = 3;

    }

    /**
     * 动画
     */
    public static final class AnimRes
    {


        /**
         * Enter and exit animations come in pairs, for the dialog window and for the dim popup
         * window.
         */
        public static final int tcw__dialog_window_enter = 2130772022;


        public static final int tcw__dialog_window_exit = 2130772023;


        public static final int tcw__dim_popup_window_pop_in = 2130772024;


        public static final int tcw__dim_popup_window_pop_out = 2130772025;

    }

    /**
     * 颜色
     */
    public static final class ColorRes
    {


        /**
         * Some color names also occur in other holder classes with different values;
         * tcw__pull_down_elastic_refresh_time is also in IdRes. Taking the constant from the wrong
         * holder passes an ID of the wrong resource kind.
         */
        public static final int tcw__green = 2131099949;


        public static final int tcw__line = 2131099951;


        public static final int tcw__pull_down_elastic_refresh_time = 2131099954;


        public static final int tcw__red = 2131099955;


        public static final int tcw__dim = 2131099947;


        public static final int tcw__disable = 2131099948;


        public static final int tcw__hint = 2131099950;


        /**
         * A color ID can stand for a state list, so this entry is not always a single plain color.
         */
        public static final int tcw__number_picker_input_selector = 2131099952;


        public static final int tcw__primary = 2131099953;


        public static final int tcw__secondary = 2131099956;


        public static final int tcw__white = 2131099957;


        public static final int tcw__dialog_secondary_btn_text = 2131099946;

    }

    /**
     * 图像
     */
    public static final class DrawableRes
    {


        /**
         * Drawable IDs cover loading animations, dialog button shapes, expand and collapse arrows,
         * number picker button states and line shapes.
         */
        public static final int tcw__animation_loading = 2131231857;


        public static final int tcw__loading_loop = 2131231867;


        public static final int tcw__selector_dialog_btn = 2131231876;


        public static final int tcw_range_bar_thumb = 2131231882;


        public static final int tcw__animate_tab_indicator_text_selector = 2131231856;


        public static final int tcw__bg_full_screen_window = 2131231858;


        public static final int tcw__bg_list_window_rest = 2131231859;


        public static final int tcw__bg_list_window_topwhite = 2131231860;


        public static final int tcw__expandable_tv_arrow_down = 2131231861;


        public static final int tcw__expandable_tv_arrow_up = 2131231862;


        public static final int tcw__icon_full_screen_dialog_close = 2131231863;


        public static final int tcw__icon_point_light = 2131231865;


        public static final int tcw__icon_pull_down_elastic_arrow_down = 2131231866;


        public static final int tcw__icon_point = 2131231864;


        /**
         * The number picker add and minus drawables each have disable, on and on_pressed states
         * beside a selector entry.
         */
        public static final int tcw__number_picker_add_disable = 2131231868;


        public static final int tcw__number_picker_add_on = 2131231869;


        public static final int tcw__number_picker_add_on_pressed = 2131231870;


        public static final int tcw__number_picker_add_selector = 2131231871;


        public static final int tcw__number_picker_minus_disable = 2131231872;


        public static final int tcw__number_picker_minus_on = 2131231873;


        public static final int tcw__number_picker_minus_on_pressed = 2131231874;


        public static final int tcw__number_picker_minus_selector = 2131231875;


        public static final int tcw__shape_dialog_btn_down_bg = 2131231877;


        public static final int tcw__shape_dialog_btn_up_bg = 2131231878;


        public static final int tcw__shape_line_horizontal = 2131231879;


        public static final int tcw__shape_line_vertical = 2131231880;

        public static final int tcw__shape_number_picker_input_bg = 2131231881;


    }

    /**
     * Layout IDs are passed to an inflater; each layout's child views are found through the
     * matching entries in IdRes.
     */
    public static final class LayoutRes
    {


        /**
         * The full-screen close layout pairs with IdRes tcw__dialog_full_screen_close_button and
         * tcw__dialog_full_screen_close_container.
         */
        public static final int tcw__dialog_full_screen_close = 2131427955;


        public static final int tcw__pull_to_refresh_header = 2131427959;


        public static final int tcw__dim_popup_window = 2131427956;


        public static final int tcw__list_dialog = 2131427957;


        public static final int tcw__super_number_picker = 2131427960;


        public static final int tcw__count_down_view_text = 2131427951;


        public static final int tcw__date_picker_dialog = 2131427952;


        public static final int tcw__date_time_picker = 2131427953;


        public static final int tcw__dialog = 2131427954;


        public static final int tcw__pull_down_elastic_srollview_item = 2131427958;

    }

    /**
     * View IDs used to find children in the library's layouts, plus several short names without
     * the tcw__ prefix.
     */
    public static final class IdRes
    {


        public static final int tcw__date_time_picker_np_hour = 2131298178;


        public static final int tcw__dialog_full_screen_close_button = 2131298184;


        public static final int tcw__dialog_full_screen_close_container = 2131298185;


        /**
         * tcw__number_picker_add, tcw__number_picker_input and tcw__number_picker_minus name the
         * three parts of the number picker.
         */
        public static final int tcw__number_picker_add = 2131298194;


        public static final int tcw__dialog_content = 2131298183;


        public static final int tcw__number_picker_input = 2131298195;


        public static final int tcw__number_picker_minus = 2131298196;


        public static final int tcw__pull_down_elastic_refresh_hint = 2131298199;


        public static final int tcw__pull_down_elastic_refresh_time = 2131298200;


        /**
         * Container, left button and right button IDs for the dialog; tcw__dialog_content and
         * tcw__dialog_view_container are separate IDs.
         */
        public static final int tcw__dialog_button_container = 2131298180;


        public static final int tcw__dialog_button_left = 2131298181;

        public static final int tcw__dialog_button_right = 2131298182;

        public static final int tcw__dialog_view_container = 2131298186;


        public static final int tcw__expandable_text = 2131298187;


        public static final int tcw__expandable_text_expand_collapse = 2131298188;


        /**
         * both, pullUpFromBottom and pullDownFromTop carry no tcw__ prefix, unlike most IDs in
         * this class.
         */
        public static final int both = 2131296380;


        public static final int pullUpFromBottom = 2131297835;


        public static final int pullDownFromTop = 2131297834;


        public static final int tcw__date_picker_dialog_dp = 2131298176;


        public static final int tcw__date_time_picker_np_date = 2131298177;
        /**
         * tr_down, tr_left, tr_right, tr_up, tr_top_right and tr_tag are view IDs; their prefix
         * matches TriangleView's attributes, but they are not in its table.
         */
        public static final int tr_down = 2131298335;


        public static final int tcw__pull_down_elastic_head_pb = 2131298198;


        public static final int tcw__pull_down_elastic_head_arrow_iv = 2131298197;


        public static final int tcw__expandable_text_lv_expand_collapse = 2131298189;


        public static final int tcw__date_time_picker_np_minute = 2131298179;


        public static final int tr_tag = 2131298338;


        public static final int tcw__list_dialog_title_ll_container = 2131298193;


        public static final int tcw__list_dialog_title = 2131298192;


        public static final int tcw__list_dialog_lv = 2131298191;


        /**
         * tcw__swipe_menu_content and tcw__swipe_menu are view IDs, distinct from the literal
         * entries in the SwipeMenuLayout table.
         */
        public static final int tcw__swipe_menu_content = 2131298206;
        public static final int tr_left = 2131298336;
        public static final int tr_top_right = 2131298339;
        public static final int tr_right = 2131298337;
        public static final int tr_up = 2131298340;
        public static final int tcw__list_dialog_container = 2131298190;
        public static final int tcw__swipe_menu = 2131298205;
        /**
         * The four pull-to-refresh header IDs name parts of the layout
         * LayoutRes.tcw__pull_to_refresh_header.
         */
        public static final int tcw__pull_to_refresh_header_custom_pb = 2131298201;
        public static final int tcw__pull_to_refresh_header_tip_ll = 2131298204;
        public static final int tcw__pull_to_refresh_header_pb = 2131298202;
        public static final int tcw__pull_to_refresh_header_text = 2131298203;

    }

    /**
     * Dimension IDs; the tab indicator entries share names with AnimateTabPageIndicator attributes
     * but are dimen resources, read as dimensions rather than through the styleable index.
     */
    public static final class DimenRes
    {


        /**
         * Four text sizes, from hint and info to list and small.
         */
        public static final int tcw__text_size_hint = 2131165443;


        public static final int tcw__text_size_info = 2131165444;


        public static final int tcw__text_size_list = 2131165445;


        public static final int tcw__text_size_small = 2131165446;

        public static final int tcw__animate_tab_indicator_padding_left = 2131165437;

        public static final int tcw__animate_tab_indicator_padding_right = 2131165438;

        public static final int tcw__animate_tab_indicator_padding_top = 2131165439;

        public static final int tcw__animate_tab_indicator_selected_height = 2131165440;

        public static final int tcw__animate_tab_indicator_unselected_height = 2131165442;

        public static final int tcw__animate_tab_indicator_padding_bottom = 2131165436;

        public static final int tcw__animate_tab_indicator_text_size = 2131165441;

    }

    /**
     * String IDs for the pull-to-refresh labels and the dialog confirm text.
     */
    public static final class StringRes
    {


        /**
         * The release, pull up, refreshing and pull down labels have separate IDs.
         */
        public static final int tcw__pull_to_refresh_release_label = 2131689949;


        public static final int tcw__pull_to_refresh_pull_up_label = 2131689947;


        public static final int tcw__pull_to_refresh_refreshing_label = 2131689948;


        public static final int tcw__pull_to_refresh_pull_down_label = 2131689946;


        public static final int tcw__dialog_confirm = 2131689945;

    }
}
