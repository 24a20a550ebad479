/*
 * Fills a share poster with one product picture, the prices, a coupon, a channel tag, the title
 * and an expiry date, and shows or hides a QR code area. newInstance packs a GoodsShareBean, a
 * picture URL list and a flag into the arguments. initView reads them back, sizes and loads the
 * main picture, applies the flag through setQrAndTipVisible, then fills the text through
 * bindGoods. The view fields must be bound before initView, since every step dereferences them.
 * showQrCode, showQrError and getImgQrShare let the caller set or read the QR image afterwards.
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
import com.elrivik.shoppingguide.util.date.DateUtil;
import com.elrivik.shoppingguide.util.picload.QrBitmapUtil;
import com.elrivik.shoppingguide.util.screen.DensityUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.dimen.ViewDimenUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.PriceUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Description : 商品-分享-分享海报一
 * PackageName : com.elrivik.shoppingguide.page.detail.fragment
 */
public class PosterOneFragment extends BaseMvpFragment {

    /**
     * The matching binder fills each field from the id in its annotation and nulls it on unbind,
     * so the field type must match the view in the layout.
     */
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

    /**
     * initView replaces this list with the one from the arguments, and that one may be null.
     */
    ArrayList<String> picUrls = new ArrayList<>();
    private GoodsShareBean goodsShare;

    /**
     * 创建Fragment
     *
     * @param params
     * @return Fragment
     */
    public static PosterOneFragment newInstance(GoodsShareBean params, ArrayList<String> picUrls, boolean isGoodsDetail) {
        // The keys KEY_BEAN, "pics" and "show" must match the ones initView reads back.
        // isGoodsDetail decides whether the QR code and tip are shown.
        Bundle bundle = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, params);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", isGoodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Makes the main picture a square of dp2px(260) pixels; if that call returns 780, both
        // width and height become 780.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        // Without arguments nothing is loaded or bound, and the QR image and tip keep the
        // visibility the layout gives them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Only the first URL is shown here; a null or empty list leaves the picture unloaded.
            if (picUrls != null && picUrls.size() > 0) {
                ImageLoader.getInstance(getContext().getApplicationContext()).displayCornerImage(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0, 0);
            }

            // A missing "show" key reads as false, which hides both the tip and the QR image.
            boolean isGoodsDetail = bundle.getBoolean("show", false);
            setQrAndTipVisible(isGoodsDetail);
            bindGoods(goodsShare);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * A null bean leaves every goods view as the layout defined it.
     */
    private void bindGoods(GoodsShareBean params) {
        if (params != null) {

            //券后价格
            boolean haveQuan = PriceUtil.toDouble(params.getQuan_price()) > 0;
            // The coupon branch runs only when the coupon amount converts to more than zero, e.g.
            // 5 gives true and 0 gives false.
            if (haveQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtil.formatPrice(params.getOriginal_price()));
                // setFlags replaces all of the paint's flags with strike-through plus
                // anti-aliasing, so the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(params.getPrice());
                // A price text X shows as "X¥", and the coupon label reads the formatted amount
                // followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", params.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(params.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space in the layout. The prefix here comes from
                // the price type rather than the price text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(params.getGoods_price_type() + "¥");
                tvPrice.setText(params.getPrice());
            }


            //渠道标签
            boolean isTmall = params.getIs_tmall() == 1;
            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value gets the
            // Taobao tag.
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            //段落样式
            String text = params.getTitle();
            if (!TextUtils.isEmpty(text)) {
                SpannableString ss = new SpannableString(text);
                // Indents only the first line of the title by 23dp and leaves later lines at zero
                // margin. An empty or null title leaves the view's text unchanged.
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(ViewDimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            //有效日期
            long endTimeMillis = goodsShare.getGoods_end_time() * 1000L;
            // The end time is multiplied by 1000 before DateUtil reads it, e.g. 1,700,000,000
            // becomes 1,700,000,000,000. Month M and day D give "M月D日前有效". The field goodsShare is
            // read here, which is the same bean as params when initView makes the call.
            String limitText = DateUtil.getMonth(endTimeMillis) +
                    "月" +
                    DateUtil.getDay(endTimeMillis) +
                    "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    /**
     * Shows the tip and the QR image together when the flag is true and hides both otherwise.
     * INVISIBLE keeps their space.
     */
    public void setQrAndTipVisible(boolean isGoodsDetail) {
        tv_tip1.setVisibility(isGoodsDetail ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(!isGoodsDetail ? View.INVISIBLE : View.VISIBLE);
    }

    //=============================二维码生成=================================
    public void showQrCode(String url, boolean isGoodsDetail) {

        // A null or empty url makes the QR view visible whatever the flag, and returns without
        // changing its image.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        } else {
            imgQrShare.setVisibility(!isGoodsDetail ? View.INVISIBLE : View.VISIBLE);
        }
        // Builds the bitmap on the calling thread. A QR view hidden by the flag still receives it.
        Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(url);
        imgQrShare.setImageBitmap(qrBitmap);
    }

    /**
     * Sets the error drawable without changing the QR view's visibility.
     */
    public void showQrError() {  //生成错误
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the bound view, which is null before bind and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
