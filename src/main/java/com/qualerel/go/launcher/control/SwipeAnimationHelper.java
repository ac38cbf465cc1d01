/*
 * Moves three views sideways by translationX, as a carousel that wraps each view from one edge of
 * its parent to the other. Primary and tertiary step by swipeDistance (120 dp), secondary by
 * smallSwipeDistance (40 dp). Each view has a stored translation used as a base: move* methods
 * follow a drag by offsetting from that base without changing it, while slideAll and the animate*
 * methods take one full step and then write the new position back. Throughout, dir 1 means left
 * and dir 2 means right.
 */
package com.qualerel.go.launcher.control;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.qualerel.utils.display.DensityUtils;

public final class SwipeAnimationHelper {

    /**
     * Step lengths in pixels, converted from dp once in the constructor.
     */
    private final int swipeDistance;
    private final int smallSwipeDistance;

    private View primaryView;
    private View secondaryView;
    private View tertiaryView;

    private ViewPropertyAnimator primaryAnimator;
    private ViewPropertyAnimator secondaryAnimator;
    private ViewPropertyAnimator tertiaryAnimator;

    /**
     * Last committed translationX of each view; drags offset from these, and slides or animation
     * ends update them.
     */
    private float primaryTranslation;
    private float secondaryTranslation;
    private float tertiaryTranslation;

    /**
     * Arguments come in the order secondary, primary, tertiary. Each view's own animator is set up
     * once with a 350 ms eased duration that every animate* call then reuses.
     */
    public SwipeAnimationHelper(Context context, View secondary, View primary, View tertiary) {
        swipeDistance = DensityUtils.dp2px(context, 120);
        smallSwipeDistance = DensityUtils.dp2px(context, 40);

        this.primaryView = primary;
        this.secondaryView = secondary;
        this.tertiaryView = tertiary;

        primaryAnimator = primaryView.animate().setDuration(350).setInterpolator(new AccelerateDecelerateInterpolator());
        tertiaryAnimator = tertiaryView.animate().setDuration(350).setInterpolator(new AccelerateDecelerateInterpolator());
        secondaryAnimator = secondaryView.animate().setDuration(350).setInterpolator(new AccelerateDecelerateInterpolator());

        initPrimaryPosition();
    }

    /**
     * One step for the primary view with wrapping, checked against the view's current
     * translationX; dir -1 returns it to its base. With width 900 and parent right edge 1080, a
     * left step from -600 or less jumps to 1080 - 300 = 780 instead of moving, and a right step
     * from 780 or more jumps to -600; otherwise the base moves by swipeDistance. The thresholds
     * use integer division, so a width of 1000 gives -666 and 1080 - 333 = 747.
     */
    private void slidePrimary(int dir) {
        ViewGroup parent = (ViewGroup) primaryView.getParent();
        int parentWidth = parent.getRight();
        int primaryWidth = primaryView.getWidth();

        float moveX = -1;

        if (dir == -1) {
            moveX = primaryTranslation;
        }

        if (dir == 1) {
            if (Float.compare(primaryView.getTranslationX(), -primaryWidth * 2 / 3) <= 0) {
                primaryView.setTranslationX(parentWidth - primaryWidth / 3);

                primaryTranslation = primaryView.getTranslationX();
                moveX = primaryTranslation;
            } else {
                moveX = primaryTranslation - swipeDistance;
                primaryTranslation = moveX;
            }
        }

        if (dir == 2) {
            if (Float.compare(primaryView.getTranslationX(), parentWidth - primaryWidth / 3) >= 0) {
                primaryView.setTranslationX(-primaryWidth * 2 / 3);

                primaryTranslation = primaryView.getTranslationX();
                moveX = primaryTranslation;
            } else {
                moveX = primaryTranslation + swipeDistance;
                primaryTranslation = moveX;
            }
        }

        primaryView.setTranslationX(moveX);
    }

