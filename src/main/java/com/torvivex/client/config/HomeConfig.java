/*
 * Reads the community centre's tab settings. The read, life and resource tab flags and the first
 * tab's index come from the private home_config preferences. The plaza and tab titles come from
 * string resources. Each getter looks the preferences up again, so a value committed there is seen
 * on the next call.
 */
package com.torvivex.client.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvivex.client.activity1312.R;

// The community centre's tabs; which are shown and the first one are kept in preferences.
public class HomeConfig {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("home_config", Context.MODE_PRIVATE);
	}

	public static String getPlazaName(Context context) {
		return context.getString(R.string.plaza_name);
	}

	public static int getDefaultFrame(Context context) {
		// Gives 0 when unset. There is no range check, so an index past the shown tabs, or one
		// naming a hidden tab, is returned unchanged.
		return prefs(context).getInt("default_frame", 0);
	}

	public static boolean showReadFrame(Context context) {
		// Each show flag defaults to true, so all three tabs appear until false is written.
		return prefs(context).getBoolean("show_read", true);
	}

	public static boolean showLifeFrame(Context context) {
		return prefs(context).getBoolean("show_life", true);
	}

	public static boolean showResFrame(Context context) {
		return prefs(context).getBoolean("show_res", true);
	}

	public static String getReadFrameName(Context context) {
		return context.getString(R.string.read);
	}

	public static String getLifeFrameName(Context context) {
		return context.getString(R.string.life);
	}

	public static String getResFrameName(Context context) {
		return context.getString(R.string.resource);
	}
}
