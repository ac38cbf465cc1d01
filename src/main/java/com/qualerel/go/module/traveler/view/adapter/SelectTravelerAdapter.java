/*
 * Builds the rows of a traveler picker from raw Traveler records and tracks which travelers are
 * chosen. setTravelers wraps each record in a SelectTraveler. prepareTraveler fills its display
 * lines and selectable documents from TravelerConfig and the validator set by setRuleChecker, and
 * restores earlier choices from selectedMap. convert binds each prepared item to a
 * TravelerItemView and forwards clicks and long clicks to the registered listeners. The validator
 * and any prior selection must be set before setTravelers, because preparation reads both.
 */
package com.qualerel.go.module.traveler.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.go.module.traveler.validation.TravelerValidator;
import com.qualerel.go.module.traveler.view.TravelerItemView;
import com.qualerel.utils.string.StringMasker;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectTravelerAdapter extends BaseQuickAdapter<SelectTraveler, BaseViewHolder> {

    /**
     * Maps traveler id to chosen traveler, in the order they were chosen. It feeds the restoring
     * of choices in prepareTraveler and the result of getSelectedTravelers.
     */
    private LinkedHashMap<String, SelectTraveler> selectedMap = new LinkedHashMap<>();
    private OnTravelerLongClickListener longClickListener;
    private OnTravelerClickListener clickListener;
    private TravelerItemView.OnSelectChangeListener selectChangeListener;
    private TravelerConfig travelerConfig;
    private TravelerValidator ruleChecker;
    private Context context;

    public interface OnTravelerLongClickListener {
        void onTravelerLongClick(SelectTraveler traveler);
    }

    public void setRuleChecker(TravelerValidator checker) {
        ruleChecker = checker;
    }

    public SelectTravelerAdapter(Context context, TravelerConfig config) {
        super(R.layout.traveler_list_item,
                new ArrayList<SelectTraveler>());
        this.context = context;
        this.travelerConfig = config;
    }

    public void markSelected(SelectTraveler traveler) {
        selectedMap.put(traveler.getTravelerId(),traveler);
    }

    private SelectTraveler prepareTraveler(SelectTraveler item) {
        // Without a validator or a config, no lines are added and the item keeps its default
        // selectability.
        if (item == null || item.travelerInfo == null || ruleChecker == null || travelerConfig == null){
            return item;
        }
        Traveler traveler= item.travelerInfo;
        if (travelerConfig.isShowGenderAndBirthday && travelerConfig.isShowBirthday) {
            item.addNormalInfo("\u51fa\u751f\u65e5\u671f", traveler.birthday);
        }
        if (travelerConfig.isShowNationality) {
            item.addNormalInfo("\u56fd\u7c4d", traveler.nationality);
        }
        if (travelerConfig.isShowMobile) {
            // The phone number is shown as a plain line only when it cannot itself be picked as a
            // document; otherwise it appears among the selectable entries. With isMobilePrivacy
            // set, the middle of the number is masked.
            if (!travelerConfig.isSelectable || !travelerConfig.isMobileSelectable) {
                String shownPhone = traveler.mobile;
                if (travelerConfig.isMobilePrivacy) {
                    shownPhone = StringMasker.maskMiddle(traveler.mobile);
                }
                item.addNormalInfo("\u624b\u673a\u53f7\u7801", shownPhone);
            }
        }
        // In per-document mode the user picks a document for each traveler. Otherwise the whole
        // traveler is picked and the documents are shown as plain lines.
        if (travelerConfig.isSelectable && !travelerConfig.isSelectTraveler) {
            addSelectableInfo(item);
            // 如果存在可以用来选择的材料，那么此位旅客才是可选状态；否则，不可选中
            boolean enable = !item.getValidSelectableInfo().isEmpty();
            item.isSelectable = enable;
        } else {
            // In whole-traveler mode, the traveler can be chosen only when
            // hasRequiredIdentification passes. It is ticked again if its id is already in
            // selectedMap.
            boolean selectable=hasRequiredIdentification(item);
            item.isSelectable = selectable;
            SelectTraveler oldSelectTraveler = selectedMap.get(item.getTravelerId());
            if (oldSelectTraveler != null){
                item.isSelected =true;
            }
            addIdentificationInfo(item);
        }

        return item;
    }
    /**
     * 从旅客库获得的旅客，用来判断旅客是否有必要的证件
     */
    private boolean hasRequiredIdentification(SelectTraveler traveler) {
        // 目前最多只能有一个必填的证件
        if (travelerConfig.requiredIdentificationTypes != null
                && travelerConfig.requiredIdentificationTypes.size() > 0) {
            // Only the first required type is checked. If it is missing the traveler is rejected
            // at once; if it is present and no optional types are configured, the traveler is
            // accepted.
            Identification identification = TravelerUtils.findIdentificationByType(
                    travelerConfig.requiredIdentificationTypes.get(0).getType(), traveler.travelerInfo.certList);
            if (identification == null) {
                return false;
            }
            if (travelerConfig.optionaIdentificationTypes == null
                    || travelerConfig.optionaIdentificationTypes.isEmpty()) {
                return true;
            }
        }

        // A missing required type can only reject. When optional types are configured, acceptance
        // needs at least one of them to be found.
        if (travelerConfig.optionaIdentificationTypes != null
                && travelerConfig.optionaIdentificationTypes.size() > 0) {
            for (IdentificationType idenType : travelerConfig.optionaIdentificationTypes) {
                Identification identification = TravelerUtils.findIdentificationByType(
                        idenType.getType(), traveler.travelerInfo.certList);
                if (identification != null) {
                    return true;
                }
            }
        }

        // Reached when no optional type matched, or when neither required nor optional types are
        // configured, so an empty configuration rejects every traveler.
        return false;
    }

    private void addIdentificationInfo(SelectTraveler traveler) {
        // Adds one display line for each configured type the traveler holds, showing the masked
        // number certNoHidden. Types the traveler lacks are skipped.
        if (travelerConfig.hasIdentificationTypes()) {
            for (IdentificationType identificationType : travelerConfig.identificationTypes) {
                Identification identification = TravelerUtils.findIdentificationByType(
                        identificationType.getType(), traveler.travelerInfo.certList);
                if (identification != null) {
                    traveler.addNormalInfo(identificationType.getName(), identification.certNoHidden);
                }
            }
        }
    }

    /**
     * 为旅客匹配相应的证件
     */
    private void addSelectableInfo(SelectTraveler selectTraveler) {
        if(travelerConfig.isMobileSelectable || travelerConfig.hasIdentificationTypes()){

            SelectTraveler oldSelectTraveler = selectedMap.get(selectTraveler.getTravelerId());//如果旧数据中已经存在该旅客，如果是初次加载旧数据是没有的
            Traveler traveler=selectTraveler.travelerInfo;
            // 如果在该场景中，没有必要检查旅客信息是否完整，那么直接将证件信息也展示
            int travelerLevel = ruleChecker.getTravelerLevel(traveler);
            // When names are required and missing, the traveler gets no selectable entries, so
            // prepareTraveler marks it not selectable.
            if (travelerConfig.needCheckName && !selectTraveler.hasName()) {
                return;
            }
            // 手机号码作为证件的一个选项
            if (travelerConfig.isMobileSelectable && selectTraveler.hasMobile()) {
                // 判断手机是否符合要求
                if (ruleChecker.hasFlag(travelerLevel, 1)) {
                    // Flag 1 of the traveler level must be set for the phone number to be offered.
                    // If the previous selection used the phone, the new entry is ticked and
                    // recorded as the traveler's current choice.
                    SelectInfo selectInfo = new SelectInfo();
                    selectInfo.isMobile = true;
                    if (oldSelectTraveler != null && oldSelectTraveler.isMobileSelected()){
                        //如果之前就是勾选了，并且旅客数据中存在该旅客，就判断该手机号码是否被选中
                        selectInfo.isSelected =true;
                        selectTraveler.selectInfo = selectInfo;
                    }
                    selectTraveler.addSelectableInfo("\u624b\u673a\u53f7\u7801", selectInfo);
                }
            }

            if (travelerConfig.hasIdentificationTypes()) {
                for (IdentificationType identificationType : travelerConfig.identificationTypes) {
                    Identification identification = TravelerUtils.findIdentificationByType(
                            identificationType.getType(), selectTraveler.travelerInfo.certList);
                    // Types that the validator rejects for this traveler's level are left out
                    // entirely rather than shown as disabled.
                    if (!ruleChecker.checkIdentificationFlags(identificationType, identification, travelerLevel)){
                        continue;
                    }
                    SelectInfo selectInfo = new SelectInfo();
                    selectInfo.identification = identification;
                    // An earlier choice carries over when its document type equals this entry's
                    // certType, so reloading the list keeps the same document ticked.
                    if (oldSelectTraveler != null && oldSelectTraveler.selectInfo != null){
                        //如果之前就是勾选了，并且旅客数据中存在该旅客，就判断该证件是否被选中
                        if (identification.certType.equals(oldSelectTraveler.selectInfo.getIdentificationType())){
                            selectInfo.isSelected =true;
                            selectTraveler.selectInfo = selectInfo;
                        }
                    }
                    // Every type that passes is added here, and prepareTraveler uses
                    // getValidSelectableInfo on these entries to decide whether the traveler is
                    // selectable.
                    selectTraveler.addSelectableInfo(identificationType.getName(), selectInfo);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final SelectTraveler traveler) {
        // The layout position decides whether this is the last row.
        int itemPos = holder.getLayoutPosition();
        // A new TravelerItemView wraps the holder's view on every bind, so it keeps no state
        // between binds.
        TravelerItemView travelerItemView = new TravelerItemView(travelerConfig,
                (LinearLayout) holder.itemView);

        // 最后一个元素
        if (itemPos == this.getItemCount() - 1) {
            // The last row gets a plain white background, and other rows get the single-line cell
            // selector.
            holder.itemView.setBackgroundResource(R.color.main_white);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_cell_single_line);
        }
        int padding=context.getResources().getDimensionPixelSize(R.dimen.traveler_20dp);
        holder.itemView.setPadding(padding, 0, 0, 0);

        travelerItemView.setConfig(travelerConfig);
        travelerItemView.bind(traveler);
        travelerItemView.setSelectListener(selectChangeListener);
        travelerItemView.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing engine's enter and exit calls bracket the click, so the listener
                // runs between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (clickListener != null) {
                    clickListener.onTravelerClick(traveler);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        travelerItemView.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onTravelerLongClick(traveler);
                }
                // Returning true consumes the long press even when no listener is registered, so
                // no click follows it.
                return true;
            }
        });
    }

    public void setLongClickListener(OnTravelerLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setClickListener(OnTravelerClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnTravelerClickListener {
        void onTravelerClick(SelectTraveler traveler);
    }

    public void setSelectChangeListener(TravelerItemView.OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * 设置传入的已被选择的旅客，此时这部分旅客是勾选状态
     *
     * @param oldSelectedTravelers 原已勾选的旅客
     */
    public void setSelectedTravelers(ArrayList<SelectTraveler> oldSelectedTravelers) {
        // Null or empty input leaves the current selection untouched. Entries with no id are
        // skipped, and a repeated id keeps the later traveler at the earlier place in the order.
        if(oldSelectedTravelers == null || oldSelectedTravelers.size() == 0){
            return;
        }
        for (SelectTraveler oldTrave : oldSelectedTravelers) {
            if (oldTrave != null && !TextUtils.isEmpty(oldTrave.getTravelerId())) {
                selectedMap.put(oldTrave.getTravelerId(), oldTrave);
            }
        }
    }

    public boolean isTravelerSelected(String travelerId) {
        // Reads only selectedMap. setTravelers rebuilds that map, so a traveler missing from the
        // latest list is no longer reported.
        return selectedMap.containsKey(travelerId);
    }

    public void unmarkSelected(SelectTraveler traveler) {
        if (traveler != null && !TextUtils.isEmpty(traveler.getTravelerId())) {
            selectedMap.remove(traveler.getTravelerId());
        }
    }

    /**
     * 设置旅客数据
     */
    public void setTravelers(ArrayList<Traveler> _travelers) {
        // A null list leaves the current rows and selection unchanged.
        if(_travelers == null ){
            return ;
        }
        // The row data is replaced in place and this method does not notify the list, so callers
        // refresh it afterwards.
        getData().clear();

        // The selection is rebuilt from the travelers that come out selected after preparation, so
        // ids no longer in the list drop out.
        LinkedHashMap<String, SelectTraveler> newSelectedMap = new LinkedHashMap<>();

        for (Traveler one : _travelers) {
            if(one == null){
                continue;
            }
            SelectTraveler selectTraveler=new SelectTraveler();
            selectTraveler.travelerInfo = one;
            selectTraveler = prepareTraveler(selectTraveler);
            if (selectTraveler.isSelected()) {
                newSelectedMap.put(selectTraveler.getTravelerId(), selectTraveler);
            }
            getData().add(selectTraveler);
        }
        selectedMap = newSelectedMap;
    }

    public int getSelectedCount() {
        return selectedMap.size();
    }

    public ArrayList<SelectTraveler> getSelectedTravelers() {
        // Returns a copy, so changes to the returned list do not affect selectedMap.
        return new ArrayList<>(selectedMap.values());
    }
}
