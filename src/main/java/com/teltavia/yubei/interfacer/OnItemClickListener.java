/*
 * Callback that HomePageColumnAdapter uses to report a tapped cell and its position.
 */
package com.teltavia.yubei.interfacer;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View view, int postion);
}
