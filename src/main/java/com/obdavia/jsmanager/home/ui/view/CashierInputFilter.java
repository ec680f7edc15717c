/*
 * Restricts an EditText to money amounts with at most two decimal places, in two stages. The
 * InputFilter stage rejects each insertion that has characters other than digits and dots, a
 * second dot, a third decimal digit, a leading dot, too many characters or a value above the cap.
 * The TextWatcher stage then rewrites the whole text: it trims extra integer or decimal digits,
 * adds a zero before a leading dot and strips a leading zero. It passes the result to the optional
 * listener.
 */
package com.obdavia.jsmanager.home.ui.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obdavia.jsmanager.utils.MUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter, TextWatcher {
    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;
    /**
     * Upper bound on the parsed amount, compared as a double in filter.
     */
    private static int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * Total character budget including the dot and decimals; an amount without a dot gets three
     * fewer, so 9 allows 6 integer digits.
     */
    public int mMoneyMaxLength ;

    //小数验证：每次增加都要判断小数位

Pattern mPattern;

    EditText editText;

    public CashierInputFilter(EditText editText, int mMoneyMaxLength, TextChangedListener mTextChangedListener) {
        this.editText = editText;
        this.mMoneyMaxLength = mMoneyMaxLength;
        this.mTextChangedListener = mTextChangedListener;
        // Matches a run of digits and dots only, so letters, signs and spaces in the inserted text
        // fail.
        mPattern = Pattern.compile("([0-9]|\\."+")*");
        // Only the TextWatcher half is wired up here.
        editText.addTextChangedListener(this);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        /*
         * source 输入的字符
         * start，end 输入字符的 start 和 end ，因为source可能是一串字符，所以要区分。
         * dest  表示原内容
         * dstart dend 表示原内容中被替换的位置。
         */
String sourceStr =
        source.toString();
String destStr =
        dest.toString();
        // Joins old text and new text by appending, not at the cursor, so the length and value
        // checks treat the insertion as if it were typed at the end.
        String totalStr = destStr + sourceStr;
        //空
        if (TextUtils.isEmpty(sourceStr)){ return "" ; }
        Matcher matcher = mPattern.matcher(source);
        if (destStr.contains(".")){
            //小数点
            if (!matcher.matches()){
                //不符合要求的
                return "";
            }else {
                if (sourceStr.contains(POINTER)){//已经存在小数点的情况下，不能再输入“。”符号
                    return "";
                }else {//判断小数点后几位
                    int index = destStr.indexOf(".");
                    int length = destStr.trim().length();
                    // For dest "12.34": the dot is at 2 and the length is 5, so 5-2=3>2 and typing
                    // after the dot is refused, while typing before it is still allowed.
                    if (length - index > POINTER_LENGTH && dstart > index) {//小数位已满且光标在小数点之后时，不能再输入
                        return "";
                    }
                }
            }
        }else {
            if (!matcher.matches()){
                //不符合要求的
                return "";
            }else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destStr)){//首位不能输入小数点
                    return "";
                }
            }
        }
        //判断总长度
        if (totalStr.contains(".") && totalStr.length() > mMoneyMaxLength) {
            return "";
        }
        // Leaves room for the dot and two decimals, so an integer amount cannot later grow past
        // the budget.
        if (!totalStr.contains(".") && totalStr.length() > mMoneyMaxLength-(POINTER_LENGTH+1)) {
            return "";
        }
        //限定金额边界
        double total = Double.parseDouble(destStr + sourceStr);
        if (total > MAX_VALUE) {
            // Returns only the text being replaced, so the edit is dropped and the old amount
            // stays.
            return dest.subSequence(dstart,dend);//如果金额超出了上限，只使用原金额
        }
        // For a plain insertion dstart equals dend, so this is just the typed text.
        return dest.subSequence(dstart,dend)+sourceStr;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    TextChangedListener mTextChangedListener;
    @Override
    public void afterTextChanged(Editable s) {
        String afterStr = s.toString().trim();
        if (MUtils.isStringEmpty(afterStr)){
            // This is reported to the listener only; the field itself stays empty.
            afterStr = "0.00";
        }else if (!afterStr.contains(".") && afterStr.length() > 6) {
            // Caps integer-only input at six digits regardless of the budget. setText runs this
            // watcher again on the new text.
            afterStr = afterStr.substring(0 ,6);
            editText.setText(afterStr);
            editText.requestFocus() ;
            editText.setSelection(editText.getText().length()) ; //将光标追踪值最后
        }else if (0 == afterStr.indexOf(".")){//首位以小数点开始 ，规避
            if (afterStr.length() >= 3){
                // ".123" becomes "0.12"; the fraction is cut to two digits while the zero is
                // added.
                afterStr = ZERO + afterStr.substring(0 ,3);
            }else {
                afterStr = ZERO + afterStr;
            }
            editText.setText(afterStr);
            editText.requestFocus() ;
            editText.setSelection(editText.getText().length()) ; //将光标追踪值最后
        }else if (afterStr.contains(".") && afterStr.length()>1 && (afterStr.length()-1-afterStr.lastIndexOf(".")) > POINTER_LENGTH){//小数点后几位
            if (0 == afterStr.indexOf(".")){
                afterStr = ZERO+afterStr.substring(0 ,afterStr.lastIndexOf(".")+1+POINTER_LENGTH) ;
            }else {
                // "1.234" becomes "1.23" by cutting everything past two decimals.
                afterStr = afterStr.substring(0 ,afterStr.lastIndexOf(".")+1+POINTER_LENGTH) ;
            }
            editText.setText(afterStr);
            editText.requestFocus() ;
            editText.setSelection(editText.getText().length()) ; //将光标追踪值最后
        }else if (0 == afterStr.indexOf(ZERO) && afterStr.contains(".")&& 1 != afterStr.indexOf(".") && afterStr.length()>2){
            // "05.1" becomes "5.1"; "0.5" is kept because its dot is at index 1.
            afterStr = afterStr.substring(1 ,afterStr.length()) ;
            editText.setText(afterStr);
            editText.requestFocus() ;
            editText.setSelection(editText.getText().length()) ; //将光标追踪值最后
        }else if(
                0 == afterStr.indexOf(ZERO)
                        && !afterStr.contains(".")
                        && afterStr.length()>=2
        ){//首位以0开始 ，规避
            afterStr = afterStr.substring(1 ,afterStr.length()) ;
            editText.setText(afterStr);
            editText.requestFocus() ;
            editText.setSelection(editText.getText().length()) ; //将光标追踪值最后
        }
        // The listener gets the normalised string, which may differ from the visible text when the
        // field is empty.
        if (!MUtils.isObjectEmpty(mTextChangedListener))
            mTextChangedListener.afterTextChanged(afterStr);
    }

    public interface TextChangedListener{
        void afterTextChanged(String s);
    }
}
