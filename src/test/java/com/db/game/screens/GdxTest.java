package com.db.game.screens;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.db.game.KidsTouch;
import com.db.game.data.Settings;

/**
 * Runs the game on the headless backend, with GL, graphics (480x320 at 60 frames a second) and input mocked.
 */
public abstract class GdxTest {
	
	protected static final Input input = mock(Input.class);
	
	static {
		new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = call -> { call.<IntBuffer>getArgument(2).put(0, 1); return null; };
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(320);
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.input = input;
	}
	
	/** A new game, in the menu once its intro has handed over, with the flags at their defaults. */
	protected static Game play() {
		Settings.GAME_STARTED = false; Settings.SOUNDS = true; Settings.MUSIC = true;
		touch(-1, 0);
		Game game = new KidsTouch();
		game.create();
		for(int i = 0; i < 600 && game.getScreen() instanceof Intro; i++) {
			game.render();
		}
		return game;
	}
	
	protected static void frames(Game game, float seconds) {
		for(float t = 0; t < seconds; t += 1 / 60f) {
			game.render();
		}
	}
	
	/** Holds the first pointer at x, y of the 480x320 world (y up), or lifts it when x is negative. */
	protected static void touch(float x, float y) {
		when(input.isTouched(0)).thenReturn(x >= 0);
		when(input.getX(0)).thenReturn((int) x);
		when(input.getY(0)).thenReturn((int) (320 - y));
	}
}
