/*
 * Stand-in for Mp3RecorderLib (com.ibbhub.mp3recorderlib), which no registry here serves: records
 * the microphone into a file, handing the work on to Android's MediaRecorder. Android has no MP3
 * encoder, so the file holds AAC in an ADTS stream (played by MediaPlayer whatever the file's
 * extension), mono at 44.1 kHz.
 */
package com.ibbhub.mp3recorderlib;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

public class Mp3Recorder {

    private static final String TAG = "Mp3Recorder";

    private MediaRecorder recorder;

    /** Starts recording into the file at path, replacing what it held. */
    public void start(String path) throws IOException {
        stop();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(64000);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = mediaRecorder;
    }

    /** Ends the recording and closes the file; does nothing when not recording. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: the file holds no audio.
            Log.w(TAG, "Recording stopped with no audio", e);
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
