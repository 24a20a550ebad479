/*
 * Shows one share poster for a goods item: a large main image, four smaller images, price and
 * coupon details, the title, a platform tag and an optional QR code. newInstance packs the goods
 * bean, picture URLs and QR flag into arguments. initView runs once the views are bound: it sizes
 * the images, reads the arguments back, loads the pictures and fills the text through
 * bindGoodsInfo. The public QR methods let a caller change that area later, and they need the view
 * fields still bound.
 */
package com.elrivik.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elrivik.shoppingguide.util.screen.DensityUtil;
import com.elrivik.shoppingguide.util.date.DateUtil;
import com.elrivik.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.dimen.ViewDimenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Replaced by the argument list in initView, which may be null when no pictures were passed.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Set from the arguments in initView and read again at the end of bindGoodsInfo; null when no
     * goods bean was supplied.
     */
    private GoodsShareBean goodsShare;

    /**
     * The keys "pics" and "show" are plain literals that initView reads back, so a change on one
     * side must be copied to the other.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean isShowQrCode) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BundleKeys.KEY_GOODS_SHARE, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isShowQrCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        // The main image is made square at 260dp per side, converted to pixels for the device.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260D);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small image is half the main width minus 20dp, kept square; at a density of 2 this
        // is 520 / 2 - 40 = 220 pixels, and integer division drops any odd half pixel.
        layoutParams2.width = DensityUtil.dp2px(260D) / 2 - DensityUtil.dp2px(20D);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260D) / 2 - DensityUtil.dp2px(20D);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260D) / 2 - DensityUtil.dp2px(20D);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = DensityUtil.dp2px(260D) / 2 - DensityUtil.dp2px(20D);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);

        // Without arguments nothing is loaded or filled in, so the layout keeps its default
        // content and QR visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_GOODS_SHARE);
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when at least five URLs exist; with four or fewer, no image view
            // gets a picture, and entries past the fifth are ignored.
            if (pics != null && pics.size() > 4) {
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(3), posterPic4, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(4), posterPic5, 5.0F);
            }
            boolean isShowQrCode = bundle.getBoolean("show", false);
            setTipAndQrVisible(isShowQrCode);
            bindGoodsInfo(goodsShare);
        }
    }

    private void bindGoodsInfo(GoodsShareBean goodsInfo) {
        if (goodsInfo != null) {
            // Only a coupon value above zero takes the coupon branch; zero takes the plain-price
            // branch.
            boolean hasCoupon = PriceUtil.toDouble(goodsInfo.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("\u00a5" + PriceUtil.formatPrice(goodsInfo.getOriginal_price()));
                // setFlags replaces all paint flags, so anti-aliasing is set again next to the
                // strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsInfo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00a5", goodsInfo.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsInfo.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效",
                        goodsInfo.getGoods_end_time()));
            } else {
                // INVISIBLE keeps the coupon area's space, so the rest of the poster doesn't
                // shift; the original-price view keeps whatever visibility the layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsInfo.getGoods_price_type() + "\u00a5");
                tvPrice.setText(goodsInfo.getPrice());
            }
            // Only an is_tmall value of exactly 1 selects the Tmall tag; every other value shows
            // the Taobao tag.
            boolean isTmall = goodsInfo.getIs_tmall() == 1;
            if (isTmall) {//天猫
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {//淘宝
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = goodsInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first title line by 23dp while later lines start flush; an empty or
                // null title leaves the layout's text as it is.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(ViewDimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The end time is multiplied by 1000, treating it as seconds and passing milliseconds
            // to DateUtil. It is read from the goodsShare field, which is the same bean initView
            // passed in. This text replaces whatever the coupon branch set, so the expiry always
            // shows month and day, such as 5月20日前有效.
            long endTimeSecond = goodsShare.getGoods_end_time() * 1000L;
            tvLimitDate.setText(DateUtil.getMonth(endTimeSecond) + "月" + DateUtil.getDay(endTimeSecond) + "日前有效");
        }
    }


    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Swaps in the error image without changing visibility, so a hidden QR view stays hidden.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip text and the QR image always share one visibility; INVISIBLE keeps their space in
     * the poster.
     */
    public void setTipAndQrVisible(boolean visible) {
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty URL only makes the QR view visible and keeps its current image. Otherwise isShowTip
     * decides visibility, and a QR bitmap is built from the URL and set even when the view ends up
     * invisible.
     */
    public void showQrCode(String qrUrl, boolean isShowTip) {
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShowTip ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(qrUrl);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }
}
