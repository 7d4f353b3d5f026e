// Stand-in for an unserved library (package com.bigkoo.pickerview), written from the app's calls only.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the chosen indexes of an options picker. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
