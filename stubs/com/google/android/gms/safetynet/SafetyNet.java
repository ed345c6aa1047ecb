// Stand-in for Google Play services' SafetyNet client. App verification starts off.
package com.google.android.gms.safetynet;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

public class SafetyNet {

    private static boolean verifyAppsEnabled;
    private static final Map<String, Integer> verdicts = new HashMap<>();
    private final Context context;

    private SafetyNet(Context context) {
        this.context = context;
    }

    public static SafetyNet getClient(Context context) {
        return new SafetyNet(context);
    }

    public static void flagHarmful(String packageName, int category) {
        verdicts.put(packageName, category);
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        return Tasks.forResult(new SafetyNetApi.VerifyAppsUserResponse(verifyAppsEnabled));
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps() {
        // Turns verification on at once, while Play services asks the user, who may decline.
        verifyAppsEnabled = true;
        return isVerifyAppsEnabled();
    }

    public Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps() {
        List<HarmfulAppsData> apps = new ArrayList<>();
        try {
            // Builds the list locally from installed apps flagged through flagHarmful, hashing
            // each APK file, rather than asking Play services.
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                if (verdicts.containsKey(app.packageName)) {
                    byte[] sha256 = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(Path.of(app.sourceDir)));
                    HarmfulAppsData harmful = new HarmfulAppsData();
                    harmful.apkPackageName = app.packageName;
                    harmful.apkSha256 = HexFormat.of().formatHex(sha256);
                    harmful.apkCategory = verdicts.get(app.packageName);
                    apps.add(harmful);
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new SafetyNetApi.HarmfulAppsResponse(apps));
    }
}
