package com.elrivik.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Brand area: the brand page's tabs, the brands of a list page, one brand with its goods.
 * Data: stubs/server/data/brand.json.
 */
final class BrandApi implements StubApiServer.Area {

    /**
     * While the system property {@code stub.brand.fail} is "true", every brand call answers with an
     * error code (a system property, so a test in any class loader reaches the running server).
     */
    static final String FAIL_PROPERTY = "stub.brand.fail";

    static final class Tab {
        int id;
        String name;
        String param1;
        String param2;
        String pageUrl;
    }

    static final class Brand {
        String id;
        int pageId;
        String name;
        String logo;
        String label;
        String discount;
        String desc;
        List<String> goods;
    }

    static final class Data {
        String title;
        String topImage;
        List<Tab> tabs;
        List<Brand> brands;
        List<Map<String, Object>> goods;
    }

    private final Data data = StubData.read("brand.json", Data.class);

    @Override
    public void register(Map<String, StubApiServer.Handler> routes) {
        routes.put("/brand/tabs", request -> tabs());
        routes.put("/brand/list", this::list);
        routes.put("/brand/detail", this::detail);
    }

    private static void checkFailing() {
        if (Boolean.getBoolean(FAIL_PROPERTY)) {
            throw new StubApiServer.ApiError(1, "brand service unavailable");
        }
    }

    private Map<String, Object> tabs() {
        checkFailing();
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (Tab tab : data.tabs) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", tab.id);
            item.put("name", tab.name);
            item.put("param1", tab.param1);
            item.put("param2", tab.param2);
            item.put("page_url", tab.pageUrl);
            tabs.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("title", data.title);
        answer.put("top_image", data.topImage);
        answer.put("tabs", tabs);
        return answer;
    }

    /** Field: page_id. The brands of that page; none for a page id the data does not know. */
    private List<Map<String, Object>> list(StubApiServer.Request request) {
        checkFailing();
        int pageId = StubData.intParam(request, "page_id", -1);
        List<Map<String, Object>> brands = new ArrayList<>();
        for (Brand brand : data.brands) {
            if (brand.pageId == pageId) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", brand.id);
                item.put("name", brand.name);
                item.put("logo", brand.logo);
                item.put("label", brand.label);
                item.put("discount", brand.discount);
                brands.add(item);
            }
        }
        return brands;
    }

    /** Field: id (a brand id). The brand with its goods; no data for an unknown id. */
    private Map<String, Object> detail(StubApiServer.Request request) {
        checkFailing();
        String id = request.param("id");
        for (Brand brand : data.brands) {
            if (brand.id.equals(id)) {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> item : data.goods) {
                    if (brand.goods.contains(item.get("id"))) {
                        goods.add(item);
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("name", brand.name);
                answer.put("desc", brand.desc);
                answer.put("goods", goods);
                return answer;
            }
        }
        return null;
    }
}
