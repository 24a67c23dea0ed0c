/*
 * Plays whole games on GdxTest's mocked backend by holding or lifting the pointer at world points
 * and rendering 1/60 s frames. The tests cover the menu rings, the parents' guide, starting,
 * spawning, touching animals and leaving a game.
 */
package com.db.game.screens;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Array;
import com.db.game.Handler;
import com.db.game.Objects;
import com.db.game.Sounds;
import com.db.game.data.Settings;

class PlayTest extends GdxTest {
	
	/**
	 * Waits two seconds in the menu, taps the centre for a single frame, then lifts, so the start
	 * is seen exactly once.
	 */
	static Handler start(Game game) {
		frames(game, 2);
		touch(240, 160);
		game.render();
		touch(-1, 0);
		return ((Play) game.getScreen()).handler;
	}
	
	@Test
	void introHandsOverToPlay() {
		assertInstanceOf(Play.class, play().getScreen());
	}
	
	@Test
	void ringsFlipSoundsAndMusicAndTheVolumesFollow() {
		Game game = play();
		frames(game, .5f);
		// The ring at (445, 287) flips SOUNDS on the tap frame, but Sounds.soundVolume only reads
		// 0 after a further render.
		touch(445, 287);
		game.render();
		assertFalse(Settings.SOUNDS);
		touch(-1, 0);
		game.render();
		assertEquals(0, Sounds.soundVolume);
		frames(game, .5f);
		touch(385, 287);
		game.render();
		assertFalse(Settings.MUSIC);
		game.render();
		assertEquals(0, Sounds.musicVolume);
	}
	
	@Test
	void menuTapsShareOneCooldown() {
		Game game = play();
		frames(game, .5f);
		touch(445, 287);
		game.render();
		assertFalse(Settings.SOUNDS);
		// The second ring is held from the first tap's frame on. MUSIC is unchanged after 0.25 s
		// and flipped by 0.35 s, so the two rings share one cooldown that ends between those
		// times.
		touch(385, 287);
		frames(game, .25f);
		assertTrue(Settings.MUSIC);
		frames(game, .1f);
		assertFalse(Settings.MUSIC);
	}
	
	@Test
	void guideOpensClosesAndBlocksStart() {
		Game game = play();
		Play play = (Play) game.getScreen();
		frames(game, .5f);
		touch(200, 60);
		game.render();
		assertTrue(play.PARENTS_GUIDE);
		// While the guide is open, half a second of holding the centre does not start the game. A
		// tap at (340, 40) closes it.
		touch(240, 160);
		frames(game, .5f);
		assertFalse(Settings.GAME_STARTED);
		touch(340, 40);
		game.render();
		assertFalse(play.PARENTS_GUIDE);
	}
	
	@Test
	void startSendsTheMenuAnimalsAway() {
		Game game = play();
		Handler handler = ((Play) game.getScreen()).handler;
		frames(game, 2);
		// This copy holds the menu animals, because the handler's own array changes as animals are
		// added and removed.
		Array<Objects> before = new Array<Objects>(handler.animals);
		assertFalse(before.isEmpty());
		start(game);
		assertTrue(Settings.GAME_STARTED);
		for(Objects animal : before) {
			assertEquals(Objects.CRUSH, animal.state);
		}
	}
	
	@Test
	void animalsAppearAboutEverySecondInAFreeCellNeverTwiceInARow() {
		Game game = play();
		Handler handler = start(game);
		Map<Objects, String> cells = new HashMap<Objects, String>();
		for(Objects animal : handler.animals) {
			// Animals already present map to null, so their cells are never compared against.
			cells.put(animal, null);
		}
		int last = 0, spawns = 0;
		for(float t = 0; t < 10; t += 1 / 60f) {
			game.render();
			// peek returns the animal added last. One missing from the map is the one spawned on
			// this frame, and xPos and yPos still hold its cell.
			Objects animal = handler.animals.size > 0 ? handler.animals.peek() : null;
			if(animal != null && !cells.containsKey(animal)) {
				String cell = handler.xPos + "," + handler.yPos;
				for(Map.Entry<Objects, String> other : cells.entrySet()) {
					// A CRUSHED animal no longer holds its cell, so a new animal may reuse it.
					if(other.getKey().state != Objects.CRUSHED) {
						assertNotEquals(cell, other.getValue());
					}
				}
				assertNotEquals(last, handler.last_animal);
				last = handler.last_animal;
				cells.put(animal, cell);
				spawns++;
			}
		}
		// Ten seconds at about one animal a second gives 9 spawns, give or take 1.
		assertEquals(9, spawns, 1);
	}
	
	@Test
	void touchingAnAnimalSendsItAway() {
		Game game = play();
		Handler handler = start(game);
		frames(game, 1.1f);
		Objects animal = handler.animals.peek();
		// Each cell spans 80 world units. Adding 0.4 to the cell index before scaling aims the
		// touch inside the newest animal's cell.
		touch((handler.xPos + .4f) * 80, (handler.yPos + .4f) * 80);
		game.render();
		assertEquals(Objects.CRUSH, animal.state);
	}
	
	@Test
	void holdingTheTopLeftCornerGoesBackToTheMenu() {
		Game game = play();
		start(game);
		touch(10, 310);
		// Holding the top-left corner for 2.9 s still leaves the game running. After 3.1 s the
		// game is back in the menu.
		frames(game, 2.9f);
		assertTrue(Settings.GAME_STARTED);
		frames(game, .2f);
		assertFalse(Settings.GAME_STARTED);
	}
	
	@Test
	void backKeyIsCaughtOnlyWhilePlaying() {
		Game game = play();
		// Clearing the mock's recorded calls means verify sees only this menu frame's call with
		// false.
		clearInvocations(input);
		game.render();
		verify(input).setCatchBackKey(false);
		start(game);
		verify(input, atLeastOnce()).setCatchBackKey(true);
	}
}
