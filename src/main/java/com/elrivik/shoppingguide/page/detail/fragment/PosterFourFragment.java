/*
 * Builds a product share poster: one large picture, three small ones, a price and coupon block, a
 * channel tag, an indented title, an expiry line and a QR image. newInstance packs the bean, the
 * picture URLs and a guide flag into the arguments. initView sizes the four picture views as
 * squares, reads the arguments back, loads the first four URLs and fills the text through
 * bindGoodsInfo. The view fields must already be bound when initView runs. After setup, callers
 * change the QR area through showErrorQr, setTipVisible, loadQrCode and getImgQrShare.
 */
package com.elrivik.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class PosterFourFragment extends BaseMvpFragment {
    /**
     * These view fields are filled by the generated binder and set to null again by its unbind.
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
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    /**
     * Holds the bean taken from the arguments; it stays null until initView runs and also when no
     * arguments were set.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the argument list, which may be null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys "pics" and "show" used here must match the ones initView reads back.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> picUrls, boolean isShowGuide) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        // The bean is stored in serialized form; initView gets it back with getSerializable and
        // casts it to GoodsShareBean.
        args.putSerializable(BundleKeys.KEY_BEAN, goodsBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShowGuide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all sixteen IDs the binder requires.
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams layoutParamsPic1 = posterPic1.getLayoutParams();
        layoutParamsPic1.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        layoutParamsPic1.height = layoutParamsPic1.width;
        posterPic1.setLayoutParams(layoutParamsPic1);

        ViewGroup.LayoutParams layoutParamsPic2 = posterPic2.getLayoutParams();
        // Integer division truncates after the conversion to pixels. For example, if 260dp comes
        // to 520 px and 20dp to 40 px, then 520 / 3 = 173, and 173 − 40 gives 133 px square.
        layoutParamsPic2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParamsPic2.height = layoutParamsPic2.width;
        posterPic2.setLayoutParams(layoutParamsPic2);

        ViewGroup.LayoutParams layoutParamsPic3 = posterPic3.getLayoutParams();
        layoutParamsPic3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParamsPic3.height = layoutParamsPic3.width;
        posterPic3.setLayoutParams(layoutParamsPic3);

        ViewGroup.LayoutParams layoutParamsPic4 = posterPic4.getLayoutParams();
        layoutParamsPic4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        layoutParamsPic4.height = layoutParamsPic4.width;
        posterPic4.setLayoutParams(layoutParamsPic4);

        Bundle args = getArguments();
        // Without arguments, no picture, tip or text is set, and the bean stays null.
        if (args != null) {
            goodsBean = (GoodsShareBean) args.getSerializable(BundleKeys.KEY_BEAN);
            picUrls = args.getStringArrayList("pics");
            // The pictures load only when there are at least four URLs. With three or fewer, none
            // load; with more than four, the extras are ignored.
            if (picUrls != null && picUrls.size() > 3) {
                // Each picture is loaded with a corner radius of 5; getContext() is dereferenced
                // here.
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getContext().getApplicationContext()).loadRound(picUrls.get(3), posterPic4, 5.0F);

            }
            // If the key is absent, the default false hides both the tip and the QR image.
            setTipVisible(args.getBoolean("show", false));
            bindGoodsInfo(goodsBean);
        }
    }

    private void bindGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            // The coupon branch runs only when quan_price converts to more than zero. For example,
            // "5" shows the coupon block and struck-through original price, while "0" takes the
            // else branch.
            boolean isCoupon = PriceUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (isCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PriceUtil.formatPrice(goodsBean.getOriginal_price()));
                // setFlags replaces all paint flags with just these two: strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                // The coupon label is the formatted amount followed by "元券".
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PriceUtil.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space so the layout does not shift.
                // tvPriceOrigin is not touched here and keeps its visibility from the layout.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                tvPrice.setText(goodsBean.getPrice());
            }
            // Only the value 1 picks the Tmall tag; any other value picks the Taobao tag.
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            if (isTmall)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);

            String title = goodsBean.getTitle();
            // A null or empty title leaves the title view's existing text unchanged.
            if (!TextUtils.isEmpty(title)) {
                // indent the first line of the title
                SpannableString spaStr = new SpannableString(title);
                // The indent is 23dp on the first line and 0 on later lines, and the span covers
                // the whole title.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(ViewDimenUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spaStr.setSpan(span, 0, spaStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spaStr);
            }

            // end time is given in seconds
            long expTimeLong = goodsBean.getGoods_end_time();
            // The multiplication is on a long, so there is no int overflow. For example, 86400
            // seconds becomes 86400000 milliseconds.
            expTimeLong *= 1000;
            // The month and day from DateUtil are joined as "<month>月<day>日前有效".
            String strDate = DateUtil.getMonth(expTimeLong) + "月" + DateUtil.getDay(expTimeLong) + "日前有效";
            tvLimitDate.setText(strDate);
        }
    }

    public void showErrorQr() {
        // Only the image changes here; the QR view's visibility is left as it is.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }


    public void setTipVisible(boolean visible) {
        // The tip and the QR image always get the same visibility.
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (!visible) {
            imgQrShare.setVisibility(View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(View.VISIBLE);
        }
    }

    public void loadQrCode(String content, boolean show) {
        // Empty content makes the QR view visible without a new bitmap, so it keeps its current
        // image, such as the error drawable, whatever show is.
        if (TextUtils.isEmpty(content)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // A fresh QR bitmap is generated from content on every call.
            Bitmap bitmap = QrBitmapUtil.createQrBitmap(content);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the QR view itself, so callers can work on it directly.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }


}
