// Stand-in for the responses of Google Play services' SafetyNet.
package com.google.android.gms.safetynet;

import java.util.List;

public interface SafetyNetApi {

    record VerifyAppsUserResponse(boolean isVerifyAppsEnabled) {}

    record HarmfulAppsResponse(List<HarmfulAppsData> getHarmfulAppsList) {}
}
