/*
 * A removable tag view that inflates a layout holding a text and a delete button into itself.
 * Tapping delete removes the tag from its parent only when that parent is a FlowLayout, and then
 * calls the optional callback. setLabel shows null as empty text, and getText returns the text
 * shown.
 */
package com.brinofen.doloton.widget.flowlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.doloton.R;

/**
 * 标签
 */
public class LabelLayout extends FrameLayout {

    /**
     * 标签文本框
     */
    private TextView label_text;

    /**
     * 标签删除按钮
     */
    private ImageView label_delete;

    /**
     * Read at click time, so it can be set at any time after construction, either directly or
     * through the setter.
     */
    public OnLabelDeleteClick onLabelDeleteClick;

    public LabelLayout(Context context) {
        super(context);
        initView();
    }

    public LabelLayout(Context context, @Nullable AttributeSet attrs) {
        // Goes through the three-argument constructor, so initView runs once on every path.
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_label, this);
        label_text = findViewById(R.id.label_text);
        label_delete = findViewById(R.id.label_delete);
        label_delete.setOnClickListener(view -> {
            // Under any other parent the tap does nothing, and the callback is not called.
            if (getParent() instanceof FlowLayout) {
                FlowLayout mContainer = (FlowLayout) getParent();
                mContainer.removeView(LabelLayout.this);
                if (onLabelDeleteClick != null) {
                    // Runs after removal, so the callback sees the FlowLayout without this tag.
                    onLabelDeleteClick.onLabelDelete();
                }
            }
        });
    }

    public void setLabel(String content) {
        // Null and empty input both show as an empty string.
        label_text.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public String getText(){
        return label_text.getText().toString();
    }

    public void setOnLabelDeleteClick(OnLabelDeleteClick onLabelDeleteClick) {
        this.onLabelDeleteClick = onLabelDeleteClick;
    }

    public interface OnLabelDeleteClick {
        void onLabelDelete();
    }
}
