/*
 * Binds a home business tab's tag image and title, and forces the item view to the given width and
 * the full parent height.
 */
package com.qualerel.go.launcher.ui.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;

/**
 * 首页业务tab的条目，宽度固定为 itemWidth
 */
public final class HomePageMainTabViewHolder {

    @BindView(R.id.img_tag)
    public AppCompatImageView imageTag;

    @BindView(R.id.tab_title)
    public AppCompatTextView textTitle;

    public HomePageMainTabViewHolder(View itemView, int itemWidth) {
        ButterKnife.bind(this, itemView);
        // Plain ViewGroup.LayoutParams replace any params the item had, so parent-specific
        // settings such as margins are dropped.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
