// Stand-in for Google's flexbox-layout library (com.google.android:flexbox), which no registry serves here.
package com.google.android.flexbox;

/** Main-axis direction; this stand-in lays out rows only. */
public @interface FlexDirection {
    int ROW = 0;
}
