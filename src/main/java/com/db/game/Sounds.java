/*
 * Loads the shared touch sound and looping background music as static fields and, on each update,
 * maps the SOUNDS and MUSIC settings to volume 1 or 0.
 */
package com.db.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.db.game.data.Settings;

public class Sounds {
	
	//sounds
	public static Sound touch = Gdx.audio.newSound(Gdx.files.internal("sounds/touch.wav"));
	public static Music bgmusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/bgmusic.ogg"));

	//values
	public float time;
	
	//volume
	public static float musicVolume, soundVolume;
	
	Handler handler;
	
	public Sounds(Handler handler) {
		
		this.handler = handler;
		
		//values
		time = 0;
		// The static volumes are reset to 1 whenever a Sounds instance is built.
		soundVolume = 1; musicVolume = 1;
	}
	
	public void update(float deltaTime) {
		sounds();
		music();
		//timers
		time += deltaTime;
	}
	
	public void sounds() {
		if(Settings.SOUNDS) {
			soundVolume = 1;
		}else{
			soundVolume = 0;
		}
	}
	
	public void music() {
		if(Settings.MUSIC) {
			musicVolume = 1;
		}else{
			musicVolume = 0;
		}
		
		// Looping and volume are applied every update, so a changed MUSIC setting takes effect on
		// the next frame.
		bgmusic.setLooping(true);
		bgmusic.setVolume(musicVolume);	
	}
}
