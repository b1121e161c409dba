// Stand-in for iFlytek MSC speech SDK (closed vendor SDK): a dictation result segment (never produced here).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
