/*
 * A plain stand-in for Google's GoogleSignInAccount (Google Sign-In, Play services), which is not
 * served or rebuilt here: what a sign-in gave back. GoogleSignInActivity fills its fields, all
 * strings, and keeps them as the last signed-in account; a field that was not asked for is absent.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

import java.util.Arrays;

public class GoogleSignInAccount {
    /** The name of the device account signed in; always present. */
    static final String ACCOUNT = "account";
    static final String EMAIL = "email";
    /** The scope URIs granted, each followed by a space. */
    static final String GRANTED_SCOPES = "grantedScopes";
    static final String ID_TOKEN = "idToken";
    static final String SERVER_AUTH_CODE = "serverAuthCode";

    private final Bundle mFields;

    GoogleSignInAccount(Bundle fields) {
        mFields = fields;
    }

    public String getEmail() {
        return mFields.getString(EMAIL);
    }

    public String getIdToken() {
        return mFields.getString(ID_TOKEN);
    }

    public String getServerAuthCode() {
        return mFields.getString(SERVER_AUTH_CODE);
    }

    boolean isGranted(String scopeUri) {
        return Arrays.asList(mFields.getString(GRANTED_SCOPES).split(" ")).contains(scopeUri);
    }
}
