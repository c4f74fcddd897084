/*
 * Shows a six-digit code as six bordered boxes, while a transparent, cursorless number field
 * stretched over them takes the touches and the keyboard input. Every text change copies the
 * field's characters into the boxes, one per box, and resets digits and borders to the normal
 * colour. The red state set by verifyCodeWorry therefore lasts only until the next edit, including
 * clearData.
 */
package com.zennedor.liuxue.widget.phonecode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：每位数字显示在一个方框里，输入由覆盖在上面的透明EditText接收
 */
public class PhoneCode extends FrameLayout {

    private static final int CODE_LENGTH = 6;
    private static final int NORMAL_COLOR = Color.parseColor("#444444");
    private static final int ERROR_COLOR = Color.parseColor("#C71F4B");

    /**
     * Box i shows character i of the field.
     */
    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private final EditText mEditText;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(NORMAL_COLOR);
            // Width 0 with weight 1 shares the row equally among the six boxes, each 44 dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            boxes.addView(box, params);
            mCodeViews[i] = box;
        }
        // Added before the field, so the field lies on top in the frame and receives the taps.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBoxColor(NORMAL_COLOR);

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six characters or fewer, matching the number of
        // boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setCursorVisible(false);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text hides the typed digits, so only the boxes show them.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // With "123" typed, the boxes read 1, 2 and 3, and the last three are blank.
                    mCodeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                    mCodeViews[i].setTextColor(NORMAL_COLOR);
                }
                setBoxColor(NORMAL_COLOR);
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 已输入的验证码，未输入时为""
     */
    public String getPhoneCode() {
        // May be shorter than six characters; callers check the length themselves.
        return mEditText.getText().toString();
    }

    public void clearData() {
        // Goes through the text watcher, so the boxes empty and the error colour clears as well.
        mEditText.setText("");
    }

    /**
     * 验证码错误：数字和方框标红，重新输入后恢复
     */
    public void verifyCodeWorry() {
        for (TextView view : mCodeViews) {
            view.setTextColor(ERROR_COLOR);
        }
        setBoxColor(ERROR_COLOR);
    }

    private void setBoxColor(int color) {
        float density = getResources().getDisplayMetrics().density;
        for (TextView view : mCodeViews) {
            // Each box gets its own drawable rather than sharing one, since a drawable keeps a
            // single set of bounds.
            GradientDrawable border = new GradientDrawable();
            // The stroke is 1 dp truncated to whole pixels, so at density 1.5 it is 1 px.
            border.setStroke((int) density, color);
            border.setCornerRadius(4 * density);
            view.setBackground(border);
        }
    }
}
