/*
 * Gives one shared instance, created lazily under the class lock, that owns a ThemeLoader and
 * resolves colours by resource name.
 */
package com.torvivex.client.theme;

import android.content.Context;

// The app's theme: colours by resource name.
public class ThemeResMgr {
	private static ThemeResMgr sInstance = null;
	private ThemeLoader mThemeLoader = new ThemeLoader();

	public static synchronized ThemeResMgr getInstance() {
		if (sInstance == null)
			sInstance = new ThemeResMgr();
		return sInstance;
	}

	public ThemeLoader getThemeLoader() {
		return mThemeLoader;
	}

	/**
	 * The name is looked up as a color resource in the context's package. An unknown name gives id
	 * 0, and getColor then throws Resources.NotFoundException.
	 */
	public int getColor(Context context, String name) {
		return context.getResources().getColor(context.getResources()
				.getIdentifier(name, "color", context.getPackageName()));
	}
}
