package com.brinofen.doloton.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.doloton.R;

/**
 * The common title bar: a back button, a centred title and an optional text on the right.
 */
public class CommonToolBar extends RelativeLayout {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_end;

    public CommonToolBar(Context context) {
        super(context);
        initView();
    }

    public CommonToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_common_toolbar, this);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_end = findViewById(R.id.tv_end);
    }

    public void setTvTitle(String title) {
        tv_title.setText(title);
    }

    public void setBack(ClickBack back) {
        iv_back.setOnClickListener(back::onClick);
    }

    /**
     * An empty text hides the end view; otherwise it shows the text and taps go to listener.
     */
    public void setTvEnd(String endStr, View.OnClickListener listener) {
        setTvEnd(endStr);
        tv_end.setOnClickListener(listener);
    }

    public void setTvEnd(String endStr) {
        tv_end.setText(endStr);
        tv_end.setVisibility(TextUtils.isEmpty(endStr) ? GONE : VISIBLE);
    }

    /**
     * What the back button does.
     */
    public interface ClickBack {
        void onClick(View view);
    }
}
