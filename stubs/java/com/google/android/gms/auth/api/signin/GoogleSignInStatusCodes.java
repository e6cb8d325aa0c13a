// Stand-in for Google sign-in's GoogleSignInStatusCodes: the two codes the app tells apart, with
// the values Google services use.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {
    public static final int NETWORK_ERROR = 7;
    public static final int SIGN_IN_FAILED = 12500;

    private GoogleSignInStatusCodes() {
    }
}
