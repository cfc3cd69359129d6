/*
 * Checks that named preference stores are kept apart from each other and from the default store,
 * and that missing keys give their defaults.
 */
package android.pattern.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stores the sign-in and per-user flags rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void namedStoresAreSeparateAndDefaultsApply() {
        Preferences.getInstance("42").putBoolean("7", true);
        Preferences.getInstance().putLong("company_id", 9L);

        assertTrue(Preferences.getInstance("42").getBoolean("7"));
        // A flag stored under "42" is absent from store "43" and from the default store.
        assertFalse(Preferences.getInstance("43").getBoolean("7"));
        assertFalse(Preferences.getInstance().getBoolean("7"));
        assertEquals(9L, Preferences.getInstance().getLong("company_id", 0));
        // A missing string reads as "" unless a default is given.
        assertEquals("", Preferences.getInstance().getString("key_user"));
        assertEquals("x", Preferences.getInstance().getString("key_user", "x"));
    }
}
