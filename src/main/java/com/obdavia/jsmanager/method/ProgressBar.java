/*
 * Draws a horizontal progress bar whose filled length follows a percentage from 0 to 100. init
 * turns fixed dp and sp sizes into pixels and sums them into the default height; onMeasure stores
 * an exact width in mWidth, which the setters and the animator use to map a percentage to a pixel
 * length in currentProgress, and onDraw paints the background track and the filled part from it.
 * Progress arrives either at once through setCurrentProgress or through setProgressWithAnimation,
 * whose ValueAnimator updates currentProgress, the tip offset moveDis and the percentage text,
 * notifies a ProgressListener and calls invalidate. mWidth is 0 until an EXACTLY measure pass, so
 * progress set before that maps to zero pixels.
 */
package com.obdavia.jsmanager.method;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.text.DecimalFormat;

public class ProgressBar extends View {
    // progress的结束结果
    private float mProgress;
    // 动画执行的时间
    private int duration = 100;
    // 动画延迟执行的时间
    private int startDelay = 100;

    // tip部分移动的距离
    private float moveDis;
    // 默认高
    private int mViewHeight;
    // 绘制背景宽和高
    private int mWidth, mHeight;
    // 三角形宽，线宽
    private int triangleWidth, progressPaintWidth;
    // tip弹框高度，宽度，线宽
    private int tipHeight, tipWidth, tipPaintWidth;
    //三角形高
    private int triangleHeight;
    //背景圆角半径， tip 圆角半径
    private int roundRectRadiusProgress, roundRectRadiusTip;
    // 当前进度
    private float currentProgress;
    // tip部分文字的大小
    private int textPaintSize;
    //进度条距离tip部分距离
    private int progressMarginTop;
    //进度条距离底部的高度
    private int bottomHeight;
    // 画笔
    private Paint bgPaint, progressPaint, tipPaint, textPaint;
    // 动画
    private ValueAnimator progressAnimator;

    private RectF bgRectF = new RectF();
    private RectF progressRectF = new RectF();

    private Path path = new Path();
    private Rect textRect = new Rect();

    /**
     * Percentage text without the % sign; drawText appends it.
     */
    private String textString = "0";

    // 背景色
    private int bgColor = 0x37C722;
    // 进度条色
    private int progressColor = 0xFF37C722;


    private RectF rectF = new RectF();
    private ProgressListener progressListener;

    public ProgressBar(Context context) {
        super(context);
        init();
        // init must run first because the paints take the pixel sizes it computes.
        initPaint();
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initPaint();
    }

    private void init() {
        triangleWidth = dp2px(8); // 三角形宽
        progressPaintWidth = dp2px(6); // 进度条线宽
        tipHeight = dp2px(32); // 进度条上面标示的高度
        tipWidth = dp2px(46); // 进度条上面标示的宽度
        tipPaintWidth = dp2px(1); // 标示的画笔宽度
        triangleHeight = dp2px(6); // 三角形高
        roundRectRadiusProgress = dp2px(4); // 进度条的圆角
        roundRectRadiusTip = dp2px(8); // 标示的圆角
        textPaintSize = sp2px(14); // 标示内文字的大小
        progressMarginTop = dp2px(2); //进度条距离tip的高度
        bottomHeight = dp2px(2); //进度条距离底部的高度
        // Default height sums tip, tip stroke, triangle, bar, gap and bottom margin: 32+1+6+6+2+2
        // = 49 dp, about 98 px at density 2.
        mViewHeight = tipHeight +
                tipPaintWidth+
                triangleHeight +
                progressPaintWidth +
                progressMarginTop+
                bottomHeight;
    }

