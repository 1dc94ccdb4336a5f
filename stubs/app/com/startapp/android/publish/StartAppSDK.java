/*
 * Stand-in for the StartApp ad SDK, an ad service that is not served to this build: init does
 * nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
