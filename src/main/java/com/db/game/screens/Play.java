/*
 * Main screen: show builds the Handler and Renderer, loads the menu textures and starts the
 * background music. Each render updates the Handler and draws the background, the game objects
 * through the Renderer and, while no game is running, a menu overlay. It then reads touches and
 * sets back-key handling. Menu taps toggle the shared sound and music flags, open or close the
 * parents guide, or reset the Handler and set GAME_STARTED.
 */
package com.db.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.db.game.Handler;
import com.db.game.Objects;
import com.db.game.Renderer;
import com.db.game.Sounds;
import com.db.game.data.Settings;

public class Play extends ScreenHandler {
	
	Settings set;
	Renderer renderer;
	Handler handler;
	
	TextureRegion bg;
	TextureRegion start;
	
	TextureRegion ring;
	TextureRegion music;
	TextureRegion sounds;
	TextureRegion disabled;
	
	TextureRegion parentsguide;
	TextureRegion pguide1;
	TextureRegion got_it;
	
	SpriteBatch batch;
	
	float time = 0;
	/**
	 * Seconds since the last accepted menu tap; gated taps need more than 0.3 s, so a held finger
	 * toggles at most once per 0.3 s.
	 */
	float touchTime = 0; // Touch Time
	
	/**
	 * Switches the menu between the start view and the parents guide page; only this screen reads
	 * it.
	 */
	boolean PARENTS_GUIDE = false;

	public Play(Game game) {
		super(game);
		
	}

	@Override
	public void show() {
		// A new Handler and Renderer are built on each show, and the Renderer draws from that same
		// Handler.
		this.handler = new Handler();
		this.renderer = new Renderer(this.handler);
		
		//  Load textures
		this.bg = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/bg.png")), 0, 0, 480, 320);
		this.start = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/start.png")), 0, 0, 400, 300);
		this.ring = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/ring.png")), 0, 0, 100, 110);
		this.music = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/music.png")), 0, 0, 33, 41);
		this.sounds = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/sound.png")), 0, 0, 39, 34);
		this.disabled = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/disabled.png")), 0, 0, 55, 69);
		this.parentsguide = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/parentsguide.png")), 0, 0, 600, 100);
		this.pguide1 = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/pguide_1.png")), 0, 0, 880, 600);
		this.got_it = new TextureRegion(new Texture(Gdx.files
				.internal("imgs/got_it.png")), 0, 0, 215, 182);
		
		this.batch = new SpriteBatch();
		this.batch.getProjectionMatrix().setToOrtho2D(0, 0, this.set.GAME_WIDTH, this.set.GAME_HEIGHT);
		
		// Music
	    Sounds.bgmusic.play();
		
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//  Draw on screen
		
			this.handler.update(delta);	
		    
			// The Handler is updated before drawing; the background pass ends before
			// renderer.render, so game objects land above it and the menu pass lands above them.
			this.batch.begin();
			
			//  Draw Background
			this.batch.draw(this.bg, 0, 0, set.GAME_WIDTH, set.GAME_HEIGHT);
			
			this.batch.end();
			
			//  Draw game objects
			this.renderer.render(delta);
			
			//  Draw Menu
			this.batch.begin();
			
			// The menu is drawn only before a game starts; touchInputs uses the same flag to
			// ignore menu taps during play.
			if(!this.set.GAME_STARTED){
				
				if(!this.PARENTS_GUIDE){
					//  Start Button
					this.batch.draw(this.start, this.set.GAME_WIDTH / 2 - 100, this.set.GAME_HEIGHT / 2 - 75, 200, 150);
					//  Parents Guide Button
					this.batch.draw(this.parentsguide, this.set.GAME_WIDTH / 2 - 75,  this.set.GAME_HEIGHT / 2 - 12 - 100, 150, 25);
				}else{
					//	Draw Parents Guide
					this.batch.draw( this.pguide1, this.set.GAME_WIDTH / 2 - 146 , this.set.GAME_HEIGHT / 2 - 100 + 35, 293, 200 );
					//  "Got it" Button
					this.batch.draw( this.got_it, this.set.GAME_WIDTH / 2 - 35 + 100 , this.set.GAME_HEIGHT / 2 - 30 - 100, 71, 60 );
				}
				//  Sounds | Music Buttons
				this.batch.draw(this.ring, this.set.GAME_WIDTH - 60, this.set.GAME_HEIGHT - 60, 50, 55);
				// The two 50x55 rings are drawn with sounds at x = W-60 and music at x = W-120;
				// touchInputs tests these same rectangles.
				this.batch.draw(this.ring, this.set.GAME_WIDTH - 120, this.set.GAME_HEIGHT - 60, 50, 55);
				// Icons are centred on the ring centre (ring x + 25, y + 27); for example, the
				// 19x17 sound icon is shifted 9 left and 8 down.
				this.batch.draw(this.sounds, this.set.GAME_WIDTH - 60 + 25 - 9, this.set.GAME_HEIGHT - 60 + 27 - 8, 19, 17);
				this.batch.draw(this.music, this.set.GAME_WIDTH - 120 + 25 - 8, this.set.GAME_HEIGHT - 60 + 27 - 10, 16, 20);
				// The 27x34 disabled mark covers whichever icon's flag is off, centred the same
				// way.
				if(!this.set.SOUNDS)
					this.batch.draw(this.disabled, this.set.GAME_WIDTH - 60 + 25 - 13, this.set.GAME_HEIGHT - 60 + 27 - 17, 27, 34);
				if(!this.set.MUSIC)
					this.batch.draw(this.disabled, this.set.GAME_WIDTH - 120 + 25 - 13, this.set.GAME_HEIGHT - 60 + 27 - 17, 27, 34);
			}
			
			this.batch.end();
		
			this.time += delta;
			this.touchTime += delta;
			
			// Input is read after drawing, so a tap shows on the next frame.
			this.touchInputs();	
			this.backKey();
	}
	
