/*
 * Edits a traveler's gender through two radio buttons. Index 0 ("男") maps to code "1", index 1
 * ("女") maps to "0", and no selection (-1) maps to "". setGender applies a code and records the
 * selection, and isChanged compares against that record. getValue fills a reused scratch Traveler.
 * updateValue writes the code into the bound traveler, but a code derived from a non-empty ID card
 * number replaces it. updateView loads the traveler's stored code, or one derived from a valid ID
 * card number.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.utils.idcard.IdCardParser;
import com.qualerel.utils.ui.ToastUtils;

/*
 * 性别
 */
public class TravelerGenderEditor extends RadioGroupEditor implements ITravelerGenderEditor {
    private Traveler mTraveler = new Traveler();
    private Traveler mTempTraveler;
    /**
     * Snapshot taken at the end of every setGender call; defaults to 0 until the first call.
     */
    private int mOldSelectIndex;

    public TravelerGenderEditor(Context context) {
        super(context);
        initView();
    }

    /**
     * Description : 初始化编辑区
     */
    private void initEditor() {
        setLabel("性别");
        setRadioButton1("男");
        setRadioButton2("女");
    }

    /**
     * Description : 初始化试图
     */
    private void initView() {
        final int left = getResources().getDimensionPixelSize(R.dimen.traveler_20dp);
        setPadding(left, 0, 0, 0);

        initEditor();
    }

    //
    // PUBLIC INTERFACE METHOD
    //

    @Override
    public String getGender() {
        // Shares its mapping with getValue and updateValue, reversed in setGender.
        int index = getSelectIndex();
        if (index == 0) {
            return "1";
        } else if (index == 1) {
            return "0";
        } else {
            return "";
        }
    }

    @Override
    public Traveler getValue() {
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }

        // With no selection the sex field is not cleared, so the reused object keeps whatever code
        // it held before.
        int selectIndex = getSelectIndex();
        if (selectIndex == 0) {
            mTempTraveler.sex = "1";
        } else if (selectIndex == 1) {
            mTempTraveler.sex = "0";
        }

        return mTempTraveler;
    }

    @Override
    public boolean isChanged() {
        // Right after setGender this is false; any later change of radio selection makes it true.
        return mOldSelectIndex != getSelectIndex();
    }

    @Override
    public boolean isValid() {
        // -1 is the index reported when neither button is checked.
        if (getSelectIndex() == -1) {
            ToastUtils.showToast("请填写性别", getContext());
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setGender(String gender) {
        // Any other value, including "" or null, leaves the radio state as it was.
        if ("0".equals(gender)) {
            setChecked(1);
        } else if ("1".equals(gender)) {
            setChecked(0);
        }

        // Taking the snapshot here makes a freshly loaded value count as unchanged.
        mOldSelectIndex = getSelectIndex();
    }

    @Override
    public void setTraveler(Traveler traveler) {
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public Traveler updateValue() {
        // Same mapping as getGender; no selection leaves mTraveler.sex as stored.
        int selectIndex = getSelectIndex();
        if (selectIndex == 0) {
            mTraveler.sex = "1";
        } else if (selectIndex == 1) {
            mTraveler.sex = "0";
        }

        // 如果证件类型为ID卡，则同步证件号返回的性别数据
        Identification identification = TravelerUtils.findIdentificationByType(IdentificationType.ID_CARD.getType(), mTraveler.certList);
        // Without an ID card or its number, the radio selection decides.
        if (identification == null || TextUtils.isEmpty(identification.certNo)) {
            return mTraveler;
        }
        // 如果证件号不为空，则直接从证件号解析性别
        String genderCode = TravelerUtils.getGenderCodeFromIdNo(identification.certNo);
        // A derived code overrides the selection; an empty result keeps it.
        if (!TextUtils.isEmpty(genderCode)) {
            mTraveler.sex = genderCode;
        }

        return mTraveler;
    }

    @Override
    public void updateView() {
        // Stays "" when no code is stored and no valid ID card exists, so setGender changes
        // nothing but still resets the snapshot.
        String gender = "";
        if (TextUtils.isEmpty(mTraveler.sex)) {
            Identification identification = TravelerUtils.findIdentificationByType(IdentificationType.ID_CARD.getType(), mTraveler.certList);
            if (identification != null) {
                IdCardParser parser = new IdCardParser();
                // Unlike updateValue, a gender is derived here only when the parser accepts the
                // card number.
                if (parser.isValid(identification.certNo)) {
                    gender = TravelerUtils.getGenderCodeFromIdNo(identification.certNo);
                }
            }
        } else {
            gender = mTraveler.sex;
        }
        setGender(gender);
    }
}
