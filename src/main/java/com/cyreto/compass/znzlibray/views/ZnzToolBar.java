/*
 * Title bar that inflates its own layout and offers a setter for each part: back arrow, title, a
 * left slot shown as text or as an icon, right text, two right icons and an unread badge. Each
 * content setter fills its view and makes it visible. The two left-slot setters hide the other
 * form, so the last one called decides which form shows.
 */
package com.cyreto.compass.znzlibray.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.utils.StringUtil;

/**
 * <pre>
 *     desc   : 通用标题栏：返回箭头、标题、左侧文字或图标、右侧文字、两个右侧图标、未读角标
 * </pre>
 */
public class ZnzToolBar extends LinearLayout {

    private ImageView ivBack;
    private ImageView ivNavLeft;
    private TextView tvNavLeft;
    private TextView tvTitle;
    private TextView tvNavRight;
    private View flRight;
    private ImageView ivRight;
    private ImageView ivRight2;
    private TextView tvMessage;

    public ZnzToolBar(Context context) {
        this(context, null);
    }

    public ZnzToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The lookups below depend on this layout; an id missing from it leaves a null field, and
        // the matching setter then throws a NullPointerException.
        inflate(context, R.layout.znz_toolbar, this);
        ivBack = (ImageView) findViewById(R.id.znz_ivBack);
        ivNavLeft = (ImageView) findViewById(R.id.znz_ivNavLeft);
        tvNavLeft = (TextView) findViewById(R.id.znz_tvNavLeft);
        tvTitle = (TextView) findViewById(R.id.znz_tvTitle);
        tvNavRight = (TextView) findViewById(R.id.znz_tvNavRight);
        flRight = findViewById(R.id.znz_flRight);
        ivRight = (ImageView) findViewById(R.id.znz_ivRight);
        ivRight2 = (ImageView) findViewById(R.id.znz_ivRight2);
        tvMessage = (TextView) findViewById(R.id.znz_tvMessage);
    }

    public void setTitleName(String title) {
        tvTitle.setText(title);
    }

    public void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * 左侧文字
     */
    public void setNavLeft(String text) {
        tvNavLeft.setText(text);
        tvNavLeft.setVisibility(VISIBLE);
        ivNavLeft.setVisibility(GONE);
    }

    /**
     * 左侧图标
     */
    public void setNavLeft(int resId) {
        ivNavLeft.setImageResource(resId);
        ivNavLeft.setVisibility(VISIBLE);
        tvNavLeft.setVisibility(GONE);
    }

    public void setNavLeftGone() {
        tvNavLeft.setVisibility(GONE);
        ivNavLeft.setVisibility(GONE);
    }

    public void setOnNavLeftClickListener(OnClickListener listener) {
        // Both left views get the same listener, so a click works whichever form is showing.
        tvNavLeft.setOnClickListener(listener);
        ivNavLeft.setOnClickListener(listener);
    }

    public void setNavRightText(String text) {
        tvNavRight.setText(text);
        tvNavRight.setVisibility(VISIBLE);
    }

    /**
     * 右侧文字改为强调色
     */
    public void setNavRightTextColor() {
        // It takes no argument and always applies the library's R.color.red resource.
        tvNavRight.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
    }

    public void setOnNavRightClickListener(OnClickListener listener) {
        tvNavRight.setOnClickListener(listener);
    }

    public void setNavRightImg(int resId) {
        ivRight.setImageResource(resId);
        // Visibility is set on the container flRight, whereas the second icon below toggles its
        // own view.
        flRight.setVisibility(VISIBLE);
    }

    public void setNavRightImg2(int resId) {
        ivRight2.setImageResource(resId);
        ivRight2.setVisibility(VISIBLE);
    }

    public void setOnIconRightClickListener(OnClickListener listener) {
        // Only ivRight gets this listener; its container flRight gets none.
        ivRight.setOnClickListener(listener);
    }

    public void setOnIconRightClickListener2(OnClickListener listener) {
        ivRight2.setOnClickListener(listener);
    }

    /**
     * 未读角标：数量大于0时显示，否则隐藏
     */
    public void setTvMessage(String count) {
        // The count goes through stringToInt, so "05" shows "5", while null, "abc", "0" or "-3"
        // hide the badge.
        int num = StringUtil.stringToInt(count);
        if (num > 0) {
            tvMessage.setText(String.valueOf(num));
            tvMessage.setVisibility(VISIBLE);
        } else {
            tvMessage.setVisibility(GONE);
        }
    }
}
