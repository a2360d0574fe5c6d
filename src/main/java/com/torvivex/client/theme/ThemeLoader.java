/*
 * Keeps ThemeSwitchListener objects in an ArrayList. Duplicates are kept, and remove drops only
 * the first equal entry.
 */
package com.torvivex.client.theme;

import java.util.ArrayList;

// Keeps the views that follow theme switches.
public class ThemeLoader {
	private ArrayList<ThemeSwitchListener> mListeners = new ArrayList<ThemeSwitchListener>();

	public void addThemeSwitchListener(ThemeSwitchListener l) {
		mListeners.add(l);
	}

	public void removeThemeSwitchListener(ThemeSwitchListener l) {
		mListeners.remove(l);
	}
}
