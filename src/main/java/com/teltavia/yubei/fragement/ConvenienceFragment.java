/*
 * An empty support-library fragment with only Fragment's own behaviour.
 */
package com.teltavia.yubei.fragement;

import android.support.v4.app.Fragment;

public class ConvenienceFragment extends Fragment {
}
