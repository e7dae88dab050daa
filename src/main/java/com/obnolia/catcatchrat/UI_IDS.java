/*
 * Gives 28 names fixed int ids from 0 through 27, consecutive and with no repeats. A class can
 * implement this interface to use the names unqualified, or use the ids as indices into any
 * 28-slot table.
 */
package com.obnolia.catcatchrat;

public interface UI_IDS {
	/**
	 * Ids follow the alphabetical order of the names, so adding a name in that order means
	 * renumbering every constant after it.
	 */
	public static final int BLACK_ID=0;
	public static final int BOMB_ID=1;
	public static final int BUTTON_ID=2;
	public static final int BUTTON1_ID=3;
	public static final int BUTTONPRESSED_ID=4;
	public static final int BUTTONPRESSED1_ID=5;
	public static final int GUY_ID=6;
	public static final int GUYPARTICLE_ID=7;
	public static final int HELP_ID=8;
	public static final int LASERH_ID=9;
	public static final int LASERV_ID=10;
	public static final int LEVELBG_ID=11;
	public static final int LOADING_ID=12;
	public static final int MOVELASERH_ID=13;
	public static final int MOVELASERV_ID=14;
	public static final int NOOPENEDLEVELBG_ID=15;
	public static final int OPENEDLEVELBG_ID=16;
	public static final int PACK1_ID=17;
	public static final int PACK2_ID=18;
	public static final int PACK3_ID=19;
	public static final int PACK4_ID=20;
	public static final int PACK5_ID=21;
	public static final int PARTICLE1_ID=22;
	public static final int PLAYBG_ID=23;
	public static final int ROTATEBG_ID=24;
	public static final int STAR_ID=25;
	public static final int THORN_ID=26;
	public static final int THORN2_ID=27;
}
