/*
 * Draws its text with a horizontal linear gradient by putting a LinearGradient shader on the text
 * paint. The shader runs from the left edge to the current width, so it is rebuilt whenever the
 * size or layout changes. Colors set before the view has a size take effect on that first resize.
 * setGradientOrientation installs a shader with custom coordinates, but does not store them, so
 * the next size or layout change brings back the horizontal gradient.
 */
package com.jpeng.demo.vip;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private LinearGradient gradient;
    private int[] colors;
    private float[] positions;
    private Shader.TileMode tileMode;

    public GradientTextView(Context context) {
        super(context);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 初始化渐变相关参数
        colors = new int[]{0xFF0000FF, 0xFFFF00FF}; // 默认从蓝色到品红色
        positions = null; // 默认均匀分布
        tileMode = Shader.TileMode.CLAMP; // 默认不重复采样
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 当布局发生变化时更新渐变
        if (changed) {
            updateGradient();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 当尺寸变化时更新渐变
        updateGradient();
    }

    private void updateGradient() {
        // Before layout the width is zero, so no shader is built here; onSizeChanged builds it
        // once a real size exists.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // 创建水平方向的线性渐变
        gradient = new LinearGradient(
                0, 0, // 起点坐标（左上角）
                getWidth(), 0, // 终点坐标（右上角）
                colors, positions, tileMode);
        getPaint().setShader(gradient);
        invalidate();
    }

    /**
     * 设置渐变颜色
     * @param colors 颜色数组
     */
    public void setGradientColors(int[] colors) {
        // LinearGradient needs at least two colors, so a shorter array makes the rebuild throw
        // once the view has a size.
        this.colors = colors;
        updateGradient();
    }

    /**
     * 设置渐变方向坐标
     * @param x0 起点x
     * @param y0 起点y
     * @param x1 终点x
     * @param y1 终点y
     */
    public void setGradientOrientation(int x0, int y0, int x1, int y1) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        gradient = new LinearGradient(
                x0, y0, x1, y1,
                colors, positions, tileMode);
        getPaint().setShader(gradient);
        invalidate();
    }
}
