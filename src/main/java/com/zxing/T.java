package com.zxing;

/**
 * The scan plugin's trace messages, written as the other plugins' (see com.camera.utils.T).
 */
public class T extends com.camera.utils.T {
}
