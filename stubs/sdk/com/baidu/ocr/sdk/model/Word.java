// Stand-in for the Baidu OCR SDK (com.baidu.ocr): no text is recognised here; see OCR.
package com.baidu.ocr.sdk.model;

public class Word {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
