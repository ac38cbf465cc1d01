/*
 * Action provider whose menu view shows an avatar image. onCreateActionView inflates the layout
 * and keeps its image view. Because of that, setAvatarResource has an effect only after the view
 * exists; before that, the call is ignored.
 */
package com.qualerel.go.module.photopick.menu;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.widget.menu.DecoratingActionProvider;

public final class AvatarChooseMenuView extends DecoratingActionProvider {
    /**
     * 头像
     */
    private AppCompatImageView avatarView;

    public AvatarChooseMenuView(Context context) {
        super(context);
    }

    public void setAvatarResource(int resId) {
        if (avatarView != null)
            avatarView.setImageResource(resId);
    }

    @Override
    public View onCreateActionView() {
        View actionView = View.inflate(getContext(), R.layout.menu_avatar_choose_layout, null);
        // Keeps the view with id menu_operate, cast to AppCompatImageView, for later image
        // updates.
        avatarView = (AppCompatImageView) actionView.findViewById(R.id.menu_operate);
        return actionView;
    }
}
