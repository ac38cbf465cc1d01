/*
 * Action provider for one nav-bar menu slot. onCreateActionView inflates the item view, bindTag
 * fills it from a NavBarTagObject, and a click reports the bound tag to the registered listener.
 * bindTag uses imageView and textView directly, so the action view must be created first.
 */
package com.qualerel.go.module.webapp.navbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ActionProvider;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.module.webapp.core.entity.navbar.params.NavBarTagObject;

public class NavBarMenuProvider extends ActionProvider {

    /**
     * Last bound tag; clicks are ignored until bindTag sets it.
     */
    private NavBarTagObject tagObject;

    private AppCompatTextView textView;
    private ImageView imageView;

    private OnTagClickListener listener;


    public NavBarMenuProvider(Context context) {
        super(context);
    }

    /**
     * The null checks let this run before the action view exists.
     */
    public void hideTag(){
        if(imageView!=null){
            imageView.setVisibility(View.GONE);
        }
        if(textView!=null){
            textView.setVisibility(View.GONE);
        }

    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Image sources are applied in order (named icon, then the file pair, then base64), so a later
     * source overwrites an earlier one; a tag with both icon and dataImage shows the base64 image.
     * Text appears only when no image source is set. With neither, visibility is left unchanged.
     */
    public void bindTag(NavBarTagObject tag) {

        tagObject = tag;

        boolean enable = false;
        if (!TextUtils.isEmpty(tag.icon)) {
            imageView.setImageResource(NavBarImages.iconResourceId(tag.icon));
            enable = true;
        }

        if (!TextUtils.isEmpty(tag.imagePath) && !TextUtils.isEmpty(tag.pressedImagePath)) {
            // Both paths must be non-empty or the file pair is skipped; 35 is the icon size in dp.
            StateListDrawable listDrawable = NavBarImages.createStateDrawable(CustomApplication.getApplication(), tag.imagePath, tag.pressedImagePath,35);
            imageView.setImageDrawable(listDrawable);
            enable = true;
        }

        if (!TextUtils.isEmpty(tag.dataImage)) {
            Drawable drawable = NavBarImages.createBase64Drawable(CustomApplication.getApplication(),tag.dataImage, 35);
            imageView.setImageDrawable(drawable);
            enable = true;
        }

        if (enable) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else if(!TextUtils.isEmpty(tag.value)){
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(tag.value);
        }

    }

    @Override
    public View onCreateActionView() {

        // Inflated without a parent. The view references are replaced on every call, so bindTag
        // acts on the latest view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.webapp_menu,null,false);

        textView = ((AppCompatTextView) view.findViewById(R.id.menu_text));
        imageView = ((ImageView) view.findViewById(R.id.menu_img));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (tagObject != null && listener != null) {
                    listener.onTagClick(tagObject);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return view;
    }

    public static interface OnTagClickListener {

        public void onTagClick(NavBarTagObject obj);

    }
}
