// Stand-in for the Facebook SDK's AppEventsLogger (the SDK and its analytics server are not part of
// this build): the app reports its screen as active or not, and nothing is sent.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    /**
     * Does nothing here; the SDK logs an app activation event.
     */
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
