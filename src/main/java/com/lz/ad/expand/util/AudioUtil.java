/*
 * Small audio helpers: converting an amplitude to decibels, reading a media file's duration in
 * milliseconds, and wrapping raw PCM in a 44-byte WAV header. getMediaDuration tries
 * MediaMetadataRetriever first and falls back to a prepared MediaPlayer. pcmToWav writes the
 * header through writeWavHeader and writeInt before copying the samples.
 */
package com.lz.ad.expand.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.lz.ad.log.ZLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AudioUtil {

    /**
     * Uses 20·log10(amplitude / 1), so 1 gives 0 dB and 32767 gives about 90.3 dB. Non-positive
     * input returns 0 instead of reaching log10.
     */
    public static double calculateDecibels(int amplitude) {
        if (amplitude <= 0) return 0; // 防止负数或零的log计算
        int reference = 1; // 参考幅度值
        return 20 * Math.log10((double) amplitude / reference);
    }

    /**
     * Prepares a MediaPlayer synchronously to read its duration in milliseconds and returns -1
     * after any exception. The player is released in every case.
     */
    public static int getDurationByMediaPlayer(String mediaPath){
        MediaPlayer mPlayer = null;
        try{
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mediaPath);
            mPlayer.prepare();
            return mPlayer.getDuration();
        } catch(IllegalArgumentException e) {
            ZLog.e(e, "非法参数!!");
        } catch(IllegalStateException e){
            ZLog.e(e, "状态错误!!");
        } catch(Exception e){
            ZLog.e(e, "其他异常!!");
        } finally{
            // A failure while releasing is only logged, so it cannot replace the duration already
            // being returned.
            try{
                if(mPlayer != null){
                    mPlayer.release();
                }
            } catch(Exception e){
                // 捕获异常，防止应用崩溃
                ZLog.e(e, "释放资源时发生异常!!");
            }
        }
        return -1;
    }

    /**
     * Reads the duration metadata string and parses it as milliseconds. A missing key, a parse
     * failure or a source error gives -1, and try-with-resources closes the retriever.
     */
    public static int getDurationByRetriever(String mediaPath){
        try ( MediaMetadataRetriever mMetadataRetriever = new MediaMetadataRetriever()){
            mMetadataRetriever.setDataSource(mediaPath);
            String duration = mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if(duration != null){
                return Integer.parseInt(duration);
            }
        }catch(Exception e){
            ZLog.e("[音频工具类]获取音频时长异常!!", e);
        }
        return -1;
    }

    /**
     * Any negative result from the retriever, including its -1 failure value, triggers the
     * MediaPlayer attempt, which can itself return -1.
     */
    public static int getMediaDuration(String mediaPath){
        int dur = getDurationByRetriever(mediaPath);
        if(dur >= 0){
            return dur;
        }
        return getDurationByMediaPlayer(mediaPath);
    }

    /**
     * Treats the input as 44100 Hz, mono, 16-bit PCM with no way to change this. A missing or
     * zero-length source returns false before any output file is created.
     */
    public static boolean pcmToWav(String pcmFilePath, String wavFilePath, boolean deleteSourcePcm){
        final int SAMPLE_RATE = 44100;
        final int CHANNELS = 1;
        final int BIT_DEPTH = 16;
        File pcmFile = new File(pcmFilePath);
        if(!pcmFile.exists() || pcmFile.length() == 0){
            ZLog.e("源文件不存在或为空: %s", pcmFilePath);
            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try{
            fis = new FileInputStream(pcmFile);
            fos = new FileOutputStream(wavFilePath);

            long pcmDataSize = fis.getChannel().size();
            // RIFF chunk size is everything after its first 8 bytes: the 36 remaining header bytes
            // plus the data. One second of audio, 88200 bytes, gives 88236.
            long totalDataSize = pcmDataSize + 44 - 8;
            // 44100 × 1 × 16 / 8 = 88200 bytes per second.
            long byteRate = SAMPLE_RATE * CHANNELS * BIT_DEPTH / 8;
            writeWavHeader(fos, pcmDataSize, totalDataSize, SAMPLE_RATE, CHANNELS, byteRate, BIT_DEPTH);

            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            // The source is deleted only after the whole copy succeeded. A failed delete is only
            // logged and still returns true.
            if(deleteSourcePcm && pcmFile.exists()){
                boolean success = pcmFile.delete();
                ZLog.v("PCM 转 WAV 成功，删除源文件: %b", success);
            }

            return true;
        } catch(Exception e){
            ZLog.e(e, "PCM 转 WAV 失败!!");
            return false;
        } finally{
            try{
                if(fis != null) fis.close();
                if(fos != null) fos.close();
            } catch(IOException e){
                ZLog.e(e, "关闭文件流失败!!");
            }
        }
    }

    /**
     * Builds the canonical 44-byte PCM WAV header with little-endian sizes cast to int. The "data"
     * tag bytes are set after the BitsPerSample write, whose four bytes reach into offsets 36 and
     * 37, so that order must be kept.
     */
    private static void writeWavHeader(FileOutputStream fos, long pcmDataSize, long totalDataSize,
                                       long longSampleRate, int channels, long byteRate, int bitDepth) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R'; header[1] = 'I'; header[2] = 'F'; header[3] = 'F';
        writeInt(header, 4, (int) totalDataSize); // totalDataLen = dataSize + 36
        // WAVE格式
        header[8] = 'W'; header[9] = 'A'; header[10] = 'V'; header[11] = 'E';
        header[12] = 'f'; header[13] = 'm'; header[14] = 't'; header[15] = ' ';
        // Subchunk1Size (16 for PCM)
        writeInt(header, 16, 16);
        // AudioFormat (1 = PCM)
        header[20] = 1; header[21] = 0;
        // NumChannels
        header[22] = (byte) channels; header[23] = 0;
        // SampleRate
        writeInt(header, 24, (int) longSampleRate);
        // ByteRate
        writeInt(header, 28, (int) byteRate);
        // BlockAlign (通道数 * 位深度/8)
        header[32] = (byte) (channels * bitDepth / 8); header[33] = 0;
        // BitsPerSample
        writeInt(header, 34, bitDepth);
        // Subchunk2ID
        header[36] = 'd'; header[37] = 'a'; header[38] = 't'; header[39] = 'a';
        // Subchunk2Size (PCM数据长度)
        writeInt(header, 40, (int) pcmDataSize);
        fos.write(header, 0, 44);
    }

    /**
     * Stores value little-endian at offset..offset+3, so 88200 (0x00015888) becomes 0x88, 0x58,
     * 0x01, 0x00.
     */
    private static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value & 0xFF);
        buffer[offset + 1] = (byte) ((value >> 8) & 0xFF);
        buffer[offset + 2] = (byte) ((value >> 16) & 0xFF);
        buffer[offset + 3] = (byte) ((value >> 24) & 0xFF);
    }
}
