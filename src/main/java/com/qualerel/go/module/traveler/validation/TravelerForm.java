/*
 * Builds a traveler-information form inside a LinearLayout, choosing which editors to show from an
 * identification level. Callers configure it through chained setters and then call build, which
 * derives a starting level from the ID type lists and the traveler's certificates. It then lays
 * out the header text, editors, hint, confirm button and optional info link. Editor views are
 * created once per type through the current factory and cached in editorViews, so later layouts
 * reuse them. An identification editor can call showLevel again when the user's entry changes the
 * level, rebuilding the container in place.
 */
package com.qualerel.go.module.traveler.validation;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerEditorLink;
import com.qualerel.go.module.traveler.view.TravelerWindowView;
import com.qualerel.go.module.traveler.view.editor.ITravelerActiveTimeIdentificationEditor;
import com.qualerel.go.module.traveler.view.editor.ITravelerBirthdayEditor;
import com.qualerel.go.module.traveler.view.editor.ITravelerGenderEditor;
import com.qualerel.go.module.traveler.view.editor.ITravelerIdentificationEditor;
import com.qualerel.go.module.traveler.view.editor.ITravelerNameMobileEditor;
import com.qualerel.go.module.traveler.view.editor.TitleEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerBirthdayEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerNameMobileEditor;
import com.qualerel.go.R;
import com.qualerel.utils.idcard.IdCardParser;
import com.qualerel.widget.helper2.FullScreenDialogFactory;
import com.qualerel.widget.helper2.FullScreenDialogFactory.FullScreenDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public class TravelerForm {
    protected LinearLayout container;
    protected Traveler traveler;
    /**
     * Editors of the latest layout only, keyed by type in display order; addEditors clears it
     * before filling it again.
     */
    protected LinkedHashMap<Integer, TravelerEditor> editorMap;
    /**
     * Every editor view created so far, keyed by type; entries are never removed, so a type shown
     * again at another level reuses its earlier view.
     */
    protected SparseArray<View> editorViews;
    protected TravelerValidator infoChecker;
    /**
     * Level currently laid out; getEditorIds maps 1, 3 and 6 to editor sets, and any other value
     * to a single type 1 editor.
     */
    protected int level;
    protected TravelerEditorLink link;
    protected TextView hintView;
    protected TextView linkView;
    protected String hint;
    protected Button confirmButton;
    protected TextView footerTextView;
    protected TravelerTypeGroups typeGroups;
    /**
     * When this or secondaryIdTypes is non-empty, resolveDefaultLevel ignores supportedIdTypes and
     * uses resolvePrimaryIndex instead; the traveler must then be set, because its certList is
     * read.
     */
    public ArrayList<IdentificationType> primaryIdTypes;
    public ArrayList<IdentificationType> secondaryIdTypes;
    /**
     * Handed to identification editors when they are created, and used to pick the default level
     * when both primary and secondary lists are empty.
     */
    protected ArrayList<IdentificationType> supportedIdTypes;
    protected boolean needCheckName;
    protected boolean showContactBook;
    protected boolean needCheckMobile;
    /**
     * Last name/mobile editor seen by addEditors; it is not reset between layouts, and an
     * identification editor placed after it sets its name-check flag.
     */
    protected ITravelerNameMobileEditor nameMobileEditor;
    protected FullScreenDialog infoDialog;
    protected Context context;
    /**
     * Replaced by setUseActiveTimeFactory; already cached editors are not rebuilt by the new
     * factory.
     */
    protected EditorViewFactory editorFactory;
    protected boolean needActiveTime = false;
    /**
     * When set, typeGroups reorders the editor types on each layout, and forceActiveFirst resets
     * activeFirst to true before every reorder.
     */
    protected boolean typeOrderEnabled = false;
    protected boolean activeFirst = true;
    protected boolean forceActiveFirst = false;
    protected boolean showName = true;
    protected boolean showMobile;
    protected String mobileHint ="";
    /**
     * Handed to active-time identification editors only when they are created.
     */
    protected Calendar travelDate;

    /**
     * Creates the view for a type through editorFactory, copies the form's current settings into
     * whichever editor interfaces it implements, and caches it. Returns null when the factory has
     * no editor for the type. Settings are copied only here, so changing a flag after an editor is
     * cached does not reach that editor.
     */
    protected View createEditor(int type) {
        View editor = editorFactory.createEditor(type);
        if (editor == null) return null;
        if (editor instanceof ITravelerNameMobileEditor) {
            ((ITravelerNameMobileEditor)editor).setNeedCheckMobile(needCheckMobile);
            ((ITravelerNameMobileEditor)editor).setNeedCheckName(needCheckName);
            ((ITravelerNameMobileEditor)editor).setIsShowMobile(showMobile);
            ((ITravelerNameMobileEditor)editor).setIsShowName(showName);
            ((ITravelerNameMobileEditor)editor).setIsShowContactBook(showContactBook);
            ((ITravelerNameMobileEditor)editor).setMobileHint(mobileHint);
        }
        if (editor instanceof ITravelerIdentificationEditor) {
            ((ITravelerIdentificationEditor)editor).setSupportIdentificationTypes(supportedIdTypes);
            ((ITravelerIdentificationEditor)editor).setInfoChecker(infoChecker);
            ((ITravelerIdentificationEditor) editor).setOnInfoLevelChangeListener(
                    new ITravelerIdentificationEditor.InfoLevelChangeListener() {
                        @Override
                        public void onInfoLevelChanged(int level, String idno) {
                            // Relays the new level to showLevel. The ID number goes along only
                            // while the form is at level 1 or below and IdCardParser accepts it,
                            // so addEditors can prefill gender and birthday from it. Here level is
                            // still the old form level, since showLevel has not yet stored the new
                            // one.
                            if (TextUtils.isEmpty(idno) || TravelerForm.this.level > 1) {
                                showLevel(level, null);
                            } else {
                                IdCardParser parser = new IdCardParser();
                                if (!parser.isValid(idno)) {
                                    showLevel(level, null);
                                } else {
                                    showLevel(level, idno);
                                }
                            }
                        }
            }
            );
        }
        if(editor instanceof ITravelerActiveTimeIdentificationEditor) {
            ((ITravelerActiveTimeIdentificationEditor)editor).setTravelDate(travelDate);
            ((ITravelerActiveTimeIdentificationEditor)editor).setNeedActiveTime(needActiveTime);
        }
        if (editor instanceof TravelerEditor) {
            ((TravelerEditor)editor).setTraveler(traveler);
            ((TravelerEditor)editor).updateView();
        }
        // Cached even for views that match none of the interfaces above, so every later layout
        // reuses them.
        editorViews.put(type, editor);
        return editor;
    }
    
    public TravelerForm(Context context) {
        this.context = context;
        editorFactory = new EditorViewFactory(context);
        typeGroups = new TravelerTypeGroups();
        editorViews = new SparseArray<View>();
        editorMap = new LinkedHashMap<Integer, TravelerEditor>();
        infoChecker = new TravelerValidator();
        // needCheckMobile still holds its default false here; setNeedCheckMobile later changes
        // only the flag copied into name/mobile editors.
        infoChecker.setNeedCheckMobile(needCheckMobile);
    }
    
    public TravelerForm setContainer(LinearLayout container) {
        this.container = container;
        return this;
    }
    
    /**
     * A null argument is ignored and the current validator is kept.
     */
    public TravelerForm setInfoChecker(TravelerValidator infoChecker) {
        if (infoChecker != null)
            this.infoChecker = infoChecker;
        return this;
    }

    public TravelerForm setTraveler(Traveler traveler) {
        this.traveler = traveler;
        return this;
    }
    
    public TravelerForm setLink(TravelerEditorLink link) {
        this.link = link;
        return this;
    }
    
    /**
     * footerTextView is created only during the first layout, so this must be called after build.
     */
    public TravelerForm setFooterText(CharSequence text) {
        footerTextView.setText(text);
        return this;
    }
    
    public TravelerForm setHint(String hint) {
        this.hint = hint;
        return this;
    }
    
    public TravelerForm setSupportedIdTypes(ArrayList<IdentificationType> supportedIdTypes) {
        this.supportedIdTypes = supportedIdTypes;
        return this;
    }
    
    public TravelerForm setTravelDate(Calendar travelDate) {
        this.travelDate = travelDate;
        return this;
    }
    
    /**
     * Only editors not yet cached are built by the new factory, so call this before build.
     */
    public TravelerForm setUseActiveTimeFactory(boolean use) {
        if (use) {
            editorFactory = new ActiveTimeEditorFactory(context);
        } else {
            editorFactory = new EditorViewFactory(context);
        }
        return this;
    }
    
    /**
     * Lays out the form at the level chosen by resolveDefaultLevel; configure through the setters
     * before calling this.
     */
    public void build() {
        showLevel(resolveDefaultLevel(), null);
    }

    /**
     * Rebuilds the whole container for a level in a fixed order: header text, editors, hint,
     * confirm button, link. idno is used only to prefill empty gender and birthday fields.
     */
    protected void showLevel(int level, String idno) {
        // Without a container nothing changes, not even the stored level.
        if (container == null) return;
        // Removing all children also detaches the cached views, which is what allows adding them
        // again below without a parent conflict.
        container.removeAllViews();
        this.level = level;
        Resources res = context.getResources();
        int footPadding = res.getDimensionPixelSize(R.dimen.traveler_35dp);
        int marginLeft = res.getDimensionPixelSize(R.dimen.traveler_5dp);
        int marginRight= res.getDimensionPixelSize(R.dimen.traveler_5dp);
        container.setPadding(0, 0, 0, footPadding);
        List<Integer> types = getEditorIds(level);
        // The default order from getEditorIds is kept unless typeOrderEnabled is set.
        if (typeOrderEnabled) {
            if (forceActiveFirst) activeFirst = true;
            types = typeGroups.buildTypeOrder(types, activeFirst);
        }
        // 添加顶部文字
        addFooterText();
        // 添加具体内容输入窗口
        addEditors(types, idno);
        // 添加填充提示文字
        addHintView();
        // 添加确认按钮
        addConfirmButton();
        // 添加查看信息说明的链接
        addLinkView();
    }

    protected void addEditors(List<Integer> types, String idno) {
        // When there are no types it returns before clearing editorMap, so the map from the
        // previous layout stays.
        if (container == null || types == null || types.isEmpty()) {
            return;
        }
        editorMap.clear();
        int infoSize = types.size();
        for (int i = 0; i < infoSize; i++) {
            int type = types.get(i);
            // Reuses a cached view where one exists; a type the factory cannot build is skipped
            // without affecting the others.
            View editor = editorViews.get(type);

            if (editor != null) {
            } else {
                editor = createEditor(type);
                if (editor == null)
                    continue;
            }
            if (editor instanceof TravelerBirthdayEditor) {

            }
            // Gender and birthday are filled from the ID number only while the editor's own field
            // is empty, so a value already there is kept.
            if (!TextUtils.isEmpty(idno) && editor instanceof ITravelerGenderEditor) {
                if (TextUtils.isEmpty(((ITravelerGenderEditor)editor).getGender())) {
                    ((ITravelerGenderEditor)editor).setGender(TravelerUtils.getGenderCodeFromIdNo(idno));
                }
            }
            if (editor instanceof ITravelerNameMobileEditor) {
                nameMobileEditor = (ITravelerNameMobileEditor)editor;
            }
            if (!TextUtils.isEmpty(idno) && editor instanceof ITravelerBirthdayEditor) {
                if (TextUtils.isEmpty(((ITravelerBirthdayEditor)editor).getBirthDay())) {
                    IdCardParser parser = new IdCardParser();
                    ((ITravelerBirthdayEditor)editor).setBirthDay(parser.getBirthday(idno));
                }
            }
            if(editor instanceof TravelerNameMobileEditor){
                ((TravelerNameMobileEditor)editor).setBottomLineVisible();
            }

            // Identification editors get only the white background; every other editor shows its
            // tv_line separator, except name/mobile editors, which manage their own bottom line.
            if(editor instanceof ITravelerIdentificationEditor) {
                TravelerUtils.setBackgroundKeepPadding(editor,
                        R.color.main_white);
            } else {
                View lineView = editor.findViewById(R.id.tv_line);
                if (lineView != null && !(editor instanceof TravelerNameMobileEditor)) {
                    lineView.setVisibility(View.VISIBLE);
                }
                // All position branches set the same white background; they differ only in
                // separators: a sole editor hides the name/mobile bottom line, and the last editor
                // hides its tv_line.
                if (i == 0 && i == infoSize - 1) {
                    if(editor instanceof TravelerNameMobileEditor) {
                        ((TravelerNameMobileEditor)editor).setBottomLineGone();
                    }
                    TravelerUtils.setBackgroundKeepPadding(editor,
                            R.color.main_white);
                } else if (i == 0) {
                    if (types.get(i + 1) == 7) {
                        TravelerUtils.setBackgroundKeepPadding(editor,
                                R.color.main_white);
                    } else {
                        TravelerUtils.setBackgroundKeepPadding(editor,
                                R.color.main_white);
                    }
                } else if (i < infoSize - 1) {
                    if (types.get(i + 1) == 7) {
                        if(editor instanceof TravelerNameMobileEditor) {
                            TravelerUtils.setBackgroundKeepPadding(editor,
                                    R.color.main_white);
                        } else {
                            TravelerUtils.setBackgroundKeepPadding(editor,
                                    R.color.main_white);
                        }
                    } else if (types.get(i - 1) == 7) {
                        TravelerUtils.setBackgroundKeepPadding(editor,
                                R.color.main_white);
                    } else {
                        TravelerUtils.setBackgroundKeepPadding(editor,
                                R.color.main_white);
                    }
                } else if (i == infoSize - 1) {
                    TravelerUtils.setBackgroundKeepPadding(editor,
                            R.color.main_white);
                    if (lineView != null) {
                        lineView.setVisibility(View.GONE);
                    }
                } else {
                    TravelerUtils.setBackgroundKeepPadding(editor,
                            R.color.main_white);
                }
            }

            // Only TravelerEditor instances are exposed through getEditorMap; other views are laid
            // out but not listed.
            if (editor instanceof TravelerEditor) {
                editorMap.put(type, (TravelerEditor)editor);
            }
            // Name checking is turned off only at level 6 when the form does not require it and
            // the identification editor reports a non-Chinese document; in every other case it is
            // forced on. This needs a name/mobile editor to have been seen first, in this layout
            // or a previous one.
            if (editor instanceof ITravelerIdentificationEditor && nameMobileEditor != null) {
                if (!needCheckName && level == 6
                        && !((ITravelerIdentificationEditor)editor).isChineseIdentification()) {
                    nameMobileEditor.setNeedCheckName(false);
                } else {
                    nameMobileEditor.setNeedCheckName(true);
                }
            }
            container.addView(editor, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // An "other information" title follows an identification editor unless that editor is
            // the last one.
            if (editor instanceof ITravelerIdentificationEditor && i < infoSize - 1) {
                TitleEditor otherInfoEditor = new TitleEditor(context);
                otherInfoEditor.setLabel("其他信息");
                otherInfoEditor.setIconVisibility(View.GONE);
                otherInfoEditor.setIconOnClickListener(null);
                container.addView(otherInfoEditor, LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Returns null until the first layout has run; no click listener is set here, so callers
     * attach their own.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    public TravelerForm setNeedCheckMobile(boolean needCheckMobile) {
        this.needCheckMobile = needCheckMobile;
        return this;
    }
    
    /**
     * get editor ids should be show for specified identification-level
     */
    protected List<Integer> getEditorIds(int level) {
        List<Integer> infos;
        switch (level) {
        case 1:
            infos = typeGroups.getBasicTypes();
            break;
        case 3:
            infos = typeGroups.getMainlandTypes();
            break;
        case 6:
            infos = typeGroups.getAllTypes();
            break;
        // Also reached for level 0, which resolveDefaultLevel returns when no ID types are
        // configured.
        default:
            infos = new ArrayList<Integer>();
            infos.add(1);
            break;
        }
        return infos;
    }

    public TravelerForm setNeedCheckName(boolean needCheckName) {
        this.needCheckName = needCheckName;
        return this;
    }

    public LinkedHashMap<Integer, TravelerEditor> getEditorMap() {
        return editorMap;
    }

    public TravelerForm setNeedActiveTime(boolean needActiveTime) {
        this.needActiveTime = needActiveTime;
        return this;
    }

    protected void addHintView() {
        if (container == null || TextUtils.isEmpty(hint)) {
            return;
        }
        // Built once with the hint current at that time, so a later setHint does not change its
        // text; it is skipped while hint is empty.
        if (hintView == null) {
            Resources res = context.getResources();
            int size = res.getDimensionPixelSize(R.dimen.text_size_info);
            hintView = new TextView(context);
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int color = res.getColor(R.color.main_hint);
            hintView.setTextColor(color);
            hintView.setText(hint);
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.traveler_15dp);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, 0);
        container.addView(hintView, params);
    }

    public TravelerForm setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;

        return this;
    }

    protected void addFooterText() {
        if (container == null) {
            return;
        }
        Resources res = context.getResources();
        // The header is built only while confirmButton is still null, which holds during the first
        // layout because addConfirmButton runs later in the same pass; later layouts re-add the
        // same view.
        if (confirmButton == null) {
            int size = res.getDimensionPixelSize(R.dimen.text_size_xlarge);
            footerTextView = new TextView(context);
            footerTextView.setBackgroundColor(res.getColor(R.color.main_white));
            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int color = res.getColor(R.color.main_primary);
            footerTextView.setTextColor(color);
            footerTextView.setText(context.getString(R.string.traveler_editor_button));
            footerTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            TextPaint paint = footerTextView.getPaint();
            paint.setFakeBoldText(true);
            int padding = res.getDimensionPixelSize(R.dimen.traveler_20dp);
            footerTextView.setPadding(padding, 0, 0, 0);
        }
        int height = res.getDimensionPixelSize(R.dimen.traveler_65dp);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        container.addView(footerTextView, params);
    }

    public TravelerForm setShowContactBook(boolean showContactBook) {
        this.showContactBook = showContactBook;
        return this;
    }

    protected void addConfirmButton() {
        if (container == null) {
            return;
        }
        Resources res = context.getResources();
        // Created once with a borderless style that the custom background then replaces; later
        // layouts re-add the same button with fresh margins.
        if (confirmButton == null) {
            int size = res.getDimensionPixelSize(R.dimen.text_size_title);
            confirmButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
            confirmButton.setBackgroundResource(R.drawable.selector_btn_common);
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            confirmButton.setTextColor(res.getColor(R.color.main_white));
            confirmButton.setText(context.getString(R.string.traveler_editor_button));
            TextPaint paint = confirmButton.getPaint();
            paint.setFakeBoldText(true);
            confirmButton.setGravity(Gravity.CENTER);
        }
        int width = res.getDimensionPixelSize(R.dimen.btn_common_width);
        int padding = res.getDimensionPixelSize(R.dimen.traveler_30dp);
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding, 0, padding);
        params.gravity = Gravity.CENTER;
        container.addView(confirmButton, params);
    }

    protected void addLinkView() {
        if (container == null || link == null) {
            return;
        }
        Resources res = context.getResources();
        // The link view and its dialog are built once from the link set at that time; calling
        // setLink afterwards does not change them.
        if (linkView == null) {
            int size = res.getDimensionPixelSize(R.dimen.text_size_info);
            linkView = new TextView(context);
            linkView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int color = res.getColor(R.color.main_link);
            linkView.setTextColor(color);
            // 设置链接文字
            linkView.setText(link.linkText);
            TravelerWindowView window = new TravelerWindowView(context);
            window.setContent(link.infoTitle, link.infoContent);
            infoDialog = FullScreenDialogFactory.create(context)
                    .replaceContentView(window);
            // Clicking opens the full-screen dialog that holds the link's title and content.
            linkView.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    infoDialog.show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });;
        }
        int margin = res.getDimensionPixelSize(R.dimen.traveler_20dp);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(linkView, params);
    }
    
    /**
     * Picks the starting level. Primary or secondary lists defer to resolvePrimaryIndex.
     * Otherwise, no supported types gives 0. A traveler without certificates gets the first
     * supported type's level. A traveler with certificates gets the highest level among supported
     * types it holds, e.g. supported A at level 1 and B at level 6 with only A held gives 1.
     */
    protected int resolveDefaultLevel(){
        int checkLevel = 0;

        if((primaryIdTypes != null && primaryIdTypes.size() > 0)
                || (secondaryIdTypes != null && secondaryIdTypes.size() > 0)){
            checkLevel = resolvePrimaryIndex();
        }else {
            if(supportedIdTypes == null || supportedIdTypes.isEmpty()){
            }else if(traveler == null || traveler.certList == null || traveler.certList.isEmpty()){
                checkLevel = infoChecker.getIdentificationLevel(supportedIdTypes.get(0));
            }else{
                for (IdentificationType identificationtype : supportedIdTypes) {
                    String typeno = identificationtype.getType();
                    Identification iden = TravelerUtils.findIdentificationByType(
                            typeno, traveler.certList);
                    int level = infoChecker.getIdentificationLevel(identificationtype);
                    if(iden != null && level > checkLevel){
                        checkLevel = level;
                    }
                }

                // Certificates that match no supported type fall back to the first supported
                // type's level.
                if(checkLevel == 0){
                    checkLevel = infoChecker.getIdentificationLevel(supportedIdTypes.get(0));
                }
            }
        }

        return checkLevel;
    }

    /**
     * Takes the level of the first primary type the traveler holds whose level is above 0, or else
     * the first primary type's level. The first held secondary type with a higher level then
     * overrides it. E.g. primary P at level 3, not held, and secondary S at level 6, held: P gives
     * 3, and S raises it to 6.
     */
    protected int resolvePrimaryIndex(){
        int checkLevel = 0;
        if(primaryIdTypes != null && primaryIdTypes.size() > 0){
            for(IdentificationType identificationtype : primaryIdTypes){
                Identification iden = TravelerUtils.findIdentificationByType(
                        identificationtype.getType(), traveler.certList);
                int level = infoChecker.getIdentificationLevel(identificationtype);
                if(iden != null && level > checkLevel){
                    checkLevel = level;
                    // Stops at the first match rather than searching for the highest level among
                    // the primary types.
                    break;
                }
            }
        }

        if(checkLevel == 0 && primaryIdTypes != null && primaryIdTypes.size() > 0){
            checkLevel = infoChecker.getIdentificationLevel(primaryIdTypes.get(0));
        }

        if(secondaryIdTypes != null && secondaryIdTypes.size() > 0){
            for(IdentificationType identificationtype : secondaryIdTypes){
                Identification iden = TravelerUtils.findIdentificationByType(
                        identificationtype.getType(), traveler.certList);
                int level = infoChecker.getIdentificationLevel(identificationtype);
                if(iden != null && level > checkLevel){
                    checkLevel = level;
                    // A secondary type replaces the primary result only when it is higher, and
                    // only the first such type counts.
                    break;
                }
            }
        }

        return checkLevel;
    }
}
