/*
 * Email input that draws the likely rest of an address as grey text to the right of what was
 * typed, and appends that rest to the real text when focus is lost. afterTextChanged works out the
 * rest from the caller-filled suffixes list. drawSuffix renders it into a bitmap that is set as
 * the right compound drawable. The widget installs its own focus listener, so outside code should
 * hook focus through setCustomFocusChangeListener rather than replace that listener.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

public class HotelAutoCompleteEmailSuffixEdit extends EditText implements TextWatcher {
    /**
     * Filled by the caller. Entry 0 is the default and must exist whenever the text is non-empty
     * and has no '@' or ends with one; otherwise get(0) throws.
     */
    public ArrayList<String> suffixes = new ArrayList<String>();
    private Bitmap bitmap;
    private Canvas canvas;
    private Drawable suffixDrawable;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int baseline;
    private boolean noMatch;
    /**
     * The rest of the address currently drawn; empty when nothing matches.
     */
    private String addedText = "";
    private Context context;
    private OnFocusChangeListener customFocusListener;

    public HotelAutoCompleteEmailSuffixEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        addTextChangedListener(this);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    append(addedText);
                }

                if (customFocusListener != null) {
                    customFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    private void drawSuffix(String suffix) {
        if (suffix.equals("")) {
            setCompoundDrawables(null, null, null, null);
        } else {
            // The paint and view size are captured only on the first drawn suffix. If the view has
            // no height yet, the method returns before a bitmap exists, so the next call captures
            // them again.
            if (bitmap == null) {
                viewHeight = getHeight();
                viewWidth = getWidth();
                paint = new Paint();
                paint.setColor(Color.GRAY);
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                paint.setTextSize(getTextSize());
            }

            Rect bounds = new Rect();
            // Baseline of the first line measured from its top, so the suffix is drawn level with
            // the typed text.
            baseline = getLineBounds(0, bounds) - bounds.top;

            int textWidth = (int) (paint.measureText(suffix) + 1);

            if (viewHeight == 0 || textWidth == 0) {
                return;
            }

            bitmap = Bitmap.createBitmap(textWidth, viewHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawText(suffix, 0f, baseline, paint);
            suffixDrawable = new BitmapDrawable(bitmap);

            String text = getText().toString();
            int suffixLeft;
            // When the text and suffix fit, the left bound is the text width minus the view width
            // plus the suffix width. For a 600 px view, 200 px of text and a 150 px suffix, that
            // gives 200 - 600 + 150 = -250 and a right bound of -100.
            if (paint.measureText(text) + textWidth <= viewWidth) {
                suffixLeft = (int) (paint.measureText(text) - viewWidth + textWidth);
            } else {
                suffixLeft = Selection.getSelectionEnd(text);
            }

            int suffixRight = suffixLeft + textWidth;
            int suffixTop = 0;
            int suffixBottom = suffixTop + viewHeight;

            suffixDrawable.setBounds(suffixLeft, suffixTop, suffixRight, suffixBottom);
            setCompoundDrawables(null, null, suffixDrawable, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String text = s.toString();

        // Stays true unless a suffix is found; empty text keeps it true, so the hint and addedText
        // are cleared below.
        noMatch = true;

        if (text.length() > 0) {
            // With no '@' yet, or '@' typed last, suffix 0 is offered. For example, "abc" gets
            // "@example.com", and "abc@" drops that suffix's first character and gets
            // "example.com".
            if (!text.contains("@") || text.indexOf("@") == text.length() - 1) {
                addedText = suffixes.get(0);
                noMatch = false;

                if (text.contains("@")) {
                    String suffix = suffixes.get(0);
                    addedText = suffix.substring(1, suffix.length());
                    noMatch = false;
                }

                drawSuffix(addedText);
            } else {
                // Otherwise the text from the first '@' is checked against each suffix in order,
                // and the first suffix containing it supplies the part past that length. For
                // example, "abc@ex" gives endStr "@ex", and "@example.com" yields "ample.com".
                for (String item : suffixes) {
                    String endStr = text.substring(text.indexOf("@"), text.length());

                    if (item.contains(endStr)) {
                        addedText = item.substring(endStr.length(), item.length());
                        noMatch = false;
                        drawSuffix(addedText);
                        break;
                    }
                }
            }
        }

        if (noMatch) {
            drawSuffix("");
            addedText = "";
        }
    }

    public String getAddedText() {
        return addedText;
    }

    public void setCustomFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.customFocusListener = onFocusChangeListener;
    }
}
