/*
 * Drives the two buttons of TestPlayAudio. The first must start the PlayAudio service, whose
 * player is then playing, and the second must stop it.
 */
package com.talsazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {

	@Test
	public void playStartsTheServiceAndItsTrackPlaysStopEndsIt() {
		// Robolectric's shadow player needs media info for a data source. This gives every source
		// 1000 ms of length and no preparation delay, and it must be set before the player gets
		// its track.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		TestPlayAudio screen = Robolectric.buildActivity(TestPlayAudio.class).setup().get();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		Application app = RuntimeEnvironment.getApplication();

		buttons.getChildAt(0).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(PlayAudio.class.getName(), started.getComponent().getClassName());
		// Robolectric only records a started service, so the test builds it from that intent and
		// runs create and the start command itself.
		PlayAudio service = Robolectric.buildService(PlayAudio.class, started).create().startCommand(0, 1).get();
		assertTrue(service.objPlayer.isPlaying());

		buttons.getChildAt(1).performClick();
		assertEquals(PlayAudio.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
