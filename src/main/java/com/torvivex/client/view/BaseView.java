/*
 * Shared behaviour for screens. initView binds the context and the theme singleton, setView
 * applies the theme, and a click on btn_left finishes the activity. Subclasses set titleBar and
 * title, and switchTheme colours only those that are set. switchTheme must run after initView, or
 * mThemeResMgr is still null.
 */
package com.torvivex.client.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivex.client.activity1312.R;
import com.torvivex.client.theme.ThemeResMgr;
import com.torvivex.client.theme.ThemeSwitchListener;

/**
 * Base of the screens and pages: context, theme, title bar, toasts and the progress dialog.
 */
public class BaseView implements View.OnClickListener, ThemeSwitchListener {
	protected Context mContext = null;
	protected Activity mActivity = null;
	protected ThemeResMgr mThemeResMgr = null;
	protected View titleBar = null;
	protected ImageView leftBtn = null;
	protected TextView title = null;
	protected View mView = null;
	private ProgressDialog mProgress = null;

	public void initView(Context context) {
		mContext = context;
		// Throws ClassCastException when the context is not an Activity, for example an
		// application context.
		mActivity = (Activity) context;
		mThemeResMgr = ThemeResMgr.getInstance();
	}

	// A tab's page keeps its context and page.
	public void initView(Context context, View page) {
		initView(context);
		mView = page;
	}

	public void setView() {
		switchTheme();
	}

	@Override
	public void onClick(View v) {
		// Any other id is ignored here.
		if (v.getId() == R.id.btn_left)
			onBackPressed();
	}

	public void onBackPressed() {
		mActivity.finish();
	}

	public void showToastShort(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	public void showProgress(String msg) {
		// Each call creates a new dialog and overwrites the reference, so dismissProgress closes
		// only the latest one.
		mProgress = ProgressDialog.show(mContext, null, msg);
	}

	public void dismissProgress() {
		// Does nothing before the first showProgress.
		if (mProgress != null)
			mProgress.dismiss();
	}

	@Override
	public void switchTheme() {
		if (titleBar != null)
			titleBar.setBackgroundColor(mThemeResMgr.getColor(mContext, "titlebar_back"));
		if (title != null)
			title.setTextColor(mThemeResMgr.getColor(mContext, "titlebar_title_text"));
	}
}