	/**
	 * Catches the back key only while a game runs, so on the menu it keeps its default behaviour.
	 */
	public void backKey(){
		if(this.set.GAME_STARTED){
			Gdx.input.setCatchBackKey(true);
		}else{
			Gdx.input.setCatchBackKey(false);
		}
	}
	
	public void touchInputs(){
		// 0 == First Touch | 1 == Second Touch
		float x0 = ((float) Gdx.input.getX(0) / Gdx.graphics.getWidth()) * this.set.GAME_WIDTH;
		float x1 = ((float) Gdx.input.getX(1) / Gdx.graphics.getWidth()) * this.set.GAME_WIDTH;
		float y0 = this.set.GAME_HEIGHT - (((float) Gdx.input.getY(0) / Gdx.graphics.getHeight()) * this.set.GAME_HEIGHT);
		float y1 = this.set.GAME_HEIGHT - (((float) Gdx.input.getY(1) / Gdx.graphics.getHeight()) * this.set.GAME_HEIGHT);
		
		// Each flag is true when either of the first two pointers lies strictly inside the
		// rectangle drawn for that button.
		boolean sounds = (Gdx.input.isTouched(0) && x0 > this.set.GAME_WIDTH - 60  && x0 < this.set.GAME_WIDTH - 60 + 50 && y0  > this.set.GAME_HEIGHT - 60 && y0 < this.set.GAME_HEIGHT - 60 + 55 || 
				Gdx.input.isTouched(1) && x1 > this.set.GAME_WIDTH - 60 && x1 < this.set.GAME_WIDTH - 60 + 50 && y1 > this.set.GAME_HEIGHT - 60 && y1 < this.set.GAME_HEIGHT - 60 + 55);
		boolean music = (Gdx.input.isTouched(0) && x0 > this.set.GAME_WIDTH - 120 && x0 < this.set.GAME_WIDTH - 120 + 50 && y0 > this.set.GAME_HEIGHT - 60 && y0 < this.set.GAME_HEIGHT - 60 + 55 || 
				Gdx.input.isTouched(1) && x1 > this.set.GAME_WIDTH - 120 && x1 < this.set.GAME_WIDTH - 120 + 50 && y1 > this.set.GAME_HEIGHT - 60 && y1 < this.set.GAME_HEIGHT - 60 + 55);
		boolean start = (Gdx.input.isTouched(0) && x0 > this.set.GAME_WIDTH / 2 - 100 && x0 < this.set.GAME_WIDTH / 2 - 100 + 200 && y0 > this.set.GAME_HEIGHT / 2 - 75 && y0 < this.set.GAME_HEIGHT / 2 - 75 + 150 ||
				Gdx.input.isTouched(1) && x1 > this.set.GAME_WIDTH / 2 - 100 && x1 < this.set.GAME_WIDTH / 2 - 100 + 200 && y1 > this.set.GAME_HEIGHT / 2 - 75 && y1 < this.set.GAME_HEIGHT / 2 - 75 + 150 );
		// The guide button (165..315, 48..73) and the got-it button (305..376, 30..90) overlap,
		// but opening zeroes touchTime, so the close check in the same call fails the 0.3 s gate.
		boolean p_guide_open = (Gdx.input.isTouched(0) && x0 > this.set.GAME_WIDTH / 2 - 75 && x0 < this.set.GAME_WIDTH / 2 - 75 + 150 && y0 > this.set.GAME_HEIGHT / 2 - 12 - 100 && y0 < this.set.GAME_HEIGHT / 2 - 12 - 100 + 25 ||
				Gdx.input.isTouched(1) && x1 > this.set.GAME_WIDTH / 2 - 75 && x1 < this.set.GAME_WIDTH / 2 - 75 + 150 && y1 > this.set.GAME_HEIGHT / 2 - 12 - 100 && y1 < this.set.GAME_HEIGHT / 2 - 12 - 100 + 25 );
		boolean p_guide_close = (Gdx.input.isTouched(0) && x0 > this.set.GAME_WIDTH / 2 - 35 + 100 && x0 < this.set.GAME_WIDTH / 2 - 35 + 100 + 71 && y0 > this.set.GAME_HEIGHT / 2 - 30 - 100 && y0 < this.set.GAME_HEIGHT / 2 - 30 - 100 + 60 ||
				Gdx.input.isTouched(1) && x1 > this.set.GAME_WIDTH / 2 - 35 + 100 && x1 < this.set.GAME_WIDTH / 2 - 35 + 100 + 71 && y1 > this.set.GAME_HEIGHT / 2 - 30 - 100 && y1 < this.set.GAME_HEIGHT / 2 - 30 - 100 + 60 );
		
		if(!this.set.GAME_STARTED){
			// Sounds and music share touchTime, so if both fire in one frame, the reset by the
			// first blocks the second.
			if(sounds && this.touchTime > 0.3){
				if(this.set.SOUNDS){
					this.set.SOUNDS = false;
				}else{
					this.set.SOUNDS = true;
				}
				this.touchTime = 0;
				//  Play sound
				Sounds.touch.play(Sounds.soundVolume);
			}
			if(music && this.touchTime > 0.3){
				if(this.set.MUSIC){
					this.set.MUSIC = false;
				}else{
					this.set.MUSIC = true;
				}
				this.touchTime = 0;
				//  Play sound
				Sounds.touch.play(Sounds.soundVolume);
			}
			
			// Start has no 0.3 s gate and is ignored while the guide, which hides its button, is
			// open.
			if(start && !this.PARENTS_GUIDE && !this.set.GAME_STARTED){
				//  Reset Variables
			       for(int i = 0; i < this.handler.animals.size; i++){
			    	   Objects animal = this.handler.animals.get(i);
					   animal.animtime = 0;
					   animal.state = Objects.CRUSH;
			       }
			       this.handler.animal_id = 0;
			       this.handler.last_animal = 0;
			       this.handler.xPos = -1;
			   	   this.handler.yPos = -1;
			   	   this.handler.spawnTime = 0;  // Spawn Time
			   	   this.handler.animal_count = 0;
			   	   this.handler.state = Handler.WAITING;
				   // Start Game
			   	   this.set.GAME_STARTED = true;
				   //  Play sound
				   Sounds.touch.play(Sounds.soundVolume);
			}
			
			if(p_guide_open && !this.PARENTS_GUIDE){
				if(this.touchTime > 0.3){
					this.PARENTS_GUIDE = true;
					this.touchTime = 0;
					//  Play sound
					Sounds.touch.play(Sounds.soundVolume);
				}
				
			}
			
			if(p_guide_close && this.PARENTS_GUIDE){
				if(this.touchTime > 0.3){
					this.PARENTS_GUIDE = false;
					this.touchTime = 0;
					//  Play sound
					Sounds.touch.play(Sounds.soundVolume);
				}				
			}
		}

	}

	@Override
	public void hide() {
	    // Frees the batch, the renderer and each texture loaded in show; the next show creates
	    // them again.
	    Gdx.app.debug("KidsTouch", "dispose screen: Play");
	    this.batch.dispose();
	    this.renderer.dispose();
	    for(TextureRegion region : new TextureRegion[]{this.bg, this.start, this.ring, this.music, this.sounds, this.disabled, this.parentsguide, this.pguide1, this.got_it}){
	        region.getTexture().dispose();
	    }
	}

}
