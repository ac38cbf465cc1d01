/*
 * Keeps an ordered list of selected local paths with no duplicates, capped at maxCount and
 * serialized whole when passed between screens. add enforces both the cap and uniqueness.
 * prepareUpload copies the current size into uploadCount, so getUploadCount returns 0 until it is
 * called and does not follow later changes to the list.
 */
package com.qualerel.go.module.photoup.photopick.media;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 已选图片（本地路径），在上传页、选择页和查看页之间传递
 */
public class PhotoSelection implements Serializable {
    // 最多可选张数
    private int maxCount;
    private ArrayList<String> paths = new ArrayList<>();
    // prepareUpload 时待上传的张数
    private int uploadCount;

    public PhotoSelection(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 已选或已满时不加入
     */
    public boolean add(String path) {
        // Rejects null, a path already present, and any add once the size reaches maxCount; with a
        // maxCount of 0 or less, every add fails.
        if (path == null || paths.contains(path) || paths.size() >= maxCount) {
            return false;
        }
        paths.add(path);
        return true;
    }

    public void remove(int index) {
        if (index >= 0 && index < paths.size()) {
            paths.remove(index);
        }
    }

    public boolean isSelected(String path) {
        return paths.contains(path);
    }

    public int indexOf(String path) {
        return paths.indexOf(path);
    }

    public int size() {
        return paths.size();
    }

    public String get(int index) {
        return paths.get(index);
    }

    /**
     * 第一张图片的路径，用于估算上传流量
     */
    public String getPhotoPath() {
        return paths.isEmpty() ? null : paths.get(0);
    }

    public void prepareUpload() {
        uploadCount = paths.size();
    }

    public int getUploadCount() {
        return uploadCount;
    }
}
