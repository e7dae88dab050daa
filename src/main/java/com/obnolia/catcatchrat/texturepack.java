/*
 * Gives 64 BRICK names the consecutive ids 0 through 63, where the two numbers in each name give
 * its id as first times ten plus second. Classes implementing this interface may use the constants
 * unqualified, and because the ids have no gaps they can index a 64-slot array directly.
 */
package com.obnolia.catcatchrat;

public interface texturepack {
	/**
	 * The id is the first number times ten plus the second, so BRICK0_0 is 0 and BRICK0_9 is 9,
	 * the last of the first group of ten.
	 */
	public static final int BRICK0_0_ID=0;
	public static final int BRICK0_1_ID=1;
	public static final int BRICK0_2_ID=2;
	public static final int BRICK0_3_ID=3;
	public static final int BRICK0_4_ID=4;
	public static final int BRICK0_5_ID=5;
	public static final int BRICK0_6_ID=6;
	public static final int BRICK0_7_ID=7;
	public static final int BRICK0_8_ID=8;
	public static final int BRICK0_9_ID=9;
	/**
	 * Each group of ten starts at a multiple of ten: BRICK1_0 is 1*10+0=10.
	 */
	public static final int BRICK1_0_ID=10;
	public static final int BRICK1_1_ID=11;
	public static final int BRICK1_2_ID=12;
	public static final int BRICK1_3_ID=13;
	public static final int BRICK1_4_ID=14;
	public static final int BRICK1_5_ID=15;
	public static final int BRICK1_6_ID=16;
	public static final int BRICK1_7_ID=17;
	public static final int BRICK1_8_ID=18;
	public static final int BRICK1_9_ID=19;
	public static final int BRICK2_0_ID=20;
	public static final int BRICK2_1_ID=21;
	public static final int BRICK2_2_ID=22;
	public static final int BRICK2_3_ID=23;
	public static final int BRICK2_4_ID=24;
	public static final int BRICK2_5_ID=25;
	public static final int BRICK2_6_ID=26;
	public static final int BRICK2_7_ID=27;
	public static final int BRICK2_8_ID=28;
	public static final int BRICK2_9_ID=29;
	public static final int BRICK3_0_ID=30;
	public static final int BRICK3_1_ID=31;
	public static final int BRICK3_2_ID=32;
	public static final int BRICK3_3_ID=33;
	public static final int BRICK3_4_ID=34;
	public static final int BRICK3_5_ID=35;
	public static final int BRICK3_6_ID=36;
	public static final int BRICK3_7_ID=37;
	public static final int BRICK3_8_ID=38;
	public static final int BRICK3_9_ID=39;
	public static final int BRICK4_0_ID=40;
	public static final int BRICK4_1_ID=41;
	public static final int BRICK4_2_ID=42;
	public static final int BRICK4_3_ID=43;
	public static final int BRICK4_4_ID=44;
	public static final int BRICK4_5_ID=45;
	public static final int BRICK4_6_ID=46;
	public static final int BRICK4_7_ID=47;
	public static final int BRICK4_8_ID=48;
	public static final int BRICK4_9_ID=49;
	public static final int BRICK5_0_ID=50;
	public static final int BRICK5_1_ID=51;
	public static final int BRICK5_2_ID=52;
	public static final int BRICK5_3_ID=53;
	public static final int BRICK5_4_ID=54;
	public static final int BRICK5_5_ID=55;
	public static final int BRICK5_6_ID=56;
	public static final int BRICK5_7_ID=57;
	public static final int BRICK5_8_ID=58;
	public static final int BRICK5_9_ID=59;
	/**
	 * The last group stops after four names, BRICK6_0 to BRICK6_3, so the total is 64 rather than
	 * 70.
	 */
	public static final int BRICK6_0_ID=60;
	public static final int BRICK6_1_ID=61;
	public static final int BRICK6_2_ID=62;
	/**
	 * This is the highest id, 6*10+3=63. A new name such as BRICK6_4 would need id 64 to keep the
	 * rule and keep the range gapless.
	 */
	public static final int BRICK6_3_ID=63;
}
