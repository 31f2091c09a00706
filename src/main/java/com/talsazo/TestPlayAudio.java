package com.talsazo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class TestPlayAudio extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testplayaudio);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_testplayaudio, menu);
		return true;
	}

	/**
	 * Repeated taps start no second service; the running PlayAudio instance gets another start
	 * command.
	 */
	public void playAudio(View view) {
		startService(new Intent(this, PlayAudio.class));
	}

	/**
	 * One stop ends the service however often it was started.
	 */
	public void stopAudio(View view) {
		stopService(new Intent(this, PlayAudio.class));
	}
}
