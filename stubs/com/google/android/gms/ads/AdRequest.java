// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): called members only.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps only test-device ids; real requests also carry keywords.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final Set<String> testDevices;

    AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static final class Builder {
        final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
