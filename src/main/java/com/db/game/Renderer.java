/*
 * Draws the handler's animals and reads touches each frame, in world units of a 6 by 4
 * orthographic camera. render eases the camera toward the centre, opens the batch, draws animals,
 * then tests up to two pointers against each animal's 0.8 cell to crush it and against the
 * top-left corner, where a hold of over three seconds clears Settings.GAME_STARTED. Textures are
 * sliced from sheets once in the constructor, and dispose frees the batch and those sheets.
 */
package com.db.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.db.game.data.Settings;

public class Renderer {
	
	//debug
	FPSLogger fps = new FPSLogger();
	//values
	float time, touchTime;
	//utils
	SpriteBatch batch = new SpriteBatch(5460);
	OrthographicCamera cam;
	Vector3 lerpTarget = new Vector3();
	
	boolean menu_corner;
	float mb_width;
    
    //textures
    TextureRegion rabbit, penguin, hippo, elephant, panda, parrot, pig, giraffe, snake, monkey;
    TextureRegion rabbit_blur, penguin_blur, hippo_blur, elephant_blur, panda_blur, parrot_blur, pig_blur, giraffe_blur, snake_blur, monkey_blur;
    //menu
    TextureRegion menu_bar;
    
    //animations
    Animation<TextureRegion> touch;
    
    //handles
    Handler handler;
	
	public Renderer(Handler handler) {
		
		this.handler = handler;
		
		//camera
		cam = new OrthographicCamera(6, 4);
		// Centring at (3, 2) makes the view span 0..6 by 0..4, the same space Handler places
		// animals in.
		cam.position.set(3, 2, 0);
		//values
		time = 0; touchTime = 0;
		//textures
		createAnimations();
	}
	
	public void createAnimations() {
		//menu
		menu_bar = new TextureRegion(new Texture(Gdx.files.internal("imgs/menu_bar.png")), 0, 0, 1, 5);
		//objects
		Texture animalsTexture = new Texture(Gdx.files.internal("imgs/animals/animals.png"));
		// The sheet is cut into 350 by 350 tiles; row 0 holds the sharp images and row 1 the
		// blurred ones, with columns in animal id order, so elephant at column 0 is id 1.
		TextureRegion[][] animals = new TextureRegion(animalsTexture).split(350, 350);
		//row 1
		elephant = animals[0][0];
		giraffe = animals[0][1];
		hippo = animals[0][2];
		monkey = animals[0][3];
		panda = animals[0][4];
		parrot = animals[0][5];
		penguin = animals[0][6];
		pig = animals[0][7];
		rabbit = animals[0][8];
		snake = animals[0][9];
		//row 2
		animals = new TextureRegion(animalsTexture).split(350, 350);
		elephant_blur = animals[1][0];
		giraffe_blur = animals[1][1];
		hippo_blur = animals[1][2];
		monkey_blur = animals[1][3];
		panda_blur = animals[1][4];
		parrot_blur = animals[1][5];
		penguin_blur = animals[1][6];
		pig_blur = animals[1][7];
		rabbit_blur = animals[1][8];
		snake_blur = animals[1][9];
		//touch
		TextureRegion[][] touches = new TextureRegion(new Texture(Gdx.files.internal("imgs/touch.png"))).split(100, 110);
		// Frames play in reverse order at 0.15 seconds each, 0.45 seconds in all, which is the
		// window renderAnimals draws the burst for.
		TextureRegion[] touch_animation = {touches[0][2], touches[0][1], touches[0][0]};
		touch = new Animation(.15f, touch_animation);
	}
	
	public void render(float deltaTime) {
		//debug
		if(Settings.SHOWFPS) {
			fps.log();
		}
		//camera
		cam.position.lerp(lerpTarget.set(3, 2, 0), 2f * deltaTime);
		cam.update();
		
		
		//render objects
		Gdx.gl.glEnable(GL20.GL_BLEND);
		batch.setProjectionMatrix(cam.combined);	
		batch.begin();


		
		renderAnimals();
		
		// Runs inside begin and end because it draws the menu progress bar with this batch.
		touchInputs();
		
		batch.end();		
		
		//timers
		time += deltaTime;
		touchTime += deltaTime;
	}
	
