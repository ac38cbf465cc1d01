/*
 * Binds home-page tag cells, each showing the tag title and an image. The red-point image is
 * preferred for tags whose id is not yet in shownTagIds. Once the image loads, the image view is
 * resized to a 22dp height that keeps the picture's aspect ratio.
 */
package com.qualerel.go.project.hotel.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeTag;
import com.qualerel.go.project.hotel.widget.list.ViewHolder;
import com.qualerel.image.ImageCallback;
import com.qualerel.image.ImageLoader;
import com.qualerel.utils.display.DensityUtils;

public class HotelHomeTagAdapter extends ObjectListAdapter<HotelHomeTag> {

    /**
     * Comma-delimited ids of tags already shown; an id counts only when it appears wrapped as
     * ",id,".
     */
    private String shownTagIds = "";

    protected HotelHomeTagAdapter() {
        super(null, 0, null);
    }

    @Override
    public void bindItem(ViewHolder holder, HotelHomeTag tag, int position) {
        TextView title = (TextView) holder.findViewById(R.id.tv_bottom_title);
        title.setText(tag.tag);
        final ImageView imageView = (ImageView) holder.findViewById(R.id.hotel_home_bottom_image);
        String tempUrl = tag.defaultImageUrl;
        // Searching for ",id," keeps id 1 from matching inside ",12,"; a tag with no red-point URL
        // always uses its default image.
        if (!TextUtils.isEmpty(tag.redPointImageUrl) && (!shownTagIds.contains("," + tag.tagID + ","))) {
            tempUrl = tag.redPointImageUrl;
        }
        ImageLoader.getInstance().displayWithCallbackAndPlaceholder(tempUrl, imageView, new ImageCallback() {
            @Override
            public void onSuccess() {
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    float height = drawable.getIntrinsicHeight();
                    // Example: a 44 by 22 picture gives a ratio of 2, so the view becomes 44dp
                    // wide and 22dp high.
                    float ratio = drawable.getIntrinsicWidth() / height;
                    float zoomWidth = 22 * ratio;
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, zoomWidth), DensityUtils.dip2px(context, 22));
                    // Margins are 2dp left, 8dp top, 2dp right and 2dp bottom.
                    rl.setMargins(DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2));
                    rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    imageView.setLayoutParams(rl);
                }
            }

            @Override
            public void onError() {
            }
        }, -1);
    }
}
