/*
 * An empty fragment that inherits all its behaviour from Fragment.
 */
package com.teltavia.yubei.activity.threepage;

import android.support.v4.app.Fragment;

public class F3_threef extends Fragment {
}
