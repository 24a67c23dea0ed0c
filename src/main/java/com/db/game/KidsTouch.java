/*
 * Entry point of the libGDX game; on creation it shows the Intro screen, passing itself to it.
 */
package com.db.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.db.game.data.Settings;
import com.db.game.screens.Intro;

public class KidsTouch extends Game {
	
	SpriteBatch batch;
	
	TextureRegion bg;
	
	Settings set;
	
	@Override
	public void create () {
		setScreen(new Intro(this));
	}
}
