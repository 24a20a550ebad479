// Stand-in for Google's flexbox-layout library (com.google.android:flexbox), which no registry serves here.
package com.google.android.flexbox;

/** Placement of the items along a row; this stand-in lays them out from the start. */
public @interface JustifyContent {
    int FLEX_START = 0;
}
