package com.hl.quadetia.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picked picture into the bytes that are uploaded.
 */
public class PhotoTool {

	/** The bitmap as a JPEG at full quality. */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}
}
