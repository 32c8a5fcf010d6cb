/*
 * An EditText that shows a clear icon on its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that edge. This object is its own focus listener
 * and text watcher, and both callbacks switch the icon through setDrawableVisible, which keeps the
 * other three compound drawables. When the input type is exactly the phone class, input is limited
 * to digits and plus, capped at eleven characters, and a full-length entry that fails
 * RuleUtils.isPhoneNumber shows a shared long toast. Long press and text selection are turned off.
 */
package com.brinofen.doloton.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.doloton.R;
import com.brinofen.doloton.utils.DpUtils;
import com.brinofen.doloton.utils.RuleUtils;

/**
 * 带有删除功能的EditText
 */
public class ClearEditText extends NullMenuEditText implements View.OnFocusChangeListener,
        TextWatcher {

    /**
     * Serves both as the length cap of the phone filter and as the length at which the phone check
     * starts to run.
     */
    public final static int PHONE_NUMBER_LENGHT = 11;

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    /**
     * Copied from the last onFocusChange call; onTextChanged changes the icon only while this is
     * true.
     */
    private boolean hasFocus;

    /**
     * Created once on first use and then reused, so each failed check replaces the text of the
     * same toast instead of creating a new one.
     */
    private Toast toast;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_et_close);
        }
        // setCompoundDrawables draws with the bounds a drawable already has, so the icon gets a
        // fixed 20dp square here.
        mClearDrawable.setBounds(0, 0, DpUtils.dp2px(getContext(), 20),
                DpUtils.dp2px(getContext(), 20));
        //默认设置隐藏图标
        setOnFocusChangeListener(this);
        //设置内容变化监听
        addTextChangedListener(this);
        // Hidden at start; from now on the focus and text callbacks decide whether it shows.
        setDrawableVisible(false);

        // Compares the whole input type value, so a phone class combined with any flag bits does
        // not match this branch.
        if (getInputType() == InputType.TYPE_CLASS_PHONE) {
            setKeyListener(DigitsKeyListener.getInstance("0123456789+"));
            // setFilters replaces the whole filter array, so a length limit set any other way is
            // dropped in favour of this one.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_NUMBER_LENGHT)});
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("ShowToast")
                @Override
                public void afterTextChanged(Editable s) {
                    if (toast == null) {
                        toast = Toast.makeText(getContext().getApplicationContext(), "",
                                Toast.LENGTH_LONG);
                    }
                    // The filter caps the length at 11, so the check runs only when the text is
                    // exactly that long.
                    if (s.length() >= PHONE_NUMBER_LENGHT && !RuleUtils.isPhoneNumber(s.toString())) {
                        toast.setText("请输入正确的手机号码.");
                        toast.show();
                    }
                }
            });
        }
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // The hit zone spans paddingRight plus 25dp measured from the right edge, and the
                // vertical position is ignored; at a density of 3 with width 300 and padding 10,
                // any x between 215 and 300 counts as a hit.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - DpUtils
                        .dp2px(getContext(), 25)) && (event.getX() < ((getWidth())));
                if (touchable) {
                    // Emptying the text fires onTextChanged, which hides the icon while focused;
                    // the event still goes on to super afterwards.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    public String getContent() {
        // Returns the trimmed text, or an empty string when there is no Editable.
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            // Without focus the icon is left as it is, because onFocusChange already hid it when
            // focus was lost.
            setDrawableVisible(s.length() > 0);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setDrawableVisible(boolean visible) {
        // The other three slots are read back from the current drawables, so the left, top and
        // bottom drawables survive each toggle.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
