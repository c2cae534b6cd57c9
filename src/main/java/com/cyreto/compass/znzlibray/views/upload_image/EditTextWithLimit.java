/*
 * A vertical layout of a multi-line EditText with a counter below it that shows the typed length
 * over the limit. The hint and the limit come from the view's XML attributes. The same limit feeds
 * both the LengthFilter and the counter text, and a TextWatcher refreshes the counter after every
 * edit.
 */
package com.cyreto.compass.znzlibray.views.upload_image;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <pre>
 *     desc   : 带字数统计的多行输入框（子视图：0 输入框，1 计数 "已输入/上限"）
 *              读取 android:hint 与 android:maxLength（默认200）
 * </pre>
 */
public class EditTextWithLimit extends LinearLayout {

    /**
     * Order matters: index 0 is read as the hint and index 1 as maxLength below.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength};

    private final EditText editText;
    private final TextView tvCount;
    private final int maxLength;

    public EditTextWithLimit(Context context) {
        this(context, null);
    }

    public EditTextWithLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence hint = a.getText(0);
        // Without android:maxLength the limit is 200; the TypedArray is recycled once both values
        // are read.
        maxLength = a.getInt(1, 200);
        a.recycle();

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setTextSize(15);
        // The filter stops input past maxLength, so typing cannot push the counter above its
        // limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.END);
        tvCount.setTextColor(0xFF888888);
        tvCount.setTextSize(12);
        addView(tvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Sets the counter before any typing, e.g. "0/200" with the default limit.
        updateCount();
    }

    private void updateCount() {
        // length() counts UTF-16 chars, the same unit LengthFilter limits; 12 chars give "12/200".
        tvCount.setText(editText.length() + "/" + maxLength);
    }

    /**
     * 输入的内容
     */
    public String getText() {
        return editText.getText().toString();
    }
}
