/*
 * Loads the three shake sounds into the activity's SoundPool on a background thread and stores
 * each returned sound id in soundMap under keys 0, 1 and 2.
 */
package com.valsano.smartbus.ui;

import java.io.IOException;

class ShakeSoundLoader extends Thread {
	final ActivitiesShakeActivity activity;

	ShakeSoundLoader(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			activity.soundMap.put(0, activity.soundPool.load(activity.getAssets()
					.openFd("sound/shake_sound_male.mp3"), 1));

			activity.soundMap.put(1, activity.soundPool.load(
					activity.getAssets().openFd("sound/shake_match.mp3"), 1));

			activity.soundMap.put(2, activity.soundPool.load(activity.getAssets()
					.openFd("sound/shake_nomatch.mp3"), 1));
		} catch (IOException e) {
			// If any asset fails to open, the loads after it are skipped.
			e.printStackTrace();
		}
	}
}
