/*
 * Builds nav-bar icons from three sources: a named built-in drawable, a file: URL, or a base64
 * image. Images from the last two sources are scaled to a square of the given dp size.
 * iconResourceId maps a name to a resource id, createStateDrawable combines two file images into a
 * pressed/normal selector, and createBase64Drawable decodes and scales an inline image. All
 * methods are static and keep no state.
 */
package com.qualerel.go.module.webapp.navbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.utils.image.BitmapUtils;
import com.qualerel.utils.display.DensityUtils;

/**
 * 导航条图标资源(本地资源+文件+base64编码);
 *
 * 其中文件和base64编码的图片都会缩放到指定大小;
 */
@NBSInstrumented
public class NavBarImages {


    /**
     * Returns 0 for a null or empty name, so callers can tell there is no icon. Any other unknown
     * name falls back to the "more" icon; for example, "i_unknown" yields the same id as "i_more".
     */
    public static int iconResourceId(String iconName) {

        int iconId = 0;

        if ("i_share".equals(iconName)) {
            iconId = R.drawable.icon_journey_share;
        } else if("i_phone".equals(iconName)){
            iconId = R.drawable.webapp_selector_navi_phone;
        } else if("i_search".equals(iconName)){
            iconId = R.drawable.selector_navi_search;
        } else if("i_home".equals(iconName)) {
            iconId = R.drawable.webapp_selector_icon_navi_navi;
        } else if("i_favorite".equals(iconName)) {
            iconId = R.drawable.selector_icon_navi_detail_favorite_on;
        } else if("i_unfavorite".equals(iconName)) {
            iconId = R.drawable.selector_icon_navi_detail_favorite_off;
        } else if("i_map".equals(iconName)) {
            iconId = R.drawable.selector_icon_navi_map;
        } else if("i_largeimg".equals(iconName)) {
            iconId = R.drawable.webapp_selector_icon_navi_list_largermap;
        } else if("i_smallimg".equals(iconName)) {
            iconId = R.drawable.webapp_selector_icon_navi_list_smallmap;
        } else if("i_online".equals(iconName)){
            iconId = R.drawable.webapp_selector_icon_navi_customer;
        } else if("i_more".equals(iconName)) {
            iconId = R.drawable.selector_icon_navi_home_more;
        } else if("i_msg".equals(iconName)) {
            iconId = R.drawable.selector_icon_navi_detail_message_active;
        } else {
            if(!TextUtils.isEmpty(iconName)){
                //如果还不明确，则强制显示一个..
                iconId = R.drawable.selector_icon_navi_home_more;
            }
        }

        return iconId;
    }


    /**
     * Returns null unless imageUrl starts with "file:" and the file decodes. size is given in dp
     * and converted to pixels before decoding.
     */
    public static Drawable createFileDrawable(Context context,String imageUrl,int size){

        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("file:")) {
            Uri uri = Uri.parse(imageUrl);
            String path = uri.getPath();
            size = DensityUtils.dipToPx(context,size);
            Bitmap sourceBitmap = BitmapUtils.decodeBitmap(path, 0, size, size);
            if(sourceBitmap!=null){
                BitmapDrawable imgDrawable;

                //对Bitmap进行缩放
                float scaleWidth = (float)(size*1.d/sourceBitmap.getWidth());
                // Width and height are scaled independently, so aspect ratio is not kept. For
                // example, a 140x70 bitmap with a 70 px target gets factors 0.5 and 1.0 and ends
                // up 70x70.
                float scaleHeight = (float) (size*1.d/sourceBitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);

                // Produces the scaled copy; the true flag turns on filtering for smoother scaling.
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                imgDrawable = new BitmapDrawable(context.getResources(), sourceBitmap);
                // Sets the drawable's target density from this screen's display metrics.
                imgDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

                return imgDrawable;
            }else {
                return null;
            }
        }
        return null;
    }

    /**
     * The pressed image also serves the selected and focused states. States are matched in the
     * order they are added, so these come before the empty catch-all. normalImg is null when its
     * URL is not a file URL or fails to decode.
     */
    public static StateListDrawable createStateDrawable(Context context,String normalImageUrl,String pressedImageUrl,int size) {

        StateListDrawable stateListDrawable = new StateListDrawable();

        //正常图片
        Drawable normalImg = createFileDrawable(context,normalImageUrl,size);
        //点击图片
        Drawable pressedImg = createFileDrawable(context,pressedImageUrl,size);
        if (pressedImg != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedImg);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressedImg);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressedImg);
        }
        stateListDrawable.addState(new int[]{}, normalImg);

        return stateListDrawable;
    }

    /**
     * Accepts either a data URI, where everything after the first comma is the payload, or bare
     * base64, as in "data:image/png;base64,<payload>" versus "<payload>". Returns null for empty
     * input.
     */
    public static Bitmap decodeBase64Bitmap(String base64DataImage) {
        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(base64DataImage)){
            //data:image/png;base64,
            byte[] decodedString;
            if(base64DataImage.startsWith("data:image")){
                decodedString = Base64.decode(base64DataImage.substring(base64DataImage.indexOf(",") + 1),
                        Base64.DEFAULT);
            } else {
                decodedString = Base64.decode(base64DataImage, Base64.DEFAULT);
            }
            // decodeByteArray returns null when the bytes are not an image, and that null goes
            // back to the caller. Malformed base64 makes Base64.decode throw
            // IllegalArgumentException, which is not caught here.
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return bitmap;
    }

    /**
     * Same square scaling as createFileDrawable, but from inline data. Returns null when decoding
     * fails.
     */
    public static Drawable createBase64Drawable(Context context,String base64DataImage,int size) {
        BitmapDrawable imgDrawable = null;
        Bitmap bitmap = decodeBase64Bitmap(base64DataImage);

        size = DensityUtils.dipToPx(context,size);
        // Rejecting zero sizes also keeps the scale factors from dividing by zero.
        if (bitmap != null && bitmap.getWidth()!=0 && bitmap.getHeight()!=0) {

            //对Bitmap进行缩放
            float scaleWidth = (float)(size*1.d/bitmap.getWidth());
            float scaleHeight = (float) (size*1.d/bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            imgDrawable = new BitmapDrawable(context.getResources(), bitmap);
            imgDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        }

        return imgDrawable;
    }

}
