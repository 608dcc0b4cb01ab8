/* Stand-in for iFlytek's SpeechError (not served by any registry): an error code with its description. */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(int errorCode, String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
