/*
 * Slides a panel up and down by animating translationY between three resting positions. State 1
 * rests at screenHeight*dragRatio minus 72 dp, state 2 at a third of the screen height, and state
 * 3 at the top (0). onTouchEvent drags the panel after a 200 ms hold and snaps it on release;
 * short taps in the top 72 dp switch states or pick a tab. State changes go to ScrollStopCallback
 * and tab picks go to TabCallback. Touches are ignored while the single shared ValueAnimator is
 * running.
 */
package com.qualerel.go.project.hotel.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

public class MyRelativeLayout extends RelativeLayout implements
		Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{

	private Context context;
	private ValueAnimator animator;
	private long touchDownTime;// 触屏按下的时间
	private float touchDownY;// 触屏Y坐标
	private float targetY;// translationY变化后Y坐标
	private boolean dragEnabled = true;// 拖动效果，是否开启(Flase:不能滑动)
	private int state = 1; // 列表状态（1:底部固定高度；2中部；3顶部）
	private float dragRatio = 0.75f;// 列表底部截取固定高度的比率（底部固定高度=屏幕高度*截取比率）
	private int divideCount = 1; // 顶部类型点击区域划分个数
	/**
	 * Right-edge x of each tab slot, filled by setDivideCount.
	 */
	float[] divideStops = null; // 顶部类型点击分割坐标
	/**
	 * The translation captured on ACTION_DOWN. A drag position is this value plus how far the
	 * finger has moved.
	 */
	private float translationY;
	/**
	 * Largest raw Y seen during an accepted drag. It is reset to 0 whenever a snap animation
	 * starts.
	 */
	private float maxTouchY;
	private ScrollStopCallback scrollStopCallback;
	private TabCallback typeCallback;
	private int screenHeight;
	private int screenWidth;

	public MyRelativeLayout(Context context)
	{
		super(context);
		this.context = context;
		initLayout();
	}

	public MyRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int style)
	{
		super(context, attrs, style);
		this.context = context;
		initLayout();
	}

	DisplayMetrics metrics = new DisplayMetrics();

	/**
	 * The screen size comes from the Activity's display. With any other Context the metrics keep
	 * the values of a new DisplayMetrics, so both sizes stay 0.
	 */
	private void initLayout()
	{
		metrics = new DisplayMetrics();
		if (context instanceof Activity)
		{
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
		}

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		setPivotY(0);
		initAnimator();
	}

	private void initAnimator()
	{
		animator = ValueAnimator.ofFloat();
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(this);
		animator.addListener(this);
	}

	public boolean isAnimating()
	{
		return animator != null && animator.isRunning();
	}

	/**
	 * Starts from the fixed position of the current state, not from the live translation. It sets
	 * state 2 and notifies the callback before animating, and does nothing if the panel is already
	 * in the middle.
	 */
	public void animateToMiddle()
	{
		if (state != 2)
		{
			float startY;
			if (state == 1)
			{
				startY = screenHeight * dragRatio - DensityUtils.dpToPx( context, 72 );	// 底部固定高度
			}
			else if(state==3)
			{
				startY=0;//顶部
			}
			else
			{
				startY=0;
			}

			targetY = screenHeight / 3.0f;
			
			state = 2;
			if (scrollStopCallback != null)
				scrollStopCallback.onStateChanged(state);
			
			animator.setFloatValues(startY, targetY);
			animator.start();
			dragEnabled = true;
			maxTouchY=0;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The animated value is read through its string form. An unparsable value moves the panel
		// to 0.
		if (animation != null && animation.getAnimatedValue() != null)
			setTranslationY(StringParser.parseFloatOr(
					String.valueOf(animation.getAnimatedValue()), 0));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// While a snap is running, returning false leaves the touch unconsumed, so a drag cannot
		// fight the animation.
		if (isAnimating())
		{
			return false;
		}
		else
		{
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					touchDownTime = System.currentTimeMillis();	//	按下的事件
					touchDownY = event.getRawY();
					translationY = getTranslationY();
					break;

				case MotionEvent.ACTION_MOVE:
					// Moves within 200 ms of the press are ignored, so a quick tap does not shift
					// the panel.
					if (System.currentTimeMillis() - 200 > touchDownTime)
					{
						float moveTo = event.getRawY() - touchDownY + translationY;
						
						LogUtils.error("moveTo", "" + moveTo);
						
						// A drag is applied only while the new position is strictly between -72 dp
						// and the bottom resting position. Moves outside that range leave the
						// panel where it was.
						if (moveTo < (screenHeight * dragRatio - DensityUtils.dpToPx( context, 72)) && moveTo > (-DensityUtils.dpToPx( context, 72)))
						{
							if (dragEnabled)
								setTranslationY(moveTo);
							
							if (event.getRawY() > maxTouchY)
							{
								maxTouchY=event.getRawY();
							}
						}
					}
					break;

				case MotionEvent.ACTION_UP:
					long touchUpTime = System.currentTimeMillis();
					float startTranslation = getTranslationY();
					
					// The distance from the screen bottom to the release point picks the snap
					// target. With screenHeight 1920 the top threshold is 640 + 400 = 1040. A
					// release at raw Y 800 gives 1120, which snaps to the top; 1200 gives 720,
					// which snaps to the middle (640); 1500 gives 420, which snaps to the bottom.
					targetY = screenHeight - event.getRawY(); // 用View底部减去手指抬起的Y坐标
					
					if (targetY > (screenHeight / 3.0f + screenHeight * 0.41666666f / 2))
					{
						targetY = 0;
					}
					else
					{
						if (targetY > screenHeight / 3.0f)
							targetY = screenHeight / 3.0f;
						else
							targetY = screenHeight * dragRatio - DensityUtils.dpToPx( context, 72);
					}

					// A press shorter than 200 ms is a tap and ignores the snap target computed
					// above. A tap lower than 72 dp in the panel neither animates the panel nor
					// changes its state.
					if (touchUpTime - 200 < touchDownTime)
					{
						// 点击行为
						if ( event.getY() < DensityUtils.dpToPx( getContext(), 32 ) )
						{
							// 状态文字区域
							if (state == 1)
							{
								targetY = screenHeight / 3.0f;
								state = 2;
							}
							else if (state == 2)
							{
								targetY = 0;
								state = 3;
							}
							else if (state == 3)
							{
								targetY = screenHeight / 3.0f;
								state = 2;
							}
							if (scrollStopCallback != null)
								scrollStopCallback.onStateChanged(state);
							animator.setFloatValues(startTranslation, targetY);
							animator.start();
							dragEnabled = true;
							maxTouchY=0;
						}
						if (event.getY() > DensityUtils.dpToPx( getContext(), 32 ) && event.getY() < DensityUtils.dpToPx( getContext(), 72 )) // Y坐标在类型tab区域内
						{
							// 类型tab区域
							int typeIndex = (int) (event.getX() / ((float) screenWidth / divideCount)); // 点击
							// A tab tap on the collapsed panel also opens it to the middle. The
							// tab callback fires in every state.
							if (state == 1)
							{
								targetY = screenHeight / 3.0f;
								state = 2;
								animator.setFloatValues(startTranslation,targetY);
								animator.start();
								dragEnabled = true;
								maxTouchY=0;
							}
							if (typeCallback != null)
								typeCallback.onTabSelected(typeIndex);
						}
					}
					else
					{
						// Each target is assigned from one of these same three expressions, so the
						// equality checks match exactly.
						if (targetY == 0)
							state = 3;
						else if (targetY == screenHeight / 3.0f)
							state = 2;
						else if (targetY == (screenHeight * dragRatio - DensityUtils.dpToPx( context, 72)))
							state = 1;
						if (scrollStopCallback != null)
							scrollStopCallback.onStateChanged(state);
						animator.setFloatValues(startTranslation, targetY);
						animator.start();
						dragEnabled = true;
						maxTouchY=0;
					}
					break;
			}
			return true;
		}
	}

	/**
	 * Also rebuilds divideStops as equal slot edges; 1080 px and a count of 3 give 360, 720 and
	 * 1080. A count of 0 makes the slot width infinite, so every tab tap yields index 0.
	 */
	public void setDivideCount( int divideCount )
	{
		this.divideCount = divideCount;
		
		divideStops = new float[ divideCount ];
		for ( int i = 0; i < divideCount; i ++ )
			divideStops[ i ] = (float) screenWidth / divideCount * (i + 1);
	}

	public void setScrollStopCallback(ScrollStopCallback callback)
	{
		this.scrollStopCallback = callback;
	}
	
	public void setTypeCallback(TabCallback callback)
	{
		this.typeCallback = callback;
	}

	public interface ScrollStopCallback
	{
		void onStateChanged(int state);
	}
	
	public interface TabCallback
	{
		void onTabSelected(int tabIndex);
	}
}
