/*
 * A plain stand-in for Google's GoogleSignInOptions (Google Sign-In, Play services), which is not
 * served or rebuilt here: what a sign-in asks for. GoogleSignInClient passes it to
 * GoogleSignInActivity.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public class GoogleSignInOptions {
    /** Asks for the account alone. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, "", null, null);
    /** The sign-in of a game: here too the account alone. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(false, "", null, null);

    final boolean mEmail;
    /** The scope URIs asked for, each followed by a space. */
    final String mScopes;
    /** The server client id an ID token is asked for, or null for none. */
    final String mIdTokenClientId;
    /** The server client id a server auth code is asked for, or null for none. */
    final String mServerClientId;

    private GoogleSignInOptions(boolean email, String scopes, String idTokenClientId, String serverClientId) {
        mEmail = email;
        mScopes = scopes;
        mIdTokenClientId = idTokenClientId;
        mServerClientId = serverClientId;
    }

    public static final class Builder {
        private boolean mEmail;
        private String mScopes;
        private String mIdTokenClientId;
        private String mServerClientId;

        public Builder(GoogleSignInOptions options) {
            mEmail = options.mEmail;
            mScopes = options.mScopes;
            mIdTokenClientId = options.mIdTokenClientId;
            mServerClientId = options.mServerClientId;
        }

        public Builder requestEmail() {
            mEmail = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            mScopes += scope.getScopeUri() + " ";
            for (Scope s : scopes) {
                mScopes += s.getScopeUri() + " ";
            }
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            mIdTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mEmail, mScopes, mIdTokenClientId, mServerClientId);
        }
    }
}
