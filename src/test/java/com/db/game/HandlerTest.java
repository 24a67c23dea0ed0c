/*
 * Drives Handler's spawn cycle with a Random whose nextInt replays fixed values, so every roll of
 * animal and cell is known in advance. Each group of three rolls is an animal index, then a column
 * and a row.
 */
package com.db.game;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.db.game.screens.GdxTest;

class HandlerTest extends GdxTest {
	
	/** A handler whose random rolls are the given values, in order. */
	static Handler handler(Integer... rolls) {
		// The list is copied because Arrays.asList is fixed-size, and remove on it would throw
		// UnsupportedOperationException.
		List<Integer> next = new ArrayList<Integer>(Arrays.asList(rolls));
		Handler handler = new Handler();
		handler.random = new Random() {
			@Override
			public int nextInt(int bound) {
				// The bound is ignored. Running out of queued values throws
				// IndexOutOfBoundsException, so each test queues exactly the rolls it expects to
				// use.
				return next.remove(0);
			}
		};
		return handler;
	}
	
	@Test
	void spawnTakesTheFirstAnimalAtOnceAndRejectsTheSameAnimalAndAnOccupiedCell() {
		// elephant at (2, 1); then elephant again, giraffe at (2, 1), giraffe at (4, 3)
		Handler handler = handler(0, 2, 1, 0, 1, 2, 1, 4, 3);
		// With spawnTime preset to 1.1, one call takes the elephant and its cell together and
		// leaves the state WAITING. The x of 2.1 is the rolled column 2 plus 0.1.
		handler.spawnTime = 1.1f;
		handler.spawn();
		assertEquals(1, handler.animals.size);
		assertEquals(Objects.ELEPHANT, handler.animals.get(0).id);
		assertEquals(2.1f, handler.animals.get(0).pos.x);
		assertEquals(Handler.WAITING, handler.state);
		
		// The second elephant roll is refused and the state stays GETANIMAL. The giraffe then
		// rolls the taken cell (2, 1) and waits in GETPOS. Only the roll (4, 3) adds it, at x 4.1.
		handler.spawnTime = 1.1f;
		handler.spawn();
		assertEquals(Handler.GETANIMAL, handler.state);
		handler.spawn();
		assertEquals(Handler.GETPOS, handler.state);
		assertEquals(1, handler.animals.size);
		handler.spawn();
		assertEquals(2, handler.animals.size);
		assertEquals(Objects.GIRAFFE, handler.animals.get(1).id);
		assertEquals(4.1f, handler.animals.get(1).pos.x);
	}
	
	@Test
	void goneAnimalsLeaveTheListAndTheOthersStay() {
		// The elephant spawns at (0, 0) and the giraffe at (1, 1). The zero-delta update runs one
		// more frame without advancing any timer.
		Handler handler = handler(0, 0, 0, 1, 1, 1);
		handler.update(1.1f);
		handler.update(1.1f);
		handler.update(0);
		Objects gone = handler.animals.get(0), stays = handler.animals.get(1);
		gone.state = Objects.CRUSH;
		for(int i = 0; i < 60; i++) {
			handler.update(0);
		}
		// Passing true to contains makes the libGDX Array compare by identity, not equals.
		assertFalse(handler.animals.contains(gone, true));
		assertTrue(handler.animals.contains(stays, true));
	}
	
	@Test
	void animalsAppearAgainOnceAllAreGone() {
		Handler handler = handler(0, 0, 0, 1, 1, 1);
		handler.update(1.1f);
		handler.update(0);
		handler.animals.get(0).state = Objects.CRUSH;
		// Only the giraffe's rolls remain queued. A size of 1 after two seconds shows that a new
		// animal appeared once the crushed one was removed.
		for(int i = 0; i < 120; i++) {
			handler.update(1 / 60f);
		}
		assertEquals(1, handler.animals.size);
	}
}
