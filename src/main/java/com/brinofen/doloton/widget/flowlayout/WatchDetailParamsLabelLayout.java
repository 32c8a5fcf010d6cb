/*
 * A display-only tag that inflates view_detail_params_label into itself and lets callers set and
 * read its text. It works like WatchDetailLabelLayout except for the layout and view id. Each
 * constructor path reaches initView once, because the two-argument form passes through the
 * three-argument one.
 */
package com.brinofen.doloton.widget.flowlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;

/**
 * 标签
 */
public class WatchDetailParamsLabelLayout extends FrameLayout {

    /**
     * 标签文本框
     */
    private TextView item_detail_params_label_tv_text;

    public WatchDetailParamsLabelLayout(Context context) {
        super(context);
        initView();
    }

    public WatchDetailParamsLabelLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchDetailParamsLabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_detail_params_label, this);
        item_detail_params_label_tv_text = findViewById(R.id.item_detail_params_label_tv_text);
    }

    /**
     * Null and empty input both become an empty string, so getText never returns null.
     */
    public void setLabel(String content) {
        item_detail_params_label_tv_text.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public String getText(){
        return item_detail_params_label_tv_text.getText().toString();
    }
}
