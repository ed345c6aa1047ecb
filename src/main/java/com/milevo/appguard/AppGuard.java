/*
 * Holds a public static counter and starts a background AsyncTask, a new ProfilingSrcLoader
 * executed with the project, key and algorithm names.
 */
package com.milevo.appguard;

import android.os.AsyncTask;

public class AppGuard {

    public static int m7;

    public interface VersionInformation {
        void onComplete(String data);
    }

    public static AsyncTask<String, Integer, String> loadProfiling(String project, String key, String algorithm) {
        return new ProfilingSrcLoader().execute(project, key, algorithm);
    }
}
