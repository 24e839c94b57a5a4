/*
 * Checks that SpHelper.init swaps the store getInstance returns. A key written under "sp_default"
 * is absent under "user_1" and back after switching again. ScreenUtils follows key_theme_style in
 * the current store: 0 means dark, and a store without the key reads as light.
 */
package com.norberex.basecore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Preferences live in one store at a time: switching to a user's store hides the default one's keys. */
@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {
    @Test
    public void switchingStoreSeparatesKeysAndThemeFollowsStore() {
        Context context = RuntimeEnvironment.getApplication();
        SpHelper.init(context, "sp_default");
        SpHelper.getInstance().put("key_theme_style", 0);
        assertTrue(ScreenUtils.isDarkMode());

        SpHelper.init(context, "user_1");
        assertFalse(SpHelper.getInstance().contains("key_theme_style"));
        assertTrue(ScreenUtils.isLightMode());

        SpHelper.init(context, "sp_default");
        assertEquals(0, (int) SpHelper.getInstance().getInt("key_theme_style", 1));
    }
}
