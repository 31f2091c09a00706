/*
 * Checks the sign-in sample screens under Robolectric: the chooser's list of five samples, and the
 * status line of SignInActivity after sign-in, sign-out and a failed sign-in. Sign-in is driven by
 * tapping the button, running the sign-in activity from the captured request and feeding its
 * result back. Whether a Google account was added through the AccountManager shadow decides
 * success.
 */
package com.google.samples.quickstart.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInActivity;
import com.talsazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInSamplesTest {

    /**
     * Takes a View rather than an Activity, so it reads list rows as well as the window's decor
     * view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps Sign in and lets the sign-in screen answer. */
    private static void signIn(Activity a) {
        a.findViewById(R.id.sign_in_button).performClick();
        // Null if the tap started no activity for result, and the next line then fails.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Activity signIn = Robolectric.buildActivity(GoogleSignInActivity.class, request.intent).setup().get();
        // The request intent is handed back so the screen can match the answer to what it asked
        // for.
        shadowOf(a).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    /** The chooser lists the five samples with their descriptions and opens the one tapped. */
    @Test
    public void chooserListsFiveSamplesAndOpensTheOneTapped() {
        ChooserActivity a = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        // Idling the main looper runs posted work, so the list has created its rows before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.list_view);
        String[] names = {"SignInActivity", "SignInActivityWithDrive", "IdTokenActivity",
                "ServerAuthCodeActivity", "RestApiActivity"};
        int[] descriptions = {R.string.desc_sign_in_activity, R.string.desc_sign_in_activity_scopes,
                R.string.desc_id_token_activity, R.string.desc_auth_code_activity, R.string.desc_rest_activity};
        // getChildCount counts only attached row views, so all five rows must be laid out for this
        // to pass.
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            // Each row uses the two-line ids: text1 holds the class name and text2 holds the
            // description string, in the order of the two arrays.
            assertEquals(names[i], text(list.getChildAt(i), android.R.id.text1));
            assertEquals(a.getString(descriptions[i]), text(list.getChildAt(i), android.R.id.text2));
        }

        // Position 2 is the third row, IdTokenActivity, so the started intent must name that
        // class.
        shadowOf(list).performItemClick(2);
        assertEquals(IdTokenActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A sample signs in the device's Google account, shows it, and signs out. */
    @Test
    public void signsInTheDeviceAccountAndOut() {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Without this account, signIn would take the failure path checked in the last test.
        shadowOf(AccountManager.get(a)).addAccount(new Account("player@example.com", "com.google"));
        signIn(a);
        assertEquals("Signed in as: player@example.com", text(a.getWindow().getDecorView(), R.id.status));

        // Sign-out needs no chooser; the status changes on the tap itself.
        a.findViewById(R.id.sign_out_button).performClick();
        assertEquals("Signed out", text(a.getWindow().getDecorView(), R.id.status));
    }

    /** With no Google account on the device the sign-in fails and says so. */
    @Test
    public void signInWithNoAccountShowsTheFailure() {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn(a);
        // No account is added, so the status shows the failure with the code the sign-in activity
        // returned.
        assertEquals("Sign-in failed, code 12500", text(a.getWindow().getDecorView(), R.id.status));
    }
}
