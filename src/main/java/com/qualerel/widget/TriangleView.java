/*
 * Fills a triangle that spans the view's bounds. Its direction comes from the tr_direction
 * attribute or setDirection, and its color from tr_color or setColor. The path is built at the
 * first draw from the current width and height and then cached. setDirection and setColor clear
 * the cache so that the next draw rebuilds the path.
 */
package com.qualerel.widget;

import com.qualerel.go.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Title:三角形View
 * 支持多个方向
 */
public class TriangleView extends View {
    /**
     * LEFT, UP, RIGHT and DOWN are isosceles triangles with the apex at the midpoint of that side.
     * TAG and TOP_RIGHT are right triangles along the top edge, with the right angle at the
     * top-right and top-left corner respectively.
     */
    public enum Direction {
        LEFT,
        UP,
        RIGHT,
        DOWN,
        TAG,
        TOP_RIGHT
    }

    private Paint paint;
    private Path path;
    private Direction direction;
    private static final Direction DEFAULT_DIRECTION = Direction.TAG;
    private int color;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }


    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TriangleView);
            // Values 0 to 3 map to LEFT, UP, RIGHT and DOWN, 5 maps to TOP_RIGHT, and 4 or any
            // other value gives TAG. A missing attribute reads as 0, so XML without tr_direction
            // gets LEFT, while null attrs give TAG.
            switch (typedArray.getInt(R.styleable.TriangleView_tr_direction, 0)) {
                case 0:
                    direction = Direction.LEFT;
                    break;
                case 1:
                    direction = Direction.UP;
                    break;
                case 2:
                    direction = Direction.RIGHT;
                    break;
                case 3:
                    direction = Direction.DOWN;
                    break;
                case 5:
                    direction = Direction.TOP_RIGHT;
                    break;
                default:
                    direction = Direction.TAG;
                    break;
            }
            color = typedArray.getColor(R.styleable.TriangleView_tr_color, 0xFFFFAC35);
            // Returns the TypedArray to the system, so nothing may be read from it after this.
            typedArray.recycle();
        } else {
            direction = DEFAULT_DIRECTION;
            color = 0xFFFFAC35;
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    private Path getTrianglePath() {
        if (path == null) {
            path = new Path();

            // Uses the size at the first draw; the cached path is kept through later resizes until
            // a setter clears it.
            int width = getWidth();
            int height = getHeight();
            Point p1;
            Point p2;
            Point p3;

            switch (direction) {
                case LEFT: {
                    p1 = new Point(width, 0);
                    p2 = new Point(width, height);
                    p3 = new Point(0, height / 2);
                    break;
                }
                case UP: {
                    p1 = new Point(0, height);
                    p2 = new Point(width, height);
                    p3 = new Point(width / 2, 0);
                    break;
                }
                case RIGHT: {
                    p1 = new Point(0, 0);
                    p2 = new Point(0, height);
                    p3 = new Point(width, height / 2);
                    break;
                }
                case DOWN: {
                    p1 = new Point(0, 0);
                    p2 = new Point(width, 0);
                    p3 = new Point(width / 2, height);
                    break;
                }
                case TOP_RIGHT: {
                    p1 = new Point(0, 0);
                    p2 = new Point(0, height);
                    p3 = new Point(width, 0);
                    break;
                }
                default:
                    p1 = new Point(width, 0);
                    p2 = new Point(width, height);
                    p3 = new Point(0, 0);
            }

            // No explicit close is needed: drawing with a FILL paint closes the contour
            // implicitly.
            path.moveTo(p1.x, p1.y);
            path.lineTo(p2.x, p2.y);
            path.lineTo(p3.x, p3.y);
        }

        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(getTrianglePath(), paint);
    }

    /**
     * Does not invalidate, so the new color shows at the next draw.
     */
    public void setColor(int newColor) {
        if (color != newColor) {
            color = newColor;
            if (paint != null) {
                paint.setColor(newColor);
            }
            path = null;
        }
    }

    public void setDirection(Direction newDirection) {
        if (newDirection != direction) {
            direction = newDirection;
            path = null;
        }
    }
}
