/*
 * Viewer for a JSON array of URL strings. Each item is its own URL, the list parses as
 * List<String>, and the menu shows a save icon whose tap runs a new PhotoSaveAction on the current
 * URL.
 */
package com.qualerel.go.module.photopick;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.R;
import com.qualerel.go.module.photopick.action.OnPhotoActionListener;
import com.qualerel.go.module.photopick.action.PhotoSaveAction;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 图片预览页
 */
public class PhotoShowActivity extends AbstractPhotoShowActivity<String> {

    @Override
    public String getPhotoUrl(String s) {
        return s;
    }

    @Override
    protected OnPhotoActionListener<String> getOptionClickListener() {
        return new PhotoSaveAction<String>(this);
    }

    @Override
    protected int getMenuIcon() {
        return R.drawable.icon_navi_preservation_rest;
    }

    @Override
    protected Type getListType() {
        return new TypeToken<List<String>>() {
        }.getType();
    }


}
