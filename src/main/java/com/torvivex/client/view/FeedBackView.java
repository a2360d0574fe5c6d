/*
 * Shows a feedback screen where the user types a subject and a message, checks that both are
 * filled in, and hands them to FeedBackService, which reports its progress back through a Handler
 * as integer codes. initView binds the fields and click listeners, so it must run before any click
 * arrives. The Handler drives a progress dialog and toasts from those codes.
 */
package com.torvivex.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivex.client.activity1312.R;
import com.torvivex.client.service.FeedBackService;
import com.torvivex.client.util.InputMethodUtil;
import com.torvivex.client.util.TextUtil;

/**
 * 意见反馈界面
 */
public class FeedBackView extends BaseView implements View.OnClickListener {
	TextView send = null;
	EditText subject = null;
	EditText message = null;
	FeedBackService fbService = null;

	public FeedBackView(Context c) {
		super.initView(c);
	}

	public void initView() {
		mActivity.setContentView(R.layout.feedback);

		titleBar = mActivity.findViewById(R.id.title_bar);
		leftBtn = (ImageView) mActivity.findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(this);
		title = (TextView) mActivity.findViewById(R.id.title_text);
		title.setText(R.string.feedback);

		send = (TextView) mActivity.findViewById(R.id.send);
		send.setVisibility(View.VISIBLE);
		send.setText(R.string.send);
		send.setOnClickListener(this);

		subject = (EditText) mActivity.findViewById(R.id.subject);
		message = (EditText) mActivity.findViewById(R.id.message);

		switchTheme();
	}

	@Override
	public void onClick(View v) {
		// BaseView gets the click first; this class then acts only on the send button.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.send:
			// The keyboard is hidden before validation, so it is already gone when a hint toast
			// appears.
			InputMethodUtil.hideInputMethod(mContext, v);
			sendData();
			break;
		default:
			break;
		}
	}

	/**
	 * The subject is checked before the message, so if both are empty only the subject hint shows
	 * and nothing is sent.
	 */
	private void sendData() {
		String title = subject.getText().toString();
		if (TextUtil.isEmpty(title)) {
			this.showToastShort(R.string.subject_hint);
			return;
		}
		String content = message.getText().toString();
		if (TextUtil.isEmpty(content)) {
			this.showToastShort(R.string.message_hint);
			return;
		}
		// Each send builds a new service object and replaces the previous one in fbService.
		fbService = new FeedBackService(mContext, title, content);
		fbService.send(handler);
	}

	// 1: sending started, 2: send failed, 3: sending finished, 4: send succeeded
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showProgress(mContext.getResources().getString(R.string.send_ing));
				break;
			// On success this case shows a toast and leaves the screen; it does not call
			// dismissProgress.
			case 4:
				showToastShort(R.string.send_success);
				onBackPressed();
				break;
			case 2:
				showToastShort(R.string.send_fail);
				// falls through to dismiss the progress dialog
			case 3:
				dismissProgress();
				break;
			default:
				break;
			}
		}
	};
}
