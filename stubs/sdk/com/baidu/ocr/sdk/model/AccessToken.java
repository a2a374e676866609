// Stand-in for the Baidu OCR SDK (com.baidu.ocr): no text is recognised here; see OCR.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
