package com.elrivik.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Share area: share info, share statistics, share history, saving a share picture.
 * Data: stubs/server/data/share.json (the share records); saved pictures are kept in memory.
 */
final class ShareApi implements StubApiServer.Area {

    static final List<String> STATUS_CODES =
            Arrays.asList("HAS_PAID", "HAS_ACCOUNT", "HAS_LOSE_EFFICACY", "HAS_ARRIVE");

    static final class Record {
        String id;
        String goodsId;
        String title;
        String status;
        String date;
        String commission;
    }

    static final class Data {
        String infoTemplate;
        List<Record> records;
    }

    private final Data data = StubData.read("share.json", Data.class);
    private final List<Map<String, Object>> savedPics = Collections.synchronizedList(new ArrayList<>());

    ShareApi() {
        // newest first, as a history list shows them
        data.records.sort((a, b) -> b.date.compareTo(a.date));
    }

    @Override
    public void register(Map<String, StubApiServer.Handler> routes) {
        routes.put("/share/info", request -> info());
        routes.put("/share/statistics", request -> statistics());
        routes.put("/share/history", this::history);
        routes.put("/details/save-goods-share-img", this::savePic);
    }

    private String info() {
        Map<String, Object> stats = statistics();
        return String.format(data.infoTemplate, stats.get("shareCount"), stats.get("orderCount"), stats.get("picCount"));
    }

    private Map<String, Object> statistics() {
        Set<String> goods = new LinkedHashSet<>();
        BigDecimal commission = BigDecimal.ZERO;
        for (Record record : data.records) {
            goods.add(record.goodsId);
            if (!"HAS_LOSE_EFFICACY".equals(record.status)) {
                commission = commission.add(new BigDecimal(record.commission));
            }
        }
        synchronized (savedPics) {
            for (Map<String, Object> pic : savedPics) {
                goods.add((String) pic.get("goodsId"));
            }
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("shareCount", goods.size());
        stats.put("orderCount", data.records.size());
        stats.put("picCount", savedPics.size());
        stats.put("commission", commission.setScale(2).toPlainString());
        return stats;
    }

    /** Fields: status (a code, ALL or absent = all), date (a "yyyy-MM" or "yyyy-MM-dd" prefix, absent = all), pageNo, pageSize. */
    private Map<String, Object> history(StubApiServer.Request request) {
        String status = request.param("status");
        boolean all = status == null || status.isEmpty() || "ALL".equals(status);
        if (!all && !STATUS_CODES.contains(status)) {
            throw new StubApiServer.ApiError(1, "unknown status " + status);
        }
        String period = request.param("date") == null ? "" : request.param("date");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Record record : data.records) {
            if ((all || record.status.equals(status)) && record.date.startsWith(period)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", record.id);
                item.put("goodsId", record.goodsId);
                item.put("title", record.title);
                item.put("status", record.status);
                item.put("date", record.date);
                item.put("commission", record.commission);
                matching.add(item);
            }
        }
        int pageNo = StubData.intParam(request, "pageNo", 1);
        int pageSize = StubData.intParam(request, "pageSize", 10);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", matching.size());
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("list", StubData.page(matching, pageNo, pageSize));
        return page;
    }

    /** Fields: id (user), goodsid, imgs, has_quan, type. The picture is kept and counted in the statistics. */
    private Map<String, Object> savePic(StubApiServer.Request request) {
        String goodsId = request.param("goodsid");
        String imgs = request.param("imgs");
        if (goodsId == null || goodsId.isEmpty() || imgs == null || imgs.isEmpty()) {
            throw new StubApiServer.ApiError(1, "goodsid and imgs are required");
        }
        Map<String, Object> pic = new LinkedHashMap<>();
        synchronized (savedPics) {
            pic.put("picId", savedPics.size() + 1);
            pic.put("goodsId", goodsId);
            pic.put("uid", request.param("id"));
            pic.put("imgs", imgs);
            pic.put("hasQuan", request.param("has_quan"));
            pic.put("type", request.param("type"));
            savedPics.add(pic);
            int goodsPicCount = 0;
            for (Map<String, Object> saved : savedPics) {
                goodsPicCount += goodsId.equals(saved.get("goodsId")) ? 1 : 0;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("picId", pic.get("picId"));
            answer.put("goodsId", goodsId);
            answer.put("goodsPicCount", goodsPicCount);
            return answer;
        }
    }
}
