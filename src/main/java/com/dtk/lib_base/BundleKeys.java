package com.dtk.lib_base;

/**
 * Bundle keys shared by fragments and their hosts.
 */
public class BundleKeys {

    /** Goods-share bean argument of PosterOne/Three/FourFragment. */
    public static final String KEY_BEAN = "key_bean";
    /** Goods-share bean argument of PosterTwoFragment. */
    public static final String INTENT_KEY_BEAN = "intent_key_bean";
    /** Goods-share bean argument of PosterFiveFragment. */
    public static final String KEY_GOODS_SHARE = "key_goods_share";
}
