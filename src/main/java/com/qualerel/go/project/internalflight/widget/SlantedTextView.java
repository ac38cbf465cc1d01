/*
 * Draws one line of text turned along a diagonal over a filled diagonal strip or triangle.
 * readAttributes runs from every constructor, reading size, colours, slant length, text and mode
 * from XML and building the two paints. onDraw fills the shape chosen by mode, then draws the text
 * rotated around a centre that computeTextPlacement picks for that mode. The colour setters change
 * a paint, request a redraw and return this so calls can be chained.
 */
package com.qualerel.go.project.internalflight.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.go.R;

/**
 * <p/>
 * Creates a textView with a slanted background shape
 */

public class SlantedTextView extends View {

    /**
     * Values matched against the slantedMode attribute. Any other value draws no shape and puts
     * the text at (0, 0) without rotation.
     */
    private static final int TOP_RIGHT = 0;
    private static final int BOTTOM_RIGHT = 1;
    private static final int BOTTOM_LEFT = 2;
    private static final int TOP_LEFT_BAND = 3;
    private static final int TOP_LEFT_OUT = 4;
    private static final int RIGHT = 5;
    private static final int BOTTOM = 6;
    private static final int BOTTOM_BAND = 7;

    /**
     * slantLength is the strip thickness in the band paths, and half of it is the shift applied to
     * text placement. Values from XML come in pixels through getDimension.
     */
    private float slantLength = 40;//斜边宽度
    /**
     * The default 16 reaches setTextSize as pixels, not scaled units.
     */
    private float textSize = 16;//文字大小
    /**
     * 0x0 is fully transparent, so the shape is invisible unless a background colour is set.
     */
    private int backgroundColor = 0x0;//背景颜色
    private int textColor = 0xffffffff;//文字颜色
    private Paint backgroundPaint;
    private TextPaint textPaint;
    private String text = "";
    private int mode = TOP_RIGHT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(21)
    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * Strip between the corner line from (w, 0) to (0, h) and an inner edge slantLength toward the
     * top-left corner. With w = h = 100 and slantLength 40, its corners are (100,0), (0,100),
     * (0,60) and (60,0).
     */
    private Path makeTopRightPath(Path path, int w, int h) {
        path.moveTo(w, 0);
        path.lineTo(0, h);
        path.lineTo(0, h - slantLength);
        path.lineTo(w - slantLength, 0);
        return path;
    }

    /**
     * A new Path is built on every draw, so size changes need no cached state. close() joins the
     * last point back to the first, which finishes the strips and the triangles alike.
     */
    private void drawSlantBackground(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        switch (mode) {
            case TOP_RIGHT:
                path = makeTopRightPath(path, width, height);
                break;
            case BOTTOM_RIGHT:
                path = makeBottomRightPath(path, width, height);
                break;
            case BOTTOM_LEFT:
                path = makeBottomLeftPath(path, width, height);
                break;
            case TOP_LEFT_BAND:
                path = makeTopLeftBandPath(path, width, height);
                break;
            case TOP_LEFT_OUT:
                path = makeDiagonalPath(path, width, height);
                break;
            case RIGHT:
                path = makeRightEdgePath(path, width, height);
                break;
            case BOTTOM:
                path = makeBottomEdgePath(path, width, height);
                break;
            case BOTTOM_BAND:
                path = makeBottomBandPath(path, width, height);
                break;
            default:
                break;
        }
        path.close();

        canvas.drawPath(path, backgroundPaint);
        canvas.save();
    }

