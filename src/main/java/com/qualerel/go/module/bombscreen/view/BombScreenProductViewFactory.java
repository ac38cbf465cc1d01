/*
 * Builds the product page view from a BombScreenProductItem: an optional rounded background image,
 * theme, icon, title, styled price and remark, plus a jump button. Optional texts that are empty
 * hide their views. The button routes to the item's jumpUrl, finishes the hosting activity and
 * logs a click tagged with the response's templateId and key.
 */
package com.qualerel.go.module.bombscreen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.image.EmptyTarget;
import com.qualerel.image.ImageLoader;
import com.qualerel.go.R;
import com.qualerel.go.module.bombscreen.entity.obj.BombScreenProductItem;
import com.qualerel.go.module.bombscreen.entity.resbody.BombScreenResBody;
import com.squareup.picasso.Picasso;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.utils.string.style.StyledTextBuilder;

/**
 * 导流商品页
 */
public class BombScreenProductViewFactory {
    /**
     * context must be an Activity, since the button handler casts it. item supplies everything
     * shown, and resBody only feeds the tracking label.
     */
    public static View createProductView(final Context context, final BombScreenProductItem item, final BombScreenResBody resBody) {
        View view = LayoutInflater.from(context).inflate(R.layout.bomb_screen_product_layout, null);
        final View container = view.findViewById(R.id.ll_home_recommend);

        // The background arrives asynchronously. When the bitmap loads, it is wrapped with 10dp
        // rounded corners and set on the card container. With no templateBg, the layout's own
        // background stays.
        if (!TextUtils.isEmpty(item.templateBg)) {
            ImageLoader.getInstance().loadInto(item.templateBg, new EmptyTarget() {
                @Override
                public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom loadedFrom) {
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), loadedBitmap);
                    roundedBitmapDrawable.setCornerRadius(DensityUtils.dp2px(context, 10));
                    container.setBackgroundDrawable(roundedBitmapDrawable);
                }
            });
        }

        TextView tvHomeRecommendTheme = (TextView) view.findViewById(R.id.tv_home_recommend_theme);
        ImageView ivHomeRecommendImg = (ImageView) view.findViewById(R.id.iv_home_recommend_img);
        TextView tvHomeRecommendTitle = (TextView) view.findViewById(R.id.tv_home_recommend_title);
        TextView tvHomeRecommendPrice = (TextView) view.findViewById(R.id.tv_home_recommend_price);
        TextView tvHomeRecommendRemark = (TextView) view.findViewById(R.id.tv_home_recommend_remark);
        View btnHomeRecommendJump = view.findViewById(R.id.btn_home_recommend_jump);

        // Theme, price and remark each collapse to GONE when empty, so the layout closes up around
        // missing lines. Title and icon are bound every time.
        if (TextUtils.isEmpty(item.theme)) {
            tvHomeRecommendTheme.setVisibility(View.GONE);
        } else {
            tvHomeRecommendTheme.setVisibility(View.VISIBLE);
            tvHomeRecommendTheme.setText(item.theme);
        }
        ImageLoader.getInstance().displayWithPlaceholder(item.iconUrl, ivHomeRecommendImg, R.drawable.bg_default_common);
        tvHomeRecommendTitle.setText(item.title);
        if (TextUtils.isEmpty(item.price)) {
            tvHomeRecommendPrice.setVisibility(View.GONE);
        } else {
            tvHomeRecommendPrice.setVisibility(View.VISIBLE);
            // The price text is the currency string, then the price in orange at title size, then
            // the trailing price string unstyled. For price 199 it reads currency + 199 + suffix,
            // with only the first two parts orange.
            StyledTextBuilder priceBuilder = new StyledTextBuilder();
            priceBuilder.appendStyled(new StyleString(context, context.getString(R.string.bombscreen_yuan))
                    .applyColor(R.color.main_orange));
            priceBuilder.appendStyled(new StyleString(context, item.price)
                    .applyColor(R.color.main_orange)
                    .applySizeRes(R.dimen.text_size_title));
            priceBuilder.appendString(context.getString(R.string.bombscreen_price));
            tvHomeRecommendPrice.setText(priceBuilder.build());
        }
        if (TextUtils.isEmpty(item.remarkTitle)) {
            tvHomeRecommendRemark.setVisibility(View.GONE);
        } else {
            tvHomeRecommendRemark.setVisibility(View.VISIBLE);
            tvHomeRecommendRemark.setText(item.remarkTitle);
        }
        btnHomeRecommendJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.urlRoute(item.jumpUrl).start(context);
                ((Activity) context).finish();
                //track
                TrackManager.getInstance(context).trackActivity((Activity) context, "a_1405", String.format("KouLing_%s_%s_Click", resBody.templateId, resBody.key));
            }
        });
        // Setting a listener makes the card container clickable, so taps on the card outside the
        // button are consumed here and reach no parent view.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Do nothing
            }
        });
        return view;
    }
}
