// Stand-in for zxing-library 1.1.x: the scanner activity base; subclasses set their own content view
// and add a CaptureFragment.
package com.uuzuche.lib_zxing.activity;

import android.support.v7.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {
}