    /**
     * Returns textX, textY, centerX, centerY and angle, in that order, for drawSlantText. In each
     * case textRect.right and bottom are first overwritten with the text's width and height, so
     * the next two lines centre the text inside contentRect; after that, only left and top are
     * true edges. Example for TOP_RIGHT with width 80 and text 30 px wide: left = (80 - 30) / 2 =
     * 25.
     */
    private float[] computeTextPlacement(Canvas canvas, int width, int height) {
        float[] metrics = new float[5];
        float textX, textY;
        float centerX, centerY;
        float angle = 0;

        // Every mode except TOP_RIGHT and TOP_LEFT_OUT shifts contentRect and the rotation centre
        // right, down or both by half the slant, truncated to int. For example, slantLength 25
        // gives 12.
        float verticalOffset = slantLength / 2;
        int intVerticalOffset = (int) verticalOffset;
        RectF textRect;
        switch (mode) {
            case TOP_RIGHT:
            case TOP_LEFT_OUT:
                Rect contentRect = new Rect(0, 0, width, height);
                textRect = new RectF(contentRect);

                textRect.right = textPaint.measureText(text, 0, text.length());
                textRect.bottom = textPaint.descent() - textPaint.ascent();
                textRect.left += (contentRect.width() - textRect.right) / 2.0f;
                textRect.top += (contentRect.height() - textRect.bottom) / 2.0f;

                textX = textRect.left;
                // Subtracting ascent, which is negative, turns the top of the box into the
                // baseline that drawText expects.
                textY = textRect.top - textPaint.ascent();

                centerX = width / 2;
                centerY = height / 2;

                angle = -45;
                break;
            case BOTTOM_RIGHT:
            case RIGHT:
                contentRect = new Rect(intVerticalOffset, 0, width + intVerticalOffset, height);
                textRect = new RectF(contentRect);

                textRect.right = textPaint.measureText(text, 0, text.length());
                textRect.bottom = textPaint.descent() - textPaint.ascent();

                textRect.left += (contentRect.width() - textRect.right) / 2.0f;
                textRect.top += (contentRect.height() - textRect.bottom) / 2.0f;

                textX = textRect.left;
                textY = textRect.top - textPaint.ascent();

                centerX = width / 2 + intVerticalOffset;
                centerY = height / 2;

                angle = 45;
                break;
            case BOTTOM_LEFT:
            case BOTTOM:
                contentRect = new Rect(0, intVerticalOffset, width, height + intVerticalOffset);
                textRect = new RectF(contentRect);

                textRect.right = textPaint.measureText(text, 0, text.length());
                textRect.bottom = textPaint.descent() - textPaint.ascent();
                textRect.left += (contentRect.width() - textRect.right) / 2.0f;
                textRect.top += (contentRect.height() - textRect.bottom) / 2.0f;

                textX = textRect.left;
                textY = textRect.top - textPaint.ascent();

                centerX = width / 2;
                centerY = height / 2 + intVerticalOffset;

                angle = 45;
                break;
            case TOP_LEFT_BAND:
            case BOTTOM_BAND:
                contentRect = new Rect(intVerticalOffset, intVerticalOffset, width + intVerticalOffset, height + intVerticalOffset);
                textRect = new RectF(contentRect);

                textRect.right = textPaint.measureText(text, 0, text.length());
                textRect.bottom = textPaint.descent() - textPaint.ascent();

                textRect.left += (contentRect.width() - textRect.right) / 2.0f;
                textRect.top += (contentRect.height() - textRect.bottom) / 2.0f;

                textX = textRect.left;
                textY = textRect.top - textPaint.ascent();

                centerX = width / 2 + intVerticalOffset;
                centerY = height / 2 + intVerticalOffset;

                angle = -45;
                break;
            default:
                textX = textY = centerX = centerY = 0;
                break;
        }

        metrics[0] = textX;
        metrics[1] = textY;
        metrics[2] = centerX;
        metrics[3] = centerY;
        metrics[4] = angle;

        return metrics;
    }

    /**
     * With no moveTo the contour starts at (0, 0). The shape is the strip between the (0,0)-(w,h)
     * diagonal and an inner edge toward the top-right, through (w, h - slantLength) and
     * (slantLength, 0).
     */
    private Path makeBottomRightPath(Path path, int w, int h) {
        path.lineTo(w, h);
        path.lineTo(w, h - slantLength);
        path.lineTo(slantLength, 0);
        return path;
    }

