// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by Maven Central: the
// chosen option indexes (one column here, so options2 and options3 are 0).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
