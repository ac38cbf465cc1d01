/*
 * Adds, edits or deletes one frequent traveler. handleIntent fills editorConfig, traveler and
 * isEdit, which getProjectTag, createAdapter, setupViews and the menu all read, so it must run
 * before them. Submitting runs checkTravelerInfo, then updateValue on every editor, then
 * editTraveler or addTraveler. If an ID number looks doubtful, a dialog appears whose confirm
 * button sets identificationConfirmed and submits again. In edit mode the form works on
 * Traveler.createClone of the passed traveler.
 */
package com.qualerel.go.module.traveler;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.api.TravelerRepository;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.local.LocalTravelerRepository;
import com.qualerel.go.module.traveler.remote.RemoteTravelerRepository;
import com.qualerel.go.module.traveler.validation.TravelerForm;
import com.qualerel.go.module.traveler.view.editor.ITravelerIdentificationEditor;
import com.qualerel.go.module.traveler.view.editor.LabeledInput;
import com.qualerel.go.module.traveler.view.editor.TravelerEditor;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 常用旅客编辑页：新增（无 "editTraveler"）、编辑、删除旅客。
 * 配置由 "travelerConfig" 传入，表单由 TravelerForm 按证件等级生成。
 */
public class TravelerEditorActivity extends BaseTravelerEditorActivity {

    /**
     * 页面配置
     */
    protected TravelerConfig editorConfig;
    /**
     * 编辑表单
     */
    protected TravelerForm editorContainer;
    /**
     * 正在编辑的旅客，新增时为空旅客
     */
    protected Traveler traveler;
    /**
     * 是否编辑已有旅客
     */
    protected boolean isEdit;
    // 证件号码可能有误时，用户是否已确认
    protected boolean identificationConfirmed;

    @Override
    protected void handleIntent(Intent intent) {
        parseIntentData(intent);
    }

    /**
     * 读取页面配置和要编辑的旅客
     */
    protected void parseIntentData(Intent data) {
        Serializable config = data.getSerializableExtra("travelerConfig");
        // A missing or wrongly typed config falls back to a default TravelerConfig, so
        // editorConfig is never null after this.
        editorConfig = config instanceof TravelerConfig ? (TravelerConfig) config : new TravelerConfig();
        Traveler editTraveler = (Traveler) data.getSerializableExtra("editTraveler");
        // The presence of "editTraveler" alone decides edit mode; a new traveler starts empty.
        isEdit = editTraveler != null;
        traveler = isEdit ? Traveler.createClone(editTraveler) : new Traveler();
    }

    @Override
    protected String getProjectTag() {
        return editorConfig.projectTag;
    }

    @Override
    protected TravelerRepository createAdapter() {
        // TYPE_LOCAL always gives the local repository. TYPE_REMOTE gives the remote one. Any
        // other type gives the remote one while the user is logged in and the local one otherwise.
        if (editorConfig.dataSourceType == TravelerConfig.TYPE_LOCAL) {
            return LocalTravelerRepository.getInstance();
        } else if (editorConfig.dataSourceType == TravelerConfig.TYPE_REMOTE
                || AccountPrefs.getInstance(this).isLoggedIn()) {
            return new RemoteTravelerRepository(this);
        }
        return LocalTravelerRepository.getInstance();
    }

