/*
 * Calls the share repositories against the stub server and checks that their figures agree: the
 * share info text, the statistics, the paged and filtered order history, and the picture count
 * after a save. Each call returns an RxJava Observable that the await helper subscribes to and
 * waits on by idling the main looper, so the tests read plain results. The history checks
 * cross-check each other: the pages do not overlap, the status filters split the total, and a
 * period filter returns a strict subset.
 */
package com.elrivik.shoppingguide.page.detail.share;

import android.content.Context;
import android.os.Looper;

import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.elrivik.shoppingguide.page.detail.util.OrderStatusMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareRepositoriesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so each test gets its own repository.
     */
    private final ShareRepository shareRepository = new ShareRepository();

    @Before
    public void startServer() {
        StubServer.start();
    }

    @Test
    public void shareInfoCarriesTheFigures() throws Exception {
        BaseResult<String> info = await(new ShareInfoRepository().fetchShareInfo(context));
        ShareGoodsStatitasRespionse stats = await(shareRepository.fetchShareStatistics(context)).getData();
        assertEquals(0, info.getCode());
        // The data is also the failure message; the text must start with the statistics' share and
        // order counts, as in "12 goods shared, 30 orders".
        assertTrue(info.getData(), info.getData().startsWith(
                stats.getShareCount() + " goods shared, " + stats.getOrderCount() + " orders"));
    }

    @Test
    public void statisticsCountTheHistory() throws Exception {
        ShareGoodsStatitasRespionse stats = await(shareRepository.fetchShareStatistics(context)).getData();
        // With no status or period filter, the history total equals the order count in the
        // statistics.
        assertEquals(history("ALL", "", 1).getTotal(), stats.getOrderCount());
        assertTrue(stats.getShareCount() > 0 && Double.parseDouble(stats.getCommission()) > 0);
    }

    @Test
    public void historyPagesAndFiltersByStatusAndPeriod() throws Exception {
        ShareHistoryListResponse first = history("ALL", "", 1);
        ShareHistoryListResponse second = history("ALL", "", 2);
        assertEquals(10, first.getList().size());
        Set<String> ids = new HashSet<>();
        for (ShareHistoryListResponse.Record r : first.getList()) {
            ids.add(r.getId());
        }
        // No record on page 2 repeats an id from page 1, so paging moves forward.
        for (ShareHistoryListResponse.Record r : second.getList()) {
            assertFalse(ids.contains(r.getId()));
        }
        int byStatus = 0;
        List<String> filters = shareRepository.getStatusFilters();
        // The first filter label maps to "ALL", so it is skipped; the others each name a single
        // status.
        for (String label : filters.subList(1, filters.size())) {
            String code = OrderStatusMapper.toOrderStatusCode(label);
            ShareHistoryListResponse page = history(code, "", 1);
            for (ShareHistoryListResponse.Record r : page.getList()) {
                assertEquals(code, r.getStatus());
            }
            byStatus += page.getTotal();
        }
        // Each record has exactly one of these statuses, so the per-status totals add up to the
        // unfiltered total.
        assertEquals(first.getTotal(), byStatus);
        // The first seven characters of the first record's date serve as the period filter.
        String month = first.getList().get(0).getDate().substring(0, 7);
        ShareHistoryListResponse inMonth = history("ALL", month, 1);
        // A strict subset: at least one record matches, and some records fall outside that period.
        assertTrue(inMonth.getTotal() > 0 && inMonth.getTotal() < first.getTotal());
        for (ShareHistoryListResponse.Record r : inMonth.getList()) {
            assertTrue(r.getDate().startsWith(month));
        }
    }

    @Test
    public void savedPictureIsCountedInStatistics() throws Exception {
        int before = await(shareRepository.fetchShareStatistics(context)).getData().getPicCount();
        SaveSharePicResponse saved = await(new SharePicRepository().saveSharePic(
                context, "u1", "g900", "http://img.shop.example/p.png", "1", "2")).getData();
        assertEquals("g900", saved.getGoodsId());
        assertTrue(saved.getGoodsPicCount() >= 1);
        // Saving one picture raises the picture count by exactly one.
        assertEquals(before + 1, await(shareRepository.fetchShareStatistics(context)).getData().getPicCount());
    }

    private ShareHistoryListResponse history(String status, String period, int pageNo) throws Exception {
        return await(shareRepository.fetchShareHistory(context, status, period, pageNo)).getData();
    }

    /** Subscribes as the app does (io() then the main looper) and idles the main looper until the answer comes. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Both the value and any error land in the same slot; a Throwable there is turned into an
        // AssertionError below.
        call.subscribe(answer::set, answer::set);
        long end = System.currentTimeMillis() + 5000;
        // RxJava never emits null, so null means no answer yet; the main looper is idled because
        // the calls deliver their result on it.
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (answer.get() instanceof Throwable) {
            throw new AssertionError((Throwable) answer.get());
        }
        // After 5 seconds with nothing received, the test fails with this message.
        assertNotNull("no answer within 5 s", answer.get());
        return (T) answer.get();
    }
}
