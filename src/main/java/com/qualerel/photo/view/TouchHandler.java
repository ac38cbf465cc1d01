package com.qualerel.photo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * TouchHandler unifies the touch handling logic for the various APIs. The
 * owner passes its MotionEvent to the TouchHandler for appropriate handling.
 * <p>
 * Supports dragging and flinging on all API levels, pointer tracking from
 * ECLAIR and pinch scaling from FROYO.
 */
abstract class TouchHandler {
    /**
     * Callback for action events.
     */
    protected GestureListener listener;

    /**
     * Creates the handler that fits the running API level.
     */
    static TouchHandler create(Context context, GestureListener listener) {
        // Picks the richest handler the running API level supports: below ECLAIR single touch
        // only, below FROYO pointer tracking, otherwise pointer tracking plus pinch scaling.
        TouchHandler handler;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            handler = new BasicTouchHandler(context);
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            handler = new PointerTouchHandler(context);
        }
        else {
            handler = new ScaleTouchHandler(context);
        }
        // The listener is set only after construction, so no constructor may call it.
        handler.listener = listener;
        return handler;
    }

    TouchHandler() {
    }

    /**
     * Whether a scale gesture is in progress.
     */
    public abstract boolean isInProgress();

    /**
     * Handle the touch event.
     * @param event MotionEvent passed from the owner.
     */
    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * Handles the basic touch events for tracking single touches and dragging.
     */
    private static class BasicTouchHandler extends TouchHandler {

        /** Absolute position of drag. */
        float lastX, lastY;

        /**
         * Obtained on ACTION_DOWN, then recycled and set to null on UP or CANCEL. The null checks
         * cover a MOVE or UP that arrives without a preceding DOWN.
         */
        private VelocityTracker velocityTracker;

        /** Drag state as canonical pan. */
        private boolean isDragging;

        final float minFlingVelocity;
        final float touchSlop;

        /**
         * Basic touch handler to track a single touch.
         */
        private BasicTouchHandler(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        /**
         * The action is not masked here. Pointer down and up events therefore fall to default and
         * are handled in PointerTouchHandler. This always returns true.
         */
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastX = getTouchX(event);
                lastY = getTouchY(event);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = getTouchX(event);
                float y = getTouchY(event);
                float dx = x - lastX;
                float dy = y - lastY;

                // lastX and lastY stay at the down point until dragging starts, so the distance
                // builds up. With touchSlop 8, a move of (5,6) gives about 7.8 and no pan. A move
                // of (6,6) gives about 8.5, and the first onPan carries the whole (6,6).
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                // Positions and velocity samples advance only while dragging, so each onPan delta
                // is measured from the last reported point.
                if (isDragging) {
                    listener.onPan(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging && (velocityTracker != null)) {
                    lastX = getTouchX(event);
                    lastY = getTouchY(event);
                    velocityTracker.addMovement(event);
                    // Pixels / second
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();
                    // A fling needs only the faster axis to reach minFlingVelocity. The velocities
                    // are negated, so the listener gets the opposite of the finger's direction.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                // Recycled on every UP, dragged or not, so each DOWN starts a fresh tracker.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
            }
            return true;
        }

        /**
         * Scale gestures are not detected at this level.
         */
        public boolean isInProgress() {
            return false;
        }

        /**
         * Touch X method for overrides in other touch handlers.
         */
        float getTouchX(MotionEvent event) {
            return event.getX();
        }

        /**
         * Touch Y method for overrides in other touch handlers.
         */
        float getTouchY(MotionEvent event) {
            return event.getY();
        }
    }

    /**
     * Adds pinch scale detection on top of pointer tracking.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static class ScaleTouchHandler extends PointerTouchHandler {

        private final ScaleGestureDetector scaleDetector;

        private ScaleTouchHandler(Context context) {
            super(context);
            // Field initializers run before the rest of the constructor body, so scaleListener is
            // already set here.
            scaleDetector = new ScaleGestureDetector(context, scaleListener);
        }

        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event. For example, 1.05 means 5%
                // larger since the last callback.
                listener.onScale(detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        public boolean isInProgress() {
            return scaleDetector.isInProgress();
        }

        public boolean onTouchEvent(MotionEvent event) {
            // Every event reaches the detector and then pointer tracking, so panning still runs
            // during a pinch.
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }
    }

    /**
     * Handles the basic touch events for supporting pointer tracking.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static class PointerTouchHandler extends BasicTouchHandler {

        /** Active pointer ID (for move events). */
        private int activePointerId = MotionEvent.INVALID_POINTER_ID;
        /**
         * Index from
         * {@link android.view.MotionEvent#findPointerIndex(int)} for
         * XY values.
         */
        private int activePointerIndex = 0;

        private PointerTouchHandler(Context context) {
            super(context);
        }

        /**
         * Tracks the active pointer, then passes the event to super.
         */
        public boolean onTouchEvent(MotionEvent event) {
            // Masking strips the pointer index bits so that ACTION_POINTER_UP matches.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Extract the index of the pointer that left the touch sensor
                final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    // If the primary finger is raised, adjust the tracking to
                    // the secondary finger.
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // Moving lastX and lastY to the new pointer keeps the next pan delta from
                    // jumping by the distance between the fingers.
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            default:
                break;
            }
            // This holds a pointer id, not an index. Id 0 is used when no pointer is active.
            // findPointerIndex returns -1 if the id is not in this event.
            int index = 0;
            if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
                index = activePointerId;
            }
            activePointerIndex = event.findPointerIndex(index);
            return super.onTouchEvent(event);
        }

        float getTouchX(MotionEvent event) {
            try {
                // If the stored index cannot be read, for example -1, this falls back to the first
                // pointer.
                return event.getX(activePointerIndex);
            }
            catch (Exception e) {
                return event.getX();
            }
        }

        float getTouchY(MotionEvent event) {
            try {
                return event.getY(activePointerIndex);
            }
            catch (Exception e) {
                return event.getY();
            }
        }
    }

    /**
     * Handler interface used by the owner for callbacks.
     */
    interface GestureListener {
        public void onPan(float dx, float dy);

        public void onFling(float x, float y, float velocityX, float velocityY);

        public void onScale(float scaleFactor, float focusX, float focusY);
    }

}
