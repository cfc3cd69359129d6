/*
 * Checks both helpers against the JDK's own ciphers. CryptAES output must decrypt under
 * AES/ECB/PKCS5Padding with the raw key bytes. DesUtils must decode what DES/ECB/PKCS5Padding
 * produced. Both directions pass Base64 text through android.util.Base64, which Robolectric
 * provides on the JVM.
 */
package cn.velravo.webexpo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The invitation link carries its ticket data AES-encrypted (CryptAES); the event screen gets
 * visitor data DES-encrypted (DesUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void aesParameterDecryptsToTheTicketJson() throws Exception {
        // The 32 characters give 32 UTF-8 bytes, so the SecretKeySpec below is an AES-256 key.
        String key = "0123456789abcdef0123456789abcdef"; // an MD5 in hex, as the caller passes
        String json = "{\"ticketno\":12,\"orderid\":34}";

        String encrypted = CryptAES.AES_Encrypt(key, json);

        // Android's Base64.DEFAULT ends its output with a line break, so this requires CryptAES to
        // encode with flags that leave line breaks out.
        assertFalse(encrypted.contains("\n"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        assertEquals(json, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void desDecodesVisitorDataAndRejectsGarbage() throws Exception {
        String key = "k3y-for-tests";
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses only the first 8 key bytes, so of these 13 bytes only the first 8 take
        // part in the key.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        String data = Base64.encodeToString(cipher.doFinal("1&13800000000&secret".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals("1&13800000000&secret", DesUtils.decode(key, data));
        // This input is valid Base64 but not output of this cipher; DesUtils is expected to return
        // an empty string instead of throwing.
        assertEquals("", DesUtils.decode(key, "bm90IGVuY3J5cHRlZA=="));
    }
}
