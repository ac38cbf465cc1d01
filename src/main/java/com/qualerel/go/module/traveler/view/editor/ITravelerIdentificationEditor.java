/*
 * Defines the identification editor used by the traveler form.
 * TravelerEditorActivity.checkTravelerInfo calls getErrorEditor to list doubtful inputs before
 * submitting. The other members let the form set the validator and the allowed ID types, and
 * register a listener that receives the info level and ID number.
 */
package com.qualerel.go.module.traveler.view.editor;

import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.validation.TravelerValidator;

import java.util.ArrayList;

/**
 * 证件编辑组件
 */
public interface ITravelerIdentificationEditor extends TravelerEditor {

    String getIDCardValue();

    boolean isIdentificationToDelete(IdentificationType type);

    ArrayList<LabeledInput> getErrorEditor();

    void setInfoChecker(TravelerValidator checker);

    boolean isChineseIdentification();

    void setOnInfoLevelChangeListener(InfoLevelChangeListener listener);

    void setSupportIdentificationTypes(ArrayList<IdentificationType> types);

    /**
     * 证件信息等级变化监听
     */
    interface InfoLevelChangeListener {
        void onInfoLevelChanged(int level, String idno);
    }
}
