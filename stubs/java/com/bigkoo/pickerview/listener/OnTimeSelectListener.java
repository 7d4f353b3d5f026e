// Stand-in for an unserved library (package com.bigkoo.pickerview), written from the app's calls only.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the chosen date or time of a time picker. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
