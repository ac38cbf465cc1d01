/*
 * Builds and fills the panel shown when a hotel list search returns nothing: a tappable guide
 * banner, tip texts, recommended filter chips, a highlighted other-city hint and rows of removable
 * native conditions. inflateViews must run before any other method, since it assigns every view
 * field the others touch, and it reads the screen metrics captured by the constructor.
 * bindLonlatNoResult and bindInternationalNoResult take a server response and pick which sections
 * show from its noResultType and recommendation list, passing the details to private recommend
 * binders. Taps route to a recommendation's jump URL and most of them also report a tracking
 * event.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.callback.ConditionSelectListener;
import com.qualerel.go.project.hotel.callback.SimpleActionListener;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.ConditionLayout;
import com.qualerel.go.project.hotel.entity.obj.TagNameColorInternational;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListByLonlatResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListInternationalResBody;
import com.qualerel.go.project.hotel.query.HotelListTracker;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.image.ImageCallback;
import com.qualerel.image.ImageLoader;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited rootView, inflater and context fields; rootView is assigned in inflateViews.
 */
public class HotelNoResultView extends BaseFilterView {
    private TextView cityName;
    private TextView goToLook;
    private ImageView guideImage;
    /**
     * Holds one inflated chip per recommendation; both add...FilterViews methods clear it before
     * refilling it.
     */
    private LinearLayout remoteConditions;
    /**
     * Holds the rows built in addConditionLayout; the lonlat flow shows it only for noResultType
     * "2".
     */
    private LinearLayout nativeConditions;
    /**
     * The recommend binders always set this to the opposite visibility of otherCityTips.
     */
    private LinearLayout noResultConditions;

    private RelativeLayout guideLayout;
    private TextView listTip;//搜索推荐标题

    private RelativeLayout otherCityTips;//其他城市提示
    private TextView otherCityContent;//其他城市内容
    private TextView exchangeCity;//切换城市

    private TextView tip, msg;
    /**
     * Read when the guide banner is tapped, not when bindHeader runs, so it may be set before or
     * after bindHeader.
     */
    private SimpleActionListener listener;
    /**
     * Filled by the constructor; its widthPixels sizes both the city name margin and the guide
     * image.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public HotelNoResultView(Context context) {
        super(context);
        // Only an Activity gives access to the window manager here; for any other context the
        // metrics keep their default zero values, so the widths derived from them come out as
        // zero.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        // Applies one visibility to the base content and the four recommendation sections
        // together; nativeConditions and guideLayout are left unchanged.
        super.setContentVisibility(visibility);
        otherCityTips.setVisibility(visibility);
        remoteConditions.setVisibility(visibility);
        noResultConditions.setVisibility(visibility);
        listTip.setVisibility(visibility);
    }

    public void bindHeader(final Activity activity, String noResultCityName, TagNameColorInternational tagNameColor, String imgUrl) {
        cityName.setText(noResultCityName);

        if (tagNameColor != null) {
            goToLook.setText(tagNameColor.text);
            // The server color comes without a leading "#". Opaque white is used when it does not
            // parse.
            goToLook.setTextColor(StringParser.parseColorOr("#" + tagNameColor.color, 0xFFFFFFFF));
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayWithCallbackAndPlaceholder(imgUrl, guideImage, new ImageCallback() {
                @Override
                public void onSuccess() {
                    Drawable drawable = guideImage.getDrawable();
                    if (drawable != null) {
                        // Keeps the image's aspect ratio at full screen width: a 750x300 drawable
                        // on a 1080px wide screen gives 300 / 750 * 1080 = 432px high.
                        float height = ((float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth()) * displayMetrics.widthPixels;
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, (int) height);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        guideImage.setLayoutParams(params);
                    }
                }

                // On failure the guide image keeps the layout params it was inflated with.
                @Override
                public void onError() {

                }
            }, -1);
        }
        // Replaces any earlier click listener, so repeated bindHeader calls do not stack handlers.
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onAction();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void inflateViews(View parentView) {
        // attachToRoot is false, so rootView is not added to parentView here.
        rootView = inflater.inflate(R.layout.hotel_list_noresult_layout, (ViewGroup) parentView, false);
        guideLayout = (RelativeLayout) rootView.findViewById(R.id.rl_accommodation_guide);
        guideImage = (ImageView) rootView.findViewById(R.id.iv_accommodation_guide);
        cityName = (TextView) rootView.findViewById(R.id.tv_city_name);
        RelativeLayout.LayoutParams cityLeftParams = (RelativeLayout.LayoutParams) cityName.getLayoutParams();
        // The left margin scales with screen width: on a 1080px wide screen it is (int) (1080 *
        // 0.20293725) = 219px.
        cityLeftParams.setMargins((int) (displayMetrics.widthPixels * 0.20293725f), 0, 0, 0);
        goToLook = (TextView) rootView.findViewById(R.id.tv_go_to_look);

        noResultConditions = (LinearLayout) rootView.findViewById(R.id.ll_noresult_conditions);
        remoteConditions = (LinearLayout) rootView.findViewById(R.id.ll_condition_remote);
        nativeConditions = (LinearLayout) rootView.findViewById(R.id.ll_condition_native);

        otherCityTips = (RelativeLayout) rootView.findViewById(R.id.rl_match_othercity_tips);
        otherCityContent = (TextView) rootView.findViewById(R.id.tv_match_othercity_content);
        exchangeCity = (TextView) rootView.findViewById(R.id.tv_exchange_city);

        tip = (TextView) rootView.findViewById(R.id.tv_tip);
        msg = (TextView) rootView.findViewById(R.id.tv_msg);
        listTip = (TextView) rootView.findViewById(R.id.tv_list_tip);

    }

    public void setListener(SimpleActionListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定酒店搜索无结果视图.
     */
    public void bindLonlatNoResult(GetHotelListByLonlatResBody.NoResultRcmd noResult, String channel, String productType) {
        // A null body hides the content sections but leaves the guide banner and the native
        // conditions as they were.
        if (noResult == null) {
            setContentVisibility(View.GONE);
            return;
        }
        setContentVisibility(View.VISIBLE);
        tip.setText(noResult.noResultTip);
        msg.setText(noResult.noResultSubTip);
        listTip.setText(noResult.noResultRcdTitle);

        // Only type "2" shows the native condition rows; every other value hides them.
        if (TextUtils.equals(noResult.noResultType, "2"))
            showNativeConditions();
        else {
            hideNativeConditions();
        }

        // The list title shows when it is non-empty, except for type "1", which never shows it
        // here.
        if (!TextUtils.isEmpty(noResult.noResultRcdTitle) && !TextUtils.equals(noResult.noResultType, "1"))
            showListTip();
        else {
            hideListTip();
        }
        // Must run after the list-tip step, because for types "4" and "5" it hides the list tip
        // again.
        bindLonlatRecommend(noResult);
        // Adds the chip row only for type "0"; any other type hides it.
        bindTrackedRecommend(noResult, channel, productType);
    }

