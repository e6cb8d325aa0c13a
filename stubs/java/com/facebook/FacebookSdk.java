// Stand-in for the Facebook SDK's FacebookSdk: set-up only. No Facebook service can be reached
// here; initialising just records the settings and reports done.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
    }

    public static void setClientToken(String clientToken) {
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onInitialized();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public interface InitializeCallback {
        void onInitialized();
    }
}
