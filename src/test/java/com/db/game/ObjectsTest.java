/*
 * Steps a panda one 1/60 s frame at a time through APPEAR, twelve seconds of IDLE, CRUSH and
 * CRUSHED. After CRUSHED, one more update leaves its x at -1.
 */
package com.db.game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ObjectsTest {
	
	@Test
	void animalGrowsInIdlesTwelveSecondsThenShrinksAway() {
		Objects animal = new Objects(null, 2.1f, 1.1f, Objects.PANDA);
		for(int i = 0; i < 60 && animal.state == Objects.APPEAR; i++) {
			animal.update(1 / 60f);
		}
		assertEquals(Objects.IDLE, animal.state);
		// By the end of APPEAR the panda has grown to a width of about 0.8, within 0.02.
		assertEquals(.8f, animal.w, .02f);
		for(int i = 0; i < 60 * 12; i++) {
			animal.update(1 / 60f);
		}
		assertEquals(Objects.IDLE, animal.state);
		animal.update(1 / 60f);
		animal.update(1 / 60f);
		assertEquals(Objects.CRUSH, animal.state);
		for(int i = 0; i < 60 && animal.state == Objects.CRUSH; i++) {
			animal.update(1 / 60f);
		}
		assertEquals(Objects.CRUSHED, animal.state);
		animal.update(1 / 60f);
		assertEquals(-1, animal.pos.x);
	}
}
