/*
 * Robolectric tests for SafetyNetMain.verifyApps. The helpers install fake packages backed by test
 * resources and flag two of them as harmful in the SafetyNet stub. Each test then runs the check
 * three times and joins every reported string, followed by '|'.
 */
package com.caldetia.etc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.safetynet.SafetyNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafetyNetMainTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String packageName, String apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        // sourceDir points at a real test resource file, so the stub can hash actual bytes.
        info.applicationInfo.sourceDir = getClass().getResource("/demo/" + apk).getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private String verifyThreeTimes() {
        install("a.b", "1");
        install("c.d", "2");
        SafetyNet.flagHarmful("a.b", 1);
        SafetyNet.flagHarmful("c.d", 2);
        // Clears the static SafetyNetMain.data so that state left by the other test does not leak
        // into this run.
        SafetyNetMain.data = "";
        StringBuilder reports = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            SafetyNetMain.verifyApps(context, data -> reports.append(data).append('|'));
            // Runs the work posted to the main looper, so each check's callback fires before the
            // next check starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reports.toString();
    }

    @Test
    public void repeatedChecksReportTheHarmfulApps() {
        // Installing this package makes the availability stub report SUCCESS.
        install("com.google.android.gms", "key");

        // The first two checks report empty strings. The third lists each flagged app with the
        // SHA-256 of its file and its category.
        assertEquals("||a.b(2c8b08da5ce60398e1f19af0e5dccc744df274b826abe585eaba68c525434806,1)"
                + "c.d(27dd8ed44a83ff94d557f9fd0412ed5a8cbca69ea04922d88c01184a07300a5a,2)|", verifyThreeTimes());
    }

    @Test
    public void withoutPlayServicesNothingIsListed() {
        // With the Play services package absent, each of the three checks reports an empty string.
        assertEquals("|||", verifyThreeTimes());
    }
}
