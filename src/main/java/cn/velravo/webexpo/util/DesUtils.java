package cn.velravo.webexpo.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the visitor data that a link hands to the event screen.
 */
public class DesUtils {

    /**
     * Decrypts Base64 text encrypted with DES/ECB/PKCS5Padding under the first 8 UTF-8 bytes of
     * key. Text that does not decrypt gives "".
     */
    public static String decode(String key, String data) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
