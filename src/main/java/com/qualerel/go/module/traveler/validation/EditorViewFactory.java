/*
 * Maps integer editor ids 1 to 7 to editor View classes and builds one on demand by reflection,
 * using the Context given at construction. The constructor fills the map through registerEditors,
 * so a subclass can override that method to change the mapping. The ids are the same ones that
 * TravelerTypeGroups puts in order.
 */
package com.qualerel.go.module.traveler.validation;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.qualerel.go.module.traveler.view.editor.TravelerBirthdayEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerGenderEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerGivenNameEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerIdentificationEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerNameMobileEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerNationalityEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerSurnameEditor;

import java.lang.reflect.Constructor;

/**
 * 编辑器视图工厂类
 */
public class EditorViewFactory {
    private Context context;
    /**
     * Keyed by editor id; filled only by registerEditors.
     */
    protected SparseArray<Class> editorClasses;

    public EditorViewFactory(Context context) {
        this.context = context;
        registerEditors();
    }

    public View createEditor(int editorType) {
        Class clazz = editorClasses.get(editorType);
        if (null != clazz) {
            try {
                // Each registered class must declare a constructor taking exactly one Context;
                // setAccessible lets a non-public one be used too.
                Constructor c = clazz.getDeclaredConstructor(Context.class);
                c.setAccessible(true);
                return (View) c.newInstance(context);
            } catch (Exception e) {
                // Any reflection or constructor failure is logged and falls through to the null
                // return.
                com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
            }
        }
        // Unregistered ids and failed builds both give null, so callers must check the result.
        return null;
    }

    /**
     * Replaces the whole map each time it runs; id 1 is the name and mobile editor and 7 is the
     * identification editor.
     */
    protected void registerEditors() {
        editorClasses = new SparseArray<Class>();
        editorClasses.put(1, TravelerNameMobileEditor.class);
        editorClasses.put(2, TravelerSurnameEditor.class);
        editorClasses.put(3, TravelerGivenNameEditor.class);
        editorClasses.put(4, TravelerNationalityEditor.class);
        editorClasses.put(5, TravelerGenderEditor.class);
        editorClasses.put(6, TravelerBirthdayEditor.class);
        editorClasses.put(7, TravelerIdentificationEditor.class);
    }
}
