/*
 * Draws a square corner ribbon label. readAttributes loads the text, colors, sizes, fill mode and
 * corner gravity from XML. onMeasure makes the view square from the text width. onDraw traces a
 * Path for the chosen corner, then rotates the canvas by ±45° to draw the text along the diagonal.
 * The two paints and the path are reused on every draw. The setters change a field and request a
 * redraw, plus a relayout when the measured size depends on that value. Sizes are stored in
 * pixels, while the setters take dp or sp and convert them.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

public class LabelView extends View
{

	/**
	 * onDraw configures both paints from the current fields at its start, so a field change shows
	 * on the next draw.
	 */
	private Paint textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private Paint bgPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
	
	private boolean textBold;
	private boolean fillTriangle;
	private boolean textAllCaps;
	private int textColor;
	private float textSize;
	private String text;
	private int bgColor;
	/**
	 * In non-fill mode this padding sets the thickness of the diagonal band. It is separate from
	 * the View's own padding, which only shifts the text sideways and adds to the measured width.
	 */
	private float padding;
	/**
	 * Lower bound in pixels for the measured side. It applies even when an AT_MOST limit is
	 * smaller.
	 */
	private float minSize;
	/**
	 * Must equal exactly TOP|LEFT, TOP|RIGHT, BOTTOM|LEFT or BOTTOM|RIGHT. Any other value makes
	 * onDraw draw nothing.
	 */
	private int gravity;
	
	private Path path = new Path();
	
	public LabelView(Context context)
	{
		this( context, null );
	}
	
	public LabelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes( context, attrs );
		
		// Center alignment makes the x given to drawText the midpoint of the text, which both
		// tilted-text helpers rely on.
		this.textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Returns one side of the square. If the parent fixes the size, that size is returned.
	 * Otherwise the result is the text width plus the horizontal View padding, times √2 because
	 * the text lies on the diagonal; it is then capped by an AT_MOST limit and raised to minSize.
	 * Example: 60 px of text and no padding give 84, since the compound *= truncates 84.85 to an
	 * int; with minSize at 150 px the result is 150.
	 */
	private int measureSize(int measureSpec)
	{
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		int result;
		if (mode == MeasureSpec.EXACTLY)
			result = size;
		else
		{
			result = getPaddingLeft() + getPaddingRight(); //	计算Padding
			// The paint is set here because measuring can run before the first onDraw has
			// configured it.
			this.textPaint.setColor(this.textColor);
	        this.textPaint.setTextSize(this.textSize);

	        result += (int)textPaint.measureText(this.text + ""); //	获取长度
	        
	        result *= Math.sqrt( 2 );	//	2的平方根

            if (mode == MeasureSpec.AT_MOST)
                result = Math.min(result, size);

            // The minimum is applied after the cap, so the minimum wins when the two conflict.
            result = Math.max( (int)this.minSize, result ); //	大于最小值
		}
		return result;
	}
	
	/**
	 * Centers the text inside the non-fill band. The offset is half the band thickness (2*padding
	 * plus the text height), so the text sits halfway across the band from the center diagonal.
	 * Example: padding 10.5 px and text height 40 px give an offset of 30.5 px.
	 */
	private void drawTiltedTextWithOffset( int size, float rotateAngle, Canvas canvas, float offsetTextY, boolean reverse )
	{
		canvas.save();
		// Rotating about the center makes the canvas x axis run parallel to the diagonal, so later
		// y offsets move the text across it.
		canvas.rotate( rotateAngle, size / 2f, size / 2f );
		float offset = ( 2 * this.padding + offsetTextY ) / 2;

        float offsetYTemp = offset;
        // reverse negates the offset, so after rotation the text moves toward a top corner instead
        // of a bottom one.
        if ( reverse )
        	offsetYTemp = -offsetYTemp;
        
        // The integer division runs before the float conversion, so an odd inner width such as 151
        // gives 75.
        float startX = ( size - getPaddingLeft() - getPaddingRight() ) / 2;
        startX += getPaddingLeft();
        
        // Subtracting (descent + ascent) / 2 centers the glyph box on the line. With ascent -30
        // and descent 10 the baseline sits 10 px below it.
        float startY = size / 2 - ( this.textPaint.descent() + this.textPaint.ascent() ) / 2 + offsetYTemp;
        String drawText = this.textAllCaps ? this.text.toUpperCase(): this.text;
		canvas.drawText( drawText, startX, startY, this.textPaint );
		
		canvas.restore();
	}
	
	/**
	 * Counterpart of drawTiltedTextWithOffset for fill mode. Instead of using the band thickness,
	 * it pushes the text a quarter of the side from the center toward the filled corner.
	 */
	private void drawTiltedText( int size, float rotateAngle, Canvas canvas, boolean reverse)
	{
		canvas.save();
		
		//	canvas.rotate( 顺时针方向旋转, 旋转其实X坐标, 旋转起始Y坐标 );
		canvas.rotate( rotateAngle, size / 2f, size / 2f );
        float offsetY = size / 4;
        
        if ( reverse )
        	offsetY = -offsetY;
        
        float startX = ( size - getPaddingLeft() - getPaddingRight() ) / 2;
        startX += getPaddingLeft();
        
        //	算法：(样式高度 - 文字本身高度) / 2 = 上下间距
        //	ascent<0， descent 0<, 都是到基线距离 - = 上 , + = 下；（ - + ） / 2 = 上下偏移量
        float startY = size / 2 - ( this.textPaint.descent() + this.textPaint.ascent() ) / 2 + offsetY;
        
        String drawText = this.textAllCaps ? this.text.toUpperCase(): this.text;
		canvas.drawText( drawText, startX, startY, this.textPaint );
		
		canvas.restore();
	}

	/**
	 * Reads each attribute with a default, converted to pixels through DensityUtils. A missing
	 * text becomes an empty string, so measuring and drawing always have a string. The default
	 * minSize depends on fillTriangle, so fillTriangle must be read first. Nothing may be read
	 * after recycle().
	 */
	private void readAttributes(Context context, AttributeSet attributeSet)
	{
		TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LabelView );

		this.text = typedArray.getString( R.styleable.LabelView_lv_text );
		if ( this.text == null )
			this.text = "";

		this.textColor = typedArray.getColor( R.styleable.LabelView_lv_text_color, Color.parseColor( "#ffffff" ) );
		this.textSize = typedArray.getDimension( R.styleable.LabelView_lv_text_size, DensityUtils.spToPx( getContext(), 11 ) );
		this.textBold = typedArray.getBoolean( R.styleable.LabelView_lv_text_bold, true );
		this.textAllCaps = typedArray.getBoolean( R.styleable.LabelView_lv_text_all_caps, true );

		this.fillTriangle = typedArray.getBoolean( R.styleable.LabelView_lv_fill_triangle, false );
		this.bgColor = typedArray.getColor( R.styleable.LabelView_lv_background_color, Color.parseColor( "#FF4081" ) );
		this.minSize = typedArray.getDimension( R.styleable.LabelView_lv_min_size, fillTriangle ? DensityUtils.dpToPx( getContext(), 35 ) :DensityUtils.dpToPx( getContext(), 50 ) );
		this.padding = typedArray.getDimension( R.styleable.LabelView_lv_padding, DensityUtils.dpToPx( getContext(), 3.5f ) );
		this.gravity = typedArray.getInt( R.styleable.LabelView_lv_gravity, Gravity.TOP | Gravity.LEFT);

		typedArray.recycle();
	}

	public int getBgColor()
	{
		return this.bgColor;
	}

	public int getGravity()
	{
		return this.gravity;
	}

	/**
	 * Returns pixels, but setMinSize expects dp.
	 */
	public float getMinSize()
	{
		return this.minSize;
	}

	public float getPadding()
	{
		return this.padding;
	}
	
	public String getText()
	{
		return this.text;
	}
	
	public int getTextColor()
	{
		return textColor;
	}

	public float getTextSize()
	{
		return textSize;
	}

	/**
	 * Uses the height as the side length; it equals the width because onMeasure sets both to one
	 * value. offsetTextX is the text's line height. In fill mode the path is a right triangle
	 * whose legs are the two edges meeting at the gravity corner. Otherwise the path is a band
	 * parallel to a diagonal through the center, lying on the corner's side of it.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		int measuredWidth = getHeight();
		
		
		this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setFakeBoldText(this.textBold);

        this.bgPaint.setColor(this.bgColor);
        
        float offsetTextX = this.textPaint.descent() - this.textPaint.ascent();
        if ( fillTriangle )
        {
        	if ( gravity == ( Gravity.TOP | Gravity.LEFT ) )
            {
        		this.path.reset();
            	this.path.moveTo( 0, 0 );
            	
            	this.path.lineTo( 0, measuredWidth ); //	左下角
            	this.path.lineTo( measuredWidth, 0 ); //	右上角
            	
            	this.path.close();
                canvas.drawPath( this.path, this.bgPaint );
                
                //	字体旋转，偏移自适应
                drawTiltedText( measuredWidth, -45.0f, canvas, true );
            }
            else if (gravity == ( Gravity.TOP | Gravity.RIGHT))
            {
            	this.path.reset();
            	this.path.moveTo( measuredWidth, 0 ); //	右上角
            	
            	this.path.lineTo( 0, 0 ); //	左上角
            	this.path.lineTo( measuredWidth, measuredWidth ); //	右下角
            	
            	this.path.close();
                canvas.drawPath( this.path, this.bgPaint );
                drawTiltedText( measuredWidth, 45.0f, canvas, true );
            }
            else if (gravity == (Gravity.BOTTOM | Gravity.LEFT))
            {
            	this.path.reset();
            	this.path.moveTo( 0, measuredWidth );
            	
            	this.path.lineTo( 0, 0 ); //	左上角
            	this.path.lineTo( measuredWidth, measuredWidth );	//	右下角
            	
            	this.path.close();
            	canvas.drawPath( this.path, this.bgPaint );
            	drawTiltedText( measuredWidth, 45.0f, canvas, false );
            }
            else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT))
            {
            	this.path.reset();
            	this.path.moveTo( measuredWidth, measuredWidth );
            	
            	this.path.lineTo( 0, measuredWidth ); //	左下角
            	this.path.lineTo( measuredWidth, 0 );	//	右上角
            	
            	this.path.close();
                canvas.drawPath( this.path, this.bgPaint );
                drawTiltedText( measuredWidth, -45.0f, canvas, false );
            }
        }
        else
        {
			// The amount cut from each edge, chosen so the band's perpendicular thickness is
			// 2*padding plus the text height; √2 turns that thickness into a length along an edge.
			// Example: (21 + 40) × 1.414 ≈ 86.3 px.
			double someLength = ( 2 * padding + offsetTextX ) * Math.sqrt( 2 );
			
			if ( gravity == (Gravity.TOP | Gravity.LEFT))
            {
				this.path.reset();
				this.path.moveTo( 0, ( float )( measuredWidth - someLength ) ); //	左侧一点
				
				this.path.lineTo( 0, measuredWidth ); //	左下角
				this.path.lineTo( measuredWidth, 0 );	//	右上角
				this.path.lineTo( ( float ) ( measuredWidth - someLength ), 0 ); //	上侧一点
				
				this.path.close();
                canvas.drawPath( this.path, this.bgPaint );

				drawTiltedTextWithOffset( measuredWidth, -45.0f, canvas, offsetTextX, true );
            }
            else if ( gravity == (Gravity.TOP | Gravity.RIGHT))
            {
            	this.path.reset();
            	// Band between the top-left to bottom-right diagonal and a parallel line toward
            	// the top-right corner.
            	this.path.moveTo( 0, 0 );	//	最左上角
            	
            	this.path.lineTo( ( float ) someLength , 0 ); //	上侧一点
            	this.path.lineTo( measuredWidth, ( float ) ( measuredWidth - someLength ) ); //	右侧一点
            	this.path.lineTo( measuredWidth, measuredWidth ); //	右下角
            	
            	this.path.close();
                canvas.drawPath( this.path, this.bgPaint );
                
                drawTiltedTextWithOffset( measuredWidth, 45.0f, canvas, offsetTextX, true );
            }
            else if ( gravity == (Gravity.BOTTOM | Gravity.LEFT))
            {
            	this.path.reset();
            	// Same diagonal as the top-right case, with the band toward the bottom-left
            	// corner.
            	this.path.moveTo( 0, 0 ); //	左上顶点
            	
            	this.path.lineTo( 0, ( float ) someLength ); //	左侧一点
            	this.path.lineTo( ( float ) ( measuredWidth - someLength ), measuredWidth ); //	底部一点
            	this.path.lineTo( measuredWidth, measuredWidth );	//	右下角
            	
            	this.path.close();
            	canvas.drawPath( this.path, this.bgPaint );
            	
            	drawTiltedTextWithOffset( measuredWidth, 45.0f, canvas, offsetTextX, false );
            }
            else if ( gravity == (Gravity.BOTTOM | Gravity.RIGHT))
            {
            	this.path.reset();
            	// Band beside the bottom-left to top-right diagonal, on the bottom-right corner's
            	// side.
            	this.path.moveTo( 0, measuredWidth ); //	左下角
            	
            	this.path.lineTo( ( float ) someLength , measuredWidth ); //	底部点
            	this.path.lineTo( measuredWidth, ( float ) someLength ); //	右侧点
            	this.path.lineTo( measuredWidth, 0 );	//	右上角
            	
            	this.path.close();
            	
                canvas.drawPath( this.path, this.bgPaint );
                
                drawTiltedTextWithOffset( measuredWidth, -45.0f, canvas, offsetTextX, false );
            }
        }
	}

	/**
	 * Only the width spec is measured, and the result is used for both dimensions, so the view is
	 * always square.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int measureSize = measureSize( widthMeasureSpec );
		setMeasuredDimension( measureSize, measureSize );
	}

	public void setBgColor(int bgColor)
	{
		this.bgColor = bgColor;
		invalidate();
	}

	public void setFillTriangle(boolean fillTriangle)
	{
		this.fillTriangle = fillTriangle;
		invalidate();
	}

	public void setGravity( int gravite )
	{
		this.gravity = gravite;
	}

	/**
	 * Takes dp. requestLayout() is needed because measureSize reads minSize.
	 */
	public void setMinSize(float minSize)
	{
		this.minSize = DensityUtils.dpToPx( getContext(), minSize );
		invalidate();
		requestLayout();
	}

	/**
	 * Takes dp. Only drawing uses this padding, so a redraw is enough without a relayout.
	 */
	public void setPadding(float padding)
	{
		this.padding = DensityUtils.dpToPx( getContext(), padding );
		invalidate();
	}
	
	/**
	 * The text width drives measureSize, so a relayout is requested as well as a redraw.
	 */
	public void setText(String text)
	{
		this.text = text;
		invalidate();
		requestLayout();
	}

	public void setTextAllCaps(boolean allCaps)
	{
		this.textAllCaps = allCaps;
		invalidate();
	}
	
	public void setTextBold(boolean bold)
	{
		this.textBold = bold;
		invalidate();
	}

	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
		invalidate();
	}

	/**
	 * Takes sp. The new size changes the measured text width, so requestLayout() is also called.
	 */
	public void setTextSize(float textSize)
	{
		this.textSize = DensityUtils.spToPx( getContext(), textSize );
		invalidate();
		requestLayout();
	}
}
