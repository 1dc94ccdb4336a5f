/*
 * Stand-in for the StartApp ad SDK, an ad service that is not served to this build: no splash ad
 * is shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;

public class StartAppAd {
    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }
}
