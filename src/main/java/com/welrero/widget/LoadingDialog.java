/*
 * A loading dialog that cannot be cancelled. It shows an animated image loaded with Glide, an
 * optional message and a close button. Only the close button or the back key dismiss it. The
 * message comes from the text field and is applied in onCreate.
 */
package com.welrero.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrero.R;

public class LoadingDialog extends AlertDialog {
	private Activity activity;

	private String text;

	private TextView messageView;

	public LoadingDialog(Activity activity) {
		super(activity, R.style.CustomDialog);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both outside touches and default cancelling are off, so dismissal is left to the close
		// button and onKeyDown.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		setContentView(R.layout.view_loading);
		messageView = findViewById(R.id.tv_content);
		ImageView imageView = findViewById(R.id.iv_loading);
		// Loading with the activity ties the Glide request to that activity's lifecycle.
		Glide.with(activity).load(R.mipmap.lodding).into(imageView);
		// If text is empty or null, the layout's own default text stays.
		if (!TextUtils.isEmpty(text)) {
			messageView.setText(text);
		}
		findViewById(R.id.iv_close).setOnClickListener(v -> dismissDialog(v));
	}

	/**
	 * 點擊關閉按鈕隱藏dialog
	 */
	private void dismissDialog(View v) {
		dismiss();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 回退选项
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			dismiss();
		}
		// Returns true for every key, not only back, so the dialog consumes all key-down events.
		return true;
	}
}
