package com.mivivel.miidbasep.stringtools;

import java.util.Locale;

/**
 * String tools
 *
 */
public final class StringManager {
	private StringManager() {
	}

	/**
	 * Get a string with it with Capital First letter
	 * @param text string to convert
	 * @return converted string
	 */
	public static String UpperFirstChar(String text) {
		// Change first character to upper case
		String str = text;
		if (text != null) {
			// An empty string is returned unchanged; null is returned as null.
			if (text.length() > 0) {
				String first = text.substring(0, 1);
				String end = text.substring(1, text.length());
				// Only the first character is converted, using the device's default locale; the
				// rest of the string is kept as is.
				str = first.toUpperCase(Locale.getDefault()) + end;
			}
		}

		return str;
	}
}
