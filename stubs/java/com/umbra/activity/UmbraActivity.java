// Stand-in for the umbra library's UmbraActivity: the FragmentActivity the app's screens build on.
package com.umbra.activity;

import android.support.v4.app.FragmentActivity;

public class UmbraActivity extends FragmentActivity {
}
