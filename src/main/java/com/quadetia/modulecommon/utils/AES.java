/*
 * Encrypts and decrypts strings with AES in CBC mode using PKCS5 padding, exchanging ciphertext as
 * unwrapped Base64. A lazily created singleton holds a fixed key and IV for encrypt and
 * decrypt(String). A static Encrypt method and a three-argument decrypt take the key and IV per
 * call instead. encodeBytes renders bytes as letters, and main times one encrypt/decrypt round
 * trip.
 */
package com.quadetia.modulecommon.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    /**
     * The key string's bytes form the AES key, so its 16 characters give a 128-bit key.
     */
    private String sKey;

    /**
     * The IV string's bytes form the 16-byte CBC initialisation vector, which must be identical
     * for encryption and decryption.
     */
    private String ivParameter;

    private static AES instance;

    private AES() {
        //密钥
        sKey = "AES_KEY_16_BYTES";
        //向量
        ivParameter = "0392039203920300";
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static AES getInstance() {
        if (instance == null) {
            instance = new AES();
        }
        return instance;
    }


    /**
     * 加密字符串并返回密文
     *
     * @param sSrc 明文
     * @return
     * @throws Exception
     */
    public static String Encrypt(String sSrc, String key, String ivParameter) throws Exception {
        // A null key, or a key whose length is not 16 characters, yields null instead of an
        // exception.
        if (key == null) {
            return null;
        }
        if (key.length() != 16) {
            return null;
        }

        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 加密字符串并返回密文
     *
     * @param sSrc 明文
     * @return
     * @throws Exception
     */
    public String encrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密字符串并返回明文
     *
     * @param sSrc 密文
     * @return
     * @throws Exception
     */
    public String decrypt(String sSrc) throws Exception {

        // The key bytes must match the ones used to encrypt. Wrong key, IV or corrupted input
        // makes doFinal throw, usually a padding error.
        byte[] raw = sKey.getBytes("ASCII");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        byte[] encrypted1 = Base64.decode(sSrc, Base64.NO_WRAP);
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original, "utf-8");
        return originalString;
    }


    /**
     * 解密字符串并返回明文
     *
     * @param sSrc 密文
     * @return
     * @throws Exception
     */
    public String decrypt(String sSrc, String key, String ivParameter) throws Exception {
        // Unlike decrypt(String), any failure here, including bad Base64, a wrong key or an
        // unsupported key length, returns null instead of throwing.
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(sSrc, Base64.NO_WRAP);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each byte becomes two letters from 'a' to 'p', high nibble first. For example, 0x3C gives
     * 'd' (3) then 'm' (12). Masking with 0xF keeps negative bytes in range, so 0xFF gives "pp".
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
            strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
        }
        return strBuf.toString();
    }

    /**
     * Round-trips a sample string through the singleton and prints both results with the
     * milliseconds each step took.
     */
    public static void main(String[] args) throws Exception {

        /*
         * 此处使用AES-128-CBC加密模式，key需要为16位。
         */
        // 需要加密的字串
        long before = System.currentTimeMillis();

        String cSrc = "123";
        // 加密
        String enString = AES.getInstance().encrypt(cSrc);
        System.out.println("加密后的字串是：" + enString);

        long after = System.currentTimeMillis();

        long cc = after - before;

        System.out.println("加密耗时：" + cc + "毫秒");

        before = System.currentTimeMillis();
        // 解密
        String DeString = AES.getInstance().decrypt(enString);
        System.out.println("解密后的字串是：" + DeString);

        after = System.currentTimeMillis();

        cc = after - before;
        System.out.println("解密耗时：" + cc + "毫秒");

    }

}
