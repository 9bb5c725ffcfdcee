/*
 * Turns an endless CountDownTimer into a pausable stopwatch or countdown that reports to a
 * listener every interval. elapsed grows by one interval per tick, survives pause, and is cleared
 * only by reset or init. Counting up reports duration plus elapsed; counting down reports duration
 * minus elapsed, then 0 once at the end. The constructors run init, which builds the timer that
 * start needs.
 */
package com.lz.ad.expand.helper;

import android.os.CountDownTimer;

import com.lz.ad.base.interf.IDataListener;

/**
 * 计时器
 */
public class CountTimer {

    private long duration;

    /**
     * 每次time触发的间隔时间
     */
    private long interval;

    /**
     * 是否是正计时
     */
    private boolean countUp;

    /**
     * 跳过下一次计时回调
     */
    private boolean skipNextTick;

    private boolean running;

    private long elapsed;

    private CountDownTimer timer;
    private IDataListener<Long> listener;

    public CountTimer(IDataListener<Long> listener) {
        this(0, 1000, true, listener);
    }

    public CountTimer(long duration, long interval, IDataListener<Long> listener) {
        this(duration, interval, false, listener);
    }

    public CountTimer(long duration, long interval, boolean countUp, final IDataListener<Long> listener) {
        this.listener = listener;
        init(duration, interval, countUp);
    }

    private void createTimer(final long tickInterval) {
        // The underlying timer is rebuilt only when none exists or the interval changes, and a
        // changed interval cancels the old timer first.
        if (timer == null || interval != tickInterval) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(Long.MAX_VALUE, tickInterval) {
                @Override
                public void onFinish() {

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // CountDownTimer fires onTick right after start, so start sets this flag to
                    // make the first report come one interval later, also when resuming after
                    // pause.
                    if (skipNextTick) {
                        skipNextTick = false;
                        return;
                    }
                    elapsed += tickInterval;
                    if (countUp) {
                        listener.onData(duration + elapsed);
                    } else if (elapsed >= duration) {
                        timer.cancel();
                        listener.onData(0L);
                    } else {
                        listener.onData(duration - elapsed);
                    }
                }
            };
        }
        interval = tickInterval;
    }

    public void init(long duration, long interval, boolean countUp) {
        createTimer(interval);
        this.duration = duration;
        this.countUp = countUp;
        reset();
    }

    public void pause() {
        if (running) {
            timer.cancel();
            running = false;
        }
    }

    public void release() {
        this.pause();
        // The listener is cleared too, so a released CountTimer cannot be started again.
        this.timer = null;
        this.listener = null;
    }

    public void reset() {
        this.pause();
        this.elapsed = 0L;
    }

    public void start() {
        if (running) {
            return;
        }
        skipNextTick = true;
        timer.start();
        running = true;
    }
}
