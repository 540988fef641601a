/*
 * Shared constants: the name of the private preferences file, the keys stored in it, a storage
 * directory name and the user picture file name.
 */
package com.mivivel.gbsconcept;

public class Common {
	public static final String DIRECTORY = "gbsconcept";
	public static final String KEY_FB = "l54o454g78i442n";
	public static final String PREFS = "com.mivivel.gbsconcept.7867HU9352358IU64DGH7974u4";
	public static final String KEY_PIC = "p87437i965c587641";
	public static final String KEY_USERNAME = "u87897s886e4657r";
	public static final String KEY_NOTIF = "845646not45678if";
	public static final String PIC_USER_FILE = "profil.png";
}
