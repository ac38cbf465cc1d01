/*
 * A vertical LinearLayout that edits a traveler's identification documents, one
 * IdentificationDateEditor row per document type, each with a number and an expiry date. The
 * setters for traveler, supported types, date requirement and travel date must run before
 * updateView, which reads them to build the rows from mTraveler.certList. The add button and row
 * labels open a ListDialog whose adapter adds a row or changes a row's type; row icons delete a
 * row and record its type in mToRemoveIdentifications. getValue and updateValue both pass through
 * updateTraveler, which first drops recorded types and then inserts or replaces entries from
 * filled rows. The info level is the highest validator level among the row types and is reported
 * through the listener.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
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
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerIdentificationEvent;
import com.qualerel.go.module.traveler.format.CharRemover;
import com.qualerel.go.module.traveler.format.FormatTextWatcher;
import com.qualerel.go.module.traveler.format.MaskFormatter;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.go.module.traveler.validation.TravelerValidator;
import com.qualerel.utils.idcard.IdCardParser;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.dialog.list.BaseListAdapter;
import com.qualerel.widget.dialog.list.ListDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * 带有证件有效期的证件信息输入编辑控件.
 * <ul>
 * <li>{@link #mTraveler}属性表示底层数据,其编辑不回写到该属性,需要调用{@link #updateValue()}才会更新该属性.</li>
 * </ul>
 */
public class TravelerActiveTimeIdentificationEditor extends LinearLayout implements ITravelerActiveTimeIdentificationEditor {
    /**
     * Shared by every ID card row. A trailing '*' becomes 'X', so "11010519491231002*" ends as
     * "11010519491231002X"; exceptions from the replace are swallowed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 如果身份证号码以*结尾，将*转化为字母X
            if (s.toString().endsWith("*")) {
                try {
                    // The replace fires afterTextChanged again, but the text then ends with 'X',
                    // so the second pass changes nothing and the loop stops.
                    s.replace(s.length() - 1, s.length(), "X");
                } catch (Exception e) {
                }
            }

        }
    };
    /**
     * 所以编辑器的UI容器.
     */
    private LinearLayout mContainer;
    /**
     * "添加证件"按钮的UI容器.
     */
    private LinearLayout mAddLayout;
    /**
     * 底层的数据.
     */
    private Traveler mTraveler = new Traveler();
    /**
     * 支持的所有证件类型.
     */
    private ArrayList<IdentificationType> mSupportTypes = new ArrayList<IdentificationType>();
    /**
     * 顶层的信息完整度级别.
     */
    private int mInfoLevel = 0;
    /**
     * 当前所有编辑器与对应的证件类型的映射.
     */
    private LinkedHashMap<IdentificationDateEditor, IdentificationType> mEditors = new LinkedHashMap<IdentificationDateEditor, IdentificationType>();
    /**
     * 将要删除的证件.
     * <p>顶层修改数据时需要先删除再添加.
     */
    private ArrayList<IdentificationType> mToRemoveIdentifications = new ArrayList<IdentificationType>();

    /**
     * Created lazily on the first showSelectIdentificationDialog call and reused afterwards.
     */
    private SelectIdentificationAdapter mIdentificationDialogAdapter;
    private ListDialog mIdentificationDialog;
    private ITravelerIdentificationEditor.InfoLevelChangeListener mOnInfoLevelChangeListener;
    /**
     * Starts as a default TravelerValidator; setInfoChecker swaps it only for a non-null checker.
     */
    private TravelerValidator mInfoChecker = new TravelerValidator();
    /**
     * 证件号最大长度.
     */
    public static final int CERT_MAX_LENGTH = 35;
    /**
     * The mask below is 20 characters long, 18 'd' positions plus two separators, which matches
     * this limit.
     */
    public static final int ID_CARD_MAX_LENGTH = 20;
    public static final char ID_CARD_DIVIDE = ' ';
    public static final String ID_CARD_PATTERN = "dddddd dddddddd dddd";
    /**
     * Reused by every getValue call so repeated previews do not allocate a new Traveler.
     */
    private Traveler mTempTraveler;
    /**
     * 是否需要证件有效期.
     */
    private boolean mIsNeedActiveTime;
    /**
     * 出行时间
     */
    private Calendar travelDate;
    /**
     * 身份号编辑器
     */
    private IdentificationDateEditor mIDCardEditor;
    /**
     * 当前是否单证件模式，即只支持一种证件类型
     */
    private boolean mIsSingleMode;