    /**
     * Wrapping is checked before dir: a view at or past the parent's right edge jumps to -width,
     * one at or past -width jumps to the parent's right edge, and in both cases no step is taken.
     * With width 300 and right edge 1080, 1080 becomes -300 and -300 becomes 1080.
     */
    private void slideTertiary(int dir) {
        ViewGroup parent = (ViewGroup) tertiaryView.getParent();
        int parentWidth = parent.getRight();
        int secWidth = tertiaryView.getWidth();

        if (Float.compare(tertiaryView.getTranslationX(), parentWidth) >= 0) {
            tertiaryView.setTranslationX(-secWidth);

            tertiaryTranslation = tertiaryView.getTranslationX();
        } else if (Float.compare(tertiaryView.getTranslationX(), -secWidth) <= 0) {
            tertiaryView.setTranslationX(parentWidth);

            tertiaryTranslation = tertiaryView.getTranslationX();
        } else {
            float moveX = -1;

            if (dir == -1) {
                moveX = tertiaryTranslation;
            }

            if (dir == 1) {
                // Left direction
                moveX = tertiaryTranslation - swipeDistance;
                tertiaryTranslation = moveX;
            }

            if (dir == 2) {
                // Right direction
                moveX = tertiaryTranslation + swipeDistance;
                tertiaryTranslation = moveX;
            }

            tertiaryView.setTranslationX(moveX);
        }
    }

    /**
     * Same wrapping as slideTertiary, but steps use the smaller 40 dp distance.
     */
    private void slideSecondary(int dir) {
        ViewGroup parent = (ViewGroup) secondaryView.getParent();
        int parentWidth = parent.getRight();
        int secWidth = secondaryView.getWidth();

        if (Float.compare(secondaryView.getTranslationX(), parentWidth) >= 0) {
            secondaryView.setTranslationX(-secWidth);

            secondaryTranslation = secondaryView.getTranslationX();
        } else if (Float.compare(secondaryView.getTranslationX(), -secWidth) <= 0) {
            secondaryView.setTranslationX(parentWidth);

            secondaryTranslation = secondaryView.getTranslationX();
        } else {
            float moveX = -1;

            if (dir == -1) {
                moveX = secondaryTranslation;
            }

            if (dir == 1) {
                // Left direction
                moveX = secondaryTranslation - smallSwipeDistance;
                secondaryTranslation = moveX;
            }

            if (dir == 2) {
                // Right direction
                moveX = secondaryTranslation + smallSwipeDistance;
                secondaryTranslation = moveX;
            }

            secondaryView.setTranslationX(moveX);
        }
    }

