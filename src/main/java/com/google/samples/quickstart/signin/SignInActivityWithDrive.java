/*
 * Overrides the two hooks of SignInActivity, so its onCreate builds the sign-in client from this
 * request and its updateUI shows this description.
 */
package com.google.samples.quickstart.signin;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/** Signs in asking for the Drive app-data scope and shows whether it was granted. */
public class SignInActivityWithDrive extends SignInActivity {

    /**
     * One constant serves both the request and the grant check, so the scope that is checked is
     * the scope that was asked for.
     */
    private static final Scope DRIVE_APPDATA = new Scope("https://www.googleapis.com/auth/drive.appdata");

    @Override
    protected GoogleSignInOptions signInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(DRIVE_APPDATA)
                .build();
    }

    @Override
    protected String describe(GoogleSignInAccount account) {
        // The parent's "Signed in as" line comes first, then one line saying whether this account
        // holds the Drive scope.
        return super.describe(account) + "\n" + (GoogleSignIn.hasPermissions(account, DRIVE_APPDATA)
                ? "Drive scope granted: " : "Drive scope not granted: ") + DRIVE_APPDATA.getScopeUri();
    }
}
