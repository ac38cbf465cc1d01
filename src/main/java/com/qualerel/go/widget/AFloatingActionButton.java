/*
 * A FloatingActionButton whose icon is redrawn as a circular crop of other bitmaps, for animating
 * between images. setDrawables must run first: it lays the drawables side by side in sourceStrip,
 * across which drawSlideForward and drawSlideBackward move an item-sized window. drawBlendForward
 * and drawBlendBackward instead join just two bitmaps into cachedBlend, built once and reused
 * until clearCache resets it. Every draw method ends in toCircle and setImageBitmap, and each
 * drawable must be a BitmapDrawable or the casts throw.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

import java.util.List;

public final class AFloatingActionButton
        extends FloatingActionButton {
    //Fields
    private Bitmap sourceStrip;
    /**
     * Shared by both blend methods, which build it in opposite orders, so clearCache must run when
     * the pair or the direction changes.
     */
    private Bitmap cachedBlend;
    private PorterDuffXfermode srcInMode;
    private PorterDuffXfermode srcAtopMode;
    /**
     * Widest drawable seen; it only grows, because setDrawables compares against the previous
     * value without resetting it.
     */
    private int itemWidth;
    private int itemHeight;
    private List<Drawable> drawables;

    public AFloatingActionButton(Context context) {
        super(context);
        initXfermodes();
    }

    public AFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initXfermodes();
    }

    public AFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initXfermodes();
    }

    /**
     * Fills a white circle of radius width/2 centred on the bitmap, then draws data with SRC_ATOP
     * so its pixels survive only inside the circle. The xfermode is cleared first because the
     * blend methods pass a paint still set to SRC_IN. Integer division: width 121 gives centre 60
     * and radius 60.
     */
    private Bitmap toCircle(Bitmap data, int width, int height,
                            Paint paint) {
        // 一个是输出的位图，一个是输入的位图
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // 以透明色作为填充颜色
        canvas.drawARGB(0, 0, 0, 0);

        paint.setXfermode(null);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // 绘制外圆
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        // 设置两张图 相交的模式
        paint.setXfermode(srcAtopMode);
        // 绘制图像
        canvas.drawBitmap(data, 0, 0, paint);

        return result;
    }

    /**
     * Places data2 to the right of data1; e.g. 100x80 and 120x100 give a 220x100 bitmap with data2
     * starting at x=100. The opaque rectangle drawn first gives SRC_IN a full destination, so both
     * bitmaps land with their own alpha.
     */
    private Bitmap concatBitmaps(Bitmap data1, Bitmap data2) {
        int width1 = data1.getWidth();
        int height1 = data1.getHeight();
        int width2 = data2.getWidth();
        int height2 = data2.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap result = Bitmap.createBitmap(width1 + width2,
                Math.max(height1, height2), Bitmap.Config.ARGB_8888);
        Rect clipRect = new Rect(0, 0, result.getWidth(), result.getHeight());
        Canvas canvas = new Canvas(result);

        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawRect(clipRect, paint);

        paint.setXfermode(srcInMode);

        canvas.drawBitmap(data1, 0, 0, paint);

        Matrix matrix = new Matrix();
        matrix.postTranslate(width1, 0);
        canvas.drawBitmap(data2, matrix, paint);

        return result;
    }

    private void initXfermodes() {
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    public void clearCache() {
        cachedBlend = null;
    }

    /**
     * The window starts at the summed intrinsic widths of the items before index plus offset;
     * widths 100 and 120 with index 1 and offset 30.7 give x = 130 (the compound add truncates),
     * cropping x 130 to 250 when itemWidth is 120.
     */
    public void drawSlideForward(int index, float offset) {
        int curOffset = 0;
        for (int i = 0; i < index; i++) {
            curOffset += drawables.get(i).getIntrinsicWidth();
        }
        curOffset += offset;

        Rect clipRect = new Rect(
                curOffset, 0, curOffset + itemWidth, itemHeight
        );

        Bitmap targetBmp = Bitmap.createBitmap(itemWidth, itemHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect destRect = new Rect(0, 0, itemWidth, itemHeight);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(sourceStrip, clipRect, destRect, paint);

        setImageBitmap(toCircle(targetBmp, itemWidth, itemHeight, paint));
    }

    public void drawBlendForward(Drawable dr1, Drawable dr2, float hidden) {


        Bitmap srcBmp1 = ((BitmapDrawable) dr1).getBitmap();
        int width = srcBmp1.getWidth();
        int height = srcBmp1.getHeight();

        Bitmap srcBmp2 = ((BitmapDrawable) dr2).getBitmap();

        // Built only once; later calls reuse it even if dr1 or dr2 differ.
        if (cachedBlend == null) {
            cachedBlend =
                    concatBitmaps(srcBmp1, srcBmp2);
        }

        Bitmap targetBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Rect destRect = new Rect(0, 0, width, height);
        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawRect(destRect, paint);

        paint.setXfermode(srcInMode);

        // hidden 0 shows all of dr1 and hidden equal to its width shows the start of dr2; e.g.
        // width 100 and hidden 40.7 crop x 40 to 140.
        Rect clipRect = new Rect(
                (int) hidden, 0, (int) hidden + width, height
        );

        canvas.drawBitmap(cachedBlend, clipRect, destRect, paint);

        setImageBitmap(toCircle(targetBmp, width, height, paint));
    }

    /**
     * Sums intrinsic widths for the strip width and keeps the tallest height; widths 100, 120 and
     * 100 with height 100 give a 320x100 strip.
     */
    public void setDrawables(List<Drawable> drawables) {
        this.drawables = drawables;

        int width = 0, height = 0;

        for (Drawable d : drawables) {
            width += d.getIntrinsicWidth();
            height = Math.max(height, d.getIntrinsicHeight());
            itemWidth = Math.max(itemWidth, d.getIntrinsicWidth());
        }
        itemHeight = height;

        Bitmap targetBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);


        canvas.drawARGB(0, 0, 0, 0);

        Rect clipRect = new Rect(0, 0, width, height);

        Paint paint = new Paint();
        // The default opaque paint fills the strip so the SRC_IN draws below keep each bitmap's
        // own alpha.
        canvas.drawRect(clipRect, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Bitmap srcBmp;
        for (Drawable d : drawables) {
            srcBmp = ((BitmapDrawable) d).getBitmap();
            canvas.drawBitmap(srcBmp, 0, 0, paint);
            canvas.translate(srcBmp.getWidth(), 0);
        }

        sourceStrip = Bitmap.createBitmap(targetBmp);
    }

    /**
     * The window starts at the summed widths through index minus offset; with widths 100 and 120,
     * index 1 and offset 30 it starts at 190, sliding left as offset grows.
     */
    public void drawSlideBackward(int index, float offset) {
        int curOffset = 0;
        for (int i = 0; i <= index; i++) {
            curOffset += drawables.get(i).getIntrinsicWidth();
        }
        curOffset -= offset;

        Rect clipRect = new Rect(
                curOffset, 0, curOffset + itemWidth, itemHeight
        );

        Bitmap targetBmp = Bitmap.createBitmap(itemWidth, itemHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect destRect = new Rect(0, 0, itemWidth, itemHeight);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(sourceStrip, clipRect, destRect, paint);

        setImageBitmap(toCircle(targetBmp, itemWidth, itemHeight, paint));
    }

    public void drawBlendBackward(Drawable dr1, Drawable dr2, float hidden) {
        Bitmap srcBmp1 = ((BitmapDrawable) dr1).getBitmap();
        int width = srcBmp1.getWidth();
        int height = srcBmp1.getHeight();

        Bitmap srcBmp2 = ((BitmapDrawable) dr2).getBitmap();
        int width2 = srcBmp2.getWidth();


        // Ordered dr2 then dr1, the reverse of drawBlendForward.
        if (cachedBlend == null) {
            cachedBlend = concatBitmaps(srcBmp2, srcBmp1);
        }

        Bitmap targetBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Rect destRect = new Rect(0, 0, width, height);
        canvas.drawARGB(0, 0, 0, 0);

        canvas.drawRect(destRect, paint);

        paint.setXfermode(srcInMode);

        // Starts at width2, where dr1 begins, and moves left by hidden; width2 100 and hidden 40
        // crop x 60 to 160 for a 100-wide dr1.
        Rect clipRect = new Rect(
                width2 - (int) hidden, 0, width2 + width - (int) hidden, height
        );

        canvas.drawBitmap(cachedBlend, clipRect, destRect, paint);

        setImageBitmap(toCircle(targetBmp, width, height, paint));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
