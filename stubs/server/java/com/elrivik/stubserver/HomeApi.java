package com.elrivik.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home area: the home page's top data, its category tabs, and the goods of a category (the pages
 * of the home and 9.9 tabs). Data: stubs/server/data/home.json.
 */
final class HomeApi implements StubApiServer.Area {

    static final class Top {
        String search_hint;
        int is_signed;
        String sign_remind;
        int unread_msg;
    }

    static final class Category {
        String id;
        String name;
    }

    static final class Goods {
        String cid;
        String id;
        String title;
        String pic;
        String price;
    }

    static final class Data {
        Top top;
        List<Category> categories;
        List<Goods> goods;
    }

    private final Data data = StubData.read("home.json", Data.class);

    @Override
    public void register(Map<String, StubApiServer.Handler> routes) {
        routes.put("/home/top", request -> data.top);
        routes.put("/home/categories", request -> data.categories);
        routes.put("/goods/list", this::goods);
    }

    /** Fields: cid (required), pageNo, pageSize. A cid that no goods has is an error. */
    private List<Map<String, Object>> goods(StubApiServer.Request request) {
        String cid = request.param("cid");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Goods goods : data.goods) {
            if (goods.cid.equals(cid)) {
                matching.add(item(goods.title, goods.pic, goods.price));
            }
        }
        if (matching.isEmpty()) {
            throw new StubApiServer.ApiError(1, "unknown category " + cid);
        }
        return StubData.page(matching, StubData.intParam(request, "pageNo", 1), StubData.intParam(request, "pageSize", 10));
    }

    /** One goods as the app's NormGoodsBeanJava reads it. */
    static Map<String, Object> item(String title, String pic, String price) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("pic", pic);
        item.put("price", price);
        return item;
    }
}
