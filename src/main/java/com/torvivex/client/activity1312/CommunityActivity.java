/*
 * Hosts the community centre screen. onCreate inflates the community_center layout, sets it as the
 * content, and passes it with this activity to a new CommunityCenter's initView. onDestroy calls
 * that object's myGc before the superclass runs.
 */
package com.torvivex.client.activity1312;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torvivex.client.view.CommunityCenter;

// Launcher: the community centre.
public class CommunityActivity extends Activity {
	private CommunityCenter mCenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = getLayoutInflater().inflate(R.layout.community_center, null);
		setContentView(v);
		mCenter = new CommunityCenter();
		mCenter.initView(this, v);
	}

	@Override
	protected void onDestroy() {
		mCenter.myGc();
		super.onDestroy();
	}
}
