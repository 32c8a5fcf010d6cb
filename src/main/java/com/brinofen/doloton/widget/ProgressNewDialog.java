/*
 * A loading dialog that cannot be cancelled and shows three dots, one of them white at a time.
 * onCreate builds a one-second countdown, and each tick moves the white dot. When the countdown
 * ends, the dialog dismisses itself. startTimer only works after onCreate has run, which happens
 * when the dialog is first shown. onStop cancels the countdown.
 */
package com.brinofen.doloton.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.brinofen.doloton.R;

public class ProgressNewDialog extends Dialog {
    private View view_pointOne;
    private View view_pointTwo;
    private View view_pointThree;
    private Context context;
    private CountDownTimer timer;

    public ProgressNewDialog(Context context) {
        super(context, R.style.uni_progressdialog);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress_new);
        view_pointOne = findViewById(R.id.view_pointOne);
        view_pointTwo = findViewById(R.id.view_pointTwo);
        view_pointThree = findViewById(R.id.view_pointThree);
        // Runs for 60,300 ms with 1 s ticks. Integer division of the remaining time gives about
        // 60, 59, 58 and so on, so the white dot moves once per tick.
        timer = new CountDownTimer(60 * 1000 + 300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setPointBg(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Closes the dialog once the countdown runs out, whatever the caller is still
                // doing.
                dismiss();
            }
        };
        this.setCancelable(false);
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // timer is null until onCreate has run, so a call before the dialog is shown does nothing.
        // Cancelling before start restarts the full duration.
        if (timer != null) {
            timer.cancel();
            timer.start();
        }
    }

    /**
     * 按剩余秒数轮流将一个圆点设为白色
     * @param seconds
     */
    private void setPointBg(long seconds) {
        // Remainder 0 lights the middle dot, 1 the first and 2 the third. Seconds 60, 59 and 58
        // therefore light the middle, third and first dots, then the cycle repeats.
        long mod = seconds % 3;
        if (mod == 0) {
            view_pointOne.setBackground(context.getDrawable(R.drawable.share_99_bg_circle));
            view_pointTwo.setBackground(context.getDrawable(R.drawable.share_white_bg_circle));
            view_pointThree.setBackground(context.getDrawable(R.drawable.share_99_bg_circle));
        } else if (mod == 1) {
            view_pointOne.setBackground(context.getDrawable(R.drawable.share_white_bg_circle));
            view_pointTwo.setBackground(context.getDrawable(R.drawable.share_99_bg_circle));
            view_pointThree.setBackground(context.getDrawable(R.drawable.share_99_bg_circle));
        } else if (mod == 2) {
            view_pointOne.setBackground(context.getDrawable(R.drawable.share_99_bg_circle));
            view_pointTwo.setBackground(context.getDrawable(R.drawable.share_99_bg_circle));
            view_pointThree.setBackground(context.getDrawable(R.drawable.share_white_bg_circle));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown ends with the dialog; startTimer runs it again on the next show.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
