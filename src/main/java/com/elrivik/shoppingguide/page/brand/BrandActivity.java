/*
 * Shows a brand page made of a title bar, a tab strip and a pager, with its data loaded by a
 * BrandActivityPresenterImpl created in initPresenter. Some views come from @Bind fields and
 * others from findViewById in onCreate, where the top area is also stretched by the status bar
 * height on Lollipop and later. initViews adds the tab layout to the tab container, wires the back
 * area and the retry listener, and then asks the presenter to load. The BrandTabView getters hand
 * out the tab layout, pager, title and icon views, while LoadStatusView switches between loading,
 * content, error and empty states.
 */
package com.elrivik.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.base.BaseFgActivity;
import com.elrivik.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.elrivik.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.elrivik.shoppingguide.util.screen.DensityUtil;
import com.elrivik.shoppingguide.util.track.analytics.AnalyticsHelper;
import com.elrivik.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.statusbar.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * 品牌
 */

public class BrandActivity extends BaseFgActivity implements BrandTabView {

    /**
     * Found inside the inflated tab layout in initViews, so getTabLayout returns null if it is
     * called before then.
     */
    private CustomTabLayout customTabLayout;

    private BrandActivityPresenter presenter;

    private String title = "Title";

    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    /**
     * Looked up in onCreate instead of being bound by annotation, and handed out through
     * getViewPager.
     */
    public HackyViewPager viewPager;

    private TextView floatBtnNumCurrent;

    private TextView floatBtnNumTotal;

    private LinearLayout floatBtnNumLayout;

    private LinearLayout floatBtnToTopLayout;

    private RelativeLayout floatBtnLayout;

    /**
     * The float button views are looked up in onCreate and reach other classes only through these
     * getters, which return null before that lookup.
     */
    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenterImpl(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate so that the layout can be in place; an id that is
        // not found gives null, which the cast passes through.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        StatusBarUtil.adaptTitleBar(this, llTitleBar, true);
        // On Lollipop and later the status bar height is added to the heights of both the top
        // block and the top image. For example, a 180 px block with a 60 px status bar becomes 240
        // px. Both views must sit in RelativeLayouts for these casts to succeed.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            int height = DensityUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            layoutParams1.height += height;
            linear_brand_top_base.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            layoutParams2.height += height;
            img_top_bar.setLayoutParams(layoutParams2);
        }
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        // Clicks on the back area arrive at onClick, which closes the page.
        linear_left_back.setOnClickListener(this);
        setRetryListener();
        // The tab layout is inflated against the container for its layout params but is not
        // attached, then it is added explicitly. The findViewById below works only after this
        // addView.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_brand, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(15.0F, 15.0F);
        // Loading starts last, once the tab layout and the retry listener exist.
        presenter.loadData();
    }

    @Override
    protected void initAfterView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only when the page is first opened.
        AnalyticsHelper.bindTracking(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other view fall through and are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
        }
    }

    /**
     * These BrandTabView getters return the fields as they stand, so each one is null if it is
     * read before its view has been set.
     */
    @Override
    public BaseFgActivity getBaseFgActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getIconView() {
        return img_top_bar;
    }

    @Override
    public void showLoading(String msg) {
        // The null check covers calls made after unbind has cleared the bound fields.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable error) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryListener() {
        // Each retry tap repeats the same presenter.loadData call used for the first load. If
        // loadStatusView is null, no listener is set.
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }


}
