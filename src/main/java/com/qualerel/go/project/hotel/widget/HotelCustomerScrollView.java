/*
 * ScrollView that limits its measured height to a cap derived from the screen width, with a lower
 * cap chosen through setUseMinHeight. Both caps are computed once at construction. onMeasure
 * measures once with the parent's specs and then again with the height limited to the active cap.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.scrollview.observable.ObservableScrollView;

/**
 * 客户信息ScrollView
 */
public class HotelCustomerScrollView extends ObservableScrollView {



    /**
     * 当前maxHeight
     */
    private int maxHeight = 0;

    /**
     * 内容宽度
     */
    private int contentWidth = 0;


    /**
     * The lower cap, 48 dp below maxHeight.
     */
    private int minHeight = 0;

    private boolean useMinHeight=false;

    public HotelCustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();
    }

    public HotelCustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public HotelCustomerScrollView(Context context) {
        super(context);
        initSizes();
    }

    private int getScreenWidth(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    private void initSizes()
    {
        contentWidth = getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 40.0F);
        // For a screen 1080 px wide at density 3: contentWidth is 1080 - 120 = 960, and 960*101/67
        // = 1447 in integer math. Subtracting 144 gives maxHeight 1303, and minHeight is then
        // 1159. Multiplying before dividing keeps the integer result close to the exact ratio.
        this.maxHeight = (contentWidth*101/67 - DensityUtils.dp2px(this.getContext(), 48.0F));
        this.minHeight=maxHeight-DensityUtils.dp2px(this.getContext(),48.0f);
    }

    /**
     * Changes which cap onMeasure applies on its next pass.
     */
    public void setUseMinHeight(boolean useMinHeight){
        this.useMinHeight=useMinHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int newMaxHeight=maxHeight;
        if(useMinHeight)
        {
            newMaxHeight=minHeight;
        }
        // This first pass uses the parent's unchanged specs; the second call below remeasures with
        // the capped height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightModes = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int expectHeight = heightSize;
        int expectWidth = widthSize;
        // EXACTLY and UNSPECIFIED sizes are cut to the cap only when they are larger. AT_MOST
        // takes the smaller of the size and the cap; for example, AT_MOST 2000 with a cap of 1303
        // gives 1303.
        if(heightModes == MeasureSpec.EXACTLY && heightSize > newMaxHeight)
        {
            expectHeight = newMaxHeight;
        }
        if(heightModes == MeasureSpec.UNSPECIFIED && heightSize > newMaxHeight)
        {
            expectHeight = newMaxHeight;
        }
        if(heightModes == MeasureSpec.AT_MOST)
        {
            if(heightSize <= newMaxHeight)
                expectHeight = heightSize;

            else
                expectHeight = newMaxHeight;
        }
        if(widthMode == MeasureSpec.EXACTLY)
        {
            if(widthSize <= contentWidth)
                expectWidth = widthSize;

            else
                expectWidth = contentWidth;
        }
        if(widthMode == MeasureSpec.UNSPECIFIED)
        {
            if(widthSize <= contentWidth)
                expectWidth = widthSize;

            else
                expectWidth = contentWidth;
        }
        if(widthMode == MeasureSpec.AT_MOST)
        {
            if(widthSize <= contentWidth)
                expectWidth = widthSize;

            else
                expectWidth = contentWidth;
        }
        // The parent's mode is kept, so under EXACTLY the view is measured at exactly the capped
        // size.
        int newHeightSpec = MeasureSpec.makeMeasureSpec(expectHeight, heightModes);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

}
