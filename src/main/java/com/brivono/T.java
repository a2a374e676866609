package com.brivono;

/**
 * The location plugin's trace messages, written as the other plugins' (see com.camera.utils.T).
 */
public class T extends com.camera.utils.T {
}
