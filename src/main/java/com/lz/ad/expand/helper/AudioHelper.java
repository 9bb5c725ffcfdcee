/*
 * Records microphone audio as raw 16-bit mono PCM at 44100 Hz into a file, with no header added.
 * start creates an AudioRecord, starts it and spawns a thread that copies buffers to the file
 * until the shared volatile recording flag drops. stop clears the flag, then stops and releases
 * the recorder. Because the writer thread holds its own reference, start can be called again after
 * stop.
 */
package com.lz.ad.expand.helper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lz.ad.log.ZLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioHelper {

    // 最小缓冲区大小
    private final int bufferSize = AudioRecord.getMinBufferSize(44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT);

    private AudioRecord audioRecord;

    // Written by stop() on the caller's thread and read by the writer thread.
    private volatile boolean recording = false;

    public AudioHelper() {
    }

    /**
     * 开始录制
     *
     * @return 0已经在录制;1开始录制;-1异常
     */
    public int start(String audioFilePath) {
        // A second start while recording returns 0 without touching the current recorder or file.
        if (recording) {
            return 0;
        }
        createAudioRecord();
        try {
            audioRecord.startRecording();
            recording = true;
            // The writer keeps its own reference, since stop() clears the field.
            AudioRecord record = audioRecord;
            new Thread(() -> {
                File audioFile = new File(audioFilePath);
                writeAudioToFile(audioFile, record);
            }).start();
            return 1;
        } catch (Exception e) {
            ZLog.e(e, "\u97f3\u9891\u5f55\u5236\u5f02\u5e38!!");
            audioRecord.release();
            audioRecord = null;
        }
        return -1;
    }

    /**
     * 停止录制
     */
    public void stop() {
        if (recording) {
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Uses the same rate, channel and encoding as bufferSize, so the buffer size matches this
     * configuration.
     */
    private void createAudioRecord() {
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }


    private void writeAudioToFile(File audioFile, AudioRecord record) {
        // One buffer of the minimum size is reused for every read.
        byte[] audioBuffer = new byte[bufferSize];
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(audioFile))) {
            while (recording) {
                int numBytesRead = record.read(audioBuffer, 0, audioBuffer.length);
                // read returns a negative error code on failure, a released recorder included, so
                // only positive counts are written.
                if (numBytesRead > 0) {
                    outputStream.write(audioBuffer, 0, numBytesRead);
                }
            }
        } catch (IOException e) {
            ZLog.e(e, "\u97f3\u9891\u5199\u5165\u6587\u4ef6\u5f02\u5e38!!");
        }
    }
}
