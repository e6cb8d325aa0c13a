// Stand-in for the Facebook SDK's CallbackManager: a handle the login callback is registered with.
// The stand-in LoginManager answers without an activity result, so this holds nothing.
package com.facebook;

public class CallbackManager {
    private CallbackManager() {
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
