// Stand-in for Google sign-in (play-services-auth) GoogleSignIn. This machine has no Google
// services, so sign-in fails as it does on such a device: the result of the sign-in intent is a
// task failed with ApiException(SIGN_IN_FAILED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<>(new ApiException(GoogleSignInStatusCodes.SIGN_IN_FAILED));
    }
}
