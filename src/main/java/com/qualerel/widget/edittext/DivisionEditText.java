/*
 * Edit text that splits its content into groups of eachLength characters joined by a delimiter, as
 * in 1234-5678, and limits the content to totalLength characters not counting delimiters. A text
 * watcher reformats on every change that differs from the last formatted text, and setEText
 * rebuilds the string and moves the cursor to the matching place. Only the constructor that takes
 * attributes reads the layout attributes and installs the watcher and focus listener; the other
 * constructors leave the text unformatted. getResult returns the content without delimiters.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;

public class DivisionEditText extends EditText {

    /**
     * -1 until formatting runs; setEText recomputes it from the selection each time.
     */
    private int cursorPosition;

    /**
     * The last string written by setEText. The watcher compares against it so that the setText
     * inside setEText does not start formatting again, and an over-long input is rolled back to
     * it.
     */
    private String formattedText;

    private String delimiter;

    private Integer eachLength;

    private String placeHolder;

    private Integer totalLength;

    public DivisionEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        formattedText = "";
        cursorPosition = -1;
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DivisionEditText);
            totalLength = a
                .getInteger(R.styleable.DivisionEditText_totalLength, 0);
            eachLength = a
                .getInteger(R.styleable.DivisionEditText_eachLength, 0);
            delimiter = a.getString(R.styleable.DivisionEditText_delimiter);
            // A missing or empty delimiter falls back to a hyphen, and a missing place holder
            // falls back to a space.
            if (delimiter == null || delimiter.length() == 0) {
                delimiter = "-";
            }
            placeHolder = a
                .getString(R.styleable.DivisionEditText_placeHolder);
            if (placeHolder == null || placeHolder.length() == 0) {
                placeHolder = " ";
            }
            a.recycle();
            addTextChangedListener(new DelimiterTextWatcher());
            setOnFocusChangeListener(new FocusSelectionListener());
            // Formats any text given in the layout and puts the cursor at the end; exceptions here
            // are ignored.
            try {
                setEText(getText().toString());
                setSelection(formattedText.length());
            } catch (Exception ignored) {
            }
            return;
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    public DivisionEditText(Context context) {

        super(context);
        formattedText = "";
        cursorPosition = -1;
    }

    public DivisionEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        formattedText = "";
        cursorPosition = -1;
    }

    private void setCursorAt(int position) {

        setSelection(position);
    }

    private void setEText(String text) {

        // replaceAll treats the delimiter as a regular expression. Removing it leaves the bare
        // characters for counting groups.
        String newtext = text.replaceAll(delimiter, "");
        int length = newtext.length();
        // Input longer than totalLength without delimiters is rejected: the previous formatted
        // text comes back with the cursor at its end.
        if (length > totalLength) {
            setText(formattedText);
            setCursorAt(formattedText.length());
            return;
        }
        // The cursor moves to the same number of real characters in the new layout. Example with
        // eachLength 4: 6 characters before the cursor give i = 1 and j = 2, so the cursor goes to
        // 2 + 1*5 = 7, just after 1234-56.
        cursorPosition = getSelectionStart();
        String tmp = text.substring(0, cursorPosition);
        tmp = tmp.replaceAll(delimiter, "");
        int textL = tmp.length();
        int i = textL / eachLength;
        int j = textL % eachLength;
        if (j == 0) {
            if (i >= 1) {
                // A complete group puts the cursor after that group and before the next delimiter.
                // With 8 characters and eachLength 4 this gives 4 + 1*5 = 9, as in 1234-5678.
                cursorPosition = eachLength + (i - 1) * (eachLength + 1);
            } else {
                cursorPosition = 0;
            }
        } else {
            cursorPosition = j + i * (eachLength + 1);
        }
        // Full groups are joined by the delimiter, then any partial remainder is appended. With 10
        // characters and eachLength 4 the result is 1234-5678-90.
        i = length / eachLength;
        j = length % eachLength;
        StringBuffer sBuffer = new StringBuffer();
        int index = 0;
        for (index = 0; index < i; index++) {
            if (index > 0) {
                sBuffer.append(delimiter);
            }
            sBuffer.append(newtext.substring(eachLength * index, eachLength * (index + 1)));
        }
        if (j != 0) {
            if (index > 0) {
                sBuffer.append(delimiter);
            }
            sBuffer.append(newtext.substring(eachLength * index));
        }
        formattedText = sBuffer.toString();
        // This setText fires the watcher again. formattedText already equals the new text, so the
        // watcher does nothing and there is no recursion.
        setText(sBuffer);
        if (cursorPosition == -1) {
            setCursorAt(formattedText.length());
            return;
        }
        setCursorAt(cursorPosition);
    }

    public String getDelimiter() {

        return delimiter;
    }

    public Integer getEachLength() {

        return eachLength;
    }

    /**
     * @return the placeholder string
     */
    public String getPlaceHolder() {

        return placeHolder;
    }

    /**
     * Strips delimiters, again treating the delimiter as a regular expression.
     */
    public String getResult() {

        return getText().toString().replaceAll(delimiter, "");
    }

    public Integer getTotalLength() {

        return totalLength;
    }

    /**
     * These setters only store values. Text already shown keeps its layout until the next edit
     * runs setEText.
     */
    public void setDelimiter(String delimiter) {

        this.delimiter = delimiter;
    }

    public void setEachLength(Integer eachLength) {

        this.eachLength = eachLength;
    }

    public void setPlaceHolder(String placeHolder) {

        this.placeHolder = placeHolder;
    }

    public void setTotalLength(Integer totalLength) {

        this.totalLength = totalLength;
    }

    private class DelimiterTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!formattedText.equals(s.toString())) {
                setEText(s.toString());
            }
        }
    }

    private class FocusSelectionListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean focus) {

            // Gaining focus puts the cursor at the start of the text.
            if (focus) {
                setCursorAt(0);
            }
        }
    }
}
