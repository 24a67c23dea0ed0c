/*
 * Base for the game's screens that keeps the Game it was built with and gives resize, pause,
 * resume and dispose empty bodies.
 */
package com.db.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

public abstract class ScreenHandler implements Screen {
	
	Game game;
	
	public ScreenHandler(Game game) {
		this.game = game;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
