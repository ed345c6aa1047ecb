package com.caldetia.etc;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.milevo.appguard.AppGuard;

import java.util.List;

public class SafetyNetMain {

    private static boolean isActive;
    private static boolean isReady;
    public static String data = "";

    /**
     * Listeners run asynchronously, so the isActive and isReady checks below see flags set by
     * earlier calls, not by the requests started here.
     */
    public static void verifyApps(Context context, final AppGuard.VersionInformation version) {
        try {
            if (SafetyNetMain.checkGooglePlayServices(context)) {
                SafetyNet.getClient(context)
                        .isVerifyAppsEnabled()
                        .addOnCompleteListener(SafetyNetMain::onVerifyAppsEnabledCheck);

                // Enabling is requested only when an earlier check has not already reported
                // verification as on.
                if (!isActive)
                    SafetyNet.getClient(context)
                            .enableVerifyApps()
                            .addOnCompleteListener(SafetyNetMain::onVerifyAppsEnableResult);


                // The harmful-app list is requested only once an earlier check or enable call has
                // reported success.
                if (isActive || isReady)
                    SafetyNet.getClient(context).listHarmfulApps().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            SafetyNetApi.HarmfulAppsResponse response = task.getResult();
                            List<HarmfulAppsData> harmfulApps = response.getHarmfulAppsList();
                            // Each entry is appended as package(sha256,category) with no separator
                            // between entries, e.g. "a.b(ff01,1)c.d(ee02,2)". data is never
                            // cleared, so entries build up across calls.
                            if (!harmfulApps.isEmpty()) {
                                for (HarmfulAppsData app : harmfulApps) {
                                    data += app.apkPackageName;
                                    data += "(" + app.apkSha256 + ",";
                                    data += app.apkCategory + ")";
                                }
                            }
                            // Flags are cleared only after a successful listing, so the next call
                            // starts the check-and-enable sequence again.
                            isActive = false;
                            isReady = false;
                        }
                    });
            }
        }catch (Throwable b){}

        // This runs before the listing callback completes, so it reports whatever data held at the
        // time of the call.
        version.onComplete(data);
    }

    static void onVerifyAppsEnableResult(Task<SafetyNetApi.VerifyAppsUserResponse> task) {
        if (task.isSuccessful() && task.getResult().isVerifyAppsEnabled())
            isReady = true;
    }

    static void onVerifyAppsEnabledCheck(Task<SafetyNetApi.VerifyAppsUserResponse> task) {
        if (task.isSuccessful() && task.getResult().isVerifyAppsEnabled())
            isActive = true;
    }


    public static int constantValue(int profiling) {
        return 16012792;
    }

    private static boolean checkGooglePlayServices(Context context) {
        final int result;
        try {
            result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Exception e) {
            return false;
        }

        return (result == ConnectionResult.SUCCESS);
    }
}
