/*
 * An empty support-library fragment with no behaviour beyond Fragment's own.
 */
package com.teltavia.yubei.activity.firstpage;

import android.support.v4.app.Fragment;

public class F1_firstf extends Fragment {
}
