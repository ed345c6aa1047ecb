// Stand-in for an entry of Google Play services' SafetyNet harmful-app list.
package com.google.android.gms.safetynet;

public class HarmfulAppsData {

    public String apkPackageName;
    public String apkSha256;
    public int apkCategory;
}
