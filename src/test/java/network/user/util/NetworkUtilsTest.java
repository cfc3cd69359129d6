/*
 * Runs one ordered sequence on Robolectric's preferences. First there is no account; then an
 * account is saved whose stored password differs from the plain text yet reads back with the name;
 * then the password entry is overwritten with plain text, which must stop counting as an account.
 */
package network.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.pattern.util.Preferences;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in name and password are kept encrypted and read back for the silent sign-in; what
 * does not decrypt is no account.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void credentialsAreStoredEncryptedAndReadBack() {
        assertFalse(NetworkUtils.hasValidAccount());

        NetworkUtils.saveAccountInfo("13800000000", "secret123");

        String storedPassword = Preferences.getInstance().getString(NetworkConfig.KEY_LOGIN_PASSWORD, "");
        assertFalse(storedPassword.isEmpty());
        assertNotEquals("secret123", storedPassword);
        assertEquals(Arrays.asList("13800000000", "secret123"), NetworkUtils.getAccountInfo());
        assertTrue(NetworkUtils.hasValidAccount());

        // Plain text under the password key stands for a value that does not decrypt.
        Preferences.getInstance().putString(NetworkConfig.KEY_LOGIN_PASSWORD, "not encrypted");
        assertFalse(NetworkUtils.hasValidAccount());
    }
}
