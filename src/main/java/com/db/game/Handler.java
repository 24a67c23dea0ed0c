/*
 * Runs the animal spawning state machine and owns the list of live animals. Each update advances
 * spawning, removes crushed animals, refreshes sound volumes, ticks every animal, then adds the
 * frame time to the spawn timer. A spawn waits over a second, picks an id from 1 to 10 that
 * differs from the previous one, picks a grid cell no animal occupies, then adds the animal.
 */
package com.db.game;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Handler {
	
	//var
	public static final int WAITING = 0;
	public static final int GETANIMAL = 1;
	public static final int CHECKANIMAL = 2;
	public static final int GETPOS = 3;
	public static final int CHECKPOS = 4;
	public static final int SPAWN = 5;
	
	/**
	 * Latches so a rolled id or position is kept across states until it is used by SPAWN or
	 * rejected by a check.
	 */
	boolean getPos = false, getAnimal = false;
	
	//utils
	Random random = new Random();
	
	//objects
	public Array<Objects> animals = new Array<Objects>();
	
	//values
	public float xPos = -1, yPos = -1;
	public int state;
	public float spawnTime;
	public int animal_count, animal_id;
	public int last_animal;
	
	//sounds
	Sounds sounds = new Sounds(this);
	
	public Handler() {
		state = WAITING; spawnTime = 0;
		animal_count = 0;
		animal_id = 0; last_animal = 0;
	}
	
	public void update(float deltaTime) {
		spawn();	
		clear();
		
		sounds.update(deltaTime);
		
		for(int i = 0; i < animals.size; i++) {
			Objects animal = animals.get(i);
			animal.update(deltaTime);
		}
		
		//timers
		spawnTime += deltaTime;
	}
	
	public void spawn() {
		// The timer is reset only by SPAWN, so there is at least one second between spawns.
		if(state == WAITING && spawnTime > 1) {
			state = GETANIMAL;
		}
		
		if(state == GETANIMAL) {
			if(!getAnimal) {
				// nextInt(10) gives 0 to 9, so ids run 1 to 10, matching the constants in Objects.
				animal_id = random.nextInt(10) + 1;
				getAnimal = true;
			}
			
			// animal_count only ever grows, so after the first spawn every new id is compared with
			// last_animal.
			if(animal_count < 1) {
				state = GETPOS;
			}else{
				state = CHECKANIMAL;
			}
		}
		
		if(state == CHECKANIMAL) {
			// A repeated id drops back to GETANIMAL; since that block ran earlier, the reroll
			// happens on the next frame.
			if(last_animal == animal_id) {
				getAnimal = false;
				state = GETANIMAL;
			}else{
				if(state == CHECKANIMAL) {
					state = GETPOS;
				}
			}
		}
		
		if(state == GETPOS) {
			if(!getPos) {
				// Cells are whole units in 0..5 by 0..3 plus 0.1, e.g. x=2, y=3 gives (2.1, 3.1),
				// inside the 6 by 4 camera view.
				int x = random.nextInt(6);
				xPos = x + .1f;		
				//yPos
				int y = random.nextInt(4);
				yPos = y + .1f;
				getPos = true;
			}
			
			// With no animal left, CHECKPOS has nothing to compare and would never reach SPAWN.
			if(animal_count < 1 || animals.size < 1) {
				state = SPAWN;
			}else{
				state = CHECKPOS;
			}
		}
		
		if(state == CHECKPOS) {
			for(int i = 0; i < animals.size; i ++) {
				Objects animal = animals.get(i);
				// A match with any animal, or any animal still shrinking in CRUSH, forces a new
				// position; SPAWN is only kept when no animal in the list triggers this.
				if((animal.pos.x == xPos && animal.pos.y == yPos) || animal.state == Objects.CRUSH) {
					getPos = false;
					state = GETPOS;
				}else if(state == CHECKPOS){
					state = SPAWN;
				}
			}
		}
		
		// Clearing both latches and the timer makes the next spawn roll a fresh id and cell.
		if(state == SPAWN) {
			Objects animal = new Objects(this, xPos, yPos, animal_id);
			animals.add(animal);
			//setup
			last_animal = animal_id;
			animal_count ++;
			spawnTime = 0;
			getPos = false;
			getAnimal = false;
			state = WAITING;
		}
	}
	
	public void clear() {
		// Walking backwards keeps removeIndex from shifting an unvisited element into the current
		// index.
		for(int i = animals.size - 1; i >= 0; i--) {
			if(animals.get(i).state == Objects.CRUSHED) {
				animals.removeIndex(i);
			}
		}
	}
}
