/*
 * Callback with the single method switchTheme, which BaseView implements to recolour its title
 * bar.
 */
package com.torvivex.client.theme;

public interface ThemeSwitchListener {
	void switchTheme();
}