    /**
     * 初始化主view的位置
     */
    public void initPrimaryPosition() {
        primaryView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int primaryWidth = primaryView.getWidth();
                if (primaryWidth == 0) return;

                primaryView.setTranslationX(-primaryWidth / 2);

                primaryView.removeOnLayoutChangeListener(this);
                primaryTranslation = primaryView.getTranslationX();
            }
        });
    }

    public void animatePrimaryLeft() {
        // Posting defers the work to the view's message queue, so sizes are read when the runnable
        // runs rather than at call time.
        primaryView.post(() -> {
            final ViewGroup parent = (ViewGroup) primaryView.getParent();
            final int parentWidth = parent.getRight();
            final int primaryWidth = primaryView.getWidth();

            // setListener replaces any earlier listener on this shared animator. The animation
            // moves by -swipeDistance from the current translationX, including any drag offset; at
            // its end the same left wrap as slidePrimary applies and the base is synced.
            primaryAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (Float.compare(primaryView.getTranslationX(), -primaryWidth * 2 / 3) <= 0) {
                        primaryView.setTranslationX(parentWidth - primaryWidth / 3);
                    }

                    primaryTranslation = primaryView.getTranslationX();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationXBy(-swipeDistance).start();
        });
    }

    /**
     * Mirror of animatePrimaryLeft: moves right by swipeDistance and, at the end, wraps from
     * parentWidth - width/3 or beyond to -2/3 of the width.
     */
    public void animatePrimaryRight() {
        primaryView.post(() -> {
            final ViewGroup parent = (ViewGroup) primaryView.getParent();
            final int parentWidth = parent.getRight();
            final int primaryWidth = primaryView.getWidth();

            primaryAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (Float.compare(primaryView.getTranslationX(), parentWidth - primaryWidth / 3) >= 0) {
                        primaryView.setTranslationX(-primaryWidth * 2 / 3);
                    }

                    primaryTranslation = primaryView.getTranslationX();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationXBy(swipeDistance).start();
        });
    }

    /**
     * Moves right by swipeDistance; at the end a view at or past the parent's right edge wraps to
     * -width, and the base is synced.
     */
    public void animateTertiaryRight() {
        tertiaryView.post(() -> {
            final int secWidth = tertiaryView.getWidth();

            final ViewGroup parent = (ViewGroup) tertiaryView.getParent();
            final int parentWidth = parent.getRight();

            tertiaryAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (Float.compare(tertiaryView.getTranslationX(), parentWidth) >= 0) {
                        tertiaryView.setTranslationX(-secWidth);
                    }

                    tertiaryTranslation = tertiaryView.getTranslationX();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationXBy(swipeDistance).start();
        });
    }

    /**
     * Moves left by swipeDistance; at the end a view at or past -width wraps to the parent's right
     * edge, and the base is synced.
     */
    public void animateTertiaryLeft() {
        tertiaryView.post(() -> {
            int secWidth = tertiaryView.getWidth();

            ViewGroup parent = (ViewGroup) tertiaryView.getParent();
            int parentWidth = parent.getRight();

            tertiaryAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (Float.compare(tertiaryView.getTranslationX(), -secWidth) <= 0) {
                        tertiaryView.setTranslationX(parentWidth);
                    }

                    tertiaryTranslation = tertiaryView.getTranslationX();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationXBy(-swipeDistance).start();
        });
    }

    /**
     * Moves left by the small distance, with the same end wrap as animateTertiaryLeft.
     */
    public void animateSecondaryLeft() {
        secondaryView.post(() -> {
            int secWidth = secondaryView.getWidth();

            ViewGroup parent = (ViewGroup) secondaryView.getParent();
            int parentWidth = parent.getRight();

            secondaryAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (Float.compare(secondaryView.getTranslationX(), -secWidth) <= 0) {
                        secondaryView.setTranslationX(parentWidth);
                    }

                    secondaryTranslation = secondaryView.getTranslationX();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationXBy(-smallSwipeDistance).start();
        });
    }

    /**
     * Follows a drag: difX is an offset from the stored base, not added to the current position,
     * and the base is left unchanged. Base -40 with dir 1 and difX 25 gives -65; any dir other
     * than 1 or 2 puts the view back on its base.
     */
    public void moveSecondary(int dir, int difX) {
        float moveX = secondaryTranslation;

        if (dir == 1) {
            moveX = secondaryTranslation - difX;
        }

        if (dir == 2) {
            moveX = secondaryTranslation + difX;
        }

        secondaryView.setTranslationX(moveX);
    }

    /**
     * Moves right by the small distance, with the same end wrap as animateTertiaryRight.
     */
    public void animateSecondaryRight() {
        secondaryView.post(() -> {
            final int secWidth = secondaryView.getWidth();

            ViewGroup parent = (ViewGroup) secondaryView.getParent();
            final int parentWidth = parent.getRight();

            secondaryAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (Float.compare(secondaryView.getTranslationX(), parentWidth) >= 0) {
                        secondaryView.setTranslationX(-secWidth);
                    }

                    secondaryTranslation = secondaryView.getTranslationX();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).translationXBy(smallSwipeDistance).start();
        });
    }

    /**
     * Same drag rule as moveSecondary, against the primary base.
     */
    public void movePrimary(int dir, int difX) {
        float moveX = primaryTranslation;

        if (dir == 1) {
            moveX = primaryTranslation - difX;
        }

        if (dir == 2) {
            moveX = primaryTranslation + difX;
        }

        primaryView.setTranslationX(moveX);
    }

    /**
     * Same drag rule as moveSecondary, against the tertiary base.
     */
    public void moveTertiary(int dir, int difX) {
        float moveX = tertiaryTranslation;

        if (dir == 1) {
            moveX = tertiaryTranslation - difX;
        }

        if (dir == 2) {
            moveX = tertiaryTranslation + difX;
        }

        tertiaryView.setTranslationX(moveX);
    }

    /**
     * Commits one step for all three views, tertiary first, each with its own direction and
     * without animation.
     */
    public void slideAll(int tertiaryDir, int primaryDir, int secondaryDir) {
        slideTertiary(tertiaryDir);
        slidePrimary(primaryDir);
        slideSecondary(secondaryDir);
    }

    /**
     * Returned in pixels, already converted from 120 dp.
     */
    public int getSwipeDistance() {
        return swipeDistance;
    }

    public int getSmallSwipeDistance() {
        return smallSwipeDistance;
    }

    /**
     * Puts the views back at their starting offsets without animation: secondary and tertiary at
     * 0, primary at minus half its width, e.g. -450 for 900.
     */
    public void resetPositions() {
        tertiaryView.setTranslationX(0f);
        int primaryWidth = primaryView.getWidth();
        primaryView.setTranslationX(-primaryWidth / 2);
        secondaryView.setTranslationX(0f);
    }
}
