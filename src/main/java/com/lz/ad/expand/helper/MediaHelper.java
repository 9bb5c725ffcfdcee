/*
 * Records microphone audio with MediaRecorder, AMR narrowband encoded into a container picked from
 * the file extension. When built with a decibel listener, a CountTimer counting up every 200 ms
 * polls the recorder's max amplitude while recording and passes it, converted by
 * AudioUtil.calculateDecibels, to the listener; the timer's own count is ignored. stop pauses that
 * polling, then stops and releases the recorder. release also drops the timer and listener.
 */
package com.lz.ad.expand.helper;

import android.media.MediaRecorder;

import com.lz.ad.base.interf.IDataListener;
import com.lz.ad.expand.util.AudioUtil;
import com.lz.ad.log.ZLog;

import java.io.IOException;

/**
 * 媒体录制助手
 */
public class MediaHelper {

    private CountTimer timer;
    private MediaRecorder recorder;
    private boolean recording = false;

    private IDataListener decibelListener;

    /**
     * Without a listener the timer stays null, so no amplitude polling happens.
     */
    public MediaHelper() {
    }

    public MediaHelper(IDataListener<Double> decibelListener) {
        this();
        this.decibelListener = decibelListener;
        timer = new CountTimer(0, 200, true, data -> {
            decibelListener.onData(AudioUtil.calculateDecibels(recorder.getMaxAmplitude()));
        });
    }

    /**
     * 开始录制
     *
     * @return 0已经在录制;1开始录制;-1异常
     */
    public int audioStart(String audioFilePath) {
        if (recording) {
            return 0;
        }
        configureRecorder(audioFilePath);
        try {
            // Only IOException is caught here; on it the recorder is released and -1 returned.
            recorder.prepare();
            recorder.start();
            if (timer != null) {
                timer.start();
            }
            recording = true;
            return 1;
        } catch (IOException e) {
            ZLog.e(e, "\u97f3\u9891\u5f55\u5236\u5f02\u5e38!!");
            recorder.release();
            recorder = null;
        }
        return -1;
    }

    public void release() {
        this.stop();
        if (timer != null) {
            timer.release();
            timer = null;
            decibelListener = null;
        }
    }

    /**
     * 停止录制
     */
    public void stop() {
        if (recording) {
            recording = false;
            if (timer != null) {
                timer.pause();
            }
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    private void configureRecorder(String audioFilePath) {
        // MediaRecorder needs the source, then the output format, then the encoder settings and
        // output file, in this order, before prepare.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        if (audioFilePath.endsWith(".amr")) {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        } else if (audioFilePath.endsWith(".mp3")) {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        }
        // AMR_NB encodes 8 kHz audio only.
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioChannels(1);
        recorder.setAudioEncodingBitRate(16);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(audioFilePath);
    }
}
