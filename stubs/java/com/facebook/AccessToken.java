// Stand-in for the Facebook SDK's AccessToken: a plain stand-in for the sign-in service (see
// login.LoginManager); it carries a user id.
package com.facebook;

public final class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
