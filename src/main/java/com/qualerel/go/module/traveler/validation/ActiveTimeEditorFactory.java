/*
 * Editor factory that keeps every registration of the base factory and additionally maps editor
 * type 7 to the active-time identification editor.
 */
package com.qualerel.go.module.traveler.validation;

import android.content.Context;

import com.qualerel.go.module.traveler.view.editor.TravelerActiveTimeIdentificationEditor;

public class ActiveTimeEditorFactory extends EditorViewFactory {

    public ActiveTimeEditorFactory(Context context) {
        super(context);
    }
    
    @Override
    protected void registerEditors() {
        super.registerEditors();
        editorClasses.put(7, TravelerActiveTimeIdentificationEditor.class);
    }

}
