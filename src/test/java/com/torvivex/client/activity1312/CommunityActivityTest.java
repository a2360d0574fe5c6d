/*
 * Robolectric tests of the community centre screen. Each test first commits home_config
 * preferences with one show flag set to false and a default frame, then builds and starts
 * CommunityActivity. The tests check tab titles, selected and unselected tab colours, the
 * ViewPager's page and the cursor width. Passing "none" as the hidden key writes a flag that no
 * HomeConfig getter reads, so all three tabs stay shown.
 */
package com.torvivex.client.activity1312;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
	private Activity a = null;

	/**
	 * The preferences are committed before the activity is built, because setup runs create, start
	 * and resume and the screen reads them while starting.
	 */
	private void start(String hidden, int defaultFrame) {
		RuntimeEnvironment.getApplication().getSharedPreferences("home_config", 0).edit()
				.putBoolean(hidden, false).putInt("default_frame", defaultFrame).commit();
		a = Robolectric.buildActivity(CommunityActivity.class).setup().get();
	}

	private TextView tab(int id) {
		return (TextView) a.findViewById(id);
	}

	private ViewPager pager() {
		return (ViewPager) a.findViewById(R.id.fling_view);
	}

	private int color(int id) {
		return a.getResources().getColor(id);
	}

	private int cursorWidth() {
		return a.findViewById(R.id.community_cursor).getLayoutParams().width;
	}

	private int displayWidth() {
		return a.getWindowManager().getDefaultDisplay().getWidth();
	}

	@Test
	public void opensOnReadWithThreeTabs() {
		start("none", 0);
		assertEquals("Read", tab(R.id.read).getText().toString());
		assertEquals("Life", tab(R.id.life).getText().toString());
		assertEquals("Resources", tab(R.id.resource).getText().toString());
		assertEquals(color(R.color.theme_title_select), tab(R.id.read).getCurrentTextColor());
		assertEquals(0, pager().getCurrentItem());
		// With three tabs shown, the cursor spans a third of the display width.
		assertEquals(displayWidth() / 3, cursorWidth());
		// Opening the screen is expected to store an empty referer in the torvivex preferences.
		assertEquals("", a.getSharedPreferences("torvivex", 0).getString("referer", null));
		// The title bar is expected to be hidden on this screen.
		assertEquals(View.GONE, a.findViewById(R.id.community_title_bar).getVisibility());
	}

	@Test
	public void tapsAndSwipesSelectTabs() {
		start("none", 0);
		tab(R.id.life).performClick();
		assertEquals(1, pager().getCurrentItem());
		assertEquals(color(R.color.theme_title_select), tab(R.id.life).getCurrentTextColor());
		assertEquals(color(R.color.theme_title_unselect), tab(R.id.read).getCurrentTextColor());
		View cursor = a.findViewById(R.id.community_cursor);
		// Tapping the tab that is already selected must not start a new cursor animation, so the
		// same Animation object is expected afterwards.
		Object moved = cursor.getAnimation();
		tab(R.id.life).performClick();
		assertSame(moved, cursor.getAnimation());
		pager().setCurrentItem(2);
		// setCurrentItem posts page-change work; idling the main looper runs it before the colours
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(color(R.color.theme_title_select), tab(R.id.resource).getCurrentTextColor());
		assertEquals(color(R.color.theme_title_unselect), tab(R.id.life).getCurrentTextColor());
	}

	@Test
	public void hiddenTabLeavesTwo() {
		// Hiding life with default frame 2 leaves read and resource. Frame 2, resource, becomes
		// page index 1, and the cursor spans half the display width.
		start("show_life", 2);
		assertEquals(View.GONE, tab(R.id.life).getVisibility());
		assertEquals(2, pager().getAdapter().getCount());
		assertEquals(1, pager().getCurrentItem());
		assertEquals(displayWidth() / 2, cursorWidth());
		assertEquals(color(R.color.theme_title_select), tab(R.id.resource).getCurrentTextColor());
	}

	@Test
	public void hiddenDefaultFrameFallsBackToFirstPage() {
		// Default frame 0 is the hidden read tab, so the pager opens on page 0, which now shows
		// life. Tapping resource then moves to page 1.
		start("show_read", 0);
		assertEquals(0, pager().getCurrentItem());
		assertEquals(color(R.color.theme_title_select), tab(R.id.life).getCurrentTextColor());
		assertEquals(color(R.color.theme_title_unselect), tab(R.id.read).getCurrentTextColor());
		tab(R.id.resource).performClick();
		assertEquals(1, pager().getCurrentItem());
	}
}
