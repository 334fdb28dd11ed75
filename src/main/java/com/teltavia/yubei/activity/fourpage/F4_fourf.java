/*
 * An empty fragment with no members beyond those of Fragment.
 */
package com.teltavia.yubei.activity.fourpage;

import android.support.v4.app.Fragment;

public class F4_fourf extends Fragment {
}
