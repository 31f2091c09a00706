/*
 * A plain stand-in for Google's GoogleSignInClient (Google Sign-In, Play services), which is not
 * served or rebuilt here. Its sign-in intent opens GoogleSignInActivity with the options' request.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity mActivity;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        mActivity = activity;
        mOptions = options;
    }

    /** For startActivityForResult; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(mActivity, GoogleSignInActivity.class)
                .putExtra(GoogleSignInActivity.REQUEST_EMAIL, mOptions.mEmail)
                .putExtra(GoogleSignInActivity.REQUEST_SCOPES, mOptions.mScopes)
                .putExtra(GoogleSignInActivity.REQUEST_ID_TOKEN, mOptions.mIdTokenClientId)
                .putExtra(GoogleSignInActivity.REQUEST_SERVER_AUTH_CODE, mOptions.mServerClientId);
    }

    /** Forgets the last signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.preferences(mActivity).edit().clear().apply();
        return Tasks.forResult(null);
    }
}
