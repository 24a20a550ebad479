package com.elrivik.shoppingguide.page.search;

import android.support.v7.app.AppCompatActivity;

/**
 * 搜索页 (由首页搜索框打开)
 */
public class SearchActivity extends AppCompatActivity {
}
