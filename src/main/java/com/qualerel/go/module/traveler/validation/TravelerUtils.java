/*
 * Static helpers for identification records: lookup and replacement by certType, masking of
 * document numbers, and mapping of type codes to names. Further helpers derive gender codes and
 * labels, parse comma-separated type lists, and change a view's background without losing its
 * padding.
 */
package com.qualerel.go.module.traveler.validation;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.obj.Identification;

import java.util.ArrayList;

import com.qualerel.utils.idcard.IdCardParser;

public class TravelerUtils {

    /**
     * 根据证件类型从证件列表中找到对应证件，如果没有找到返回null
     */
    public static Identification findIdentificationByType(String certType, ArrayList<Identification> userIdentifications) {
        if (null == userIdentifications || userIdentifications.isEmpty()
                || TextUtils.isEmpty(certType)) {
            return null;
        }
        for (Identification identification : userIdentifications) {
            // Returns the first match only; null entries are skipped.
            if (identification != null && certType.equals(identification.certType)) {
                return identification;
            }
        }
        return null;
    }

    /**
     * 对证件号码进行中间用*号替换，e.g: a***b
     */
    public static String maskCertNo(Identification identification) {
        String certNo = null;
        if (null == identification
                || TextUtils.isEmpty(identification.certType)
                || TextUtils.isEmpty(identification.certNo)) {
            return certNo;
        }

        String certType = identification.certType;
        certNo = identification.certNo;

        int len = certNo.length();
        // ID cards and driving licences of 8 or more characters keep 4 leading and 3 trailing
        // characters, e.g. "ABCDEFGHIJ" becomes "ABCD***HIJ". Shorter ones of these types fall to
        // the branches below.
        if (len >= 8
                && (IdentificationType.ID_CARD.getType().equals(certType)
                || IdentificationType.DRIVING_LICENCE.getType().equals(certType))) {
            String replace = certNo.substring(4, len - 3);
            // \w masks letters, digits and underscore only, so characters such as '-' stay
            // visible.
            String xStr = replace.replaceAll("\\w", "*");
            certNo = certNo.substring(0, 4) + xStr + certNo.substring(len - 3, len);
        } else if (len >= 5) {
            String replace = certNo.substring(2, len - 2);
            String xStr = replace.replaceAll("\\w", "*");
            certNo = certNo.substring(0, 2) + xStr + certNo.substring(len - 2, len);
        } else if (len >= 3) {
            String replace = certNo.substring(1, len - 1);
            String xStr = replace.replaceAll("\\w", "*");
            certNo = certNo.substring(0, 1) + xStr + certNo.substring(len - 1, len);
        }
        return certNo;
    }

    /**
     * 根据证件类型码得到证件类型名称
     */
    public static String getTypeName(String type) {

        String typeName = null;

        IdentificationType[] identificationType = IdentificationType.values();
        for (IdentificationType tsType : identificationType) {
            // A null or unknown code never matches, so the result is null.
            if (tsType.getType().equals(type)) {
                typeName = tsType.getName();
                break;
            }
        }

        return typeName;
    }

    /**
     * 设置背景资源并保留原有的padding
     */
    public static void setBackgroundKeepPadding(View view, int resId) {
        if (view != null) {
            int pLeft = view.getPaddingLeft();
            int pTop = view.getPaddingTop();
            int pRight = view.getPaddingRight();
            int pBottom = view.getPaddingBottom();
            // setBackgroundResource can replace the padding with the drawable's own padding, so
            // the four values saved first are put back here.
            view.setBackgroundResource(resId);
            view.setPadding(pLeft, pTop, pRight, pBottom);
        }
    }

    /**
     * 以替代的方式更新证件，当已存在此类型的证件时执行替换，否则不做处理。
     *
     * @param newIdentification  待替换的证件
     * @param userIdentification 用户的证件列表
     * @return 是否发生了替换
     */
    public static boolean replaceIdentification(Identification newIdentification
            , ArrayList<Identification> userIdentification) {
        // A null or empty list, a null new record, or one with an empty certType returns false; a
        // missing type is never appended.
        if (null != userIdentification && !userIdentification.isEmpty()) {
            boolean result = false;
            if (newIdentification != null && !TextUtils.isEmpty(newIdentification.certType)) {
                int nPos = -1;
                for (int i = 0; i < userIdentification.size(); ++i) {
                    Identification identification = userIdentification.get(i);
                    if (null != identification
                            && newIdentification.certType.equals(identification.certType)) {
                        nPos = i;
                        //新证件没有生效时间时沿用原证件的生效时间
                        if (TextUtils.isEmpty(newIdentification.certActiveTime)) {
                            newIdentification.certActiveTime = identification.certActiveTime;
                        }
                        break;
                    }
                }

                if (nPos != -1) {
                    // Only the first entry of that type is replaced.
                    userIdentification.set(nPos, newIdentification);
                    result = true;
                }
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * 根据性别编码得到性别名称
     */
    public static String getGenderLabel(String sexCode){
        // Codes other than "0" and "1", null included, give an empty label.
        String label = "";
        if ("0".equals(sexCode)) {
            label = "女";
        } else if ("1".equals(sexCode)) {
            label = "男";
        }
        return label;
    }

    /**
     * 通过身份证号码得到性别编码
     */
    public static String getGenderCodeFromIdNo(String idNo){
        String genderCode = null;
        if(idNo != null && new IdCardParser().isValid(idNo)){
            // Only valid 18-character numbers give a code; valid numbers of any other length
            // return null.
            if (idNo.length() == 18) {
                // The 17th character (index 16) decides: odd, e.g. 3, gives "1" (男), even gives
                // "0" (女), which matches getGenderLabel.
                int gender = Integer.parseInt(idNo.substring(16, 17));
                if (gender % 2 != 0) { // 男
                    genderCode = "1";
                } else {//女
                    genderCode = "0";
                }
            }
        }
        return genderCode;
    }


    /**
     * 把逗号分隔的证件类型字符串转化为类型数组
     */
    public static ArrayList<IdentificationType> parseIdentificationTypes(String str) {
        ArrayList<IdentificationType> allTypes = IdentificationType.getValuesList();
        ArrayList<IdentificationType> result = new ArrayList<>();
        if (!TextUtils.isEmpty(str) && allTypes != null && allTypes.size() != 0) {
            // Order follows the input and duplicates are kept: "2,1,,99,1" gives [PASSPORT,
            // ID_CARD, ID_CARD]. Empty tokens and unknown codes are skipped, and " 1" with a space
            // doesn't match.
            String[] typeIds = str.split(",");
            for (String typeId : typeIds) {
                if (!TextUtils.isEmpty(typeId)) {
                    for (IdentificationType type : allTypes) {
                        if (typeId.equals(type.getType())) {
                            result.add(type);
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
}
