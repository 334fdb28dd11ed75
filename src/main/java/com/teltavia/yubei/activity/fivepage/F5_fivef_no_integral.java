/*
 * An empty support-library fragment that adds nothing to Fragment.
 */
package com.teltavia.yubei.activity.fivepage;

import android.support.v4.app.Fragment;

public class F5_fivef_no_integral extends Fragment {
}
