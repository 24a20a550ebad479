/*
 * Builds a shareable goods poster in a fragment: two product pictures, price and coupon figures, a
 * channel badge, the title, an end time and a QR image. newInstance stores the goods bean, the
 * picture URLs and a visibility flag in the fragment arguments. initView reads them back, sizes
 * and loads the pictures, applies the flag through setShareVisible and passes the bean to
 * fillGoodsInfo. The host then calls loadQrCode or showErrorQr to set the QR image, or reaches
 * that view through getImgQrShare. All view fields come from the layout given by getLayoutId and
 * are null until bound.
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
 * Description :
 * 宣传单2
 */
public class PosterTwoFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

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

    /**
     * Set only from the arguments in initView. fillGoodsInfo reads the end time from this field,
     * so it must be set before that call.
     */
    private GoodsShareBean shareBean;

    /**
     * Replaced in initView by the argument list, which is null when the key is missing. The empty
     * list only covers the time before that.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * Packs what initView reads back: the bean under the shared bean key, the URL list under
     * "pics" and the flag under "show". The key strings here and in initView must stay identical,
     * or initView gets null and false.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean show) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BundleKeys.INTENT_KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show",show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View parentView) {
        // Forces both poster images to a 260dp square regardless of the layout sizes, by copying
        // the computed width into height. The same params object is set back so the change
        // applies.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DensityUtil.dp2px(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        // With no arguments nothing else runs: the pictures stay empty, the share views keep their
        // layout visibility and no goods text is filled.
        Bundle args = getArguments();
        if (args != null) {
            shareBean = (GoodsShareBean) args.getSerializable(BundleKeys.INTENT_KEY_BEAN);
            pics = args.getStringArrayList("pics");
            // Both images load only when there are at least two URLs. A list of exactly one loads
            // neither, and URLs after the second are ignored. Each image is drawn with a corner
            // radius of 5.
            if (pics != null && pics.size() > 1) {
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(pics.get(1), posterPic2, 5.0F);
            }
            // Defaults to false, which hides the QR image and the tip text through
            // setShareVisible.
            final boolean show = args.getBoolean("show", false);
            setShareVisible(show);
            fillGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }


    /**
     * 填充数据
     *
     * @param shareBean
     */
    private void fillGoodsInfo(GoodsShareBean shareBean) {
        // A null bean leaves every goods view at its layout defaults.
        if (shareBean != null) {
            // A coupon counts only when its parsed amount is above zero. For example, 5 takes the
            // coupon branch, while 0 takes the other branch, which hides the coupon block but
            // keeps its space.
            boolean hasCoupon = PriceUtil.toDouble(shareBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                // 原价
                String oPrice = PriceUtil.formatPrice(shareBean.getOriginal_price());
                oPrice = "" + oPrice;
                tvPriceOrigin.setText(oPrice);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing instead
                // of adding to the flags already set.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                        Paint.ANTI_ALIAS_FLAG);
                // 实际支付价格
                tvPrice.setText(shareBean.getPrice());
                String aPrice = shareBean.getGoods_price_text();
                tvPricePre.setText(String.format(Locale.CHINESE, "", aPrice));
                // 优惠券
                tvCoupon.setText(String.format(Locale.CHINESE, "", PriceUtil.formatPrice(shareBean.getQuan_price())));
            } else {
                // In this branch tvPriceOrigin keeps whatever visibility it had, and tvPricePre
                // shows the price-type value converted to text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareBean.getGoods_price_type() + "");
                tvPrice.setText(shareBean.getPrice());
            }
            // 渠道
            boolean isTmall = shareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            // 名称
            String title = shareBean.getTitle();
            // A null or empty title leaves the name view unchanged.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableTitle = new SpannableString(title);
                // LeadingMarginSpan.Standard(first, rest) indents only the first line, by 23dp,
                // and leaves wrapped lines at 0. The span covers the whole title.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan
                        .Standard(ViewDimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableTitle.setSpan(leadingMarginSpan, 0, spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableTitle);
            }
            // 有效期
            long endTimeMillis = this.shareBean.getGoods_end_time() * 1000L;
            String endDate = DateUtil.formatDate(endTimeMillis);
            String endTime = DateUtil.formatTime(endTimeMillis);
            tvLimitDate.setText(endDate + "" + endTime + "");
        }

    }

    /**
     * 设置分享按钮或文字是否显示
     *
     * @param visible
     */
    public void setShareVisible(boolean visible) {
        // Hides with INVISIBLE rather than GONE, so the QR image and tip keep their space and the
        // poster layout does not shift.
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 填充二维码
     *
     * @param content
     * @param show
     */
    public void loadQrCode(String content, boolean show) {
        // With null or empty content, the QR image is made visible whatever show says and keeps
        // its current drawable. No bitmap is generated.
        if (TextUtils.isEmpty(content)) {
            imgQrShare.setVisibility(View.VISIBLE);
            return;
        }
        // Otherwise show decides visibility, and the bitmap from QrBitmapUtil replaces the current
        // image.
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        Bitmap qrCode = QrBitmapUtil.createQrBitmap(content);
        imgQrShare.setImageBitmap(qrCode);
    }

    /**
     * 显示二维码加载错误
     */
    public void showErrorQr() {
        // Swaps whatever QR image is present for the error drawable and leaves visibility
        // unchanged.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the bound view, which is null before binding and after unbinding.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
