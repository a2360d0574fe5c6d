/*
 * Robolectric tests of the feedback form. Empty fields give a toast and no dialog, and the left
 * button closes the activity. A send to a local HTTP server on port 8080 first fails with status
 * 500 and then succeeds with 200. The success case passes only when feedback_url points at that
 * server's /feedback path.
 */
package com.torvivex.client.activity1312;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test builds its own activity.
	 */
	private Activity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
	private String mBody = null;
	/**
	 * The status the server answers with; it starts at 500 so the first send fails.
	 */
	private int mCode = 500;

	private void send(String subject, String message) {
		((EditText) a.findViewById(R.id.subject)).setText(subject);
		((EditText) a.findViewById(R.id.message)).setText(message);
		a.findViewById(R.id.send).performClick();
		// Runs anything the click posted to the main thread before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so the
	 * sending thread's handler messages are delivered. It returns quietly on timeout and leaves
	 * the next assertion to fail.
	 */
	private void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void emptyFieldsAreNotSent() {
		send("", "text");
		assertEquals(a.getString(R.string.subject_hint), ShadowToast.getTextOfLatestToast());
		send("title", "");
		assertEquals(a.getString(R.string.message_hint), ShadowToast.getTextOfLatestToast());
		// No dialog may appear at all, so both fields must be checked before any progress dialog
		// is shown.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sendsToServer() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/feedback", ex -> {
			mBody = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			ex.sendResponseHeaders(mCode, -1);
			ex.close();
		});
		server.start();
		try {
			send("Hi there", "A & B");
			Dialog progress = ShadowDialog.getLatestDialog();
			// The progress dialog closing marks the end of the failed send, after which the
			// activity must still be open.
			await(() -> !progress.isShowing());
			assertEquals(a.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
			assertFalse(a.isFinishing());
			mCode = 200;
			send("Hi there", "A & B");
			await(() -> a.isFinishing());
			// The space becomes + and & becomes %26, as URLEncoder encodes form values.
			assertEquals("subject=Hi+there&message=A+%26+B", mBody);
			assertEquals(a.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void backButtonCloses() {
		a.findViewById(R.id.btn_left).performClick();
		assertTrue(a.isFinishing());
	}
}
