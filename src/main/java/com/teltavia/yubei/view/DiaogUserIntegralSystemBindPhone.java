package com.teltavia.yubei.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltavia.yubei.R;

/**
 * Asks the user to bind a phone before signing. It shows itself when it is made.
 */
public class DiaogUserIntegralSystemBindPhone extends Dialog {
	private TextView textView1, textView2;

	public DiaogUserIntegralSystemBindPhone(Context context) {
		super(context);
		setContentView(R.layout.dialog_bind_phone);
		textView1 = (TextView) findViewById(R.id.tv_bind_phone);
		textView2 = (TextView) findViewById(R.id.tv_bind_cancel);
		show();
	}

	public void setTextView1ClickListener(View.OnClickListener listener) {
		textView1.setOnClickListener(listener);
	}

	public void setTextView2ClickListener(View.OnClickListener listener) {
		textView2.setOnClickListener(listener);
	}
}
