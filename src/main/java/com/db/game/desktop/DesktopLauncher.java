package com.db.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.db.game.KidsTouch;
import com.db.game.data.Settings;

public class DesktopLauncher {
	
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("KidsTouch");
		config.setWindowedMode(Settings.GAME_WIDTH, Settings.GAME_HEIGHT);
		// The screens step their animations per frame, made for 60 frames a second.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new KidsTouch(), config);
	}
}
