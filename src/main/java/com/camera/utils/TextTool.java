package com.camera.utils;

import java.util.UUID;

public class TextTool {

    /**
     * Returns a random UUID as text, 36 characters with hyphens, for example
     * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
     */
    public static String newGuid() {
        UUID uuid = UUID.randomUUID();
        String guid =uuid.toString();
        return guid;
    }
}
