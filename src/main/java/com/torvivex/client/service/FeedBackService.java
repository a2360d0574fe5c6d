/*
 * Posts a subject and message as a URL-encoded form to the URL in the feedback_url string
 * resource, and reports progress to a Handler. send posts its first message on the caller's
 * thread. The rest come from a new thread that runs post, and they are handled on the handler's
 * own Looper.
 */
package com.torvivex.client.service;

import android.content.Context;
import android.os.Handler;

import com.torvivex.client.activity1312.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Posts a feedback to the server named by R.string.feedback_url.
public class FeedBackService {
	private String mUrl = null;
	private String mSubject = null;
	private String mMessage = null;

	public FeedBackService(Context context, String subject, String message) {
		mUrl = context.getString(R.string.feedback_url);
		mSubject = subject;
		mMessage = message;
	}

	// Tells the handler 1 (started), then 4 (sent) or 2 (failed), then 3 (finished).
	public void send(final Handler handler) {
		handler.sendEmptyMessage(1);
		new Thread() {
			@Override
			public void run() {
				// Both messages come from the worker thread, in this order, once the request has
				// finished.
				handler.sendEmptyMessage(post() ? 4 : 2);
				handler.sendEmptyMessage(3);
			}
		}.start();
	}

	private boolean post() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// For example, subject "Hi there" and message "A & B" give
			// subject=Hi+there&message=A+%26+B.
			String body = "subject=" + URLEncoder.encode(mSubject, "UTF-8") + "&message="
					+ URLEncoder.encode(mMessage, "UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Only status 200 counts as sent; any other status or any exception gives false.
			return conn.getResponseCode() == 200;
		} catch (Exception e) {
			return false;
		}
	}
}
