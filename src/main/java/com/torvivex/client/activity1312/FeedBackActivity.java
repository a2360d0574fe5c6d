/*
 * Shows the feedback form: onCreate has a new FeedBackView bound to this activity set up the whole
 * screen.
 */
package com.torvivex.client.activity1312;

import android.app.Activity;
import android.os.Bundle;

import com.torvivex.client.view.FeedBackView;

// The feedback form.
public class FeedBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new FeedBackView(this).initView();
	}
}
