// Stand-in for Android-PickerView 4.1.x: gets the inflated custom picker layout so the caller can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
