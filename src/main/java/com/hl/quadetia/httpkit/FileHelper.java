package com.hl.quadetia.httpkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hl.quadetia.enumtype.E_Encoding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's html folder, where the downloaded pages live and load from.
 */
public class FileHelper {

	public static String getAppHtmlStorageFolder(Context context) throws IOException {
		File folder = new File(context.getFilesDir(), "html");
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IOException("cannot create " + folder);
		}
		return folder.getAbsolutePath();
	}

	/** Writes {@code bytes} to {@code fileName} (a path relative to {@code folder}); false when it fails. */
	public static boolean createFile(String folder, String fileName, byte[] bytes) {
		File file = new File(folder, fileName);
		File parent = file.getParentFile();
		if (bytes == null || (!parent.isDirectory() && !parent.mkdirs())) {
			return false;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Downloads the image at {@code url} and saves it under {@code fileName} in {@code format}. */
	public static void downloadImage(Context context, String url, String folder, String fileName,
			Bitmap.CompressFormat format) throws IOException {
		byte[] bytes = HttpTool.getHtmlByUrl(url, E_Encoding.UTF_8);
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			throw new IOException("not an image: " + url);
		}
		File file = new File(folder, fileName);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(format, 100, out);
		}
	}
}
