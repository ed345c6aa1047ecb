/*
 * Checks how AppGuard.m7 changes after loadProfiling when values have first been recorded in D
 * under the algorithm's name. Calling get() blocks until the background task ends, so the counter
 * can be read afterwards.
 */
package com.milevo.appguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.soft.D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppGuardTest {

    @Test
    public void loadingAKeyCountsItsExtraKeys() throws Exception {
        D.k(5, "SHA-256", 1);
        D.k(5, "SHA-256", 2);
        int before = AppGuard.m7;

        AppGuard.loadProfiling("demo", "key", "SHA-256").get();

        // Two values were recorded under SHA-256, and the counter is expected to rise by exactly
        // 2.
        assertEquals(before + 2, AppGuard.m7);
        // Op 4 only reads. The record under this name must end with the counter's current value.
        assertTrue(D.k(4, "gerwr32321f", 5).endsWith(String.valueOf(AppGuard.m7)));
    }

    @Test
    public void aKeyThatFailsStopsTheCount() throws Exception {
        D.k(5, "SHA-1", 1);
        D.k(5, "SHA-1", 3);
        D.k(5, "SHA-1", 2);
        D.k(5, "MD5", 1);
        D.k(5, "NO-SUCH", 1);
        int before = AppGuard.m7;

        AppGuard.loadProfiling("demo", "key", "SHA-1").get();
        AppGuard.loadProfiling("demo", "missing", "MD5").get();
        AppGuard.loadProfiling("demo", "key", "NO-SUCH").get();

        // Three values were recorded under SHA-1, but only a rise of 1 is expected. The missing
        // resource and the unknown algorithm add nothing.
        assertEquals(before + 1, AppGuard.m7);
    }
}
