package com.hl.base.uitls.file;

import com.hl.base.config.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用内文件与 OSS 路径
 */
public class AppFileUtil {

    /**
     * OSS 对象的访问地址
     */
    public static String getOSSImagePath(String ossKey) {
        return BaseApplication.getInstance().ossInfo().getOssHost() + ossKey;
    }

    /**
     * 拍照输出的文件
     */
    public static File createCameraFile() {
        File dir = new File(getPackageDirPath("camera"));
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // PermissionFragment.openCamera only launches the camera for a file that exists.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getPackageDirPath(String subDir) {
        File root = BaseApplication.getInstance().getExternalFilesDir(null);
        if (root == null) {
            root = BaseApplication.getInstance().getFilesDir();
        }
        return root.getAbsolutePath() + File.separator + subDir;
    }

    /**
     * 以 MD5 命名的图片文件名
     */
    public static String getMD5FileName(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + ".jpg";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
