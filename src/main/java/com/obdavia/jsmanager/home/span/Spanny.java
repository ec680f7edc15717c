/*
 * Builds styled text by appending pieces and attaching span objects to exactly the range each
 * piece covers. Every instance-level span goes through the private setSpan, which uses the current
 * flag, so setFlag only affects spans added after it. findAndSpan styles each existing match of a
 * substring, and the static spanText helpers style a whole string without a builder.
 */
package com.obdavia.jsmanager.home.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

/**
 * 富文本
 */

public class Spanny extends SpannableStringBuilder {
    /**
     * With exclusive on both ends, text inserted at a span's edges is not styled by that span.
     */
    private int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;//前后都不包括

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }
    public Spanny(CharSequence text, Object what) {
        super(text);
        setSpan(what, 0, text.length());
    }
    public Spanny(CharSequence text, Object... spans) {
        super(text);
        //每个span都作用于全部文本
        for (Object span : spans) {
            setSpan(span, 0, this.length());
        }
    }
    /**
     * The range is computed after appending: "ab" plus "cd" gives length 4, so every span covers 2
     * to 4.
     */
    public Spanny append(CharSequence text, Object... spans) {
        append(text);
        //不同的span用同一个text
        for (Object span : spans) {
            //length() - text.length() ~ length() 设置范围为添加文本范围  spans在这个部分重叠
            setSpan(span, this.length() - text.length(), this.length());
        }
        return this;
    }
    public Spanny append(CharSequence text, Object what) {
        append(text);
        setSpan(what, this.length() - text.length(), this.length());
        return this;
    }

    /**
     * Java picks this overload over the Object one when the argument is an ImageSpan. A dot goes
     * in front of the text, and only that dot gets the image. For example, appending "x" to "ab"
     * gives "ab.x", the span covers 2 to 3, and "x" stays unstyled.
     */
    public Spanny append(CharSequence text, ImageSpan span) {
        String imgStr = "." + text;//添加.用于定位
        append(imgStr);
        setSpan(span, this.length() - imgStr.length(), this.length() - imgStr.length() + 1);//替换.为图片
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    //推荐使用 append
    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    /**
     * Spans already set keep their flag, and spanText always uses exclusive-exclusive.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    private void setSpan(Object what, int start, int end) {
        setSpan(what, start, end, flag);
    }

    public interface GetSpan {
        Object getSpan();
    }

    /**
     * getSpan is called once per match because setting a span object that is already attached
     * moves it instead of copying it. An empty search text would match the same index forever, so
     * it returns early. Searching "aa" in "aaaa" matches at 0 and 2, not at 1, because each search
     * resumes after the previous match.
     */
    public Spanny findAndSpan(CharSequence findText, GetSpan getSpan) {
        //逐个查找findText出现的位置，每处设置一个新的span
        if (findText.length() == 0) {
            return this;
        }
        int index = 0;
        while (index != -1) {
            index = this.toString().indexOf(findText.toString(), index);//返回下一次出现的索引位置或-1
            if (index != -1) {
                setSpan(getSpan.getSpan(), index, index + findText.length());
                index = index + findText.length();
            }
        }
        return this;
    }

    /**
     * These static helpers ignore flag and always use SPAN_EXCLUSIVE_EXCLUSIVE over the whole
     * text.
     */
    public static SpannableString spanText(CharSequence text, Object... spans) {
        SpannableString spanText = new SpannableString(text);
        for (Object span : spans) {
            spanText.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanText;
    }

    public static SpannableString spanText(CharSequence text, Object span) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

}
