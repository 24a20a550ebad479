package com.elrivik.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 9.9 area: the 9.9 page (top navigation and tabs; a topic gives another set) and the goods
 * list of a navigation tag. Data: stubs/server/data/nine.json. The tabs' pages are served by
 * HomeApi's /goods/list.
 */
final class NineApi implements StubApiServer.Area {

    static final class Navigation {
        String title;
        String pic;
        String tag;
    }

    static final class Tab {
        String id;
        String name;
    }

    static final class Index {
        List<Navigation> navigation;
        List<Tab> tabs;
    }

    static final class Goods {
        String tag;
        String id;
        String title;
        String pic;
        String price;
    }

    static final class Data {
        Index index;
        Map<String, Index> topics;
        List<Goods> goods;
    }

    private final Data data = StubData.read("nine.json", Data.class);

    @Override
    public void register(Map<String, StubApiServer.Handler> routes) {
        routes.put("/nine/index", this::index);
        routes.put("/nine/goods", this::goods);
    }

    /** Fields: topic (absent = the default page). An unknown topic is an error. */
    private Index index(StubApiServer.Request request) {
        String topic = request.param("topic");
        if (topic == null || topic.isEmpty()) {
            return data.index;
        }
        Index index = data.topics.get(topic);
        if (index == null) {
            throw new StubApiServer.ApiError(1, "unknown topic " + topic);
        }
        return index;
    }

    /** Fields: tag (one of the navigation tags), pageNo, pageSize. An unknown tag is an error. */
    private List<Map<String, Object>> goods(StubApiServer.Request request) {
        String tag = request.param("tag");
        boolean known = false;
        for (Navigation navigation : data.index.navigation) {
            known |= navigation.tag.equals(tag);
        }
        if (!known) {
            throw new StubApiServer.ApiError(1, "unknown tag " + tag);
        }
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Goods goods : data.goods) {
            if (goods.tag.equals(tag)) {
                matching.add(HomeApi.item(goods.title, goods.pic, goods.price));
            }
        }
        return StubData.page(matching, StubData.intParam(request, "pageNo", 1), StubData.intParam(request, "pageSize", 10));
    }
}
