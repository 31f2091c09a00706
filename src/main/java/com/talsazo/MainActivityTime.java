/*
 * Builds its layout in code rather than from a resource: a vertical list of buttons inside a
 * ScrollView, one per class in SCREENS and in array order, each starting that activity with an
 * explicit Intent.
 */
package com.talsazo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Start screen: one button per game screen, the six timed and the six untimed ones. The timed
 * screens' New Game button comes back here.
 */
public class MainActivityTime extends Activity {

	private static final Class[] SCREENS = new Class[] {
		MainActivitysimple4colors.class, MainActivitysimple4colorsmusic.class,
		MainActivitysimple5colors.class, MainActivitysimple5colorsmusic.class,
		MainActivitysimple6colors.class, MainActivitysimple6colorsmusic.class,
		MainActivitysimple7colors.class, MainActivitysimple7colorsmusic.class,
		MainActivitycompose7colors.class, MainActivitycompose7colorsmusic.class,
		MainActivitycompose7colorspuzzle.class, MainActivitycompose7colorspuzzlemusic.class
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// final lets the anonymous click listener capture the class.
		for (final Class screen : SCREENS) {
			// Drops the MainActivity prefix: MainActivitysimple5colorsmusic becomes
			// simple5colorsmusic, shown as simple5colorsmusic (untimed).
			String name = screen.getSimpleName().substring("MainActivity".length());
			Button button = new Button(this);
			button.setText(name.endsWith("music") ? name + " (untimed)" : name + " (timed)");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivityTime.this, screen));
				}
			});
			list.addView(button);
		}
		// Keeps all twelve buttons reachable on short screens.
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}
}
