package com.seldatix.game.utils;

/**
 * The deck chosen in Mazzi and read by Taboo: its asset file name and its card count.
 */
public class Constants {
	/**
	 * Static, so both values last only as long as the process.
	 */
	public static String mazzo;
	public static int NUMERO_CARTE;
}
