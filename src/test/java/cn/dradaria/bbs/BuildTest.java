package cn.dradaria.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource apk that build/aapt.sh makes is the one Robolectric loads, with one id space for all R packages. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void appAndLibraryResourcesShareOneIdSpace() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("BBS", context.getString(R.string.app_name));
        assertEquals(R.string.app_name, com.norberex.reuse.R.string.app_name);
        assertTrue(context.getResources().getDimension(com.google.android.material.R.dimen.design_fab_size_normal) > 0);
    }
}
