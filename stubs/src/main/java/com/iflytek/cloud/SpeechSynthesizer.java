/* Stand-in for iFlytek's SpeechSynthesizer (not served by any registry): makes no sound; "speaking" a text takes
   100 ms a character on the main looper, then reports it completed. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private Runnable done;
    private long length;
    private boolean speaking;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) listener.onInit(0);
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener l) {
        destroy();
        listener = l;
        length = 100L * (text == null ? 0 : text.length());
        speaking = true;
        done = new Runnable() {
            @Override
            public void run() {
                done = null;
                speaking = false;
                l.onSpeakProgress(100, 0, 0);
                l.onCompleted(null);
            }
        };
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onSpeakBegin();
            }
        });
        handler.postDelayed(done, length);
        return 0;
    }

    public void pauseSpeaking() {
        if (!speaking) return;
        speaking = false;
        handler.removeCallbacks(done);
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (speaking || done == null) return;
        speaking = true;
        listener.onSpeakResumed();
        handler.postDelayed(done, length);
    }

    public boolean destroy() {
        speaking = false;
        done = null;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
