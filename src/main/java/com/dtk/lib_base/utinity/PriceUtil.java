package com.dtk.lib_base.utinity;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Price strings as the API sends them ("12.50", "0", "" or null).
 */
public class PriceUtil {

    /**
     * @return the price as a number; null, blank or unreadable text gives 0
     */
    public static double toDouble(String price) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(price.trim())) {
            return 0;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return the price without needless trailing zeros: "12.50" gives "12.5", "12.00" gives "12"
     */
    public static String formatPrice(String price) {
        return BigDecimal.valueOf(toDouble(price)).stripTrailingZeros().toPlainString();
    }
}
