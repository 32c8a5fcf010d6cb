/*
 * A compound view with a label and a guide-line image, inflated from a layout. flipImage swaps in
 * a converted image and sets a flag, so that later calls to setLineGuideText write to the
 * right-hand text view and hide the left one. saveLayoutData stores bounds, and onLayout then lays
 * out the children with those bounds instead of the ones the parent passes.
 */
package com.brinofen.doloton.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.utils.ImageUtils;

public class TextViewLineGuide extends LinearLayout {
    private TextView view_line_guide_tv_text;
    private ImageView view_line_guide_iv;
    private TextView view_line_guide_tv_text_right;
    /**
     * Set only by flipImage and never cleared; it must be set before setLineGuideText for the text
     * to go to the right-hand view.
     */
    private boolean isFlip = false;
    private Context mContext;
    private int left;
    private int top;
    private int right;
    private int bottom;
    /**
     * Once true, every later layout pass uses the saved bounds.
     */
    private boolean isSaved = false;

    public TextViewLineGuide(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public TextViewLineGuide(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TextViewLineGuide(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_line_guide, this);
        view_line_guide_tv_text = findViewById(R.id.view_line_guide_tv_text);
        view_line_guide_tv_text_right = findViewById(R.id.view_line_guide_tv_text_right);
        view_line_guide_iv = findViewById(R.id.view_line_guide_iv);
    }

    /**
     * 设置文本
     *
     * @param text
     */
    public void setLineGuideText(String text) {
        // Checks isFlip at the time of the call, so text set before flipImage stays in the left
        // view until this is called again.
        if (isFlip) {
            view_line_guide_tv_text.setVisibility(GONE);
            view_line_guide_tv_text_right.setVisibility(VISIBLE);
            view_line_guide_tv_text_right.setText(text);
        } else {
            view_line_guide_tv_text.setVisibility(VISIBLE);
            view_line_guide_tv_text_right.setVisibility(GONE);
            view_line_guide_tv_text.setText(text);
        }
    }

    /**
     * 翻转图片
     */
    public void flipImage() {
        // If the conversion returns null, the unconverted resource is shown instead.
        Bitmap right = ImageUtils.convertBitmap(mContext,R.mipmap.label_bj);
        if (right != null) {
            view_line_guide_iv.setImageBitmap(right);
        }else {
            view_line_guide_iv.setImageResource(R.mipmap.label_bj);
        }
        isFlip = true;
    }

    /**
     * 保存layout信息
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void saveLayoutData(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        isSaved = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isSaved) {
            // LinearLayout places children from the width and height these values give, so saved
            // bounds of 0, 0, 300, 80 lay the children out in 300×80 whatever size the parent
            // gave.
            super.onLayout(changed, left, top, right, bottom);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
