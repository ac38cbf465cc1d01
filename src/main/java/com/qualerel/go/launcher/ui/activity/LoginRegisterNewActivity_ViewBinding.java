/*
 * Binds LoginRegisterNewActivity's declaration text with a click handler and attaches a click
 * handler to the wx view without storing that view in the activity. unbind() clears both listeners
 * and the one activity field.
 */
package com.qualerel.go.launcher.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class LoginRegisterNewActivity_ViewBinding implements Unbinder {
    private LoginRegisterNewActivity target;

    private View declarationText;
    /**
     * The only reference to the wx view, since the activity gets no field for it.
     */
    private View wxIconView;

    public LoginRegisterNewActivity_ViewBinding(final LoginRegisterNewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_declare, "field 'mTextDeclaration' and method 'onDeclarationClick'");
        target.mTextDeclaration = Utils.castView(view, R.id.text_declare, "field 'mTextDeclaration'", AppCompatTextView.class);
        declarationText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onDeclarationClick();
            }
        });
        // Looked up only for its listener; the description names a method but no field.
        view = Utils.findRequiredView(source, R.id.login_wx, "method 'onWxIconClick'");
        wxIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onWxIconClick();
            }
        });
    }

    @Override
    public void unbind() {
        LoginRegisterNewActivity target = this.target;
        // A repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextDeclaration = null;

        // Both listeners are removed, even though only one activity field existed.
        declarationText.setOnClickListener(null);
        declarationText = null;
        wxIconView.setOnClickListener(null);
        wxIconView = null;
    }
}
