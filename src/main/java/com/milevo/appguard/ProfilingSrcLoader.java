package com.milevo.appguard;

import android.os.AsyncTask;
import android.support.v4.soft.D;

class ProfilingSrcLoader extends AsyncTask<String, Integer, String> {

    @Override
    protected String doInBackground(String... params) {

        // params must hold at least three values. They are project, key and algorithm, in that
        // order.
        if (profilingLoader(params[0], params[1], params[2]) == 0) {

            String extraKeys = D.k(4, params[2], 5);

            if (!extraKeys.equals("")) {

                // The extra keys are ';'-separated, and each is loaded with the same project and
                // algorithm.
                String[] data = extraKeys.split(";");

                // Count consecutive successful loads, stopping at the first failure
                for (int i = 0; i < data.length; i++) {

                    if (profilingLoader(params[0], data[i], params[2]) == 0)
                        AppGuard.m7++;
                    else
                        break;
                }
            }
        }

        D.k(5, "gerwr32321f", AppGuard.m7);
        // The task always yields null.
        return null;
    }

    private int profilingLoader(String project, String key, String algorithm) {

        return new ProfilingSource().loader(project, key, algorithm);
    }

    public static String placeholder(String data) {
        return "test";
    }
}
