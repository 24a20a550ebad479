/*
 * Fills the three-picture share poster: a large main picture, two smaller ones, the prices, a
 * coupon, a channel tag, the title and an expiry date, plus a QR code area. newInstance stores a
 * GoodsShareBean, the picture URL list and a flag in the arguments. initView sizes all three
 * pictures and reads the arguments back. It loads the pictures only when at least three URLs are
 * present, applies the flag via setQrAndTipVisible, and fills the text through bindGoods. Views
 * must be bound before initView, and showQrCode, showQrError and getImgQrShare work on the QR
 * image afterwards.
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
 * Description : 商品-分享-分享海报三
 * PackageName : com.elrivik.shoppingguide.page.detail.fragment
 */
public class PosterThreeFragment extends BaseMvpFragment {

    /**
     * The matching binder fills each field from the id in its annotation and nulls it on unbind,
     * so the declared type must match the layout's view.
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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    /**
     * Set only in initView from the arguments; bindGoods reads its end time.
     */
    private GoodsShareBean goodsShare;
    /**
     * initView replaces this list with the one from the arguments, and that one may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * 创建Fragment
     *
     * @param params
     * @return Fragment
     */
    public static PosterThreeFragment newInstance(GoodsShareBean params, ArrayList<String> picUrls, boolean isGoodsDetail) {
        // The keys KEY_BEAN, "pics" and "show" must match the ones initView reads back.
        Bundle bundle = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(BundleKeys.KEY_BEAN, params);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", isGoodsDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main picture becomes a square of dp2px(260) pixels.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is a square of half the main width minus dp2px(20). If dp2px gives
        // 780 and 60, the side is 390 - 60 = 330 pixels. Integer division drops the half pixel
        // when the main width is odd.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        // Without arguments the pictures keep their new sizes but nothing is loaded or bound.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // All three pictures load only when the list holds more than two URLs. With zero, one
            // or two URLs none are loaded, and URLs past the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(2), posterPic3, 5.0F);
            }
            // A missing "show" key reads as false, which hides the tip and the QR image.
            boolean isGoodsDetail = bundle.getBoolean("show", false);

            setQrAndTipVisible(isGoodsDetail);
            bindGoods(goodsShare);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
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
                // setFlags replaces every paint flag with strike-through plus anti-aliasing, so
                // the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(params.getPrice());
                // A price text X shows as "X¥", and the coupon label reads the formatted amount
                // followed by 元券.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", params.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(params.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space. The prefix comes from the price type
                // instead of the price text.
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
                // Indents only the first title line by 23dp, and later lines get no margin. An
                // empty or null title leaves the view's text as it was.
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(ViewDimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            //有效日期
            long endTimeMillis = goodsShare.getGoods_end_time() * 1000L;
            // The end time is scaled by 1000 first, e.g. 1,700,000,000 becomes 1,700,000,000,000.
            // Month M and day D read "M月D日前有效". The goodsShare field is the same bean as params
            // when called from initView.
            String limitText = DateUtil.getMonth(endTimeMillis) +
                    "月" +
                    DateUtil.getDay(endTimeMillis) +
                    "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    //=============================二维码生成=================================
    public void showQrError() {  //生成错误
        // Sets the error drawable and leaves the QR view's visibility unchanged.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Shows the tip and the QR image together for true and hides both for false. INVISIBLE keeps
     * their space.
     */
    public void setQrAndTipVisible(boolean isGoodsDetail) {
        tv_tip1.setVisibility(isGoodsDetail ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(!isGoodsDetail ? View.INVISIBLE : View.VISIBLE);
    }

    public void showQrCode(String url, boolean isGoodsDetail) {

        // A null or empty url makes the QR view visible regardless of the flag, and returns with
        // its image untouched.
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        } else {
            imgQrShare.setVisibility(!isGoodsDetail ? View.INVISIBLE : View.VISIBLE);
        }
        // The bitmap is built on the calling thread and set even when the flag has hidden the
        // view.
        Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(url);
        imgQrShare.setImageBitmap(qrBitmap);
    }

    /**
     * Returns the bound view, which is null before bind and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