    public void bindInternationalNoResult(GetHotelListInternationalResBody.NoResultRcmd noResult) {
        // The other-city hint starts hidden; bindInternationalRecommend turns it back on for a
        // type "4" match.
        setContentVisibility(View.VISIBLE);
        tip.setText(noResult.noResultTip);
        msg.setText(noResult.noResultSubTip);
        listTip.setText(noResult.noResultRcdTitle);
        otherCityTips.setVisibility(View.GONE);
        // The show tracking event fires only when the server sent a non-empty show value.
        if (!TextUtils.isEmpty(noResult.show))
            HotelListTracker.trackShowOther((Activity) context, noResult.show);

        if (TextUtils.isEmpty(noResult.noResultRcdTitle)) {
            hideListTip();
        } else {
            showListTip();
        }

        // Type "4" puts its first recommendation in the other-city hint instead of the chip row,
        // so the chips stay hidden for it.
        if (HotelUtils.isEmptyList(noResult.rcmdList) || TextUtils.equals(noResult.noResultType, "4")) {
            hideRemoteConditions();
        } else {
            showRemoteConditions();
            addInternationalFilterViews(noResult.rcmdList);
        }
        bindInternationalRecommend(noResult);
    }

    private void bindInternationalRecommend(GetHotelListInternationalResBody.NoResultRcmd noResult) {
        // True only for type "4" with a non-empty list; in that case the hint replaces the
        // condition block and the list tip.
        boolean hasMatchInfo = (TextUtils.equals(noResult.noResultType, "4") && !HotelUtils.isEmptyList(noResult.rcmdList));

        otherCityTips.setVisibility(hasMatchInfo ? View.VISIBLE : View.GONE);
        noResultConditions.setVisibility(hasMatchInfo ? View.GONE : View.VISIBLE);

        if (hasMatchInfo) {
            hideListTip();
            // Only the first recommendation is shown in the hint; any others are ignored.
            final GetHotelListInternationalResBody.RcmdListObj rcmdObj = noResult.rcmdList.get(0);
            //有tips
            String allText = (rcmdObj.keywordText == null ? "" : rcmdObj.keywordText);
            int len = (TextUtils.isEmpty(allText) ? 0 : allText.length());
            SpannableString text = new SpannableString(allText);
            String keyword = rcmdObj.keyword;
            // Every comma-separated keyword is marked in red wherever it occurs, ignoring case:
            // text "Paris Hotel" with keyword "paris,hotel" gets spans 0-5 and 6-11.
            String[] array = keyword.split(",");
            for (String k : array) {
                int klen = (TextUtils.isEmpty(k) ? 0 : k.length());
                // Tries each start index from 0 to len - klen inclusive; a keyword longer than the
                // text gives no iterations and no span.
                for (int i = 0; i <= len - klen; i++) {
                    if (k.equalsIgnoreCase(allText.substring(i, i + klen)))
                        text.setSpan(new TextAppearanceSpan(context, R.style.tv_info_red_style), i, i + klen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            otherCityContent.setText(text);
            otherCityContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tips_commom_rest, 0, 0, 0);
            otherCityContent.setCompoundDrawablePadding(DensityUtils.dp2px(context, 10.0F));

            // The hint has no action label here; the whole row is the tap target.
            exchangeCity.setText("");
            otherCityTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HotelListTracker.trackJumpOther((Activity) context, rcmdObj.trackevent);
                    // The recommend flag is appended to the server jump URL as an extra query
                    // parameter before routing.
                    Router.urlRoute(rcmdObj.jumpUrl + "&is_recommend=1").start(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    private void addRemoteFilterViews(final ArrayList<GetHotelListByLonlatResBody.RcmdListObj> list) {
        // Clearing first keeps a rebind from adding a second set of chips.
        remoteConditions.removeAllViews();
        if (list == null) {
            hideRemoteConditions();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View rcondition = LayoutInflater.from(context).inflate(R.layout.hotel_list_remote_filter, remoteConditions, false);
            TextView cname = (TextView) rcondition.findViewById(R.id.tv_filter_name);
            cname.setText(list.get(i).keywordText);
            // The tag holds the chip's list index, so the shared click code can find its item: the
            // third chip gets tag 2.
            rcondition.setTag(i);
            rcondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Reads the index back from the tag and looks the item up in the list captured
                    // at bind time.
                    int position = StringParser.parseIntValue(v.getTag().toString());
                    final GetHotelListByLonlatResBody.RcmdListObj obj = list.get(position);
                    Router.urlRoute(obj.jumpUrl + "&is_recommend=1").start(context);
                    // Reports through the domestic jump tracker after starting the route.
                    HotelListTracker.trackJump((Activity) context, obj.trackevent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            remoteConditions.addView(rcondition);
        }
    }

    private void showListTip() {
        listTip.setVisibility(View.VISIBLE);
    }

    private void hideListTip() {
        listTip.setVisibility(View.GONE);
    }

    public void addInternationalFilterViews(final ArrayList<GetHotelListInternationalResBody.RcmdListObj> list) {
        // Same chip building as addRemoteFilterViews, but for international items and reporting
        // through trackJumpOther.
        remoteConditions.removeAllViews();
        if (list == null) {
            hideRemoteConditions();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View rcondition = LayoutInflater.from(context).inflate(R.layout.hotel_list_remote_filter, remoteConditions, false);
            TextView cname = (TextView) rcondition.findViewById(R.id.tv_filter_name);
            cname.setText(list.get(i).keywordText);
            rcondition.setTag(i);
            rcondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int position = StringParser.parseIntValue(v.getTag().toString());
                    final GetHotelListInternationalResBody.RcmdListObj obj = list.get(position);
                    Router.urlRoute(obj.jumpUrl + "&is_recommend=1").start(context);
                    HotelListTracker.trackJumpOther((Activity) context, obj.trackevent);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            remoteConditions.addView(rcondition);
        }
    }


    public void addConditionLayout(List<? extends ConditionEntity> datas, final HotelLoadErrLayout.ConditionChangeListener changeListener) {
        // Clears earlier rows so each call shows only the conditions in datas.
        nativeConditions.removeAllViews();
        final ConditionLayout layout = new ConditionLayout(context);
        layout.setConditionsList(datas);
        // When a condition is removed, the layout passes back the full row list; the container is
        // rebuilt from it and then the caller is told which condition changed.
        layout.setDelConditionListen(new ConditionSelectListener() {
            @Override
            public void onConditionsChanged(ConditionEntity conditionInfo, ArrayList<LinearLayout> viewResList) {
                nativeConditions.removeAllViews();
                int size = viewResList.size();
                for (int i = 0; i < size; i++) {
                    nativeConditions.addView(viewResList.get(i));
                }

                if (changeListener != null) {
                    changeListener.onConditionChanged(conditionInfo);
                }
            }
        });
        // The first rendering; later changes come only through the listener above.
        ArrayList<LinearLayout> views = layout.makeConditionLayout();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            nativeConditions.addView(views.get(i));
        }
    }

    public void setNoResultVisible(boolean visible) {
        // Sets the base content and guide banner from the flag, then forces the four
        // recommendation sections off, overriding what setContentVisibility just applied.
        setContentVisibility(visible ? View.VISIBLE : View.GONE);
        guideLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        otherCityTips.setVisibility(View.GONE);
        remoteConditions.setVisibility(View.GONE);
        noResultConditions.setVisibility(View.GONE);
        listTip.setVisibility(View.GONE);
    }

    public void showNativeConditions() {
        nativeConditions.setVisibility(View.VISIBLE);
    }

    public void hideNativeConditions() {
        nativeConditions.setVisibility(View.GONE);
    }

    public void showRemoteConditions() {
        remoteConditions.setVisibility(View.VISIBLE);
    }

    public void hideRemoteConditions() {
        remoteConditions.setVisibility(View.GONE);
    }

    private void bindLonlatRecommend(GetHotelListByLonlatResBody.NoResultRcmd noResult) {
        // Type "1" with recommendations shows a nearby-area hint with an exchange label; types "4"
        // and "5" show keyword-highlighted tips instead.
        boolean hasMatchInfo = (TextUtils.equals(noResult.noResultType, "1") && !HotelUtils.isEmptyList(noResult.rcmdList));
        boolean hasTips = ((TextUtils.equals(noResult.noResultType, "4") || TextUtils.equals(noResult.noResultType, "5"))
                && !HotelUtils.isEmptyList(noResult.rcmdList));
        // Either case shows the hint and hides the condition block; with neither, the condition
        // block shows.
        otherCityTips.setVisibility((hasMatchInfo || hasTips) ? View.VISIBLE : View.GONE);
        noResultConditions.setVisibility((hasMatchInfo || hasTips) ? View.GONE : View.VISIBLE);
        if (hasMatchInfo) {//附近XX区域
            final GetHotelListByLonlatResBody.RcmdListObj rcmdObj = noResult.rcmdList.get(0);
            // The show event pairs the first item's keyword with the fixed list page path.
            String[] keys = {"k", "pgPath"};
            String[] values = {rcmdObj.keyword, "/hotel/list"};
            HotelListTracker.trackShow((BaseActivity) context, keys, values);
            otherCityContent.setText(rcmdObj.keywordText);
            // In this branch the hint carries the exchange label, unlike the tips branch, which
            // clears it.
            exchangeCity.setText(context.getString(R.string.str_exchange));
            otherCityTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    HotelListTracker.trackJump((BaseActivity) context, rcmdObj.trackevent);
                    Router.urlRoute(rcmdObj.jumpUrl + "&is_recommend=1").start(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (hasTips) {//关键词颜色区分展示
            // The highlighted tip replaces the list title, so the title is hidden even when it was
            // shown earlier.
            hideListTip();
            final GetHotelListByLonlatResBody.RcmdListObj rcmdObj = noResult.rcmdList.get(0);
            //有tips
            String allText = rcmdObj.keywordText;
            int len = allText.length();
            SpannableString text = new SpannableString(allText);
            String keyword = rcmdObj.keyword;
            // Highlights each comma-separated keyword the same way as bindInternationalRecommend.
            String[] array = keyword.split(",");
            for (String k : array) {
                int klen = (TextUtils.isEmpty(k) ? 0 : k.length());
                for (int i = 0; i <= len - klen; i++) {
                    if (k.equalsIgnoreCase(allText.substring(i, i + klen)))
                        text.setSpan(new TextAppearanceSpan(context, R.style.tv_info_red_style), i, i + klen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            otherCityContent.setText(text);
            otherCityContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tips_commom_rest, 0, 0, 0);
            otherCityContent.setCompoundDrawablePadding(DensityUtils.dp2px(context, 10.0F));

            exchangeCity.setText("");
            // Unlike the match branch, tapping this hint routes without sending a jump tracking
            // event.
            otherCityTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Router.urlRoute(rcmdObj.jumpUrl + "&is_recommend=1").start(context);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    private void bindTrackedRecommend(GetHotelListByLonlatResBody.NoResultRcmd noResult, String channel, String productType) {
        // Only type "0" with recommendations builds the chip row and sends the page event.
        if (!HotelUtils.isEmptyList(noResult.rcmdList) && TextUtils.equals(noResult.noResultType, "0")) {
            showRemoteConditions();
            addRemoteFilterViews(noResult.rcmdList);
            StringBuilder keyword = new StringBuilder();
            for (GetHotelListByLonlatResBody.RcmdListObj obj : noResult.rcmdList) {
                keyword.append(obj.keywordText).append(",");
            }
            String tempstr = keyword.toString();
            // Drops the trailing comma from the joined texts: items "A" and "B" give "A,B," and
            // then "A,B".
            String buy = tempstr.substring(0, tempstr.lastIndexOf(","));
            // The event combines a fixed tag, the channel, the product type and the joined
            // recommendation texts.
            TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_1036", TrackManager.joinArgs("wujieguoyh", channel, productType, buy));
        } else {
            hideRemoteConditions();
        }
    }
}
