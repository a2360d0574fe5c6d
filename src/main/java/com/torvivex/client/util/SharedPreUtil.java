/*
 * Stores a referer string under the key referer in the private torvivex preferences, writing
 * synchronously through commit.
 */
package com.torvivex.client.util;

import android.content.Context;

public class SharedPreUtil {
	public static void saveReferer(Context context, String referer) {
		context.getSharedPreferences("torvivex", Context.MODE_PRIVATE).edit()
				.putString("referer", referer).commit();
	}
}
