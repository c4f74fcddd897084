// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by Maven Central: lets the
// app wire the buttons of its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
