/*
 * Global virtual screen size and mutable game flags, read and written statically by the screens to
 * share state.
 */
package com.db.game.data;

public class Settings {
    
    public static int GAME_WIDTH = 480;
    
    public static int GAME_HEIGHT = 320;
    
    public static boolean GAME_PAUSED = false;
    
    public static boolean SHOWFPS = false;
    
    public static boolean GAME_STARTED = false;
	
    public static boolean MUSIC = true;
	
    public static boolean SOUNDS = true;

}