    @Override
    protected void setupViews() {
        // Builds the title from the mode and the configured type name, for example "编辑" plus
        // travelerTypeName.
        setTitle((isEdit ? "编辑" : "添加") + editorConfig.travelerTypeName);
        editorContainer = createTravelerForm();
        // build runs before the confirm button is read from the form.
        editorContainer.build();
        editorContainer.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    /**
     * 按页面配置创建表单，子类可继续设置
     */
    protected TravelerForm createTravelerForm() {
        TravelerForm form = new TravelerForm(this)
                .setContainer(containerLayout)
                .setTraveler(traveler)
                .setSupportedIdTypes(editorConfig.identificationTypes)
                .setLink(editorConfig.editorLinkBellowSubmitButton)
                .setHint(editorConfig.editorTipsAboveSubmitButton)
                .setNeedCheckMobile(editorConfig.needCheckMobile)
                .setNeedCheckName(editorConfig.needCheckName)
                .setShowMobile(editorConfig.isShowMobileInEditor)
                .setShowContactBook(editorConfig.isShowContactBook)
                .setTravelDate(editorConfig.travelDate)
                .setNeedActiveTime(editorConfig.isNeedActiveTime)
                .setUseActiveTimeFactory(editorConfig.isShowActiveTime);
        form.primaryIdTypes = editorConfig.requiredIdentificationTypes;
        form.secondaryIdTypes = editorConfig.optionaIdentificationTypes;
        return form;
    }

    @Override
    protected void loadData() {
        // 旅客数据由 Intent 传入，无需加载
    }

    protected void onSubmit() {
        if (!checkTravelerInfo()) {
            return;
        }
        // updateValue runs only after every check has passed.
        for (TravelerEditor editor : editorContainer.getEditorMap().values()) {
            editor.updateValue();
        }
        // Reset so that a later submit asks again about a doubtful ID number; the confirmed pass
        // has already cleared checkIdentification by this point.
        identificationConfirmed = false;
        if (isEdit) {
            editTraveler(traveler);
        } else {
            addTraveler(traveler);
        }
    }

    /**
     * 校验表单：各编辑项基本校验、重复校验、证件校验
     */
    protected boolean checkTravelerInfo() {
        LinkedHashMap<Integer, TravelerEditor> editorMap = editorContainer.getEditorMap();
        for (TravelerEditor editor : editorMap.values()) {
            // Stops at the first invalid editor; null entries are skipped.
            if (editor != null && !editor.isValid()) {
                return false;
            }
        }
        // The && short-circuits, so the ID dialog can only appear once the duplicate check has
        // passed.
        return checkDuplicate(editorMap) && checkIdentification(editorMap);
    }

    /**
     * 重复校验，本页没有可比对的旅客，子类按需覆盖
     */
    protected boolean checkDuplicate(LinkedHashMap<Integer, TravelerEditor> editorMap) {
        return true;
    }

    /**
     * 非身份证的证件号码长度不在 6~15 位时，请用户确认后再提交
     */
    protected boolean checkIdentification(LinkedHashMap<Integer, TravelerEditor> editorMap) {
        // The dialog's confirm button sets this flag, which lets the re-entered onSubmit pass
        // here.
        if (identificationConfirmed) {
            return true;
        }
        for (TravelerEditor editor : editorMap.values()) {
            if (!(editor instanceof ITravelerIdentificationEditor)) {
                continue;
            }
            ArrayList<LabeledInput> errorEditors = ((ITravelerIdentificationEditor) editor).getErrorEditor();
            // Editors that report no problem inputs are skipped.
            if (errorEditors == null || errorEditors.isEmpty()) {
                continue;
            }
            // Lists every flagged input of the first identification editor that has any, one
            // "label value" line each.
            StringBuilder message = new StringBuilder("请确认证件号码是否正确：");
            for (LabeledInput input : errorEditors) {
                message.append("\n").append(input.getLabel()).append(" ").append(input.getInputValue());
            }
            // The first button gets a null listener; the second marks the number as confirmed and
            // calls onSubmit again.
            DialogFactory.createWithListeners(this, message, "返回修改", "确认提交", null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            identificationConfirmed = true;
                            onSubmit();
                        }
                    }).show();
            // Returns false while the dialog is up, so the submit stops here until the user
            // confirms.
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 新增时没有可删除的旅客
        return isEdit && super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDeleteSelected() {
        if (!isEdit) {
            return;
        }
        // Uses the Chinese name if there is one, otherwise "FAMILY/FIRST" built from the two
        // English name parts.
        String name = !TextUtils.isEmpty(traveler.chineseName) ? traveler.chineseName
                : (traveler.familyName + "/" + traveler.firstName);
        DialogFactory.createWithListeners(this, "确定删除" + editorConfig.travelerTypeName + " " + name + "？",
                "取消", "删除", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTraveler(traveler);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only on RESULT_OK and only once the form exists; every editor
        // receives every such result, whatever its request code.
        if (resultCode != RESULT_OK || editorContainer == null) {
            return;
        }
        for (TravelerEditor editor : editorContainer.getEditorMap().values()) {
            editor.onActivityResult(requestCode, resultCode, data);
        }
    }
}
