/*
 * Edit text that filters what the input method commits through a wrapped InputConnection. A commit
 * goes through only if the whole string matches one class: CJK ideographs U+4E00–U+9FA5, ASCII
 * letters with space and slash, digits, or printable ASCII 0x21–0x7E. Any other commit is refused
 * by returning false, and nothing is inserted. Key events and selection changes pass to the
 * wrapped connection unchanged.
 */
package com.obdavia.jsmanager.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditText extends AppCompatEditText {

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection the base class builds. Passing false for mutable means the wrapped
        // target is fixed for the wrapper's life.
        return new mInputConnection(super.onCreateInputConnection(outAttrs), false);
    }

    class mInputConnection extends InputConnectionWrapper implements InputConnection {

        public mInputConnection(InputConnection target, boolean mutable) {

            super(target, mutable);

        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // matches() must cover the whole string, and each pattern needs at least one
            // character. An empty commit is therefore refused, and so is mixed text: "ab 1" fails
            // the letters pattern because of 1, the digits pattern, and the 0x21–0x7E pattern
            // because of the space. "你好" passes the first pattern.
            if (text.toString().matches("[\u4e00-\u9fa5]+") || text.toString().matches("[a-zA-Z /]+") ||
                    text.toString().matches("[0-9]+") ||
                    text.toString().matches("[\\x21-\\x7e]+")) {
                return super.commitText(text, newCursorPosition);
            } else {
                return false;
            }
        }

        /**
         * Characters that arrive as key events are not checked by commitText's patterns.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }
}
