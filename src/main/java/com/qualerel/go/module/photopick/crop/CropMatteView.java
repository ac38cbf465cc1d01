/*
 * Draws the dimmed overlay and outline that mark the crop region above the image. Subclasses
 * supply the shape: buildMattePath adds the region's outline to a path, and drawMatte strokes an
 * outline with the border paint. On each draw, the region is copied into cropRectF and the path is
 * reset. The shape is then added together with a clockwise frame over the whole view, and the path
 * is filled with the matte paint. setCropRegionSize must be called before the first draw, because
 * onDraw reads the region.
 */
package com.qualerel.go.module.photopick.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 剪切枢纽
 * 提供图片剪切辅助显示
 */
public abstract class CropMatteView extends View {
    private Rect cropRegion;
    private Paint mattePaint;
    private Paint borderPaint;

    private Path mattePath; // 剪切区域外的路径
    /**
     * Float copy of cropRegion, refreshed on every draw and passed to both subclass hooks.
     */
    private RectF cropRectF;

    /**
     * View size captured at the start of each draw and used for the outer frame of the matte.
     */
    protected int viewWidth;
    protected int viewHeight;

    public CropMatteView(Context context) {
        this(context, null);
    }

    public CropMatteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropMatteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        mattePaint = new Paint();
        mattePaint.setAntiAlias(true);
        mattePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mattePath = new Path();
        cropRectF = new RectF();
    }

    private void syncCropRegion() {
        cropRectF.set(cropRegion);
    }

    protected abstract void drawMatte(Canvas canvas, Paint paint, RectF oval);

    /**
     * Must add the region's outline to the given path; onDraw then appends the outer frame.
     */
    protected abstract void buildMattePath(Path path, RectF rectF);

    public int getCropRegionBorderColor() {
        return borderPaint.getColor();
    }

    public float getCropRegionBorderWidth() {
        return borderPaint.getStrokeWidth();
    }

    /**
     * Returns the live instance that every onDraw overwrites.
     */
    public RectF getCropRegionRectF() {
        return cropRectF;
    }

    /**
     * must be called after setCropRegionSize()
     */
    public Rect getCropRegionSize() {
        return cropRegion;
    }

    public int getMatteColor() {
        return mattePaint.getColor();
    }

    public Path getMattePath() {
        return mattePath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        syncCropRegion();
        // 绘制剪切区域外的阴影
        mattePath.reset();
        buildMattePath(mattePath, cropRectF);

        // 绘制整个区域外的阴影，加上剪切区域的路径
        mattePath.moveTo(0, 0);
        mattePath.lineTo(viewWidth, 0);
        mattePath.lineTo(viewWidth, viewHeight);
        mattePath.lineTo(0, viewHeight);
        // With the default winding fill, the area where the shape winds opposite to the frame
        // cancels out and stays undimmed.
        canvas.drawPath(mattePath, mattePaint);

        // The outline is drawn last, so the border sits on top of the dimmed area.
        drawMatte(canvas, borderPaint, cropRectF);
    }

    /**
     * 设置裁剪区域轮廓的颜色
     */
    public void setCropRegionBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置剪切区域边框宽度
     */
    public void setCropRegionBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置预览区域的大小
     */
    public void setCropRegionSize(Rect rect) {
        // Stored by reference, so later changes to the same Rect appear at the next redraw.
        this.cropRegion = rect;
        invalidate();
    }

    /**
     * 设置剪切枢纽演示颜色
     */
    public void setMatteColor(int color) {
        mattePaint.setColor(color);
        invalidate();
    }
}
