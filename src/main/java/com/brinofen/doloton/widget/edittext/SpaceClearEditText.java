/*
 * Regroups the text as it is edited by inserting a separator before chosen character positions,
 * counted in the text with every separator removed, and moves the cursor to match. The separator
 * and the positions come from XML, and only the two-argument constructor reads them and attaches
 * the formatting watcher, so the other constructors give a plain ClearEditText with an empty
 * position list. On every change the watcher strips and rebuilds the whole text and sets it again.
 * It passes the separator-free text to an optional listener, and getPhoneNumber returns that same
 * separator-free form.
 */
package com.brinofen.doloton.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.brinofen.doloton.R;
import com.brinofen.doloton.utils.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class SpaceClearEditText extends ClearEditText {

    /**
     * Only its first character is compared in the cursor checks, while stripping removes the whole
     * string.
     */
    private String          spaceChar;
    /**
     * Positions in the stripped text before which a separator goes; for "3,7", the input
     * "13812345678" becomes "138 1234 5678".
     */
    private List<Integer>   indexList;
    private AfterTextChangedListener listener;

    public SpaceClearEditText(Context context) {
        super(context);
        spaceChar = " ";
        indexList = new ArrayList<>();
        listener = null;
    }

    public SpaceClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceChar = " ";
        indexList = new ArrayList<>();
        listener = null;

        // Reads the separator (a space when not set) and the comma-separated positions from XML;
        // only this constructor attaches the formatting watcher.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpaceClearEditText);
        if (a.hasValue(R.styleable.SpaceClearEditText_spaceChar)) {
            spaceChar = a.getString(R.styleable.SpaceClearEditText_spaceChar);
        }
        String indexStr = a.getString(R.styleable.SpaceClearEditText_spaceIndex);
        a.recycle();

        if (!TextUtils.isEmpty(indexStr)) {
            String[] split = indexStr.split(",");
            for (String s : split) {
                indexList.add(MathUtil.getInt(s));
            }
        }
        editTextLintener();
    }

    public SpaceClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spaceChar = " ";
        indexList = new ArrayList<>();
        listener = null;
    }

    public void editTextLintener() {
        this.addTextChangedListener(new TextWatcher() {
            // Length before the edit; a longer result counts as an insertion, and a shorter or
            // equal one as a deletion.
            private int lastLength = 0;
            // Set before this watcher's own setText, which re-enters it synchronously; the nested
            // call skips formatting and the listener, and the flag is cleared once the text is set.
            private boolean isChange = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final int curLength = s.length();
                if (!isChange) {
                    // Read before setText, which moves the cursor.
                    int selectionEnd = SpaceClearEditText.this.getSelectionEnd();
                    if (lastLength < curLength) {   //添加数字操作
                        isChange = true;
                        String s1 = addSpace(s.toString());
                        int indexNumber = selectionEnd;
                        if (indexNumber > 0 && indexNumber < s1.length()) {
                            // Steps the cursor past a separator that now falls just before it;
                            // with "138 1234" and the cursor after '8', typing '9' gives "138 9123
                            // 4", and index 4 becomes 5, just after '9'.
                            if (s1.charAt(indexNumber - 1) == spaceChar.charAt(0)) {
                                indexNumber++;
                            }
                        }
                        SpaceClearEditText.this.setText(s1);
                        // A cursor that was at the end of the old text goes to the end of the
                        // rebuilt text.
                        if (selectionEnd < curLength) {
                            SpaceClearEditText.this.setSelection(indexNumber);
                        } else {
                            SpaceClearEditText.this.setSelection(s1.length());
                        }
                    } else {                        //删除数字操作
                        isChange = true;
                        String s1 = s.toString();
                        int indexNumber = selectionEnd;
                        // When the character deleted sat just after a separator, that separator is
                        // also removed and the cursor steps back; "138 1" with its last digit
                        // deleted leaves "138 ", which becomes "138".
                        if (indexNumber > 0 && s1.charAt(indexNumber - 1) == spaceChar.charAt(0)) {
                            s1 = s1.substring(0, indexNumber - 1) +
                                    s1.substring(indexNumber, s1.length());
                            indexNumber--;
                        }
                        String s2 = addSpace(s1);
                        SpaceClearEditText.this.setText(s2);
                        if (selectionEnd < curLength) {
                            SpaceClearEditText.this.setSelection(indexNumber);
                        } else {
                            SpaceClearEditText.this.setSelection(s2.length());
                        }
                    }
                    // Cleared only after setText and setSelection, so the nested pass that setText
                    // starts skips both formatting and the listener.
                    isChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nested pass is skipped, so the listener is called once per edit with every
                // separator stripped out.
                if (!isChange && listener != null) {
                    listener.afterTextChanged(s.toString().replace(spaceChar, ""));
                }
            }

            private String addSpace(String s) {
                // Stripping first means formatting text that is already grouped gives the same
                // result, and positions always count only real characters.
                char[] chars = s.replace(spaceChar, "").toCharArray();
                StringBuilder sbs = new StringBuilder("");
                for (int x = 0; x < chars.length; x++) {
                    // A duplicate position adds only one separator, and position 0 puts one in
                    // front of the first character.
                    if (indexList.contains(x)) {
                        sbs.append(spaceChar);
                    }
                    sbs.append(chars[x]);
                }
                return sbs.toString();
            }
        });
    }

    public void setAfterTextChangedListener(AfterTextChangedListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.listener = listener;
    }

    public interface AfterTextChangedListener {
        void afterTextChanged(String s);
    }

    public String getPhoneNumber() {
        // Unlike getContent, this removes only the separator and does not trim.
        return getText() == null ? "" : getText().toString().replace(spaceChar, "");
    }
}
