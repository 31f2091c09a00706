/*
 * Shows the end-of-game screen, holding a score, an explanation text and a sign-in flag that can
 * be set before or after the view exists. Each setter stores its value and calls updateUI, which
 * writes to the views only once onCreateView has inflated them; onCreateView then calls updateUI
 * itself to apply anything stored earlier. Clicks on the OK and sign-in buttons go to one
 * Listener, which the host must supply through setListener.
 */
package com.google.example.games.tanc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsazo.R;

/**
 * Fragment that displays the "You Win" message along with the final score.
 */
public class WinFragment74757677 extends Fragment implements View.OnClickListener{
    /* GUI elements */
    private TextView mScoreTextView;
    /**
     * Stays null until onCreateView runs, and updateUI uses that null to skip work before the
     * views exist.
     */
    private View mView;
    private TextView mExplanationTextView;
    private View mSignInBar;
    private View mSignedInBar;

    /* External state */
    private String mExplanation = "";
    private int mScore = 0;
    private boolean mShowSignIn = false;

    /* Listener for events */
    interface Listener {
        void onWinScreenDismissed();
        void onSignInButtonClicked();
    }
    /**
     * Must be set before either button can be clicked, since onClick calls it without a null
     * check.
     */
    private Listener mListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_win74757677, container, false);
        mView.findViewById(R.id.win_ok_button).setOnClickListener(this);
        mView.findViewById(R.id.win_screen_sign_in_button).setOnClickListener(this);

        mScoreTextView = mView.findViewById(R.id.text_win_score);
        mExplanationTextView = mView.findViewById(R.id.text_explanation);

        mSignInBar = mView.findViewById(R.id.win_sign_in_bar);
        mSignedInBar = mView.findViewById(R.id.signed_in_bar);
        // Applies score, explanation and sign-in state that setters stored before the view was
        // inflated.
        updateUI();
        return mView;
    }
    
    public void setScore(int score) {
        mScore = score;
        updateUI();
    }
    
    public void setExplanation(String explanation) {
        mExplanation = explanation;
        updateUI();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
    
    private void updateUI() {
        if (mView == null) return; // not created yet

        mScoreTextView.setText(String.valueOf(mScore));
        mExplanationTextView.setText(mExplanation);

        // sign-in
        mSignInBar.setVisibility(mShowSignIn ? View.VISIBLE : View.GONE);
        mSignedInBar.setVisibility(mShowSignIn ? View.GONE : View.VISIBLE);
    }

    /**
     * Both buttons share this handler, so it tells them apart by view id; a click on any other
     * view does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.win_ok_button:
            mListener.onWinScreenDismissed();
            break;
        case R.id.win_screen_sign_in_button:
            mListener.onSignInButtonClicked();
            break;
        }
    }

    public void setShowSignInButton(boolean showSignInButton) {
        mShowSignIn = showSignInButton;
        updateUI();
    }
}