	public void touchInputs() {
		//inputs
		float ix = (Gdx.input.getX(0) / (float)Gdx.graphics.getWidth()) * 6, ix2 = (Gdx.input.getX(1) / (float)Gdx.graphics.getWidth()) * 6;
		// Screen pixels scale to world units and Y is flipped since screen Y grows downward; e.g.
		// a touch at x=540 on a 1080-wide screen gives ix=3, and the bottom edge gives iy=0.
		float iy = 4 - (Gdx.input.getY(0) / (float)Gdx.graphics.getHeight()) * 4, iy2 = 4 - (Gdx.input.getY(1) / (float)Gdx.graphics.getHeight()) * 4;
		
		for(int i = 0; i < handler.animals.size; i++) {
			Objects animal = handler.animals.get(i);
			// The hit box spans pos to pos+0.8 exclusive on both axes; either of the first two
			// pointers counts.
			boolean touch = (Gdx.input.isTouched(0) && ix > animal.pos.x && ix < animal.pos.x + .8f && iy > animal.pos.y && iy < animal.pos.y + .8f) || (Gdx.input.isTouched(1) && ix2 > animal.pos.x && ix2 < animal.pos.x + .8f && iy2 > animal.pos.y && iy2 < animal.pos.y + .8f);
			
			if(touch && Settings.GAME_STARTED) {
				// Animals already in CRUSH are skipped so the sound plays and the burst animation
				// restarts only once per crush.
				if(animal.state != Objects.CRUSH) {
					animal.animtime = 0;
					animal.touched = true;
					animal.state = Objects.CRUSH;
					//play
					Sounds.touch.play(Sounds.soundVolume);
				}
			}
		}
		
		//menu
		boolean menu = (Gdx.input.isTouched(0) && ix > 0 && ix < 0.5f && iy > 3.5f && iy < 4) || (Gdx.input.isTouched(1) && ix2 > 0 && ix2 < 0.5f && iy2 > 3.5f && iy2 < 4);
		if(menu && Settings.GAME_STARTED) {
			// touchTime restarts on the first frame of a hold, so the three seconds count from
			// when the corner was first pressed.
			if(!menu_corner) {
				touchTime = 0;
				menu_corner = true;
			}
			
			batch.draw(menu_bar, 0, 3.95f, mb_width, 0.05f);
			// The bar grows 0.035 world units per frame held, giving visible progress toward the
			// three-second limit.
			mb_width += 0.035f;
			
			if(touchTime > 3) {
				// Once the flag is cleared this branch no longer runs, so the sound plays only
				// once.
				Settings.GAME_STARTED = false;
				//play
				Sounds.touch.play(Sounds.soundVolume);
			}
		}else{
			// Releasing the corner resets the hold and the bar width.
			menu_corner = false;
			mb_width = 0;
		}

	}
	
	public void renderAnimals() {	
		for(int i = 0; i < handler.animals.size; i++) {
			Objects animal = handler.animals.get(i);
			TextureRegion img = null;
			
			if(Settings.GAME_STARTED) {
				// An id of 0 falls back to the elephant image; ids outside 0..10 leave img null.
				if(animal.id == Objects.ELEPHANT || animal.id == 0) {
					img = elephant;
				}
				if(animal.id == Objects.GIRAFFE) {
					img = giraffe;
				}
				if(animal.id == Objects.HIPPO) {
					img = hippo;
				}
				if(animal.id == Objects.MONKEY) {
					img = monkey;
				}
				if(animal.id == Objects.PANDA) {
					img = panda;
				}
				if(animal.id == Objects.PARROT) {
					img = parrot;
				}
				if(animal.id == Objects.PENGUIN) {
					img = penguin;
				}
				if(animal.id == Objects.PIG) {
					img = pig;
				}
				if(animal.id == Objects.RABBIT) {
					img = rabbit;
				}
				if(animal.id == Objects.SNAKE) {
					img = snake;
				}
			}else{
				if(animal.id == Objects.ELEPHANT || animal.id == 0) {
					img = elephant_blur;
				}
				if(animal.id == Objects.GIRAFFE) {
					img = giraffe_blur;
				}
				if(animal.id == Objects.HIPPO) {
					img = hippo_blur;
				}
				if(animal.id == Objects.MONKEY) {
					img = monkey_blur;
				}
				if(animal.id == Objects.PANDA) {
					img = panda_blur;
				}
				if(animal.id == Objects.PARROT) {
					img = parrot_blur;
				}
				if(animal.id == Objects.PENGUIN) {
					img = penguin_blur;
				}
				if(animal.id == Objects.PIG) {
					img = pig_blur;
				}
				if(animal.id == Objects.RABBIT) {
					img = rabbit_blur;
				}
				if(animal.id == Objects.SNAKE) {
					img = snake_blur;
				}
			}
			
			//render
			if(animal.state != Objects.CRUSHED) {
				// Crushed animals are skipped even before Handler.clear removes them.
				batch.draw(img, animal.imgX, animal.imgY, animal.w, animal.h);
			}
			// The burst shows only for crushes caused by a touch, not by the 12-second timeout,
			// and is drawn 1 unit square, offset 0.1 to surround the 0.8 cell.
			if(animal.state == Objects.CRUSH && animal.animtime <= 0.45 && animal.touched) {
				batch.draw(touch.getKeyFrame(animal.animtime, true), animal.pos.x - .1f, animal.pos.y - .1f, 1, 1);
			}
		}	
	}
	
	public void dispose() {
		batch.dispose();
		menu_bar.getTexture().dispose();
		// elephant and every other animal region share the single animals sheet, so freeing its
		// texture frees them all.
		elephant.getTexture().dispose();
		touch.getKeyFrame(0).getTexture().dispose();
	}
}