    private void initPaint() {
        // bgColor has no alpha byte, so as an ARGB int it is fully transparent, while
        // progressColor carries 0xFF alpha and is opaque.
        bgPaint = getPaint(progressPaintWidth, bgColor, Paint.Style.FILL);
        progressPaint = getPaint(progressPaintWidth, progressColor, Paint.Style.FILL);
        tipPaint = getPaint(tipPaintWidth, progressColor, Paint.Style.FILL);
        initTextPaint();
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textPaintSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    /**
     * Stroke width and the round cap only matter for stroked drawing; with FILL the shapes are
     * painted as filled areas.
     */
    private Paint getPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND); // 画笔的端点样式
        paint.setStyle(style); // 设置绘制形式
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measureWidth(widthSpecMode, widthSpecSize),
                measureHeight(heightSpecMode, heightSpecSize));
    }

    /**
     * Any mode other than EXACTLY returns the last stored mWidth, which is 0 until an exact pass
     * has run.
     */
    private int measureWidth(int widthSpecMode, int widthSpecSize) {
        int result;
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
                result = mWidth = widthSpecSize;
                break;
            default:
                result = mWidth;
                break;
        }

        return result;
    }

    /**
     * Non-exact modes fall back to mViewHeight from init; both branches also record the result in
     * mHeight.
     */
    private int measureHeight(int heightSpecMode, int heightSpecSize) {
        int result;

        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                result = mHeight = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                result = mHeight = mViewHeight;
                break;
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景和进度条
        drawProgressView(canvas);

    }

    private void drawProgressView(Canvas canvas) {
        // bg
        bgRectF.left = 0;
        // The track sits below the tip area: at density 2, 32+6+2 dp gives top 80 px and, with the
        // 6 dp bar, bottom 92 px. The tip stroke width is not part of this offset.
        bgRectF.top = tipHeight +
                triangleHeight +
                progressMarginTop;
        bgRectF.right = getMeasuredWidth();
        bgRectF.bottom = bgRectF.top + progressPaintWidth;

        canvas.drawRoundRect(bgRectF, roundRectRadiusProgress, roundRectRadiusProgress, bgPaint);
        // ProgressBar
        progressRectF.left = 0;
        progressRectF.top = tipHeight +
                triangleHeight +
                progressMarginTop;
        // Right edge is currentProgress in pixels, so 0 draws an empty rect and mWidth fills the
        // whole track.
        progressRectF.right = currentProgress;
        progressRectF.bottom = progressRectF.top + progressPaintWidth;

        canvas.drawRoundRect(progressRectF, roundRectRadiusProgress, roundRectRadiusProgress, progressPaint);
    }


    /**
     * 绘制 rect 和 triangle
     *
     * @param canvas 画布
     */
    private void drawTipView(Canvas canvas) {
        drawRoundRect(canvas);

        drawTriangle(canvas);

    }

    /**
     * 滑动的时候，绘制矩形
     *
     * @param canvas 画布
     */
    private void drawRoundRect(Canvas canvas) {

        // Tip box spans tipWidth from moveDis, from the top of the view down to tipHeight.
        rectF.set(moveDis, 0, moveDis + tipWidth, tipHeight);

        canvas.drawRoundRect(rectF, roundRectRadiusTip, roundRectRadiusTip, tipPaint);
    }

    /**
     * 绘制三角型
     *
     * @param canvas 画布
     */
    private void drawTriangle(Canvas canvas) {

        // At density 2, with tipWidth 92 and triangleWidth 16, the vertical left edge is at 46-32
        // = 14 px past moveDis and the top right corner at 30 px, with the point reaching
        // triangleHeight below the box.
        path.moveTo(tipWidth / 2 - triangleWidth * 2 + moveDis, tipHeight);
        path.lineTo(tipWidth / 2 - triangleWidth * 2 + moveDis, tipHeight + triangleHeight);
        path.lineTo(tipWidth / 2 - triangleWidth + moveDis, tipHeight);
        canvas.drawPath(path, tipPaint);

        // Reset after drawing so the next call does not add to the old path.
        path.reset();
    }


    /**
     * 绘制文字
     *
     * @param canvas 画布
     * @param text   进度
     */
    private void drawText(Canvas canvas, String text) {

        textRect.left = (int) moveDis;
        textRect.top = 0;
        textRect.right = (int) (moveDis + tipWidth);
        textRect.bottom = tipHeight;

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the text vertically in the box: with bottom 64, top 0 and font metrics top -30
        // and bottom 8, the baseline is (64+0-8+30)/2 = 43.
        int baseline = (textRect.bottom + textRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(text + "%", textRect.centerX(), baseline, textPaint);
    }


    private void initAnimation() {
        // Start and end values are both mProgress, so every update reports that value; after the
        // 100 ms start delay the bar jumps to it and stays there for the 100 ms duration.
        progressAnimator = ValueAnimator.ofFloat(mProgress, mProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setStartDelay(startDelay);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                textString = formatNum(format2Int(animatedValue));
                // Maps percent to pixels: 50 on a 600 px view gives 300 px.
                currentProgress = animatedValue * mWidth / 100;
                if (progressListener != null) {
                    progressListener.currentProgressListener(animatedValue);
                }

                // Keeps the tip centered over the bar end while it fits: with tipWidth 92 (half
                // 46) and mWidth 600, progress 300 gives moveDis 254; beyond 554 it is clamped to
                // 600-92 = 508; below 46 moveDis keeps its previous value.
                if (currentProgress >= (tipWidth / 2)) {
                    if (currentProgress <= (mWidth - (tipWidth / 2))) {
                        moveDis = currentProgress - (tipWidth / 2);
                    } else {
                        moveDis = mWidth - (tipWidth / 2) - (tipWidth / 2);
                    }
                }


                invalidate();
            }
        });
        progressAnimator.start();
    }

    /**
     * 主要供外层调用，设置进度的值【WithAnimation，带上动画的】
     *
     */
    public ProgressBar setProgressWithAnimation(float result) {
        mProgress = result;
        // Each call builds and starts a new animator and replaces the reference to the previous
        // one.
        initAnimation();
        return this;
    }

    /**
     * 主要供外层调用，设置当前进度
     *
     */
    public ProgressBar setCurrentProgress(float result) {
        mProgress = result;
        // Uses mWidth as it is now, so it must be called after measurement to give a nonzero
        // length.
        currentProgress = result * mWidth / 100;
        textString = formatNum(format2Int(result));
        invalidate();
        return this;

    }

    /**
     * 启动动画，供外层调用
     */
    public void startProgressAnimation() {
        // Restarts only an animator that exists and is neither running nor started, that is one
        // that has ended; before any setProgressWithAnimation it does nothing.
        if (progressAnimator != null && !progressAnimator.isRunning() && !progressAnimator.isStarted()) {
            progressAnimator.start();
        }

    }

    /**
     * 暂停动画，供外层调用
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pauseProgressAnimation() {
        // pause and resume need API 19 and do nothing if no animation was created.
        if (progressAnimator != null)
            progressAnimator.pause();
    }

    /**
     * 重新启动动画，供外层调用
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resumeProgressAnimation() {
        if (progressAnimator != null)
            progressAnimator.resume();
    }


    /**
     * 停止动画，供外层调用
     */
    public void stopProgressAnimation() {
        if (progressAnimator != null) {
            // end() jumps to the end value and delivers that last update, so the listener and the
            // view still get the final progress.
            progressAnimator.end();
        }
    }

    public ProgressBar setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /**
     * 保留两位小数
     *
     * @param result 结果
     * @return 结果
     */
    public static String formatNumTwo(double result) {
        // Rounds to two decimals, for example 3.456 gives "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(result);
    }

    /**
     * 取整，不用小数点
     *
     * @param result 结果
     * @return 结果
     */
    public static String formatNum(int result) {
        // The input is already an int, so this only turns it into digits, for example 42 gives
        // "42".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(result);
    }

    public interface ProgressListener {
        void currentProgressListener(float currentProgress);
    }

    protected int dp2px(int dp) {
        // The cast truncates the scaled value, so 1 dp at density 1.5 becomes 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public static int format2Int(double result) {
        // The cast truncates toward zero: 99.9 gives 99 and -1.5 gives -1.
        int i = (int) result;
        return i;
    }

}
