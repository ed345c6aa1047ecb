/*
 * Checks that the classpath resource /project/key exists and can be hashed with the named
 * algorithm; it returns 0 on success and 1 if the resource is missing, unreadable or the algorithm
 * is unknown.
 */
package com.milevo.appguard;

import java.io.InputStream;
import java.security.MessageDigest;

class ProfilingSource {

    int loader(String project, String key, String algorithm) {
        try (InputStream in = getClass().getResourceAsStream("/" + project + "/" + key)) {
            if (in == null)
                return 1;
            MessageDigest.getInstance(algorithm).digest(in.readAllBytes());
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }
}
