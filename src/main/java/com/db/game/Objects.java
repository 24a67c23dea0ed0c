/*
 * Models one animal on the 6 by 4 grid: its cell position, kind id, drawn rectangle, timers and
 * life-cycle state. Each update runs the state machine before advancing timers. APPEAR grows the
 * image to 0.8, IDLE waits 12 seconds, CRUSH shrinks it back, and CRUSHED moves it to (-1, -1) so
 * Handler removes it and its old cell no longer matches new positions.
 */
package com.db.game;

import com.badlogic.gdx.math.Vector2;

public class Objects {
	
	//animal ids
	static final int ELEPHANT = 1;
	static final int GIRAFFE = 2;
	static final int HIPPO = 3;
	static final int MONKEY = 4;
	static final int PANDA = 5;
	static final int PARROT = 6;
	static final int PENGUIN = 7;
	static final int PIG = 8;
	static final int RABBIT = 9;
	static final int SNAKE = 10;
	
	//states
	public static final int IDLE = 0;
	public static final int CRUSH = 1;
	public static final int CRUSHED = 2;
	public static final int APPEAR = 3;
	
	//vector
	Vector2 pos;
	int id;
	
	//values
	float w, h;
	float imgX, imgY;
	public float animtime, time;
	public int state;
	boolean touched;
	
	//handles
	Handler handler;
	
	public Objects(Handler handler, float x, float y, int animal_id) {
		pos = new Vector2();
		//handles
		this.handler = handler;
		id = animal_id;
		state = APPEAR;
		pos.x = x;
		pos.y = y;
		touched = false;
		//w & h
		w = 0; h = 0;
		// The image starts at the centre of the 0.8 cell; moving it by half of each 0.015 size
		// step keeps it centred while growing or shrinking.
		imgX = pos.x + .4f;
		imgY = pos.y + .4f;
		//timers
		animtime = 0; time = 0;
		//setup	
		idCheck();
	}
	
	/**
	 * Each id from 1 to 10 maps to the constant of equal value; any other id stays unchanged.
	 */
	public void idCheck() {
		if(id == 1) {
			id = ELEPHANT;
		}else if(id == 2) {
			id = GIRAFFE;
		}else if (id == 3) {
			id = HIPPO;
		}else if (id == 4) {
			id = MONKEY;
		}else if (id == 5) {
			id = PANDA;
		}else if (id == 6) {
			id = PARROT;
		}else if (id == 7) {
			id = PENGUIN;
		}else if (id == 8) {
			id = PIG;
		}else if (id == 9) {
			id = RABBIT;
		}else if (id == 10) {
			id = SNAKE;
		}
	}
	
	public void update(float deltaTime) {
		states();
		
		//timers
		time += deltaTime;
		animtime += deltaTime;
	}
	
	public void states() {
		// time is reset when APPEAR ends, so the 12 seconds count from full size.
		if(state == IDLE && time > 12) {
			animtime = 0;
			state = CRUSH;
		}
		
		if(state == APPEAR) {
			// At 0.015 per frame, reaching 0.8 takes about 54 frames.
			if(w >= 0.8f && h >= 0.8f) {
				time = 0;
				state = IDLE;
			}else{
				w += 0.015;
				h += 0.015;
				imgX -= 0.0075f;
				imgY -= 0.0075f;
			}
		}
		
		if(state == CRUSH) {
			// The last shrink step can leave w and h slightly below zero before CRUSHED is set.
			if(w <= 0 && h <= 0) {
				state = CRUSHED;
			}else{	
				w -= 0.015;
				h -= 0.015;
				imgX += 0.0075f;
				imgY += 0.0075f;
			}
		}
		
		if(state == CRUSHED) {
			pos.x = -1;
			pos.y = -1;
		}
	}
}
