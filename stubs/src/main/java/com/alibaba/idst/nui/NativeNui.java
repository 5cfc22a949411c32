// Stand-in for the NUI speech SDK (not served), device and cloud service: the microphone is the app asset nui/mic_input.wav, played in real time; no recogniser exists here, so the transcript is the text file beside it (nui/mic_input.txt, a sentence a line).
package com.alibaba.idst.nui;

import android.app.ActivityThread;
import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One recogniser: initialize once, then one transcription session at a time (startDialog .. stopDialog).
 * The device hears the asset's audio in 100 ms frames at its own pace, then silence until stopDialog.
 * Each sentence of the transcript takes the share of the audio that its length gives it: its text grows
 * as that audio is heard (EVENT_PARTIAL_RESULT) and is final at its end (EVENT_SENTENCE_END); stopDialog
 * ends the sentence being heard with what was heard of it. Parameters (JSON): "debug_path" and
 * "save_wav": true write each session's audio to debug_path/<session>/origin_0.wav.
 */
public final class NativeNui {
    static final String AUDIO = "nui/mic_input.wav";
    static final String TRANSCRIPT = "nui/mic_input.txt";
    private static final int FRAME_MS = 100;

    private INativeNuiCallback callback;
    private String debugPath;
    private boolean saveWav;
    private byte[] pcm;
    private int sampleRate;
    private int channels;
    private final List<String> sentences = new ArrayList<>();
    private Thread session;
    private volatile boolean stopRequested;

    public synchronized int initialize(INativeNuiCallback callback, String parameters) {
        if (callback == null) return Constants.ERROR_PARAMS;
        if (this.callback != null) return Constants.ERROR_STATE;
        try {
            JSONObject p = new JSONObject(parameters == null || parameters.isEmpty() ? "{}" : parameters);
            debugPath = p.optString("debug_path", null);
            saveWav = p.optBoolean("save_wav", false);
        } catch (JSONException e) {
            return Constants.ERROR_PARAMS;
        }
        Application app = ActivityThread.currentApplication();
        if (app == null) return Constants.ERROR_AUDIO_DEVICE;
        try {
            readAudio(read(app, AUDIO));
            sentences.clear();
            for (String line : new String(read(app, TRANSCRIPT), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) sentences.add(line.trim());
            }
        } catch (IOException e) {
            return Constants.ERROR_AUDIO_DEVICE;
        }
        this.callback = callback;
        return Constants.SUCCESS;
    }

