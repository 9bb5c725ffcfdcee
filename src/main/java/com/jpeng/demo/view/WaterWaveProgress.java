/*
 * Draws a circular progress gauge. onDraw takes its radius from the smaller half of the view,
 * strokes a track circle and an arc that starts at the top, then fills an inner disc and a
 * wave-edged path clipped to that disc, so the water rises with the progress. Each setter stores
 * one field and calls invalidate, so the next frame uses the new value. The constructor reads XML
 * attributes into the same fields. The animator started by animateWave writes wavePhase, which
 * onDraw reads; onDetachedFromWindow cancels and drops the animator, so animateWave must be called
 * again after the view is reattached.
 */
package com.jpeng.demo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jpeng.demo.R;

/**
 * A round gauge filled with water up to the progress: a ring shows the progress as an arc, the
 * water's surface is a sine wave that moves once animateWave runs, and the value can be written
 * in the middle.
 */
public class WaterWaveProgress extends View {
    /**
     * One paint serves the ring, the fills and the text; onDraw sets its style, colour and size
     * before each use, so any new drawing step must set every property it relies on.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused and reset on every frame, so the wave path is not allocated per frame.
     */
    private final Path wavePath = new Path();
    private final RectF ringBounds = new RectF();

    /**
     * Drawn as the fraction progress / maxProgress, both for the arc and for the water level.
     */
    private int progress;
    /**
     * When this is zero or negative, onDraw uses a fraction of 0, which leaves the arc empty and
     * puts the water at the bottom.
     */
    private int maxProgress = 100;
    private int progressColor = Color.rgb(56, 189, 248);
    private int progressBgColor = Color.argb(60, 255, 255, 255);
    private int waterWaveColor = Color.rgb(56, 189, 248);
    private int waterWaveBgColor = Color.argb(40, 255, 255, 255);
    private int textColor = Color.WHITE;
    private float ringWidth = 10f;
    /**
     * Gap in pixels between the ring's inner edge and the water disc.
     */
    private float progress2WaterWidth = 8f;
    private float fontSize = 48f;
    private boolean showProgress = true;
    private boolean showNumerical = true;
    /**
     * Radians from 0 to 2π; it shifts the sine wave sideways.
     */
    private float wavePhase;
    /**
     * Non-null only while the wave animates; animateWave uses it as its guard.
     */
    private ValueAnimator waveAnimator;

    public WaterWaveProgress(Context context) {
        this(context, null);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterWaveProgress);
        // Each read passes the field's current value as its default, so a missing attribute keeps
        // the initializer's value.
        progress = a.getInteger(R.styleable.WaterWaveProgress_progress, progress);
        maxProgress = a.getInteger(R.styleable.WaterWaveProgress_maxProgress, maxProgress);
        progressColor = a.getColor(R.styleable.WaterWaveProgress_progressColor, progressColor);
        progressBgColor = a.getColor(R.styleable.WaterWaveProgress_progressBgColor, progressBgColor);
        waterWaveColor = a.getColor(R.styleable.WaterWaveProgress_waterWaveColor, waterWaveColor);
        waterWaveBgColor = a.getColor(R.styleable.WaterWaveProgress_waterWaveBgColor, waterWaveBgColor);
        textColor = a.getColor(R.styleable.WaterWaveProgress_textColor, textColor);
        // getDimension returns pixels, so XML values such as dp are already converted here.
        ringWidth = a.getDimension(R.styleable.WaterWaveProgress_progressWidth, ringWidth);
        progress2WaterWidth = a.getDimension(R.styleable.WaterWaveProgress_progress2WaterWidth, progress2WaterWidth);
        fontSize = a.getDimension(R.styleable.WaterWaveProgress_fontSize, fontSize);
        showProgress = a.getBoolean(R.styleable.WaterWaveProgress_showProgress, showProgress);
        showNumerical = a.getBoolean(R.styleable.WaterWaveProgress_showNumerical, showNumerical);
        // Recycled once all reads are done; the TypedArray is not touched afterwards.
        a.recycle();
    }

    public void setProgress(int progress) {
        // Example: with maxProgress 100, setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setWaterBgColor(int color) {
        waterWaveBgColor = color;
        invalidate();
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    public void setShowNumerical(boolean show) {
        showNumerical = show;
        invalidate();
    }

    public void setRingWidth(float width) {
        ringWidth = width;
        invalidate();
    }

    public void setFontSize(int size) {
        fontSize = size;
        invalidate();
    }

    public void setProgress2WaterWidth(float width) {
        progress2WaterWidth = width;
        invalidate();
    }

    /** Sets the water's surface moving, one wave length every two seconds, until detached. */
    public void animateWave() {
        // A second call while the wave runs does nothing, so update listeners do not pile up.
        if (waveAnimator != null) {
            return;
        }
        // One full sine period per cycle, so restarting at 0 after 2π causes no visible jump.
        waveAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(animation -> {
            wavePhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the updates that would keep invalidating a detached view; clearing the
        // field lets animateWave start again.
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle, so half the ring width is subtracted to keep the
        // ring inside the view. Example: a 200×300 view with ringWidth 10 gives cx 100, cy 150 and
        // outer 95.
        float outer = Math.min(cx, cy) - ringWidth / 2f;
        float fraction = maxProgress > 0 ? (float) progress / maxProgress : 0f;
        if (showProgress) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            paint.setColor(progressBgColor);
            canvas.drawCircle(cx, cy, outer, paint);
            paint.setColor(progressColor);
            ringBounds.set(cx - outer, cy - outer, cx + outer, cy + outer);
            // -90° is twelve o'clock and the sweep runs clockwise; a fraction of 0.25 sweeps 90°.
            canvas.drawArc(ringBounds, -90f, 360f * fraction, false, paint);
        }
        // Water radius is the ring's inner edge less the gap, even when the ring is hidden.
        // Example: 95 − 5 − 8 = 82.
        float water = outer - ringWidth / 2f - progress2WaterWidth;
        // On a view too small for any water, the wave and the number are skipped too.
        if (water <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waterWaveBgColor);
        canvas.drawCircle(cx, cy, water, paint);

        // save and restore bracket the clip, so the text drawn afterwards is not cut to the disc.
        canvas.save();
        Path circle = new Path();
        circle.addCircle(cx, cy, water, Path.Direction.CW);
        canvas.clipPath(circle);
        // Surface height: a fraction of 0 puts it at the disc's bottom (cy + water), 1 at its top
        // (cy − water), and 0.5 at cy.
        float level = cy + water - 2 * water * fraction;
        // The crest height is 6% of the radius, about 4.9 px for a radius of 82.
        float amplitude = water * 0.06f;
        wavePath.reset();
        // Starts at the bottom-left of the disc's bounding square, so the closed path runs back
        // along the bottom.
        wavePath.moveTo(cx - water, cy + water);
        for (float x = cx - water; x <= cx + water; x += 4f) {
            // Maps the disc's width onto exactly one sine period, offset by the phase; at the left
            // edge the angle equals wavePhase.
            double angle = (x - cx + water) / (2 * water) * 2 * Math.PI + wavePhase;
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(cx + water, cy + water);
        wavePath.close();
        paint.setColor(waterWaveColor);
        canvas.drawPath(wavePath, paint);
        canvas.restore();

        if (showNumerical) {
            paint.setColor(textColor);
            paint.setTextSize(fontSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative and descent positive, so subtracting half their sum lowers the
            // baseline until the text is centred on cy. The raw progress value is shown, followed
            // by a percent sign.
            canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
