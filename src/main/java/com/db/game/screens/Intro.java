/*
 * Plays a splash animation: the header image grows from a point to full size, holds for 1.5
 * seconds, shrinks away, then hands over to the Play screen. render draws each frame and calls
 * states to step through the three states, and hide frees what show loaded.
 */
package com.db.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.db.game.data.Settings;

public class Intro extends ScreenHandler {
	
	TextureRegion bg;
	TextureRegion header;
	SpriteBatch batch;
	
	/**
	 * Only static Settings fields are read through this reference, so it is never assigned.
	 */
	Settings set;
	
	float header_xpos;
	float header_ypos;
	float header_width;
	float header_height;
	
	float x;
	float y;
	float w;
	float h;
	
	int state; // 0:appear, 1:dissapear, 2:finished
	public static final int appear = 0, dissapear = 1, menu = 2;
	
	float time;
	
	public Intro(Game game) {
		super(game);
		
		// At 480x320 this puts the 320x320 header box at (80, 60), so its centre is (240, 220), 60
		// units above the screen centre.
		this.header_xpos = set.GAME_WIDTH / 2 - 160;
		this.header_ypos = set.GAME_HEIGHT / 2 - 160 + 60;
		this.header_width = 320;
		this.header_height = 320;
		
		// The header starts as a zero-size point at the box centre.
		this.x = this.header_xpos + this.header_width / 2;
		this.y = this.header_ypos + this.header_height / 2;
		this.w = 0;
		this.h = 0;
		
		this.state = appear;
		this.time = 0;
	}

	@Override
	public void show() {
		//  Load textures
		this.bg = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/bg.png")), 0, 0, 480, 320);
		this.header = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/header.png")), 0, 0, 640, 480);
		
		this.batch = new SpriteBatch();
		this.batch.getProjectionMatrix().setToOrtho2D(0, 0, set.GAME_WIDTH, set.GAME_HEIGHT);
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//  Draw on screen
		
			this.batch.begin();
			
			this.batch.draw(this.bg, 0, 0, set.GAME_WIDTH, set.GAME_HEIGHT);
			this.batch.draw(this.header, this.x, this.y, this.w, this.h);
			
			this.batch.end();
		
		this.states();
		
		
		this.time += delta;
		
	}
	
	public void states(){
		if(this.state == appear){
			if( this.w >= this.header_width && this.h >= this.header_height){
				this.w = this.header_width;
				this.h = this.header_height;
				this.time = 0;
				this.state = dissapear;
			}else{
				// Growth counts frames, not seconds; moving x and y back by half the 3-unit step
				// keeps the image centred, and from 0 the size reaches 321 after 107 frames before
				// the next call clamps it to 320.
				this.w = this.w + 3;
				this.h = this.h + 3;
				this.x -= 1.5;
				this.y -= 1.5;
			}
		}
		// time was zeroed on entering this state, so the full header holds 1.5 seconds, then
		// shrinks 6 units per frame, about 54 frames from 320.
		if(this.state == dissapear && this.time > 1.5){
			if(this.w <= 0 && this.h <= 0){
				this.w = 0;
				this.h = 0;
				this.time = 0;
				this.state = menu;
			}else{
				this.w = this.w - 6;
				this.h = this.h - 6;
				this.x += 3;
				this.y += 3;
			}
		}
		
		if(this.state == menu && this.time > 0.1){
			this.game.setScreen(new Play(this.game));
		}
		
		
		
	}

	@Override
	public void hide() {
	    Gdx.app.debug("KidsTouch", "dispose screen: Intro");
	    this.batch.dispose();
	    this.bg.getTexture().dispose();
	    this.header.getTexture().dispose();
	}

}
