/*
 * Adds each share-poster fragment to a plain FragmentActivity and reads its bound views to check
 * the coupon tag, prices, channel tag colour, title indent, limit date and QR image. The fixtures
 * are Gson-parsed share beans, with a coupon Tmall goods and a goods with no coupon from the other
 * channel. PosterOneFragment is checked in detail, including the QR bitmap drawn by showQrCode and
 * the solid colour from showQrError, while the other four posters are only checked for the coupon
 * layout and channel tag. The last argument to newInstance controls whether the QR image and the
 * tip are visible.
 */
package com.elrivik.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.detail.bean.GoodsShareBean;
import com.elrivik.shoppingguide.util.picload.QrBitmapUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A share poster added to an activity renders its goods and draws its QR code. */
@RunWith(RobolectricTestRunner.class)
public class PosterFragmentTest {

    /**
     * Coupon 5.00, original price 25.50 and price 20.5 on a Tmall goods; the expected texts drop
     * trailing zeros, as in "¥25.5".
     */
    private static final String COUPON_TMALL = "{\"quan_price\":\"5.00\",\"original_price\":\"25.50\",\"price\":\"20.5\","
            + "\"goods_price_text\":\"券后\",\"is_tmall\":1,\"title\":\"Goods\",\"goods_end_time\":1700049600}";

    private PosterOneFragment show(String json, boolean show) {
        return add(PosterOneFragment.newInstance(bean(json), new ArrayList<String>(), show));
    }

    private static GoodsShareBean bean(String json) {
        return new Gson().fromJson(json, GoodsShareBean.class);
    }

    /**
     * Adds the fragment to a new activity and waits for main-looper work, so the views are bound
     * when the assertions run.
     */
    private static <F extends Fragment> F add(F poster) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup, so the app theme is in place before onCreate and before
        // any view is inflated.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, poster).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return poster;
    }

    private int colorOf(Drawable drawable) {
        // The channel tag and the QR error are GradientDrawable shapes, compared by their default
        // fill colour.
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    private int color(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void couponTmallPosterShowsCouponTagIndentedTitleAndQr() {
        PosterOneFragment poster = show(COUPON_TMALL, true);

        assertEquals(View.VISIBLE, poster.layoutCoupon.getVisibility());
        assertEquals("5元券", poster.tvCoupon.getText().toString());
        assertEquals("¥25.5", poster.tvPriceOrigin.getText().toString());
        assertEquals("20.5", poster.tvPrice.getText().toString());
        assertEquals(color(R.color.poster_tag_tmall), colorOf(poster.imgGoodsChannel.getDrawable()));
        // The span on the title's first character carries the indent.
        LeadingMarginSpan[] spans = ((Spanned) poster.tvGoodsName.getText()).getSpans(0, 1, LeadingMarginSpan.class);
        assertTrue(spans[0].getLeadingMargin(true) > 0);
        // The margin is positive only for the first line, which leaves room for the channel tag
        // while later lines start flush.
        assertEquals(0, spans[0].getLeadingMargin(false));
        assertEquals("11月15日前有效", poster.tvLimitDate.getText().toString());
        assertEquals(View.VISIBLE, poster.tv_tip1.getVisibility());

        poster.showQrCode("https://example.com/goods?id=1", true);
        Bitmap qr = ((BitmapDrawable) poster.getImgQrShare().getDrawable()).getBitmap();
        // The QR bitmap has the shared QR_SIZE in both dimensions.
        assertEquals(QrBitmapUtil.QR_SIZE, qr.getWidth());
        assertEquals(QrBitmapUtil.QR_SIZE, qr.getHeight());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        int black = 0;
        for (int p : pixels) {
            black += p == Color.BLACK ? 1 : 0;
        }
        // Some black and some non-black pixels show that a code was drawn, not a blank or fully
        // black image.
        assertTrue(black > 0 && black < pixels.length);

        poster.showQrError();
        // The error replaces the QR bitmap with a shape filled in the error colour.
        assertEquals(color(R.color.poster_error_qr), colorOf(poster.getImgQrShare().getDrawable()));
    }

    @Test
    public void noCouponTaobaoPosterHidesCouponTipAndQr() {
        // Coupon "0" hides the coupon layout; is_tmall 0 gives the other channel's tag colour.
        PosterOneFragment poster = show("{\"quan_price\":\"0\",\"price\":\"9.9\",\"goods_price_type\":\"\","
                + "\"is_tmall\":0,\"title\":\"Goods\",\"goods_end_time\":1700049600}", false);

        assertEquals(View.INVISIBLE, poster.layoutCoupon.getVisibility());
        assertEquals("9.9", poster.tvPrice.getText().toString());
        assertEquals(color(R.color.poster_tag_taobao), colorOf(poster.imgGoodsChannel.getDrawable()));
        assertEquals(View.INVISIBLE, poster.tv_tip1.getVisibility());
        // Passing false as the last argument hides the QR image and the tip.
        assertEquals(View.INVISIBLE, poster.getImgQrShare().getVisibility());
    }

    @Test
    public void theOtherPostersShowTheCouponAndChannelTagToo() {
        GoodsShareBean bean = bean(COUPON_TMALL);
        ArrayList<String> pics = new ArrayList<>();
        // All four posters share the coupon Tmall fixture and an empty picture list.
        for (Fragment poster : new Fragment[]{PosterTwoFragment.newInstance(bean, pics, true),
                PosterThreeFragment.newInstance(bean, pics, true), PosterFourFragment.newInstance(bean, pics, true),
                PosterFiveFragment.newInstance(bean, pics, true)}) {
            View view = add(poster).getView();
            assertEquals(View.VISIBLE, view.findViewById(R.id.layout_coupon).getVisibility());
            ImageView channel = view.findViewById(R.id.img_goods_channel);
            assertEquals(color(R.color.poster_tag_tmall), colorOf(channel.getDrawable()));
        }
    }
}
