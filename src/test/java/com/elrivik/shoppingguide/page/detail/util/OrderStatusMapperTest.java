/*
 * Maps every label from the repository's status filters to its order status code, in order, and
 * checks the fallback for an unknown label and the text shown for the lose-efficacy code.
 */
package com.elrivik.shoppingguide.page.detail.util;

import com.elrivik.shoppingguide.page.detail.share.ShareRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusMapperTest {

    @Test
    public void eachStatusFilterMapsToItsCode() {
        List<String> codes = new ArrayList<>();
        for (String label : new ShareRepository().getStatusFilters()) {
            codes.add(OrderStatusMapper.toOrderStatusCode(label));
        }
        assertEquals(Arrays.asList("ALL", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_PAID", "HAS_ARRIVE"), codes);
        // Any label outside the filters maps to an empty code.
        assertEquals("", OrderStatusMapper.toOrderStatusCode("?"));
        // With the flag true, the lose-efficacy status is shown as "--".
        assertEquals("--", OrderStatusMapper.toOrderStatusText("HAS_LOSE_EFFICACY", true));
    }
}
