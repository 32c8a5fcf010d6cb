/*
 * A centred prompt dialog whose one-argument constructor inflates the layout, binds the title,
 * content and two button views, and wires the button clicks. The setters fill those views and
 * return the same dialog so calls can be chained. Both buttons forward their clicks to one
 * listener. The setters need the one-argument constructor, because it is the only one that binds
 * the views.
 */
package com.brinofen.doloton.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinofen.doloton.R;

/**
 * 提示对话框，链式设置标题、内容、按钮和点击回调
 */
public class PromptDialog extends Dialog {

    private TextView prompt_dialog_tv_title;
    private TextView prompt_dialog_tv_content;
    private TextView prompt_dialog_tv_btn1;
    private TextView prompt_dialog_tv_btn2;
    /**
     * Holds this dialog so every setter can return it for chaining.
     */
    private PromptDialog instance;
    private OnDialogClickInface onDialogClickInface;

    public PromptDialog(@NonNull Context context) {
        super(context, R.style.dialogPrompt);
        instance = this;

        // The layout is inflated and views are bound only when the window exists; otherwise the
        // view fields stay null.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
            setContentView(R.layout.dialog_prompt);

            //初始化控件
            prompt_dialog_tv_title = findViewById(R.id.prompt_dialog_tv_title);
            prompt_dialog_tv_content = findViewById(R.id.prompt_dialog_tv_content);
            prompt_dialog_tv_btn1 = findViewById(R.id.prompt_dialog_tv_btn1);
            prompt_dialog_tv_btn2 = findViewById(R.id.prompt_dialog_tv_btn2);

            initListener();
        }
    }

    public PromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected PromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initListener() {
        prompt_dialog_tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener directly, so setDialogClickInface must be called before a
                // button can be clicked.
                onDialogClickInface.onClickLeft();
            }
        });

        prompt_dialog_tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickInface.onClickRight();
            }
        });
    }

    /**
     * 设置顶部标题
     */
    public PromptDialog setTitle(String content) {
        prompt_dialog_tv_title.setVisibility(View.VISIBLE);
        prompt_dialog_tv_title.setText(content);
        return instance;
    }

    /**
     * 设置内容
     */
    public PromptDialog setContent(String content) {
        prompt_dialog_tv_content.setText(content);
        return instance;
    }

    /**
     * 设置按钮1
     */
    public PromptDialog setButtonLeft(String content) {
        prompt_dialog_tv_btn1.setVisibility(View.VISIBLE);
        prompt_dialog_tv_btn1.setText(content);
        return instance;
    }

    /**
     * 设置按钮2
     */
    public PromptDialog setButtonRight(String content) {
        // The right button is shown only once the left one is visible. Otherwise the text goes to
        // the left button, so calling only setButtonRight("OK") gives a single button that calls
        // onClickLeft.
        if (prompt_dialog_tv_btn1.getVisibility() == View.VISIBLE) {
            prompt_dialog_tv_btn2.setVisibility(View.VISIBLE);
            prompt_dialog_tv_btn2.setText(content);
        } else {
            setButtonLeft(content);
        }
        return instance;
    }

    /**
     * 设置按钮红色
     */
    public PromptDialog setButtonRed(boolean isLeft) {
        // With both buttons visible, isLeft picks which one turns red; with only one button, the
        // left one is coloured whatever isLeft is.
        if (prompt_dialog_tv_btn2.getVisibility() == View.VISIBLE) {
            if (isLeft) {
                prompt_dialog_tv_btn1.setTextColor(getContext().getResources().getColor(R.color.color_EA3F33));
            } else {
                prompt_dialog_tv_btn2.setTextColor(getContext().getResources().getColor(R.color.color_EA3F33));
            }
        } else {
            prompt_dialog_tv_btn1.setTextColor(getContext().getResources().getColor(R.color.color_EA3F33));
        }
        return instance;
    }

    /**
     * 设置点击事件
     */
    public PromptDialog setDialogClickInface(OnDialogClickInface onDialogClickInface) {
        // Replaces any listener set earlier; both buttons report to this one object.
        this.onDialogClickInface = onDialogClickInface;
        return instance;
    }

    /**
     * 点击事件回调
     */
    public interface OnDialogClickInface {
        void onClickLeft();

        void onClickRight();
    }
}
