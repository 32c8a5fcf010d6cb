/*
 * Draws a vertical index strip and reports which entry the finger is over. The entries are a seed
 * list starting with "#", followed by distinct upper-cased initials taken from brand data. onDraw
 * splits the view's height into equal slots, one per entry, and draws the "#" entry as an arrow
 * icon and the others as grey text. dispatchTouchEvent maps the touch y to a slot and calls the
 * listener only when the slot changes. Both methods share charList, choose and showBkg, and
 * showBkg tints the background while a finger is down.
 */
package com.brinofen.doloton.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.upload.AllBrandResp;
import com.brinofen.doloton.utils.DpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LetterListView extends View {
     /**
      * Copied into each instance's charList by initData, so every list starts with these entries;
      * onDraw draws "#" as an arrow icon instead of text.
      */
     public static String[] b_char = {"#"};
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private Context mContext;
    private List<String> charList;

    /**
     * 选中的位置
     */
    int choose = -1;
    /**
     * Shared by both draw branches; the text branch resets it after each label, so colour, size
     * and anti-aliasing are set again for every label.
     */
    Paint paint = new Paint();
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; while it is true, onDraw fills the whole view
     * with a tint before drawing the entries.
     */
    boolean showBkg = false;

    public LetterListView(Context context) {
        super(context);
        initData(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        mContext = context;
        charList = new ArrayList<>();
        charList.addAll(Arrays.asList(b_char));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(getResources().getColor(R.color.color_40));
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division, so leftover pixels go unused: a 400 px view with 3 entries gives slots
        // of 133 px and leaves 1 px at the bottom. charList always holds the seed entries, so the
        // size is never zero.
        int singleHeight = height / charList.size();
        for (int i = 0; i < charList.size(); i++) {
            if ("#".equals(charList.get(i))) {
                // The arrow is rendered into a size×size bitmap, centred horizontally and aligned
                // with the bottom of its slot. Slot i ends at singleHeight*(i+1), so the bitmap's
                // top is at that value minus size.
                Drawable  arrowUp = ContextCompat.getDrawable(getContext(), R.mipmap.list_arrow_up);
                int size = DpUtils.dp2px(getContext(), 10f);
                //高宽一致
                float xPosition = (width / 2) - (size / 2);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                arrowUp.setBounds(0,0,size,size);
                arrowUp.draw(canvas1);
                canvas.drawBitmap(bitmap, xPosition, singleHeight * i + singleHeight - size, paint);
            }else {
                paint.setColor(getResources().getColor(R.color.color_999999));
                paint.setTextSize(DpUtils.sp2px(mContext, 12f));
                paint.setAntiAlias(true);
                float xPosition = (width / 2) - (paint.measureText(charList.get(i)) / 2);
                // The text baseline sits on the slot's bottom edge, so each label is drawn inside
                // its own slot above that line.
                canvas.drawText(charList.get(i), xPosition, singleHeight * i + singleHeight, paint);
                paint.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Maps y to a slot by its share of the height: height 400, 5 entries, y 250 gives
        // 250/400*5 = 3.125, cast to 3. A y past the bottom gives an index of 5 or more, which the
        // range checks below drop.
        final int c = (int) (y / getHeight() * charList.size());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // Fires only when the slot differs from the last one reported and a listener is
                // set; choose only changes here, so with no listener it stays -1.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < charList.size()) {
                        listener.onTouchingLetterChanged(charList.get(c));
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < charList.size()) {
                        listener.onTouchingLetterChanged(charList.get(c));
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing choose lets the next touch on the same slot report again.
                showBkg = false;
                choose = -1;
                invalidate();
                break;
        }
        // Consumes every event without calling super, so the view keeps getting the whole gesture
        // and onTouchEvent is never reached by this route.
        return true;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List<AllBrandResp> list){
        // Keeps each upper-cased initial once, in first-seen order, and skips empty ones: pyChar
        // values "b", "B", "a" give ["B", "A"].
        List<String> strings = new ArrayList<>();
        for (AllBrandResp s: list){
            if (!TextUtils.isEmpty(s.getPyChar()) && !strings.contains(s.getPyChar().toUpperCase())) {
                strings.add(s.getPyChar().toUpperCase());
            }
        }
        // Appends after the entries already present, including "#". A later call adds its batch
        // without checking it against earlier calls.
        charList.addAll(strings);
        invalidate();
    }

    /**
     * Receives the entry under the finger, "#" included.
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }
}
