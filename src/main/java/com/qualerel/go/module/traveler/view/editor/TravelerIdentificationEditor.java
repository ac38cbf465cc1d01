/*
 * Edits a traveler's identification documents as a vertical list of labeled input rows, one row
 * per identification type. updateView builds the first rows from the supported types and the
 * traveler's stored certificates. The add button and each row's label open a shared list dialog,
 * whose adapter either appends a row or switches an existing row's type. mEditors maps each row to
 * its current type, and mToRemoveIdentifications records types whose stored entries should be
 * dropped; updateTraveler applies both to a traveler's cert list. The highest identification level
 * among the shown types is tracked and reported to a listener when rows are removed, switched or
 * added through the dialog.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerIdentificationEvent;
import com.qualerel.go.module.traveler.format.CharRemover;
import com.qualerel.go.module.traveler.format.FormatTextWatcher;
import com.qualerel.go.module.traveler.format.MaskFormatter;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.go.module.traveler.validation.TravelerValidator;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.idcard.IdCardParser;
import com.qualerel.widget.dialog.list.ListDialog;
import com.qualerel.widget.dialog.list.BaseListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class TravelerIdentificationEditor extends LinearLayout implements ITravelerIdentificationEditor {
    /**
     * Length cap applied when a row is created as ID_CARD or switched to it; rows of every other
     * type use CERT_MAX_LENGTH.
     */
    public static final int ID_CARD_MAX_LENGTH = 20;
    public static final int CERT_MAX_LENGTH = 35;
    /**
     * Separator that the ID card formatter and every row's getInputValue strip out, so values read
     * back from a row never contain it.
     */
    public static final char ID_CARD_DIVIDE = ' ';
    private LinearLayout mAddLayout;
    private LinearLayout mContainer;
    private ListDialog mIdentificationDialog;
    private IdentificationTypeAdapter mIdentificationDialogAdapter;
    /**
     * Highest identification level reached so far; updateView only raises it, while
     * ensureInfoLevel and the dialog overwrite it and report it.
     */
    private int mInfoLevel = 0;
    private InfoLevelChangeListener mOnInfoLevelChangeListener;
    /**
     * Scratch traveler reused by getValue, so building a preview does not change the list owned by
     * mTraveler.
     */
    private Traveler mTempTraveler;
    /**
     * Source traveler; it is replaced only by a non-null setTraveler and is mutated in place by
     * updateValue.
     */
    private Traveler mTraveler = new Traveler();
    /**
     * Types offered in the dialog; the first entry seeds the default row, and a size of one
     * switches the editor to single mode.
     */
    private ArrayList<IdentificationType> mSupportTypes = new ArrayList<IdentificationType>();
    // 该字段存储当前正在使用的证件种类,Key为对应证件编辑框，当且仅当list有多个items时，Key才为多个
    private LinkedHashMap<TravelerLabelEditor, IdentificationType> mEditors = new LinkedHashMap<TravelerLabelEditor, IdentificationType>();
    // 需要删除的证件，即证件原先存在，后来被用户删除或更改了
    private ArrayList<IdentificationType> mToRemoveIdentifications = new ArrayList<IdentificationType>();
    /**
     * Supplies the per-type levels; it is replaced only by a non-null checker.
     */
    private TravelerValidator mInfoChecker = new TravelerValidator();
    /**
     * Set by updateView before any row is built; createIdentificationEditor reads it, so rows made
     * before it is set keep the multi-row controls.
     */
    private boolean mIsSingleMode;
    private TravelerConfig mConfig;
    public static final String ID_CARD_PATTERN = TravelerActiveTimeIdentificationEditor.ID_CARD_PATTERN;

    /**
     * Requires an Activity context because of the cast below. mConfig is set only when the intent
     * carries a TravelerConfig under the given key, and otherwise stays null.
     */
    public TravelerIdentificationEditor(Context context) {
        super(context);
        initView();
        Intent intent = ((Activity)context).getIntent();
        TravelerConfig travelerConfig = (TravelerConfig) intent.getSerializableExtra("");
        if (travelerConfig!=null){
            mConfig = travelerConfig;
        }
    }
    /**
     * Shared by every ID card row; it is added when a row becomes ID_CARD and removed when the row
     * leaves that type, so only ID card rows run it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the text ends with ID_CARD_PATTERN, the last character is replaced with the
            // pattern string; any exception thrown by the replace is ignored, leaving the text as
            // it was typed.
            if (s.toString().endsWith(ID_CARD_PATTERN)) {
                try {
                    s.replace(s.length() - 1, s.length(), ID_CARD_PATTERN);
                } catch (Exception ignored) {

                }
            }
        }
    };

    private void addIdentificationEditor(IdentificationType type, String content) {
        final TravelerLabelEditor editor = createIdentificationEditor();
        editor.setLabel(type.getName());
        editor.setInputHint(ID_CARD_PATTERN);

        //给编辑框绑定格式化对象
        FormatTextWatcher formatTextWatcher = new FormatTextWatcher(editor.getEditText());
        formatTextWatcher.addFormatter(new CharRemover(new char[]{ID_CARD_DIVIDE}));
        formatTextWatcher.addFormatter(new MaskFormatter(ID_CARD_PATTERN));
        editor.setTag(formatTextWatcher);

        if (type.equals(IdentificationType.ID_CARD)) {
            // ID card rows accept only the characters from getCardInputLimit and are capped at 20
            // characters.
            editor.setInputLimit(getCardInputLimit());
            editor.setInputMaxLength(ID_CARD_MAX_LENGTH);
            formatTextWatcher.attach();
            editor.addTextWatcher(textWatcher);
        }
        if (!TextUtils.isEmpty(content)) {
            editor.setContent(content);
        }
        mContainer.addView(editor, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mEditors.put(editor, type);
        // Registering the type also cancels any pending removal of it, so a deleted type that is
        // added again updates its stored entry instead of losing it.
        mToRemoveIdentifications.remove(type);
        // A lone row gets its background reset and its delete icon hidden.
        if (mEditors.size() == 1) {
            TravelerUtils.setBackgroundKeepPadding(editor, 0);
            editor.setIconVisibility(View.GONE);
        }

        // 新输入框数为2时，将以前的输入框設置为显示删除按钮
        if (mEditors.size() == 2) {
            // Child 0 is the first row, which was created as the lone row with its icon hidden.
            View old = mContainer.getChildAt(0);
            if (old != null && old instanceof TravelerLabelEditor) {
                ((TravelerLabelEditor) old).setIconVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the largest level among the types now shown, or 0 when there are no rows; for
     * example, levels 1 and 3 give 3.
     */
    private int calInfoLevel() {
        // 进行证件信息完整度检测
        int result = 0;
        int currentLevel;
        for (IdentificationType identificationType : mEditors.values()) {
            currentLevel = mInfoChecker.getIdentificationLevel(identificationType);
            if (currentLevel > result) {
                result = currentLevel;
            }
        }
        return result;
    }

    /**
     * Returns an empty string unless both parts are non-empty; otherwise it returns the two parts
     * joined and upper-cased, so "li" and "ming" give "LIMING".
     */
    private String combineEnglishName(String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(firstName).append("").append(lastName);
        return builder.toString().toUpperCase();
    }

    /**
     * Each row passes its text through a CharRemover for the divider before reporting it, so
     * comparisons, validation and saved numbers all use the undivided text. In single mode the row
     * has no icon, line or clickable label. Otherwise, tapping the label opens the dialog to
     * replace this row's type and tapping the icon removes the row, and each action also posts an
     * event on the default EventBus.
     */
    private TravelerLabelEditor createIdentificationEditor() {
        final TravelerLabelEditor editor = new TravelerLabelEditor(getContext()) {
            @Override
            public String getInputValue() {
                CharRemover filter = new CharRemover(new char[]{ID_CARD_DIVIDE});
                return filter.format(super.getInputValue());
            }
        };
        editor.setInputMaxLength(CERT_MAX_LENGTH);
        if (mIsSingleMode) {
            editor.setIconVisibility(View.GONE);
            editor.setLineVisibility(View.GONE);
            editor.setLabelClickable(false);
        } else {
            editor.setLabelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSelectIdentificationDialog(editor);
                    EventBus.getDefault().post(TravelerIdentificationEvent.replaceEvent());
                }
            });
            editor.setIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeEditor(editor);
                    EventBus.getDefault().post(TravelerIdentificationEvent.delEvent());
                }
            });
        }
        getResources().getDimensionPixelSize(R.dimen.traveler_15dp);
        editor.setPadding(0, 0, 0, 0);
        return editor;
    }

    private void ensureInfoLevel() {
        int mergeLevel = calInfoLevel();
        updateInfoLevel(mergeLevel);
    }

    /**
     * Builds the allowed-character string from a–z, A–Z, the digits 0–9, '*' and the divider, 64
     * characters in all; StringBuffer.append(int) writes each digit as its decimal character.
     */
    private String getCardInputLimit() {
        StringBuffer s = new StringBuffer();
        for (char i = 'a'; i <= 'z'; i++) {
            s.append(i);
        }
        for (char i = 'A'; i <= 'Z'; i++) {
            s.append(i);
        }
        for (int i = 0; i <= 9; i++) {
            s.append( i);
        }
        s.append('*').append(ID_CARD_DIVIDE);

        return s.toString();
    }

    /**
     * Passing a null editor puts the dialog adapter in add mode.
     */
    private void initAddButton() {
        mAddLayout = (LinearLayout) findViewById(R.id.ll_traveler_identification_add);
        mAddLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectIdentificationDialog(null);
                EventBus.getDefault().post(TravelerIdentificationEvent.addEvent());
            }
        });
    }

    private void initContainer() {
        mContainer = (LinearLayout) findViewById(R.id.ll_traveler_identification_container);
    }

    /**
     * Built lazily on first display, and the adapter is given mSupportTypes as it stands at that
     * moment.
     */
    private void initIdentificationDialog() {
        mIdentificationDialogAdapter = new IdentificationTypeAdapter(getContext());
        mIdentificationDialogAdapter.setItems(mSupportTypes);
        mIdentificationDialog = new ListDialog.Builder(getContext()).setAdapter(mIdentificationDialogAdapter).build();
        TextView tip = new TextView(getContext());
        tip.setBackgroundResource(R.drawable.bg_list_window_topwhite);
        tip.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.traveler_45dp));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimensionPixelSize(R.dimen.text_size_list));
        tip.setTextColor(getResources().getColor(R.color.main_secondary));
        tip.setGravity(Gravity.CENTER);
        tip.setText("");
        mIdentificationDialog.setHeaderView(tip);
        mIdentificationDialog.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.traveler_312dp));
    }

    /**
     * Inflates the layout into this view; the container and the add button must be found here
     * before updateView or any dialog click uses them.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.traveler_identification_editor, this);
        initContainer();
        initAddButton();
    }

    /**
     * The removed row's type is always queued for removal, so isChanged reports true afterwards
     * even if that type had no stored entry. The new first row gets its background reset, and if
     * only one row remains its delete icon is hidden. The level is then recalculated and reported.
     */
    private void removeEditor(TravelerLabelEditor editor) {
        mContainer.removeView(editor);
        mToRemoveIdentifications.add(mEditors.get(editor));
        mEditors.remove(editor);

        View old = mContainer.getChildAt(0);
        TravelerUtils.setBackgroundKeepPadding(old, 0);
        if (mEditors.size() == 1 && old != null && old instanceof TravelerLabelEditor) {
            ((TravelerLabelEditor) old).setIconVisibility(View.GONE);
        }
        ensureInfoLevel();
    }

    /**
     * The adapter's current editor decides the mode: a non-null editor has its type switched, and
     * null appends a new row.
     */
    private void showSelectIdentificationDialog(TravelerLabelEditor replaceEditor) {
        if (mIdentificationDialog == null) {
            initIdentificationDialog();
        }
        mIdentificationDialogAdapter.setCurrentEditor(replaceEditor);
        mIdentificationDialog.show();
    }

    /**
     * Stores the level and notifies the listener with the current ID card number, or with null if
     * no ID card row is shown.
     */
    private void updateInfoLevel(int level) {
        mInfoLevel = level;
        if (mOnInfoLevelChangeListener != null) {
            mOnInfoLevelChangeListener.onInfoLevelChanged(mInfoLevel, getIDCardValue());
        }
    }

    private Traveler updateTraveler(Traveler traveler) {
        if (traveler == null) {
            return null;
        }

        if (traveler.certList == null) {
            traveler.certList = new ArrayList<Identification>();
        }

        // 先处理用户删除了的证件
        Identification tmp;
        // Removals run first, so stored entries for types no longer shown are gone before the
        // current rows replace or append theirs.
        for (IdentificationType type : mToRemoveIdentifications) {
            tmp = TravelerUtils.findIdentificationByType(type.getType(), traveler.certList);
            if (tmp != null) {
                traveler.certList.remove(tmp);
            }
        }

        // 再處理更改和新增的證件
        for (TravelerLabelEditor editor : mEditors.keySet()) {
            // Empty rows are skipped and leave any stored entry of their type untouched.
            if (TextUtils.isEmpty(editor.getInputValue())) {
                continue;
            }
            IdentificationType type = mEditors.get(editor);
            tmp = new Identification();
            tmp.certType = type.getType();
            tmp.certNo = editor.getInputValue();
            // An existing entry of the same type is replaced; otherwise the new entry is appended.
            if (!TravelerUtils.replaceIdentification(tmp, traveler.certList)) {
                traveler.certList.add(tmp);
            }
            // 通过身份证号解析出性别
            if (type.equals(IdentificationType.ID_CARD)) {
                // Sex and birthday are taken from the ID number when they can be parsed; an empty
                // result keeps the traveler's existing value.
                String gender = TravelerUtils.getGenderCodeFromIdNo(tmp.certNo);
                if (TextUtils.isEmpty(gender)) {
                    gender = traveler.sex;
                }
                traveler.sex = gender;

                // 从证件号中获取生日

                String birthday = new IdCardParser().getBirthday(tmp.certNo);
                if (TextUtils.isEmpty(birthday)) {
                    birthday = traveler.birthday;
                }
                traveler.birthday = birthday;
            }
        }
        return traveler;
    }

    /**
     * Only rows that are not ID card rows are length-checked here. A non-empty value of 5 or fewer
     * characters, or of more than 15, is an error: "AB123" (5) and any 16-character value are
     * flagged, while "AB1234" (6) passes. Empty rows are left to isValid.
     */
    @Override
    public ArrayList<LabeledInput> getErrorEditor() {

        ArrayList<LabeledInput> errorEditors = new ArrayList<>();
        for (TravelerLabelEditor editor : mEditors.keySet()) {
            IdentificationType type = mEditors.get(editor);
            if (!IdentificationType.ID_CARD.equals(type)) {
                if (!TextUtils.isEmpty(editor.getInputValue()) && ((editor.getInputValue()).length() <= 5 || (editor.getInputValue()).length() > 15)) {
                    errorEditors.add(editor);
                }
            }

        }
        return  errorEditors;
    }

    /**
     * Returns the value of the first ID card row in row order, or null when no such row is shown.
     */
    @Override
    public String getIDCardValue() {
        if (mEditors != null && (mEditors.isEmpty() == false))
            for (TravelerLabelEditor editor : mEditors.keySet()) {
                IdentificationType type = mEditors.get(editor);
                if (IdentificationType.ID_CARD.equals(type)) {
                    return editor.getInputValue();
                }
            }
        return null;
    }

    /**
     * Builds a preview without touching mTraveler's list: the temp traveler gets a new list
     * holding the same entries, and the pending edits are then applied to it. The temp traveler is
     * reused, so its sex and birthday carry over between calls.
     */
    @Override
    public Traveler getValue() {
        if (null == mTempTraveler) {
            mTempTraveler = new Traveler();
        }
        mTempTraveler.certList = mTraveler.certList == null ? null : new ArrayList<Identification>(mTraveler.certList);
        return updateTraveler(mTempTraveler);
    }

    /**
     * Any queued removal counts as a change. Otherwise each row is compared with the stored entry
     * of its type. A row with no stored entry counts only when it is non-empty, and a row with a
     * stored entry counts when its divider-free value differs from the stored number.
     */
    @Override
    public boolean isChanged() {
        if (!mToRemoveIdentifications.isEmpty()) {// remove
            return true;
        }
        Identification tmp;
        for (TravelerLabelEditor editor : mEditors.keySet()) {
            IdentificationType type = mEditors.get(editor);
            tmp = TravelerUtils.findIdentificationByType(type.getType(), mTraveler.certList);
            if (tmp == null) {
                if (!TextUtils.isEmpty(editor.getInputValue())) {
                    return true;
                }
            } else {
                if (!editor.getInputValue().equals(tmp.certNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isChineseIdentification() {
        // True when any of the four listed types has a row.
        return mEditors.containsValue(IdentificationType.ID_CARD)
            || mEditors.containsValue(IdentificationType.DRIVING_LICENCE)
            || mEditors.containsValue(IdentificationType.MILITARY_CARD)
            || mEditors.containsValue(IdentificationType.OTHERS);
    }

    @Override
    public boolean isIdentificationToDelete(IdentificationType type) {
        return mToRemoveIdentifications.contains(type);
    }

    /**
     * Checks the rows in order and stops at the first failure, showing a toast. Every row must be
     * non-empty, and an ID card row must also pass IdCardParser.isValid.
     */
    @Override
    public boolean isValid() {
        for (TravelerLabelEditor editor : mEditors.keySet()) {
            if (TextUtils.isEmpty(editor.getInputValue())) {
                ToastUtils.showToast("", getContext());
                return false;
            }
            if (IdentificationType.ID_CARD.equals(mEditors.get(editor))) {
                String idNo = editor.getInputValue();
                IdCardParser parser = new IdCardParser();
                if (!parser.isValid(idNo)) {
                    ToastUtils.showToast("", getContext());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setInfoChecker(TravelerValidator checker) {
        if (checker != null) {
            mInfoChecker = checker;
        }
    }

    @Override
    public void setOnInfoLevelChangeListener(InfoLevelChangeListener listener) {
        mOnInfoLevelChangeListener = listener;
    }

    @Override
    public void setSupportIdentificationTypes(ArrayList<IdentificationType> idTypes) {
        // A null or empty list is ignored and the previous types stay; otherwise the given list
        // itself is kept, not a copy.
        if (idTypes == null || idTypes.isEmpty()) {
            return;
        }
        mSupportTypes = idTypes;
    }

    @Override
    public void setTraveler(Traveler traveler) {
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    /**
     * Unlike getValue, this applies the pending edits directly to mTraveler and its list.
     */
    @Override
    public Traveler updateValue() {
        return updateTraveler(mTraveler);
    }

    /**
     * Must run after setSupportIdentificationTypes and setTraveler, and single mode is fixed
     * before any row is built. One row is added for each supported type that has a stored entry,
     * in support-list order. If none match, or the traveler has no certificates, one empty row of
     * the first supported type is added. The level is only raised here, and the listener is not
     * notified.
     */
    @Override
    public void updateView() {
        if (mSupportTypes.isEmpty()) {
            return;
        }
        mIsSingleMode = (mSupportTypes.size() == 1);
        mAddLayout.setVisibility(mIsSingleMode ? View.GONE : View.VISIBLE);

        if (mTraveler.certList != null && !mTraveler.certList.isEmpty()) {
            Identification tmp;
            boolean hasInitView = false; // 是否已经设置过证件编辑框
            for (IdentificationType type : mSupportTypes) {
                tmp = TravelerUtils.findIdentificationByType(type.getType(), mTraveler.certList);
                if (tmp != null) {
                    addIdentificationEditor(type, tmp.certNo);
                    hasInitView = true;
                }
            }

            if (!hasInitView) {
                addIdentificationEditor(mSupportTypes.get(0), null);
            }

            // 进行证件信息完整度检测
            int level = calInfoLevel();
            if (level > mInfoLevel) {
                mInfoLevel = level;
            }
        } else {
            addIdentificationEditor(mSupportTypes.get(0), null);
            int level = calInfoLevel();
            if (level > mInfoLevel) {
                mInfoLevel = level;
            }
        }
    }

    /**
     * Dialog adapter that either appends a row, when no current editor is set, or switches the
     * type of the row set through setCurrentEditor.
     */
    private class IdentificationTypeAdapter extends BaseListAdapter<IdentificationType> {

        private TravelerLabelEditor currentEditor;

        public IdentificationTypeAdapter(Context context) {
            super(context);
        }

        public void setCurrentEditor(TravelerLabelEditor editor) {
            currentEditor = editor;
        }

        @Override
        public boolean handleItemClick(int position, View view) {
            IdentificationType selectedType = getItem(position);
            // A type may appear in only one row, so selecting a type shown in another row is
            // rejected with a toast and a false return.
            boolean isTypeShown = mEditors.containsValue(selectedType);
            if (currentEditor != null) {

                IdentificationType currentType = mEditors.get(currentEditor);

                // Reselecting the row's own type is allowed and reloads that row's stored number.
                if (isTypeShown && !selectedType.equals(currentType)) {
                    ToastUtils.showToast("", getContext());
                    return false;
                }
                //切换证件类型前，将之前的格式化绑定解除
                Object object = currentEditor.getTag();
                // The formatter is detached first and is reattached below only when the new type
                // is ID_CARD, so other types get no mask.
                if (object != null) {
                    ((FormatTextWatcher) object).detach();
                }
                currentEditor.setLabel(selectedType.getName());
                //身份证特殊处理
                if (IdentificationType.ID_CARD.equals(currentType) && !IdentificationType.ID_CARD.equals(selectedType)) {
                    // Leaving the ID card type restores the general cap of 35 and removes the
                    // shared watcher.
                    currentEditor.setInputMaxLength(CERT_MAX_LENGTH);
                    currentEditor.removeTextWatcher(textWatcher);
                } else if (IdentificationType.ID_CARD.equals(selectedType)) {
                    // Switching to or reselecting the ID card type applies the cap of 20,
                    // reattaches the formatter and adds the watcher.
                    currentEditor.setInputMaxLength(ID_CARD_MAX_LENGTH);
                    if (object != null) {
                        ((FormatTextWatcher) object).attach();
                    }
                    currentEditor.addTextWatcher(textWatcher);
                }
                // The old type is queued for removal only if the traveler had a stored entry of
                // that type.
                Identification old = TravelerUtils.findIdentificationByType(currentType.getType(),
                    mTraveler.certList);
                if (old != null) {
                    mToRemoveIdentifications.add(currentType);
                }
                // The row is filled with the stored number of the new type, or cleared when there
                // is none.
                String content = "";
                Identification identification = TravelerUtils.findIdentificationByType(
                    selectedType.getType(), mTraveler.certList);
                if (identification != null && !TextUtils.isEmpty(identification.certNo)) {
                    content = identification.certNo;
                }
                currentEditor.setContent(content);
                // The new type is taken off the removal queue so its stored entry is updated
                // rather than deleted, and the map entry is overwritten in place, keeping row
                // order.
                mToRemoveIdentifications.remove(selectedType);
                mEditors.put(currentEditor, selectedType);
                ensureInfoLevel();
            } else {
                if (isTypeShown) {
                    ToastUtils.showToast("", getContext());
                    return false;
                }

                // Add mode: the new row is prefilled with any stored number of the selected type.
                Identification tmp = TravelerUtils.findIdentificationByType(selectedType.getType(),
                    mTraveler.certList);
                if (tmp != null) {
                    addIdentificationEditor(selectedType, tmp.certNo);
                } else {
                    addIdentificationEditor(selectedType, null);
                }
                // The level can only rise here: the larger of the new type's level and the current
                // level is stored and reported, so a current level of 2 and a new level of 1
                // reports 2.
                int level = mInfoChecker.getIdentificationLevel(selectedType);
                if (level > mInfoLevel) {
                    updateInfoLevel(level);
                } else {
                    updateInfoLevel(mInfoLevel);
                }
            }

            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(getResources().getDimensionPixelSize(R.dimen.traveler_45dp));
                textView.setTextColor(getResources().getColor(R.color.main_secondary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_size_list));
            } else {
                textView = (TextView) convertView;
            }
            IdentificationType type = getItem(position);
            textView.setText(type.getName());
            return textView;
        }
    }
}