    /**
     * 构造函数.
     */
    public TravelerActiveTimeIdentificationEditor(Context context) {
        super(context);
        // Layout and the add button are wired here; no rows exist until updateView runs.
        initView();
    }

    /**
     * 增加证件编辑项.
     *
     * @param type 证件类型
     * @param did  证件号码
     */
    private void addIdentificationEditor(final IdentificationType type, String did, String dateExpired) {
        // Every row gets a FormatTextWatcher kept in its tag, which strips ID_CARD_DIVIDE and then
        // applies ID_CARD_PATTERN. It is attached only for ID card rows; the dialog adapter later
        // reads the tag to detach or reattach it when the row's type changes.
        final IdentificationDateEditor editor = createIdentificationEditor();
        // travelDate is read here, so setTravelDate only affects rows created after it is called.
        editor.setMinDate(travelDate);
        editor.setLabel(type.getName());
        editor.setInputHint("与证件保持一致");
        FormatTextWatcher watcher = new FormatTextWatcher(editor.getEditText());
        watcher.addFormatter(new CharRemover(new char[]{ID_CARD_DIVIDE}));
        watcher.addFormatter(new MaskFormatter(ID_CARD_PATTERN));
        editor.setTag(watcher);
        if (type.equals(IdentificationType.ID_CARD)) {
            editor.setInputLimit(getCardInputLimit());
            editor.setInputMaxLength(ID_CARD_MAX_LENGTH);
            watcher.attach();
            editor.addTextWatcher(textWatcher);
        }
        // mIsNeedActiveTime is only read for the hint text here; it is enforced later in isValid
        // and updateTraveler.
        if (mIsNeedActiveTime) {
            editor.setActiveTimeInputHint("请选择证件有效期");
        } else {
            editor.setActiveTimeInputHint("请选择证件有效期(选填)");
        }
        if (!TextUtils.isEmpty(did)) {
            editor.setContent(did);
        }
        if (!TextUtils.isEmpty(dateExpired)) {
            editor.setDateContent(dateExpired);
        }


        if (type.equals(IdentificationType.ID_CARD)) {
            editor.setInputType(InputType.TYPE_CLASS_TEXT);
            editor.setInputMaxLength(ID_CARD_MAX_LENGTH);
            // Recording the ID card row lets getIDCardValue and the info-level callback read its
            // number.
            mIDCardEditor = editor;
            editor.addTextWatcher(textWatcher);
        }

        mContainer.addView(editor, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mEditors.put(editor, type);
        // A type that was deleted and then added back must not stay queued, or updateTraveler
        // would still drop its entry.
        mToRemoveIdentifications.remove(type);

        // The first and only row gets background 0 and a hidden delete icon, so the last remaining
        // row cannot be removed.
        if (mEditors.size() == 1) {
            TravelerUtils.setBackgroundKeepPadding(editor, 0);
            editor.setIconVisibility(View.GONE);
        }

        // With a second row present, the first row's delete icon is shown again; getChildAt(0)
        // relies on the container holding only editor rows.
        if (mEditors.size() == 2) {
            View firstEditorView = mContainer.getChildAt(0);
            if (firstEditorView != null && firstEditorView instanceof IdentificationDateEditor) {
                ((IdentificationDateEditor) firstEditorView).setIconVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 计算当前输入的所有证件信息完整度中的最高的一个.
     */
    private int calInfoLevel() {
        // Takes the maximum validator level across the current row types; with no rows the result
        // is 0.
        int level = 0;
        for (IdentificationType t : mEditors.values()) {
            int temp = mInfoChecker.getIdentificationLevel(t);
            level = temp > level ? temp : level;
        }
        return level;
    }

    /**
     * add an editor for add a new Identification
     */
    private IdentificationDateEditor createIdentificationEditor() {
        final IdentificationDateEditor editor = new IdentificationDateEditor(getContext());
        // Every row starts with the 35-character limit; ID card rows lower it to 20 afterwards.
        editor.setInputMaxLength(TravelerActiveTimeIdentificationEditor.CERT_MAX_LENGTH);
        // Single mode hides the delete icon and line and disables the label, so the lone row can
        // neither change type nor be removed. mIsSingleMode is set in updateView before any row is
        // created.
        if (mIsSingleMode) {
            editor.setIconVisibility(View.GONE);
            editor.setLineVisibility(View.GONE);
            editor.setLabelClickable(false);
        } else {
            editor.setLabelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-null target puts the dialog adapter in replace mode for this row.
                    TravelerActiveTimeIdentificationEditor.this.showSelectIdentificationDialog(editor);
                    EventBus.getDefault().post(TravelerIdentificationEvent.replaceEvent());
                }
            });
            editor.setIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelerActiveTimeIdentificationEditor.this.removeEditor(editor);
                    EventBus.getDefault().post(TravelerIdentificationEvent.delEvent());
                }
            });
        }
        return editor;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The layout must be inflated before initContainer and initAddButton look up their views
        // by id.
        inflate(getContext(), R.layout.traveler_identification_editor, this);
        initContainer();
        initAddButton();
    }

    private void initContainer() {
        mContainer = (LinearLayout) findViewById(R.id.ll_traveler_identification_container);
    }

    private void initAddButton() {
        mAddLayout = (LinearLayout) findViewById(R.id.ll_traveler_identification_add);
        mAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null target puts the adapter in add mode, creating a new row.
                TravelerActiveTimeIdentificationEditor.this.showSelectIdentificationDialog(null);
                EventBus.getDefault().post(TravelerIdentificationEvent.addEvent());
            }
        });
    }

    private void removeEditor(IdentificationDateEditor e) {
        mContainer.removeView(e);
        // The type is read from the map before the entry is removed, so the correct type is queued
        // for deletion.
        mToRemoveIdentifications.add(mEditors.get(e));
        mEditors.remove(e);
        if (mIDCardEditor == e) {
            mIDCardEditor = null;
        }
        View firstEditorView = mContainer.getChildAt(0);
        // The background is reset on whichever row is now first; when only one row remains its
        // delete icon is hidden again, matching addIdentificationEditor.
        TravelerUtils.setBackgroundKeepPadding(firstEditorView, 0);
        if (mEditors.size() == 1 && firstEditorView != null && firstEditorView instanceof IdentificationDateEditor) {
            ((IdentificationDateEditor) firstEditorView).setIconVisibility(View.GONE);
        }
        // Removing a row can lower the level, so it is recomputed and the listener is notified.
        ensureInfoLevel();
    }

    /**
     * 如果添加或移除证件后重新计算信息完整级别.
     */
    private void ensureInfoLevel() {
        int ensuredLevel = calInfoLevel();
        updateInfoLevel(ensuredLevel);
    }

    /**
     * 更新信息完整度级别.
     */
    private void updateInfoLevel(int level) {
        mInfoLevel = level;
        if (mOnInfoLevelChangeListener != null) {
            // The listener receives the new level together with the current ID card number, which
            // is null when there is no ID card row.
            mOnInfoLevelChangeListener.onInfoLevelChanged(mInfoLevel, getIDCardValue());
        }
    }

    private void initIdentificationDialog() {
        mIdentificationDialogAdapter = new SelectIdentificationAdapter(getContext());
        // The adapter keeps the mSupportTypes list as it stands when the dialog is first built.
        mIdentificationDialogAdapter.setItems(mSupportTypes);
        mIdentificationDialog = new ListDialog.Builder(getContext()).setAdapter(mIdentificationDialogAdapter).build();
        TextView headerView = new TextView(getContext());
        headerView.setBackgroundResource(R.drawable.bg_list_window_topwhite);
        headerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.traveler_45dp));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_list));
        headerView.setTextColor(getResources().getColor(R.color.main_secondary));
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("请选择证件类型");
        mIdentificationDialog.setHeaderView(headerView);
        mIdentificationDialog.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.traveler_312dp));
    }

    private void showSelectIdentificationDialog(IdentificationDateEditor editor) {
        if (mIdentificationDialog == null) {
            initIdentificationDialog();
        }
        // The target is reset on every show, so a stale row from an earlier dialog is never
        // reused.
        mIdentificationDialogAdapter.setTargetEditor(editor);
        mIdentificationDialog.show();
    }

    /**
     * 获取所有值编辑项.
     */
    public LinkedHashMap<IdentificationDateEditor, IdentificationType> geEditors() {
        // Returns the live map, so callers see later row changes and can alter it.
        return mEditors;
    }

    @Override
    public String getIDCardValue() {
        if (mIDCardEditor == null) {
            return null;
        } else {
            return mIDCardEditor.getInputValue();
        }
    }

    @Override
    public boolean isIdentificationToDelete(IdentificationType type) {
        return mToRemoveIdentifications.contains(type);
    }

    @Override
    public Traveler getValue() {
        // Builds a preview without touching mTraveler. The other fields of mTempTraveler are not
        // copied from mTraveler, so sex and birthday are only set here when an ID card row yields
        // them.
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }
        // mTempTraveler works on a copy of mTraveler's certList, so the removals and additions
        // applied here do not show up in mTraveler's list.
        mTempTraveler.certList = mTraveler.certList == null ? null : new ArrayList<Identification>(mTraveler.certList);
        return updateTraveler(mTempTraveler);
    }

    @Override
    public boolean isValid() {
        // Checks rows in insertion order and stops at the first failure with a toast: an empty
        // number first, then the ID card checksum, then a missing date when dates are required.
        // With no rows it returns true.
        for (IdentificationDateEditor editor : mEditors.keySet()) {
            if (TextUtils.isEmpty(editor.getInputValue())) {
                ToastUtils.show("请填写证件号码", getContext());
                return false;
            }
            if (IdentificationType.ID_CARD.equals(mEditors.get(editor))) {
                String value = editor.getInputValue();
                if (!new IdCardParser().isValid(value)) {
                    ToastUtils.show("请填写正确的身份证号", getContext());
                    return false;
                }
            }
            if (mIsNeedActiveTime && TextUtils.isEmpty(editor.getDateContent())) {
                ToastUtils.show("请选择证件有效期", getContext());
                return false;
            }
        }
        return true;
    }

    @Override
    public ArrayList<LabeledInput> getErrorEditor() {
        // Only non-ID rows with a number are checked; lengths from 6 to 15 pass, so "AB123" with 5
        // characters and a 16-character number are both reported. No toast is shown here.
        ArrayList<LabeledInput> errorList = new ArrayList<LabeledInput>();
        for (IdentificationDateEditor editor : mEditors.keySet()) {
            IdentificationType type = mEditors.get(editor);
            if (!IdentificationType.ID_CARD.equals(type)) {
                if (!TextUtils.isEmpty(editor.getInputValue())) {
                    if (editor.getInputValue().length() <= 5 || editor.getInputValue().length() > 15) {
                        errorList.add(editor);
                    }
                }
            }
        }
        return errorList;
    }

    @Override
    public Traveler updateValue() {
        // Unlike getValue, this writes the rows straight into mTraveler and its certList.
        return updateTraveler(mTraveler);
    }

    @Override
    public void updateView() {
        // Nothing is built while no supported types are set, which is the default empty list.
        if (mSupportTypes.isEmpty()) {
            return;
        }
        // Must be decided before any row is created, because createIdentificationEditor reads it.
        mIsSingleMode = mSupportTypes.size() == 1;

        // Existing rows are not cleared, so a second call appends a further set.
        mAddLayout.setVisibility(mIsSingleMode ? GONE : VISIBLE);
        if (mTraveler.certList != null && !mTraveler.certList.isEmpty()) {
            boolean hasOne = false;
            // Rows follow the order of mSupportTypes, and only stored documents of a supported
            // type get a row; others are ignored.
            for (IdentificationType type : mSupportTypes) {
                Identification identification = TravelerUtils.findIdentificationByType(type.getType(),
                        mTraveler.certList);
                if (identification != null) {
                    addIdentificationEditor(type, identification.certNo, identification.certActiveTime);
                    hasOne = true;
                }
            }
            if (!hasOne) {
                // 证件信息不为空，但证件类型不在支持的证件类型内，因此默认补上支持类型的第一个
                addIdentificationEditor(mSupportTypes.get(0), null, null);
            }

            // The level here only rises and the listener is not called; later edits report through
            // updateInfoLevel.
            int newLevel = calInfoLevel();
            if (newLevel > mInfoLevel) {
                mInfoLevel = newLevel;
            }
        } else {
            // 无证件信息，默认补上支持类型的第一个
            addIdentificationEditor(mSupportTypes.get(0), null, null);

            int newLevel = calInfoLevel();
            if (newLevel > mInfoLevel) {
                mInfoLevel = newLevel;
            }
        }
    }

    @Override
    public boolean isChanged() {
        // Any queued deletion counts as a change. Otherwise a row differs when its type has no
        // stored entry but has text, or when its number differs from the stored one; dates are not
        // compared.
        if (!mToRemoveIdentifications.isEmpty()) {
            return true;
        }

        for (IdentificationDateEditor editor : mEditors.keySet()) {
            Identification ts;
            ts = TravelerUtils.findIdentificationByType(mEditors.get(editor).getType(), mTraveler.certList);
            if (ts == null) {
                if (!TextUtils.isEmpty(editor.getInputValue())) {
                    return true;
                }
            } else {
                if (!editor.getInputValue().equals(ts.certNo)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void setInfoChecker(TravelerValidator checker) {
        if (checker != null) {
            mInfoChecker = checker;
        }
    }

    /**
     * 返回是否包含身份证、驾驶证、军官证或其他证件类型.
     */
    @Override
    public boolean isChineseIdentification() {
        // True when any row has one of these four types.
        return mEditors.containsValue(IdentificationType.ID_CARD)
                || mEditors.containsValue(IdentificationType.DRIVING_LICENCE)
                || mEditors.containsValue(IdentificationType.MILITARY_CARD)
                || mEditors.containsValue(IdentificationType.OTHERS);
    }

    /**
     * 更新传入的Traveler之中的证件信息.
     */
    private Traveler updateTraveler(Traveler src) {
        // Queued deletions run before the rows are written, so a type switched away from
        // disappears even when its row now holds another type.
        if (src == null) {
            return null;
        }
        if (src.certList == null) {
            src.certList = new ArrayList<Identification>();
        }

        for (IdentificationType type : mToRemoveIdentifications) {
            Identification ts = TravelerUtils.findIdentificationByType(type.getType(), src.certList);
            if (ts != null) {
                src.certList.remove(ts);
            }
        }

        for (IdentificationDateEditor editor : mEditors.keySet()) {
            // A row with an empty number, or with no date while dates are required, is skipped;
            // any stored entry of its type then stays as it was unless that type is queued for
            // deletion.
            if (TextUtils.isEmpty(editor.getInputValue())) {
                continue;
            }
            // An entry needs the date only when the date is required.
            if (mIsNeedActiveTime && TextUtils.isEmpty(editor.getDateContent())) {
                continue;
            }
            IdentificationType type = mEditors.get(editor);
            Identification certification = new Identification();
            certification.certType = type.getType();
            certification.certNo = editor.getInputValue();
            certification.certActiveTime = editor.getDateContent();

            // 更新Traveler中的certification信息
            if (!TravelerUtils.replaceIdentification(certification, src.certList)) {
                src.certList.add(certification);
            }

            if (!type.equals(IdentificationType.ID_CARD)) {
                continue;
            }

            // For ID card rows, gender and birthday come from the number. Each keeps the
            // traveler's previous value when the parser returns an empty result, and the sex
            // variable is reused for the birthday.
            String sex = TravelerUtils.getGenderCodeFromIdNo(certification.certNo);
            src.sex = TextUtils.isEmpty(sex) ? src.sex : sex;
            sex = new IdCardParser().getBirthday(certification.certNo);
            src.birthday = TextUtils.isEmpty(sex) ? src.birthday : sex;
        }

        return src;
    }

    @Override
    public void setOnInfoLevelChangeListener(ITravelerIdentificationEditor.InfoLevelChangeListener l) {
        mOnInfoLevelChangeListener = l;
    }

    @Override
    public void setTraveler(Traveler traveler) {
        // A null traveler is ignored, so mTraveler is never null.
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public void setSupportIdentificationTypes(ArrayList<IdentificationType> types) {
        // A null or empty list is ignored; a valid list is kept by reference, not copied.
        if (types != null && !types.isEmpty()) {
            mSupportTypes = types;
        }
    }

    @Override
    public void setNeedActiveTime(boolean isNeed) {
        mIsNeedActiveTime = isNeed;
    }

    @Override
    public void setTravelDate(Calendar travelDate) {
        this.travelDate = travelDate;
    }


    /**
     * Drives the type-selection dialog. A null targetEditor means a new row is added; otherwise
     * the target row's type is replaced.
     */
    private class SelectIdentificationAdapter extends BaseListAdapter<IdentificationType> {

        private IdentificationDateEditor targetEditor;

        public SelectIdentificationAdapter(Context context) {
            super(context);
        }

        public void setTargetEditor(IdentificationDateEditor targetEditor) {

            this.targetEditor = targetEditor;
        }

        @Override
        public boolean handleItemClick(int position, View view) {
            // Returns false with a toast when another row already uses the chosen type. Picking
            // the row's own type is allowed in replace mode.
            IdentificationType type = getItem(position);
            boolean isExisted = mEditors.containsValue(type);
            if (targetEditor != null) {
                IdentificationType oriType = mEditors.get(targetEditor);
                if (isExisted && !type.equals(oriType)) {
                    ToastUtils.show("您已添加该证件类型", getContext());
                    return false;
                }

                // The mask is always detached first and reattached only when the new type is ID
                // card. Leaving ID card restores the 35 limit and drops the star watcher; entering
                // ID card applies the 20 limit.
                Object tag = targetEditor.getTag();
                if (tag != null) {
                    ((FormatTextWatcher) tag).detach();
                }
                targetEditor.setLabel(type.getName());
                if (IdentificationType.ID_CARD.equals(oriType)
                        && !IdentificationType.ID_CARD.equals(type)) {
                    targetEditor.setInputMaxLength(CERT_MAX_LENGTH);
                    mIDCardEditor = null;
                    targetEditor.removeTextWatcher(textWatcher);
                } else if (IdentificationType.ID_CARD.equals(type)) {
                    targetEditor.setInputMaxLength(ID_CARD_MAX_LENGTH);
                    mIDCardEditor = targetEditor;
                    if (tag != null) {
                        ((FormatTextWatcher) tag).attach();
                    }
                    targetEditor.addTextWatcher(textWatcher);
                }

                // The old type is queued for deletion only if mTraveler stores it. If the row
                // keeps its own type, the same type is queued and then unqueued two lines below.
                if (TravelerUtils.findIdentificationByType(oriType.getType(), mTraveler.certList) != null) {
                    mToRemoveIdentifications.add(oriType);
                }
                Identification cert = TravelerUtils.findIdentificationByType(type.getType(), mTraveler.certList);
                String did = cert == null || TextUtils.isEmpty(cert.certNo) ? "" : cert.certNo;
                // The number is replaced by the stored number for the new type, or cleared to an
                // empty string; the date content is left unchanged.
                targetEditor.setContent(did);
                mToRemoveIdentifications.remove(type);
                // put on an existing key changes the type but keeps the row's position in
                // insertion order.
                mEditors.put(targetEditor, type);
                ensureInfoLevel();
            } else {
                if (isExisted) {
                    ToastUtils.show("您已添加该证件类型", getContext());
                    return false;
                }

                // In add mode the new row is prefilled with the stored number and date for that
                // type when mTraveler has them.
                Identification ts = TravelerUtils.findIdentificationByType(type.getType(), mTraveler.certList);
                if (ts != null) {
                    addIdentificationEditor(type, ts.certNo, ts.certActiveTime);
                } else {
                    addIdentificationEditor(type, null, null);
                }
                // The level can only rise here, yet the listener is notified in both branches, so
                // the ID card value is reported after every add.
                int level = mInfoChecker.getIdentificationLevel(type);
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
            TextView tv;
            // Styling is applied only when a view is created; recycled views just get new text.
            if (convertView == null) {
                tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(TravelerActiveTimeIdentificationEditor.this.getResources().getDimensionPixelSize(R.dimen.traveler_45dp));
                tv.setTextColor(TravelerActiveTimeIdentificationEditor.this.getResources().getColor(R.color.main_secondary));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TravelerActiveTimeIdentificationEditor.this.getResources().getDimensionPixelSize(R.dimen.text_size_list));
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(getItem(position).getName());
            return tv;
        }
    }

    /**
     * 身份证号允许输入的字符：英文字母、数字、*和空格
     */
    private String getCardInputLimit() {
        // Builds the 64 allowed characters: a-z, A-Z, digits 0-9 added through append(int) as "0"
        // to "9", '*' so the star watcher can turn it into 'X', and a space for the mask's
        // separators.
        StringBuffer buffer = new StringBuffer();
        for (char i = 'a'; i <= 'z'; i++) {
            buffer.append(i);
        }
        for (char i = 'A'; i <= 'Z'; i++) {
            buffer.append(i);
        }
        for (int i = 0; i <= 9; i++) {
            buffer.append(i);
        }
        buffer.append('*');
        buffer.append(' ');
        return buffer.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
