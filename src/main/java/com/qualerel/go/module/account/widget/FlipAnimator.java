package com.qualerel.go.module.account.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 卡片翻转动画：卡片绕轴转动，转过一半时正面（frontId）隐藏、背面（backId）显示；reverse 时反之
 */
public class FlipAnimator {

    /** 绕 X 轴 */
    public static final int DIRECTION_X = 1;
    /** 绕 Y 轴 */
    public static final int DIRECTION_Y = 2;

    private final View card;
    private final int frontId;
    private final int backId;
    private final float depth;
    private boolean reverse;

    private FlipAnimator(Builder builder) {
        this.card = builder.card;
        this.frontId = builder.frontId;
        this.backId = builder.backId;
        this.depth = builder.depth;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * @param direction DIRECTION_X / DIRECTION_Y
     * @param degrees   转动角度
     * @param duration  时长（毫秒）
     */
    public void rotate(final int direction, float degrees, int duration) {
        final View front = card.findViewById(reverse ? backId : frontId);
        final View back = card.findViewById(reverse ? frontId : backId);
        // 景深：镜头距离随卡片大小与 depth 变化，避免转动时卡片变形过大
        card.setCameraDistance(depth * 8000 * card.getResources().getDisplayMetrics().density);

        final float start = direction == DIRECTION_X ? card.getRotationX() : card.getRotationY();
        ValueAnimator animator = ValueAnimator.ofFloat(start, start + degrees);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean swapped;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (direction == DIRECTION_X) {
                    card.setRotationX(value);
                } else {
                    card.setRotationY(value);
                }
                // 转过一半时换面
                if (!swapped && animation.getAnimatedFraction() >= 0.5f) {
                    swapped = true;
                    front.setVisibility(View.INVISIBLE);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                front.setVisibility(View.INVISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    public static class Builder {
        private final View card;
        private int frontId;
        private int backId;
        private int direction = DIRECTION_Y;
        private float depth = 1.0f;

        public Builder(View card) {
            this.card = card;
        }

        public Builder setViewIds(int frontId, int backId) {
            this.frontId = frontId;
            this.backId = backId;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDepth(float depth) {
            this.depth = depth;
            return this;
        }

        public FlipAnimator build() {
            return new FlipAnimator(this);
        }
    }
}
