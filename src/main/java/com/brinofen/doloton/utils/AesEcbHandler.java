package com.brinofen.doloton.utils;

import com.brinofen.doloton.DolotonApplication;
import com.brinofen.doloton.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the watch images that the back end keeps AES/ECB/PKCS5Padding-encrypted under the
 * aes_key setting. Nothing here throws: a failure is logged and gives null.
 */
public class AesEcbHandler {

    private AesEcbHandler() {
    }

    public static byte[] File2byte(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int n;
            while (offset < bytes.length && (n = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decode(byte[] encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            String key = DolotonApplication.getInstance().getString(R.string.aes_key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes bytes to path, replacing the file there, and returns it; null bytes write nothing and
     * give null.
     */
    public static File byte2File(byte[] bytes, String path) {
        if (bytes == null) {
            return null;
        }
        File file = new File(path);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
