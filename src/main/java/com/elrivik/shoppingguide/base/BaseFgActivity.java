package com.elrivik.shoppingguide.base;

/**
 * Base of the activities that host fragments (BrandActivity). It has the same hooks as
 * BaseActivity, whose AppCompatActivity already is a FragmentActivity.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
