/*
 * Runs speech recognition as soon as the screen opens and returns the recognised text to the
 * caller. onCreate creates the recognizer and starts listening at once. The shared listener either
 * finishes the screen with the text under search_key or, on error, writes a retry message into the
 * status view. Tapping that view calls listen again, and onDestroy releases the recognizer.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.ui.utils.TitleUtils;

/**
 * 语音输入：识别出的文字以 search_key 返回；没听清时点文字重说
 */
public class SpeakActivity extends BaseActivity {

    @BindView(R.id.speak_status)
    protected CustomFontTextView status;
    private SpeechRecognizer recognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.speak_title);
        // Must be created before the next line, because listen uses recognizer right away.
        recognizer = SpeechRecognizer.createRecognizer(this, null);
        // status is passed only to match listen's click-handler signature; listen does not read
        // its argument.
        listen(status);
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_speak);
    }

    @OnClick(R.id.speak_status)
    public void listen(View view) {
        // The status text is reset to the listening message on every start, including retries
        // after an error.
        status.setText(R.string.speak_listening);
        recognizer.startListening(listener);
    }

    private final RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // The recognizer's raw result string is returned unchanged; the caller reads it from
            // the search_key extra.
            setResult(RESULT_OK, new Intent().putExtra("search_key", result.getResultString()));
            finish();
        }

        @Override
        public void onError(SpeechError error) {
            // The error description is put into the retry text, so the user sees why recognition
            // failed and can tap to listen again.
            status.setText(getString(R.string.speak_again, error.getErrorDescription()));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    protected void onDestroy() {
        // The recognizer is released before super.onDestroy runs.
        recognizer.destroy();
        super.onDestroy();
    }
}
