/*
 * Shows toasts through the DToast library in three layouts: the library default near the bottom, a
 * centered custom layout reused between calls, and a long-lasting custom layout at the bottom.
 * hint shows fixed messages first and then random ones, counting calls in the static head field
 * that every caller shares.
 */
package com.obdavia.jsmanager.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.dovar.dtoast.DToast;
import com.dovar.dtoast.inner.IToast;
import com.obdavia.jsmanager.R;

public class MToast {
    private static Toast toast;
    private static IToast iToast;
    /**
     * Held weakly so the cached toast does not keep the context alive; showAtCenter compares its
     * referent by identity to decide whether to rebuild.
     */
    private static WeakReference<Context> iToastContext;
    /**
     * Counts calls to hint; it starts at 0 and is never reset.
     */
    private static int head;


    /**
     * 使用默认布局的Toast
     * @param context
     * @param msgText
     */
    public static void dToast(Context context, String msgText) {
        DToast.make(context)
                .setText(R.id.tv_content_default, msgText)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30)
                .show();
    }


    public static void showAtCenter(Context context, String msgText) {
        // A null context or text shows nothing and leaves the cached toast as it is.
        if (context == null || msgText == null) {
            return;
        }
        // The toast is built with the caller's context and view. Later calls from the same context
        // only replace its text and show it again; a different context builds a new toast.
        if (null == iToast || iToastContext == null || iToastContext.get() != context) {
            iToast = DToast.make(context).setView(View.inflate(context, R.layout.layout_toast_center, null))
                    .setText(R.id.tv_content_custom, msgText)
                    .setGravity(Gravity.CENTER, 0, 0);
            iToastContext = new WeakReference<>(context);
        } else {
            iToast.setText(R.id.tv_content_custom, msgText);
        }
        iToast.show();
    }

    /**
     * 使用自定义布局、长时间显示的Toast
     * @param context
     * @param message
     */
    public static void cToast(Context context, String message) {
        DToast.make(context)
                .setView(View.inflate(context, R.layout.toast_view, null))
                .setText(R.id.toast_text, message)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100)
                .showLong();
    }

    public static void hint(Context context) {
        // Calls 0 to 5 each show one fixed message, in order; from the seventh call on, every call
        // takes the random branch.
        switch (head){
            case 0:
                cToast(context, "爱心：\n" +
                        "人生是花，而爱是花蜜");
                break;
            case 1:
                cToast(context, "开心：\n" +
                        "笑口常开，青春常在");
                break;
            case 2:
                cToast(context, "敬畏心：\n" +
                        "君子之心，常存敬畏");
                break;
            case 3:
                cToast(context, "初心：\n" +
                        "不忘初心，方得始终");
                break;
            case 4:
                cToast(context, "恒心：\n" +
                        "苟无恒心，放辟邪侈，无不为已");
                break;
            case 5:
                cToast(context, "责任心：\n" +
                        "天下兴亡，匹夫有责");
                break;
            default:
                String[] hint = {"颜值", "人品", "才华", "余额", "心情", "可爱", "口才", "气质", "自信", "乐观", "稳重", "成熟", "认真", "温柔", "正直", "善良", "大方", "热心", "孝心", "宽容", "无私", "坚强", "勇敢", "开朗", "认真", "理智", "耐心", "谦虚", "活泼", "美丽", "智慧", "毅力", "勇敢", "冷静", "活力", "浪漫", "团结", "漂亮", "刻苦", "细致", "勤奋", "助人", "忠实", "坦诚", "聪明", "单纯", "真诚", "顽强", "好学", "机灵", "优雅", "纯朴", "俊秀", "纯洁", "细心", "爱心", "开心", "敬畏心", "初心", "恒心", "责任心"};
                // Math.random() lies in [0, 1), so num runs from 1 to hint.length - 1 and index 0
                // is never picked; with 61 entries, 0.5 gives 31. Words listed twice are twice as
                // likely.
                int num = (int) (Math.random() * (hint.length - 1) + 1);
                String add;
                switch (hint[num]){
                    case "爱心":
                    case "开心":
                    case "敬畏心":
                    case "初心":
                    case "恒心":
                    case "责任心":
                        // The six words from the fixed messages earn +2; every other word earns
                        // +1.
                        add = "+2";
                        break;
                    default:
                        add = "+1";
                }
                cToast(context,hint[num] + add);
                break;
        }
        head++;
    }
}
