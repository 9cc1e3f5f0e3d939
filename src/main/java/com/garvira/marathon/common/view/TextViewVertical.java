/*
 * Shows text stacked vertically by putting a line break after every character but the last, so
 * "abc" is set as "a\nb\nc". Null or empty text is ignored and leaves the current text in place.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewVertical extends TextView {

    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence cs, BufferType type) {
        if (!"".equals(cs) && cs != null && cs.length() != 0) {
            int charLen = cs.length();
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < charLen; i++) {
                CharSequence key = cs.toString().subSequence(i, i + 1);
                if (i == charLen - 1) {
                    buff.append(key);
                } else {
                    buff.append(key + "\n");
                }
            }
            // The given buffer type is passed on, so a spannable or editable request still gets
            // that kind of text.
            super.setText(buff, type);
        }
    }
}
