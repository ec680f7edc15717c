/*
 * Static factories for GradientDrawable backgrounds: rounded rectangles and ovals, each filled
 * with one solid color or a gradient from a color array. Each call builds a new drawable, so
 * changing one returned drawable leaves the others as they were.
 */
package com.obdavia.jsmanager.home;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;

/**
 * Gradient Drawables 工具类
 *
 */
public class DrawableUtils {
    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private DrawableUtils() {
        throw new UnsupportedOperationException("Can not be instantiated.");
    }

    /**
     * 创建矩形Drawable。
     *
     * @param solidColor   实心颜色
     * @param topLeftHalfCornerRadius 圆角半径
     */
    public static GradientDrawable createRectangleDrawable(
            @ColorInt int solidColor, float topLeftHalfCornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadius applies this radius to all four corners.
        drawable.setCornerRadius(topLeftHalfCornerRadius);
        drawable.setColor(solidColor);
        return drawable;
    }

    /**
     * 创建矩形Drawable。
     *
     * @param gradientColors   渐变色
     * @param topLeftHalfCornerRadius 圆角半径
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createRectangleDrawable(
            @ColorInt int[] gradientColors, float topLeftHalfCornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(topLeftHalfCornerRadius);
        // setColors exists from API 16, hence the TargetApi annotation. With no orientation set,
        // the colors run from top to bottom.
        drawable.setColors(gradientColors);
        return drawable;
    }

    /**
     * 创建椭圆Drawable。
     *
     * @param solidColor   实心颜色
     */
    public static GradientDrawable createOvalDrawable(@ColorInt int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        // An oval fills the drawable's bounds, so it is a circle only when the bounds are square.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(solidColor);
        return drawable;
    }

    /**
     * 创建椭圆Drawable。
     *
     * @param gradientColors   渐变色
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createOvalDrawable(@ColorInt int[] gradientColors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColors(gradientColors);
        return drawable;
    }
}
