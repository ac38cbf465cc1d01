/*
 * Menu action for String photos that opens the avatar popup and ignores the photo value. The popup
 * is built on the first action from the anchor's context, then reused with the callback given at
 * construction.
 */
package com.qualerel.go.module.photopick;

import android.view.View;

import com.qualerel.go.module.photopick.action.OnPhotoActionListener;

/**
 * 页面图片right actionmenu 的控制器
 *
 * @see AvatarPopupWindow
 */
public class PhotoMenuPopupHandler implements OnPhotoActionListener<String> {

    private AvatarPopupWindow.AvatarPopupCallback callback;
    private AvatarPopupWindow popupWindow;

    public PhotoMenuPopupHandler(AvatarPopupWindow.AvatarPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(View anchor, String photoPresenter) {
        if (popupWindow == null) {
            popupWindow = new AvatarPopupWindow(anchor.getContext());
            popupWindow.setCallback(callback);
        }
        popupWindow.show(anchor.getRootView());
    }


}
