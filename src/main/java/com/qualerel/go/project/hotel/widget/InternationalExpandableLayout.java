/*
 * Shows check-in guest name rows grouped by room, with one toggle that expands or collapses every
 * room together. The caller sets the room count, the persons per room and optionally the prefs
 * store, then calls setupPersons. setupPersons builds one HotelCheckInPersonView per person,
 * prefills the very first one from saved names, and adds one room layout per room to
 * personContainer. Collapsing animates each room down to its title plus one row and then moves
 * filled names up within that room. The query methods read names back from the room layouts, and
 * saveFirstGuestName stores the first complete name for the next prefill.
 */
package com.qualerel.go.project.hotel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelCheckInPersonView;
import com.qualerel.go.project.hotel.entity.obj.CheckInPersonName;
import com.qualerel.go.project.hotel.entity.obj.GuestNameObj;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InternationalExpandableLayout extends LinearLayout {
    private ImageView arrowView;
    private LinearLayout personContainer;
    private RelativeLayout moreLayout;
    /**
     * Holds the state before the toggle. The click listener calls updateExpandView first and flips
     * this afterwards, so updateExpandView treats true as "currently open, collapse now".
     */
    private boolean expanded;
    private TextView expandText;
    private int roomCount;
    private int adultCount;
    private int personCountInEveryRoom;
    private int personViewHeight = 0;
    /**
     * Height of a closed room: the tip row, its top margin and one person row, 17 + 10 + 38 = 65
     * dp, converted to pixels in initView.
     */
    private int collapsedHeight = 0;
    /**
     * Height of an open room, derived in setPersonCountInEveryRoom.
     */
    private int totalHeight = 0;
    private int tipHeight = 0;
    private int tipMarginTop = 0;
    /**
     * Set by setupPersons, not by the constructors. createPersonView, saveFirstGuestName and the
     * Activity cast in updateExpandView all use it, so they depend on setupPersons having run.
     */
    private Context context;
    private PrefsStore sharedPreferencesUtil;
    /**
     * The outer index is the room and the inner index is the person. setupPersons fills it, and
     * initRooms uses its size to choose between the single-room and the multi-room layout.
     */
    private ArrayList<ArrayList<HotelCheckInPersonView>> roomPersonViews = new ArrayList();

    public InternationalExpandableLayout(Context context) {
        super(context);
        expanded = false;
        initView(context);
    }

    public InternationalExpandableLayout(Context context,
                                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expanded = false;
        initView(context);
    }

    public InternationalExpandableLayout(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
        expanded = false;
        initView(context);
    }

    /**
     * Animates the view's layout height from start to end by rewriting its LayoutParams on every
     * frame. The caller starts it and may attach listeners first.
     */
    private ValueAnimator createHeightAnimator(final View view, int start,
                                               int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Only the first person of the first room (isFirstPerson true) is prefilled. The names come from the
     * keys that saveFirstGuestName writes, and only when a store is set and the user is logged in.
     */
    private HotelCheckInPersonView createPersonView(boolean isFirstPerson,
                                                    boolean isAdult) {
        HotelCheckInPersonView hotelCheckInPersonView = new HotelCheckInPersonView(
                context);
        hotelCheckInPersonView.setIsAdult(isAdult);
        hotelCheckInPersonView.setAutoConvert(HotelUtils.alwaysTrue());
        // The fixed row height equals personViewHeight, so collapsedHeight and totalHeight match
        // the real rows.
        hotelCheckInPersonView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, personViewHeight));
        // 如果是第一位 获取之前保存过的名字 自动填写
        if (isFirstPerson && sharedPreferencesUtil != null
                && AccountPrefs.getInstance(context).isLoggedIn()) {
            hotelCheckInPersonView
                    .setNames(
                            sharedPreferencesUtil.getString(
                                    "international_custom_first_name", ""),
                            sharedPreferencesUtil.getString(
                                    "international_customer_last_name", ""));
        }
        return hotelCheckInPersonView;
    }

    /**
     * Builds one room's vertical layout and appends it to personContainer, so when rooms are added
     * in order, room i becomes child i. With showTitle false the room starts at collapsedHeight,
     * closed. With true it keeps the container's default params and is not clipped.
     */
    private void addRoomLayout(Context context, boolean showTitle,
                               int roomIndex) {
        LinearLayout roomLayout = new LinearLayout(context);
        roomLayout.setOrientation(LinearLayout.VERTICAL);
        if (!showTitle)
            roomLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, collapsedHeight));
        // The numbered tip is added only when there is more than one room; roomIndex 0 shows "1".
        if (roomPersonViews.size() > 1) {
            View roomTitleView = LayoutInflater
                    .from(this.context)
                    .inflate(R.layout.inter_write_order_tip, null);
            ((TextView) roomTitleView.findViewById(R.id.tv_index))
                    .setText(roomIndex + 1 + "");
            // 添加见单行
            LinearLayout.LayoutParams llp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, tipHeight);
            llp.gravity = Gravity.CENTER_VERTICAL;
            llp.setMargins(0, tipMarginTop, 0, 0);
            roomLayout.addView(roomTitleView, llp);
        }
        // 将不同房间的人员添加进不同的人员容器
        for (int personIndex = 0; personIndex < personCountInEveryRoom; ++personIndex) {
            roomLayout
                    .addView(roomPersonViews
                            .get(roomIndex).get(personIndex));
        }
        personContainer.addView(roomLayout);
    }

    /**
     * Grows from collapsedHeight to totalHeight. For example, with 3 persons it goes from 65 dp to
     * 38*3 + 17 + 10 = 141 dp.
     */
    private void animateExpand(View view) {
        createHeightAnimator(view, collapsedHeight, totalHeight).start();
    }

    /**
     * roomIndex is the room's child index in personContainer. It is passed through to
     * fillSortedNames so that only this room is compacted once its collapse ends.
     */
    private void animateCollapse(View view, final int roomIndex) {
        // Starts from the room's current measured height rather than from totalHeight.
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(),
                collapsedHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                fillSortedNames(roomIndex);
            }
        });
        animator.start();
    }

    /**
     * Orders filled names before empty ones and treats two filled or two empty names as equal.
     * Because Collections.sort is stable, filled names keep their relative order, e.g. [empty, A,
     * empty, B] sorts to [A, B, empty, empty].
     */
    private final Comparator<CheckInPersonName> nameComparator = new Comparator() {
        public int compareNames(CheckInPersonName name1,
                                CheckInPersonName name2) {
            if (name1.isEmpty() && name2.isEmpty()) {
                return 0;
            }

            if (!name1.isEmpty() && !name2.isEmpty()) {
                return 0;
            }
            if (!name2.isEmpty()) {
                return 1;
            } else {
                return -1;
            }

        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareNames((CheckInPersonName) lhs,
                    (CheckInPersonName) rhs);
        }
    };

    /**
     * Compacts the names in the room at child index roomIndex. It collects adult and child names
     * in row order, sorts each list so filled names come first, then writes adults into the
     * leading rows and children into the rows after them. Since setupPersons makes the first
     * adultCount rows adults, this moves filled names up within each group, so a filled adult name
     * lands in the single row that stays visible after collapse.
     */
    private void fillSortedNames(int roomIndex) {
        LogUtils.error("person", "xnm============");
        for (int i = 0; i < personContainer.getChildCount(); ++i) {
            if (i == roomIndex
                    && (personContainer.getChildAt(i) instanceof LinearLayout)) {
                LinearLayout roomLayout = (LinearLayout) personContainer
                        .getChildAt(i);
                List<CheckInPersonName> adultsList = new ArrayList<CheckInPersonName>();
                List<CheckInPersonName> childList = new ArrayList<CheckInPersonName>();
                int count = roomLayout.getChildCount();
                for (int n = 0; n < count; ++n) {
                    if (roomLayout.getChildAt(n) instanceof HotelCheckInPersonView) {
                        HotelCheckInPersonView hotelCheckInPersonView = (HotelCheckInPersonView) roomLayout
                                .getChildAt(n);
                        // Built from the last-name text and then the first-name text. The refill
                        // below writes back its ming and xing fields through setNames.
                        CheckInPersonName tempName = new CheckInPersonName(
                                hotelCheckInPersonView.getLastNameText(),
                                hotelCheckInPersonView.getFirstNameText());
                        if (hotelCheckInPersonView.isAdult()) {
                            adultsList.add(tempName);
                        } else {
                            childList.add(tempName);
                        }
                    }
                }
                LogUtils.error("person", "SIZE = " + adultsList.size()
                        + "---" + childList.size());
                // 进行排序
                Collections.sort(adultsList, nameComparator);
                Collections.sort(childList, nameComparator);

                // Each list shrinks by one for every row written, so this loop uses up the adults
                // and then the children in sorted order.
                for (int m = 0; m < count; m++) {
                    if (roomLayout.getChildAt(m) instanceof HotelCheckInPersonView) {
                        HotelCheckInPersonView hotelCheckInPersonView = (HotelCheckInPersonView) roomLayout
                                .getChildAt(m);
                        if (!CollectionUtils.isEmpty(adultsList)) {
                            CheckInPersonName tempName = adultsList.get(0);
                            hotelCheckInPersonView.setNames(tempName.ming,
                                    tempName.xing);
                            // 移除，避免下次重复添加
                            adultsList.remove(0);
                        } else if (!CollectionUtils.isEmpty(childList)) {
                            CheckInPersonName tempName = childList.get(0);
                            hotelCheckInPersonView.setNames(tempName.ming,
                                    tempName.xing);
                            // 移除，避免下次重复添加
                            childList.remove(0);
                        }
                    }
                }
                LogUtils.error("person", roomLayout.getChildCount() + "");
                LogUtils.error("person", "finish adultCount = " + adultCount);
            }
        }
        LogUtils.error("person", "xnb============");
    }

    /**
     * Inflates the fixed children, computes the dp sizes that all height math uses, and wires the
     * toggle. It runs from every constructor, before any setter.
     */
    private void initView(Context context) {
        inflate(context, R.layout.interantional_expand_linearlayout, this);
        TextView tvTipsTitle = (TextView) findViewById(R.id.tv_pinyin_convert_tip);
        // The pinyin convert tip is shown only when HotelUtils.reservedHintFour has text.
        if (HotelUtils.alwaysTrue() && !TextUtils.isEmpty(HotelUtils.reservedHintFour)) {
            tvTipsTitle.setVisibility(View.VISIBLE);
            tvTipsTitle.setText(HotelUtils.reservedHintFour);
        } else {
            tvTipsTitle.setVisibility(View.GONE);
        }
        personContainer = (LinearLayout) findViewById(R.id.ll_check_person);
        moreLayout = (RelativeLayout) findViewById(R.id.ll_more);
        expandText = (TextView) findViewById(R.id.tv_expand);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        // 计算人员的高度，距离顶部的距离
        personViewHeight = DensityUtils.dp2px(context, 38.0F);
        tipHeight = DensityUtils.dp2px(context, 17.0F);
        tipMarginTop = DensityUtils.dp2px(context, 10.0F);
        collapsedHeight = tipHeight + personViewHeight + tipMarginTop;
        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view,this);
                // The order matters: updateExpandView reads the old state, and only then is
                // expanded flipped.
                updateExpandView();
                expanded = !expanded;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Adds every room in index order, each starting closed.
     */
    private void addAllRooms(Context context) {
        for (int i = 0; i < roomCount; ++i)
            addRoomLayout(context, false, i);
    }

    /**
     * 获取每一个房间中的成人信息
     */
    public ArrayList<GuestNameObj> getCompleteAdults(int roomIndex) {
        ArrayList<ArrayList<GuestNameObj>> guestNameList = getAllCheckInPerson();
        ArrayList<GuestNameObj> completeAdults = new ArrayList<GuestNameObj>();
        //默认排除第一个
        boolean isFirst = true;
        ArrayList<GuestNameObj> guest = guestNameList.get(roomIndex);
        for (int n = 0; n < guest.size(); ++n) {
            GuestNameObj guestName = guest.get(n);
            if ("1".equals(guestName.isAdult)
                    && !TextUtils.isEmpty(guestName.firstName)
                    && !TextUtils.isEmpty(guestName.lastName)) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    completeAdults.add(guestName);
                }
            }
        }
        return completeAdults;
    }

    /**
     * Updates the arrow, the label and the tracking event for the toggle, then animates every
     * room. When expanded is true (currently open), rooms collapse and are compacted; otherwise
     * they expand. The context must be an Activity for the tracking call.
     */
    public void updateExpandView() {
        //更新箭头的方向
        int drawableId = expanded ? R.drawable.icon_details_arrows_down : R.drawable.icon_details_arrows_up;
        arrowView.setImageResource(drawableId);
        //更新文字提示
        expandText.setText(expanded ? "填写更多入住人" : "收起");
        //埋点
        TrackManager.getInstance(context).trackActivity((Activity) context,"f_5004", expanded ? "ruzhuren_sq" : "ruzhuren_addmore");
        for (int i = 0; i < personContainer.getChildCount(); ++i) {
            if (expanded) {
                animateCollapse(personContainer.getChildAt(i), i);
            } else {
                animateExpand(personContainer.getChildAt(i));
            }
        }
    }

    /**
     * With exactly one room, the room takes the showTitle-true path, which adds it unclipped and
     * without a number. With more rooms, all of them start collapsed. Nothing is added when no
     * views were built.
     */
    public void initRooms(Context context) {
        if (roomPersonViews.size() > 0) {
            if (roomPersonViews.size() == 1) {
                addRoomLayout(context, true, 0);
            } else {
                addAllRooms(context);
            }
        }
    }

    /**
     * Needs setRoomCount and setPersonCountInEveryRoom to have been called first, and
     * setSharedPreferencesUtil too if the prefill is wanted. With either count at zero, nothing is
     * built. Rows j below adultCount are adults, e.g. 3 rows with adultCount 2 give adult, adult,
     * child.
     */
    public void setupPersons(Context context, int adultCount) {
        this.context = context;
        if (roomCount > 0 && personCountInEveryRoom > 0) {
            this.adultCount = adultCount;
            for (int i = 0; i < roomCount; i++) {
                ArrayList<HotelCheckInPersonView> singleRoomPersonList = new ArrayList<HotelCheckInPersonView>();
                for (int j = 0; j < personCountInEveryRoom; j++) {
                    HotelCheckInPersonView personView = createPersonView(
                            j == 0 & i == 0, j < adultCount ? true : false);
                    singleRoomPersonList.add(personView);
                }
                roomPersonViews.add(singleRoomPersonList);
            }
            initRooms(context);
        }
    }

    /**
     * Stores the first complete name of the first room that has one, under the keys that
     * createPersonView reads. It saves only for a logged-in user and only when neither part
     * contains Chinese per HotelUtils.containsChinese. It writes to the store passed in, not to
     * the field.
     */
    public void saveFirstGuestName(PrefsStore sharedPreferencesUtil) {
        // 国际酒店，保存第一个入住人
        ArrayList<GuestNameObj> guestNameLists = getFirstPersonInEveryRoom();
        if (!CollectionUtils.isEmpty(guestNameLists) && AccountPrefs.getInstance(context).isLoggedIn()) {
            String firstName = guestNameLists.get(0).firstName;
            String lastName = guestNameLists.get(0).lastName;
            if (!HotelUtils.containsChinese(firstName)) {
                if (!HotelUtils.containsChinese(lastName)) {
                    sharedPreferencesUtil.putString("international_custom_first_name", firstName);
                    sharedPreferencesUtil.putString("international_customer_last_name", lastName);
                    sharedPreferencesUtil.commit();
                }
            }

        }
    }

    /**
     * 判断每个房间是否都至少填写了一名入住人
     */
    public boolean hasGuestInEveryRoom() {
        ArrayList<ArrayList<GuestNameObj>> guestNameObjList = getAllCheckInPerson();
        if (CollectionUtils.isEmpty(guestNameObjList)) {
            return false;
        } else if (guestNameObjList.size() >= roomCount) {
            for (int i = 0; i < guestNameObjList.size(); i++) {
                if (CollectionUtils.isEmpty(guestNameObjList.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 判断是否至少有一个有效的名字
     */
    public boolean isAllPersonsValid() {
        if (!CollectionUtils.isEmpty(roomPersonViews)) {
            for (ArrayList<HotelCheckInPersonView> singleRoom : roomPersonViews) {
                if (!CollectionUtils.isEmpty(singleRoom)) {
                    for (HotelCheckInPersonView personView : singleRoom) {
                        if (personView.isValid()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取所有相同人员信息
     */
    public ArrayList<ArrayList<GuestNameObj>> getAllCheckInPerson() {
        ArrayList<ArrayList<GuestNameObj>> guestNameList = new ArrayList<ArrayList<GuestNameObj>>();
        // 添加所有房间的人员信息
        for (int i = 0; i < personContainer.getChildCount(); ++i) {
            ArrayList<GuestNameObj> onceRoom = new ArrayList<GuestNameObj>();
            if (personContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout roomLayout = (LinearLayout) personContainer
                        .getChildAt(i);
                // 每个人员View添加到List
                for (int n = 0; n < roomLayout.getChildCount(); ++n) {
                    if (roomLayout.getChildAt(n) instanceof HotelCheckInPersonView) {
                        HotelCheckInPersonView hotelCheckInPersonView = (HotelCheckInPersonView) roomLayout
                                .getChildAt(n);
                        if (!hotelCheckInPersonView.isNameEmpty()) {
                            GuestNameObj name = new GuestNameObj();
                            // isAdult is stored as the string "1" or "0", which getCompleteAdults
                            // compares against.
                            name.isAdult = hotelCheckInPersonView.isAdult() ? "1"
                                    : "0";
                            name.firstName = hotelCheckInPersonView
                                    .getFirstNameText();
                            name.lastName = hotelCheckInPersonView
                                    .getLastNameText();
                            onceRoom.add(name);
                        }
                    }
                }
                guestNameList.add(onceRoom);
            }
        }
        return guestNameList;
    }

    /**
     * 获取所有房间里的第一个人姓名
     */
    public ArrayList<GuestNameObj> getFirstPersonInEveryRoom() {
        ArrayList<GuestNameObj> guestNameObjs = new ArrayList<GuestNameObj>();
        ArrayList<ArrayList<GuestNameObj>> guestNameLists = getAllCheckInPerson();
        for (int i = 0; i < guestNameLists.size(); i++) {
            ArrayList<GuestNameObj> onceRoom = guestNameLists.get(i);
            for (int j = 0; j < onceRoom.size(); j++) {
                GuestNameObj onceObj = onceRoom.get(j);
                if (!TextUtils.isEmpty(onceObj.firstName)
                        && !TextUtils.isEmpty(onceObj.lastName)) {
                    guestNameObjs.add(onceObj);
                    break;
                } else {
                    continue;
                }
            }
        }
        return guestNameObjs;
    }

    /**
     * Also derives totalHeight from the dp sizes that initView sets in every constructor.
     */
    public void setPersonCountInEveryRoom(int personCountInEveryRoom) {
        this.personCountInEveryRoom = personCountInEveryRoom;
        this.totalHeight = personViewHeight * personCountInEveryRoom
                + tipHeight + tipMarginTop;
    }

    /**
     * 房间数量大于1时，才展示展开和收起
     */
    public void setRoomCount(int size) {
        // Must be called before setupPersons, which builds roomCount rooms.
        roomCount = size;
        moreLayout.setVisibility(roomCount > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Must be set before setupPersons for the first row to be prefilled; without it no prefill
     * happens.
     */
    public void setSharedPreferencesUtil(PrefsStore sharedPreferencesUtil) {
        this.sharedPreferencesUtil = sharedPreferencesUtil;
    }
}
