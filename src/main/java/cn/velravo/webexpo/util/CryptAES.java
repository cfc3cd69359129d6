package cn.velravo.webexpo.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the parameters of shared invitation links.
 */
public class CryptAES {

    /**
     * Encrypts text with AES/ECB/PKCS5Padding under the UTF-8 bytes of key (16, 24 or 32 of them)
     * and returns it as Base64 without line breaks.
     */
    public static String AES_Encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
