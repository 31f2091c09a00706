/*
 * Plays background music as a service. onCreate picks one of three raw tracks at random and
 * prepares a player, and onStartCommand starts it and asks to be restarted if the system kills it.
 * onDestroy stops and releases the player. Both game activities start and stop it with
 * startService and stopService.
 */
package com.talsazo;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import java.util.Random;

public class PlayAudio extends Service {
	
	MediaPlayer objPlayer;
	private static final String LOGCAT = null;
	
	public PlayAudio() {
	}
	
	@Override
	public IBinder onBind(Intent intent) {
	return null;
	}
	
	@Override
	public void onCreate() {
	super.onCreate();
	Log.d(LOGCAT, "Service Started!");
	Random rand=new Random();
	// nextInt(3) gives 0, 1 or 2, one per track, chosen once per service instance.
	int rans=rand.nextInt(3);
	// pick one of three tracks at random
	switch(rans){
	case 0:objPlayer = MediaPlayer.create(this, R.raw.dance1);break;
	case 1:objPlayer = MediaPlayer.create(this, R.raw.techno1);break;
	case 2:objPlayer = MediaPlayer.create(this, R.raw.house1);break;
	}
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	this.objPlayer.start();
	Log.d(LOGCAT, "Media Player started!");
	if(!this.objPlayer.isLooping()) Log.d(LOGCAT,"Problem in Playing Audio");
	// START_STICKY lets the system recreate the service after killing it.
	return Service.START_STICKY;
	}
	
	public void onStop() {
	this.objPlayer.stop();
	this.objPlayer.release();
	}
	
	public void onPause() {
	this.objPlayer.stop();
	this.objPlayer.release();
	}
	
	@Override
	public void onDestroy() {
	this.objPlayer.stop();
	this.objPlayer.release();
	}

}
