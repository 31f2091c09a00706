package com.google.samples.quickstart.signin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.talsazo.R;

/**
 * Signs in and out with Google and shows the account signed in. The other samples extend it and
 * override the request (signInOptions) and what they show of the account (describe).
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int RC_SIGN_IN = 9001;

    /** The web client id of the app's server, for ID tokens and auth codes; none is registered here. */
    protected static final String SERVER_CLIENT_ID = "server-client-id.apps.googleusercontent.com";

    private GoogleSignInClient mGoogleSignInClient;
    private TextView mStatusTextView;

    /** This sample's request: the account's email. */
    protected GoogleSignInOptions signInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
    }

    /** What this sample shows of a signed-in account. */
    protected String describe(GoogleSignInAccount account) {
        return "Signed in as: " + account.getEmail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        mStatusTextView = findViewById(R.id.status);
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);
        mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions());
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateUI(GoogleSignIn.getLastSignedInAccount(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sign_in_button:
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            break;
        case R.id.sign_out_button:
            mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    updateUI(null);
                }
            });
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in is the only activity this screen starts for a result.
        try {
            updateUI(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
        } catch (ApiException e) {
            mStatusTextView.setText("Sign-in failed, code " + e.getStatusCode());
        }
    }

    private void updateUI(GoogleSignInAccount account) {
        mStatusTextView.setText(account == null ? "Signed out" : describe(account));
    }
}