    public synchronized int startDialog() {
        if (callback == null || session != null) return Constants.ERROR_STATE;
        File wav = null;
        if (saveWav && debugPath != null) {
            File dir = new File(debugPath, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()));
            if (!dir.isDirectory() && !dir.mkdirs()) return Constants.ERROR_FILE;
            wav = new File(dir, "origin_0.wav");
        }
        stopRequested = false;
        File out = wav;
        INativeNuiCallback cb = callback;
        session = new Thread(() -> run(cb, out), "nui-transcriber");
        session.start();
        return Constants.SUCCESS;
    }

    /** Ends the session; returns when its last results are out and its recording is complete. */
    public int stopDialog() {
        Thread t;
        synchronized (this) {
            t = session;
            if (t == null) return Constants.ERROR_STATE;
            stopRequested = true;
        }
        t.interrupt();
        if (t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            if (session == t) session = null;
        }
        return Constants.SUCCESS;
    }

    public int release() {
        stopDialog();
        synchronized (this) {
            callback = null;
        }
        return Constants.SUCCESS;
    }

    private void run(INativeNuiCallback cb, File out) {
        int frameBytes = sampleRate * channels * 2 * FRAME_MS / 1000;
        // where each sentence's audio ends, by its share of the transcript's characters
        int[] ends = new int[sentences.size()];
        int total = 0;
        for (String s : sentences) total += s.length();
        int chars = 0;
        for (int i = 0; i < ends.length; i++) {
            chars += sentences.get(i).length();
            // Sentence ends here come from character counts, where the real SDK finds them in the
            // speech itself: sentences of 10 and 30 characters over 64000 PCM bytes end at bytes
            // 16000 and 64000.
            ends[i] = (int) ((long) pcm.length * chars / Math.max(1, total));
        }
        RandomAccessFile wav = null;
        if (out != null) {
            try {
                wav = new RandomAccessFile(out, "rw");
                wav.setLength(0);
                wav.write(new byte[44]);
            } catch (IOException e) {
                cb.onNuiEventCallback(Constants.EVENT_ERROR, "cannot write " + out + ": " + e.getMessage(), Constants.ERROR_FILE);
                wav = close(wav);
            }
        }
        cb.onNuiEventCallback(Constants.EVENT_TRANSCRIBER_STARTED, null, Constants.SUCCESS);
        byte[] silence = new byte[frameBytes];
        long started = System.nanoTime();
        int pos = 0;
        int sentence = 0;
        int shown = 0;
        for (int n = 0; !stopRequested; n++) {
            boolean speech = pos < pcm.length;
            // Once the asset's audio runs out, silent frames are fed until stopDialog, where a
            // live microphone would keep supplying new audio.
            byte[] buf = speech ? pcm : silence;
            int off = speech ? pos : 0;
            int len = speech ? Math.min(frameBytes, pcm.length - pos) : frameBytes;
            if (wav != null) {
                try {
                    wav.write(buf, off, len);
                } catch (IOException e) {
                    cb.onNuiEventCallback(Constants.EVENT_ERROR, "cannot write " + out + ": " + e.getMessage(), Constants.ERROR_FILE);
                    wav = close(wav);
                }
            }
            cb.onNuiAudioRMSChanged(rms(buf, off, len));
            if (speech) {
                pos += len;
                while (sentence < ends.length && pos >= ends[sentence]) {
                    cb.onNuiEventCallback(Constants.EVENT_SENTENCE_END, sentences.get(sentence), Constants.SUCCESS);
                    sentence++;
                    shown = 0;
                }
                if (sentence < ends.length) {
                    String s = sentences.get(sentence);
                    int begin = sentence == 0 ? 0 : ends[sentence - 1];
                    // Partial text is a prefix of the fixed sentence in proportion to its bytes
                    // heard, not recognised text: 24000 of the 48000 bytes of the 30-character
                    // second sentence show 15 characters.
                    int heard = (int) ((long) s.length() * (pos - begin) / Math.max(1, ends[sentence] - begin));
                    if (heard > shown) {
                        shown = heard;
                        cb.onNuiEventCallback(Constants.EVENT_PARTIAL_RESULT, s.substring(0, heard), Constants.SUCCESS);
                    }
                }
            }
            long wait = started / 1_000_000 + (long) (n + 1) * FRAME_MS - System.nanoTime() / 1_000_000;
            if (wait > 0 && !stopRequested) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (shown > 0) {
            cb.onNuiEventCallback(Constants.EVENT_SENTENCE_END, sentences.get(sentence).substring(0, shown), Constants.SUCCESS);
        }
        if (wav != null) {
            try {
                long data = wav.length() - 44;
                wav.seek(0);
                wav.write(wavHeader(data));
            } catch (IOException e) {
                cb.onNuiEventCallback(Constants.EVENT_ERROR, "cannot write " + out + ": " + e.getMessage(), Constants.ERROR_FILE);
            }
            close(wav);
        }
        cb.onNuiEventCallback(Constants.EVENT_TRANSCRIBER_COMPLETE, null, Constants.SUCCESS);
    }

    private static RandomAccessFile close(RandomAccessFile f) {
        try {
            if (f != null) f.close();
        } catch (IOException ignored) {
        }
        return null;
    }

    /** dB below full scale of 16-bit samples, -160 for silence. */
    private static float rms(byte[] buf, int off, int len) {
        ByteBuffer b = ByteBuffer.wrap(buf, off, len).order(ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        int n = 0;
        while (b.remaining() >= 2) {
            double s = b.getShort() / 32768.0;
            sum += s * s;
            n++;
        }
        if (n == 0 || sum == 0) return -160f;
        return (float) Math.max(-160, 10 * Math.log10(sum / n));
    }

    private static byte[] read(Application app, String asset) throws IOException {
        try (InputStream in = app.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
            return out.toByteArray();
        }
    }

    /** The PCM data of a 16-bit PCM RIFF/WAVE file. */
    private void readAudio(byte[] file) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        if (file.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) throw new IOException("not a WAVE file");
        b.position(12);
        pcm = null;
        sampleRate = 0;
        while (b.remaining() >= 8) {
            int id = b.getInt();
            int size = b.getInt();
            int at = b.position();
            if (size < 0 || size > b.remaining()) size = b.remaining();
            if (id == 0x20746d66) { // "fmt "
                if (b.getShort(at) != 1 || b.getShort(at + 14) != 16) throw new IOException("not 16-bit PCM");
                channels = b.getShort(at + 2);
                sampleRate = b.getInt(at + 4);
            } else if (id == 0x61746164) { // "data"
                pcm = new byte[size - size % 2];
                System.arraycopy(file, at, pcm, 0, pcm.length);
            }
            b.position(Math.min(file.length, at + size + (size & 1)));
        }
        if (pcm == null || sampleRate <= 0 || channels <= 0) throw new IOException("WAVE file without fmt or data");
    }

    private byte[] wavHeader(long dataBytes) {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(0x46464952).putInt((int) (36 + dataBytes)).putInt(0x45564157);
        h.putInt(0x20746d66).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        h.putInt(0x61746164).putInt((int) dataBytes);
        return h.array();
    }
}