    /**
     * Placement works on the canvas size minus half the slant, so a 100 by 100 canvas with
     * slantLength 40 is treated as 80 by 80. The canvas is rotated before drawText, so the text is
     * laid out level and then turned about the chosen centre.
     */
    private void drawSlantText(Canvas canvas) {
        int totalWidth = (int) (canvas.getWidth() - slantLength / 2);
        int totalHeight = (int) (canvas.getHeight() - slantLength / 2);
        float[] metrics = computeTextPlacement(canvas, totalWidth, totalHeight);
        float textX = metrics[0];
        float textY = metrics[1];
        float centerX = metrics[2];
        float centerY = metrics[3];
        float angle = metrics[4];

        canvas.rotate(angle, centerX, centerY);
        canvas.drawText(text, textX, textY, textPaint);
    }

    /**
     * Also starts at (0, 0): the strip below the same diagonal, with its inner edge through (w -
     * slantLength, h) and (0, slantLength).
     */
    private Path makeBottomLeftPath(Path path, int w, int h) {
        path.lineTo(w, h);
        path.lineTo(w - slantLength, h);
        path.lineTo(0, slantLength);
        return path;
    }

    /**
     * Strip between the (0,h)-(w,0) diagonal and an inner edge slantLength toward the bottom-right
     * corner.
     */
    private Path makeTopLeftBandPath(Path path, int w, int h) {
        path.moveTo(0, h);
        path.lineTo(slantLength, h);
        path.lineTo(w, slantLength);
        path.lineTo(w, 0);
        return path;
    }

    /**
     * Triangle above the (0,h)-(w,0) diagonal, covering the top-left half.
     */
    private Path makeDiagonalPath(Path path, int w, int h) {
        path.lineTo(0, h);
        path.lineTo(w, 0);
        return path;
    }

    /**
     * Triangle above the (0,0)-(w,h) diagonal, covering the top-right half.
     */
    private Path makeRightEdgePath(Path path, int w, int h) {
        path.lineTo(w, 0);
        path.lineTo(w, h);
        return path;
    }

    /**
     * Triangle below the (0,0)-(w,h) diagonal, covering the bottom-left half.
     */
    private Path makeBottomEdgePath(Path path, int w, int h) {
        path.lineTo(w, h);
        path.lineTo(0, h);
        return path;
    }

    /**
     * Triangle below the (0,h)-(w,0) diagonal, covering the bottom-right half.
     */
    private Path makeBottomBandPath(Path path, int w, int h) {
        path.moveTo(0, h);
        path.lineTo(w, h);
        path.lineTo(w, 0);
        return path;
    }

    /**
     * Relies on backgroundPaint from readAttributes, which every constructor calls first.
     * postInvalidate schedules the redraw and may be called from any thread.
     */
    public SlantedTextView setSlantedBackgroundColor(int color) {
        this.backgroundColor = color;
        backgroundPaint.setColor(this.backgroundColor);
        postInvalidate();//视图重绘
        return this;
    }

    /**
     * Absent attributes keep the field defaults, and text and mode are replaced only when present.
     * The paints are built after all reads so they pick up the final size and colours. A mode
     * outside the listed constants reaches the default branches at draw time.
     */
    public void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.SlantedTextView);
        
        textSize = attributes.getDimension(R.styleable.SlantedTextView_slantedTextSize, textSize);
        textColor = attributes.getColor(R.styleable.SlantedTextView_slantedTextColor, textColor);
        slantLength = attributes.getDimension(R.styleable.SlantedTextView_slantedLength, slantLength);
        backgroundColor = attributes.getColor(R.styleable.SlantedTextView_slantedBackgroundColor, backgroundColor);
        if (attributes.hasValue(R.styleable.SlantedTextView_slantedText)) {
            text = attributes.getString(R.styleable.SlantedTextView_slantedText);
        }

        if (attributes.hasValue(R.styleable.SlantedTextView_slantedMode)) {
            mode = attributes.getInt(R.styleable.SlantedTextView_slantedMode, TOP_RIGHT);
        }

        attributes.recycle();

        backgroundPaint = new Paint();//背景
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//文字
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

    }

    public SlantedTextView setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(this.textColor);
        postInvalidate();
        return this;
    }

    public int getMode() {
        return this.mode;
    }

    public String getText() {
        return this.text;
    }

    /**
     * The background is drawn first so the text lands on top of the shape.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawSlantBackground(canvas);
        drawSlantText(canvas);
    }
}
