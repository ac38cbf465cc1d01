/*
 * Viewer for PhotoBean items that adds a bottom caption with each photo's name and creation time.
 * initViews extends the base setup by inflating the caption layout into the content frame.
 * onPageSelected updates the caption after the base class updates the title. The URL, list type,
 * save action and icon follow the plain string viewer.
 */
package com.qualerel.go.module.photopick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.photopick.action.OnPhotoActionListener;
import com.qualerel.go.module.photopick.action.PhotoSaveAction;
import com.qualerel.go.module.photopick.entity.PhotoBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 图片预览页
 */
@NBSInstrumented
public class PhotoShowActivityWithName extends AbstractPhotoShowActivity<PhotoBean> {

    private TextView nameView;
    private TextView timeView;
    private View bottomLayout;

    @Override
    public String getPhotoUrl(PhotoBean s) {
        return s.url;
    }

    @Override
    protected void initViews() {
        super.initViews();
        FrameLayout parent = (FrameLayout) findViewById(R.id.photo_show_content);
        // Inflated with the frame as parent so it gets FrameLayout.LayoutParams, which makes the
        // cast below succeed. It is not attached yet, so the gravity can be set before addView.
        bottomLayout = LayoutInflater.from(this).inflate(R.layout.item_photo_show_bottom_layout, parent, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        parent.addView(bottomLayout, params);
        // Looked up after addView, so these finds reach the caption views inside the inserted
        // layout.
        nameView = (TextView) findViewById(R.id.photo_show_name);
        timeView = (TextView) findViewById(R.id.photo_show_time);
    }

    @Override
    protected OnPhotoActionListener<PhotoBean> getOptionClickListener() {
        return new PhotoSaveAction<PhotoBean>(this);
    }

    @Override
    protected int getMenuIcon() {
        return R.drawable.icon_navi_preservation_rest;
    }

    @Override
    protected Type getListType() {
        return new TypeToken<List<PhotoBean>>() {
        }.getType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The super call sets the "n/total" title. The base loadPhotos first calls this during
        // onCreate, after initViews has created bottomLayout.
        super.onPageSelected(position);
        PhotoBean bean = getAdapter().getItem(position);
        boolean hasName = !TextUtils.isEmpty(bean.name);
        boolean hasTime = !TextUtils.isEmpty(bean.createTime);
        // The caption is hidden only when both fields are empty, and INVISIBLE keeps its space.
        // For example, an empty name with a set time keeps the caption visible, with a blank name
        // line.
        bottomLayout.setVisibility(hasName || hasTime ? View.VISIBLE : View.INVISIBLE);
        nameView.setText(bean.name);
        timeView.setText(bean.createTime);
        NBSEventTraceEngine.onPageSelectedExit();
    }


}
