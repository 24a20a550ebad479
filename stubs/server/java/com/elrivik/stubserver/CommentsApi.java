package com.elrivik.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods comments area: the comments (with their keywords) and the questions of a goods, looked up
 * by its id. A goods that is not in the data has none. Data: stubs/server/data/comments.json.
 */
final class CommentsApi implements StubApiServer.Area {

    static final class Goods {
        String tbId;
        List<Map<String, Object>> keywords;
        List<Map<String, Object>> comments;
        List<Map<String, Object>> questions;
    }

    static final class Data {
        List<Goods> goods;
    }

    private final Data data = StubData.read("comments.json", Data.class);

    @Override
    public void register(Map<String, StubApiServer.Handler> routes) {
        routes.put("/goods/comments", request -> {
            Goods goods = find(request);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("keywords", goods == null || goods.keywords == null ? new ArrayList<>() : goods.keywords);
            answer.put("comments", goods == null || goods.comments == null ? new ArrayList<>() : goods.comments);
            return answer;
        });
        // questions come in the comments shape, with no keywords
        routes.put("/goods/questions", request -> {
            Goods goods = find(request);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("comments", goods == null || goods.questions == null ? new ArrayList<>() : goods.questions);
            return answer;
        });
    }

    /** Field: tbId (required). */
    private Goods find(StubApiServer.Request request) {
        String tbId = request.param("tbId");
        if (tbId == null || tbId.isEmpty()) {
            throw new StubApiServer.ApiError(1, "tbId is required");
        }
        for (Goods goods : data.goods) {
            if (goods.tbId.equals(tbId)) {
                return goods;
            }
        }
        return null;
    }
}
