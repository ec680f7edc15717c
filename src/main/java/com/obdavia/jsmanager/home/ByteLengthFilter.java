/*
 * Caps EditText input at mMax units. Each char below 0x80 counts 1 and any other char counts 2, so
 * a surrogate pair counts 4.
 */
package com.obdavia.jsmanager.home;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按字节长度限制输入：ASCII字符计1，其他字符计2。
 */
public class ByteLengthFilter implements InputFilter {

    private final int mMax;

    public ByteLengthFilter(int max) { mMax = max; }

    private int byteLength(CharSequence cs) {
        int count = 0;
        for (int i = 0; i < cs.length(); ) {
            char c = cs.charAt(i++);
            if (c < 0x80) {
                ++count;
            } else {
                count += 2;
            }
        }
        return count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The budget left after removing the range being replaced: with max 10, dest "abcd" and
        // nothing replaced, it is 6.
        int keep = mMax - (byteLength(dest) - byteLength(dest.subSequence(dstart, dend)));
        if (keep <= 0) {
            return "";
        } else if (keep >= byteLength(source.subSequence(start, end))) {
            return null; // keep original
        } else {
            // This branch runs only when the source exceeds keep, so the loop always reaches keep
            // < 0. At that point end points just past the char that overflowed, and --end drops
            // that char. With keep 3 and source "aéb", keep goes 2, 0, -1, so "aé" is kept.
            for (int i = start; i < end; ) {
                char c = source.charAt(i++);
                if (c < 0x80) {
                    --keep;
                } else {
                    keep -= 2;
                }
                if (keep < 0) {
                    end = i;
                    break;
                }
            }
            return source.subSequence(start, --end);
        }
    }
}
