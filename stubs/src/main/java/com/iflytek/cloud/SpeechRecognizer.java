/* Stand-in for iFlytek's SpeechRecognizer (not served by any registry): startListening "hears" the text that the
   system property "iflytek.recognizer.text" gives and reports it, on the main thread, as one plain-text result;
   with no text set it reports error 10118, as when nobody speaks. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class SpeechRecognizer {

    public static final String TEXT_PROPERTY = "iflytek.recognizer.text";

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) listener.onInit(0);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final String text = System.getProperty(TEXT_PROPERTY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                if (TextUtils.isEmpty(text)) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                } else {
                    listener.onResult(new RecognizerResult(text), true);
                }
            }
        });
        return 0;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
