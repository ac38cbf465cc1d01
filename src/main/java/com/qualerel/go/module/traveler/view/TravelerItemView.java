/*
 * Renders one traveler row: a header with the name, an optional English name, gender and a select
 * checkbox, followed by a container of detail rows that is rebuilt on every bind. bind copies a
 * SelectTraveler into the header views according to the current TravelerConfig, then rebuildItems
 * fills the container with plain info rows and with checkable rows. Only one checkable row can be
 * checked at a time. Row views are kept in two pools and reused by position across binds.
 * Selection changes from the checkbox or from a checkable row update the SelectTraveler in place
 * and are reported through OnSelectChangeListener.
 */
package com.qualerel.go.module.traveler.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.format.CharRemover;
import com.qualerel.go.module.traveler.format.MaskFormatter;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.utils.string.StringMasker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class TravelerItemView {

    private TextView tvName, tvEnglishName, tvGender, tvTip;
    private ImageView ivEdit;
    private CheckBox cbSelect;
    private RelativeLayout rlContainer, llName;
    private LinearLayout llContainer;
    /**
     * Replaced as a whole by the constructor and by setConfig. bind and the row builders read its
     * flags each time, so a new config takes effect on the next bind.
     */
    private TravelerConfig config = new TravelerConfig();
    private LinearLayout parentView;
    /**
     * The checkable detail row that is currently checked, or null. It is used to uncheck the
     * previous row when another is checked, so at most one row stays checked.
     */
    private SelectableInfoView checkedItem;
    private OnSelectChangeListener selectListener;
    private SelectTraveler selectTraveler;
    private Traveler traveler;

    /**
     * Next pool positions to use during a rebuild. rebuildItems resets them to zero, so pooled
     * views are reused in order before any new ones are created.
     */
    private int normalItemIndex, selectableItemIndex;
    /**
     * The pools only grow: a bind that needs fewer rows than an earlier one leaves the extra views
     * kept but unused.
     */
    private ArrayList<SingleInfoView> normalItems = new ArrayList<SingleInfoView>();
    private ArrayList<SelectableInfoView> selectableItems = new ArrayList<SelectableInfoView>();

    /**
     * Takes the view at the current pool position and creates and stores a new one only when the
     * pool is used up. For example, with 3 pooled views and index 3, a fourth view is created. The
     * shown value passes through formatValue.
     */
    private SingleInfoView addNormalItem(String title, String text) {
        SingleInfoView item = null;
        if (normalItemIndex >= normalItems.size()) {
            item = new SingleInfoView(parentView.getContext());
            normalItems.add(item);
        } else {
            item = normalItems.get(normalItemIndex);
        }
        normalItemIndex++;
        item.setLeftText(title);
        item.setRightText(formatValue(title, text));
        return item;
    }

    /**
     * The config is stored as given; unlike setConfig, this constructor does not ignore null.
     */
    public TravelerItemView(TravelerConfig config, LinearLayout v) {
        this.config = config;
        this.parentView = v;
        initViews();

    }

    /**
     * Looks up all header views once from the supplied layout. Every later method assumes these
     * ids exist in that layout.
     */
    private void initViews() {
        tvName = (TextView) parentView
                .findViewById(R.id.tv_traveler_item_name);
        tvEnglishName = (TextView) parentView
                .findViewById(R.id.tv_traveler_item_en_name);
        ivEdit = (ImageView) parentView
                .findViewById(R.id.iv_traveler_item_edit);
        tvTip = (TextView) parentView.findViewById(R.id.tv_traveler_item_tip);
        rlContainer = (RelativeLayout) parentView
                .findViewById(R.id.rl_traveler_item_container);
        llContainer = (LinearLayout) parentView
                .findViewById(R.id.ll_traveler_item_container);
        tvGender = (TextView) parentView
                .findViewById(R.id.tv_traveler_item_gender);
        llName = (RelativeLayout) parentView
                .findViewById(R.id.ll_name);
        cbSelect = (CheckBox) parentView
                .findViewById(R.id.cb_center);
    }

    private void onConfigUpdated() {

    }

    /**
     * Uses the same pooling as addNormalItem, but also clears the checked state and the old
     * listener. A reused row therefore keeps nothing from the SelectInfo it showed before, and
     * bindSelectListener attaches the new listener afterwards.
     */
    private SelectableInfoView obtainSelectableItem(String title, String content) {
        SelectableInfoView item = null;
        if (selectableItemIndex >= selectableItems.size()) {
            item = new SelectableInfoView(parentView.getContext());
            selectableItems.add(item);
        } else {
            item = selectableItems.get(selectableItemIndex);
        }
        selectableItemIndex++;
        item.setChecked(false);
        item.setLeftText(title);
        item.setRightText(formatValue(title, content));
        item.setOnCheckedChangeListener(null);
        return item;
    }

    /**
     * Picks removal characters and a mask by title, and only when the row is selectable. The mask
     * is applied only when it is non-empty. Any other title returns the value unchanged.
     */
    private String formatValue(String title, String value) {
        String mask = null;
        char[] removeChars = null;

        if (IdentificationType.ID_CARD.getName().equals(title) && config.isSelectable) {
            removeChars = new char[] {};
            mask = "";
        } else if ("".equals(title) && config.isSelectable) {
            removeChars = new char[] {};
            mask = "";
        }
        String formatValue = value;

        if (removeChars != null) {
            formatValue = CharRemover.removeChars(formatValue, removeChars);
        }
        if (!TextUtils.isEmpty(mask)) {
            formatValue = MaskFormatter.applyMask(formatValue, mask);
        }
        return formatValue;
    }

    /**
     * The listener keeps the rows single-choice. Checking a row unchecks the previously checked
     * row, deselects the SelectInfo stored on the SelectTraveler and stores this row's SelectInfo
     * instead. Unchecking acts only when this row is the checked one, so the uncheck sent to the
     * old row during a switch leaves the new choice in place. The outer listener is told of every
     * change, checked or not.
     */
    private void bindSelectListener(final SelectableInfoView item, final SelectInfo info) {
        if (item != null) {
            item.setOnCheckedChangeListener(new SelectableInfoView.CheckedChangeListener() {

                @Override
                public void onCheckedChanged(SelectableInfoView view, boolean isChecked) {
                    if (isChecked) {
                        if (null != checkedItem && checkedItem != view) {
                            checkedItem.setChecked(false);
                        }
                        if (null != selectTraveler.selectInfo) {
                            selectTraveler.selectInfo.isSelected = false;
                            selectTraveler.selectInfo = null;
                        }
                        checkedItem = view;
                        info.isSelected = true;
                        selectTraveler.selectInfo = info;
                    } else if (checkedItem == view) {
                        checkedItem = null;
                        info.isSelected = false;
                        selectTraveler.selectInfo = null;
                    }

                    if (null != selectListener) {
                        selectListener.onSelectChanged(view, isChecked, selectTraveler);
                    }
                }
            });
        }
    }

    /**
     * Clearing the container and the indices first lets the pooled views be attached again in the
     * new order. checkedItem is reset so that only a row whose SelectInfo is marked selected in
     * this bind becomes checked. Plain rows always come before checkable rows.
     */
    private void rebuildItems() {
        llContainer.removeAllViews();
        normalItemIndex = 0;
        selectableItemIndex = 0;
        checkedItem = null;

        addNormalInfos();
        checkTravelerInfo();
        addSelectableInfos();
    }

    private void checkTravelerInfo() {
        final LinkedHashMap<String, String> validNormalInfo = selectTraveler.getValidNormalInfo();
        final LinkedHashMap<String, SelectInfo> validSelectableInfo = selectTraveler.getValidSelectableInfo();
        if (!validNormalInfo.isEmpty() && validSelectableInfo.isEmpty()) {
        }
    }

    /**
     * Rows with an empty title or value are skipped and use up no pooled view. In selectable mode
     * without traveler selection, rows are indented by 34dp with a 100dp label; otherwise they sit
     * flush with a 115dp label.
     */
    private void addNormalInfo(String title, String text) {

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {

            SingleInfoView item = addNormalItem(title, text);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (config.isSelectable && !config.isSelectTraveler) {
                layoutParams.leftMargin = parentView.getResources().getDimensionPixelSize(R.dimen.traveler_34dp);
                item.setLeftTextWidth(parentView.getResources().getDimensionPixelSize(R.dimen.traveler_100dp));
            } else {
                layoutParams.leftMargin = 0;
                item.setLeftTextWidth(parentView.getResources().getDimensionPixelSize(R.dimen.traveler_115dp));
            }
            llContainer.addView(item, layoutParams);
        }
    }


    /**
     * Only a valid SelectInfo with a title produces a row. Mobile rows read the number from the
     * traveler and mask its middle when mobile privacy is on; other rows show the identification's
     * certificate number. The listener is bound before the stored selection is restored, and the
     * restored row becomes checkedItem.
     */
    private void addSelectableItem(String title, SelectInfo info) {
        if (!TextUtils.isEmpty(title) && info != null && info.isValid()) {
            SelectableInfoView item = null;
            if (info.isMobile) {
                String formatNumber = config.isMobilePrivacy ? StringMasker
                        .maskMiddle(traveler.mobile) : traveler.mobile;
                item = obtainSelectableItem(title, formatNumber);
            } else {
                String formatCertNum = info.identification.certNo;
                item = obtainSelectableItem(title, formatCertNum);
            }
            bindSelectListener(item, info);
            if (info.isSelected) {
                item.setChecked(true);
                checkedItem = item;
            }
            llContainer.addView(item, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Joins the family and first names with a slash and upper-cases the result, so "Li" and "Lei"
     * give "LI/LEI". If either part is empty the result is empty, which callers treat as no
     * English name.
     */
    private String buildEnglishName(String familyName, String firstName) {
        String enName = "";
        if (!TextUtils.isEmpty(familyName) && !TextUtils.isEmpty(firstName)) {
            enName = familyName + "/" + firstName;
            enName = enName.toUpperCase();
        }
        return enName;
    }

    /**
     * add common info that without editable choice
     */
    private void addNormalInfos() {
        LinkedHashMap<String, String> normalInfos = selectTraveler.getValidNormalInfo();
        Set<String> titles = normalInfos.keySet();
        for (String title : titles) {
            addNormalInfo(title, normalInfos.get(title));
        }
    }

    private void addSelectableInfos() {
        LinkedHashMap<String, SelectInfo> selectableInfos = selectTraveler.getValidSelectableInfo();
        Set<String> titles = selectableInfos.keySet();
        for (String title : titles) {
            addSelectableItem(title, selectableInfos.get(title));
        }
    }

    /**
     * The whole row takes the click only when config is null or not selectable. The edit icon and
     * the tip always take it.
     */
    public void setItemClickListener(View.OnClickListener listener) {

        if (config == null || !config.isSelectable) {
            rlContainer.setOnClickListener(listener);
        }

        ivEdit.setOnClickListener(listener);
        tvTip.setOnClickListener(listener);
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        rlContainer.setOnLongClickListener(listener);
    }

    public void setConfig(TravelerConfig config) {
        if (null != config) {
            this.config = config;
            onConfigUpdated();
        }
    }

    /**
     * Does nothing when the item or its traveler info is null, so the previous content stays
     * shown.
     */
    public void bind(SelectTraveler t) {

        if (null != t && null != t.travelerInfo) {
            selectTraveler = t;
            traveler = t.travelerInfo;
            // The English name starts hidden on each bind so a reused row does not keep it. The
            // width logic below reads this visibility.
            tvName.setVisibility(View.VISIBLE);
            tvEnglishName.setVisibility(View.GONE);
            if (config.isSelectable) {
                ivEdit.setImageResource(R.drawable.icon_edit_travelerinformation_common);
            } else {
                ivEdit.setImageResource(R.drawable.arrow_right);
            }

            if (selectTraveler.isSelected) {
                cbSelect.setChecked(true);
            } else {
                cbSelect.setChecked(false);
            }

            // The checkbox is shown and active only when this traveler may be selected and the
            // list is in traveler-selection mode. Its changes are written back to selectTraveler
            // and forwarded to selectListener.
            if (selectTraveler.isSelectable && config.isSelectTraveler) {
                cbSelect.setVisibility(View.VISIBLE);
                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        selectTraveler.isSelected = isChecked;

                        if (null != selectListener) {
                            selectListener.onSelectChanged(cbSelect, isChecked, selectTraveler);
                        }
                    }
                });

                // A tap anywhere on the row toggles the checkbox through performClick, which runs
                // the change listener set above.
                parentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        cbSelect.performClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                // In selection mode, a traveler that cannot be selected keeps an invisible
                // checkbox that still takes its space; outside that mode the checkbox is removed
                // from layout. The listener is cleared so toggling no longer changes the traveler.
                if (config.isSelectTraveler) {
                    cbSelect.setVisibility(View.INVISIBLE);
                } else {
                    cbSelect.setVisibility(View.GONE);
                }

                cbSelect.setOnCheckedChangeListener(null);

            }
            // The Chinese name leads when configured and present, with the English name shown
            // below it only if both name parts exist. Otherwise the English name leads, falling
            // back to the Chinese name when no English name can be built.
            if (config.isShowChineseName && !TextUtils.isEmpty(traveler.chineseName)) {
                tvName.setText(traveler.chineseName);
                if (config.isShowEnglishName) {
                    String enName = buildEnglishName(traveler.familyName, traveler.firstName);
                    if (!TextUtils.isEmpty(enName)) {
                        tvEnglishName.setVisibility(View.VISIBLE);
                        tvEnglishName.setText(enName);
                    }
                }
            } else {
                String enName = buildEnglishName(traveler.familyName, traveler.firstName);
                if (!TextUtils.isEmpty(enName)) {
                    tvName.setText(enName);
                } else {
                    tvName.setText(traveler.chineseName);
                }
            }


            if (config.isShowGenderAndBirthday && config.isShowGender) {
                String gender = TravelerUtils.getGenderLabel(traveler.sex);
                if (!TextUtils.isEmpty(gender)) {
                    tvGender.setText("(" + gender + ")");
                    tvGender.setVisibility(View.VISIBLE);
                } else {
                    tvGender.setVisibility(View.GONE);
                }
            } else {
                tvGender.setVisibility(View.GONE);
            }

            // The name gets 28dp of right padding only while the gender label is visible, and 0
            // otherwise.
            if (tvGender.getVisibility() == View.GONE) {
                tvName.setPadding(tvName.getPaddingLeft(), tvName.getPaddingTop(), 0, tvName.getPaddingBottom());
            } else {
                int padding = parentView.getResources().getDimensionPixelSize(R.dimen.traveler_28dp);
                tvName.setPadding(tvName.getPaddingLeft(), tvName.getPaddingTop(), padding, tvName.getPaddingBottom());
            }

            // Left padding is 34dp in selectable mode without traveler selection, and 0 otherwise.
            // When the English name is hidden, the name block spans the full width with no max
            // width. When it is shown, the block width and the name's max width are capped at
            // 134dp or 115dp, depending on the mode.
            if (config.isSelectable && !config.isSelectTraveler) {
                int padding = parentView.getResources().getDimensionPixelSize(R.dimen.traveler_34dp);
                tvName.setPadding(padding, tvName.getPaddingTop(), tvName.getPaddingRight(), tvName.getPaddingBottom());
                if (tvEnglishName.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) llName.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    llName.setLayoutParams(layoutParams);
                    tvName.setMaxWidth(Integer.MAX_VALUE);
                }else {
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) llName.getLayoutParams();
                    layoutParams.width = parentView.getResources().getDimensionPixelSize(R.dimen.traveler_134dp);
                    llName.setLayoutParams(layoutParams);
                    tvName.setMaxWidth(parentView.getResources().getDimensionPixelSize(R.dimen.traveler_134dp));
                }
            } else {
                tvName.setPadding(0, tvName.getPaddingTop(), tvName.getPaddingRight(), tvName.getPaddingBottom());
                if (tvEnglishName.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) llName.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    llName.setLayoutParams(layoutParams);
                    tvName.setMaxWidth(Integer.MAX_VALUE);
                }else {
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) llName.getLayoutParams();
                    layoutParams.width = parentView.getResources().getDimensionPixelSize(R.dimen.traveler_115dp);
                    llName.setLayoutParams(layoutParams);
                    tvName.setMaxWidth(parentView.getResources().getDimensionPixelSize(R.dimen.traveler_115dp));
                }
            }

            // Detail rows are rebuilt after the header so that both use the same config and
            // traveler.
            rebuildItems();

            // The tip's left margin follows the same 34dp rule as the name, except that it is 0
            // whenever traveler selection is on.
            if (config.isSelectTraveler) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTip.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                tvTip.setLayoutParams(params);
            } else {
                int padding = parentView.getResources().getDimensionPixelSize(R.dimen.traveler_34dp);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTip.getLayoutParams();
                params.setMargins(padding, 0, 0, 0);
                tvTip.setLayoutParams(params);
            }
            // The tip appears only in selectable mode, for a traveler that cannot be selected.
            tvTip.setVisibility(config.isSelectable && !selectTraveler.isSelectable ? View.VISIBLE : View.GONE);

        }
    }

    public void setSelectListener(OnSelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Receives the checkbox or checkable detail row that changed, its new state and the updated
     * SelectTraveler.
     */
    public interface OnSelectChangeListener {
        void onSelectChanged(View view, boolean isChecked, SelectTraveler selectTraveler);
    }
}
