// Stand-in for Google sign-in's GoogleSignInClient: its sign-in intent asks for the Google
// services sign-in screen, which a device without Google services does not have.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }
}
