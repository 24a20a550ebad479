package com.elrivik.stubserver;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Personal center area: the three tool grids and, for a logged-in app ({@code is_login=1}), the
 * user's info, sign-in state and points figures. Data: stubs/server/data/personal.json.
 */
final class PersonalApi implements StubApiServer.Area {

    static final class Data {
        Map<String, String> user;
        int signDays;//连续签到天数, 0 = 今天未签到
        int signPoints;
        String signedRemind;
        String notSignedRemind;
        List<Integer> pointRecords;
        List<String> ordersThisMonth;
        List<String> ordersLastMonth;
        List<Map<String, String>> tkTools;
        List<Map<String, String>> activities;
        List<Map<String, String>> tools;
    }

    private final Data data = StubData.read("personal.json", Data.class);

    @Override
    public void register(Map<String, StubApiServer.Handler> routes) {
        routes.put("/personal/center", this::center);
    }

    private Map<String, Object> center(StubApiServer.Request request) {
        boolean login = StubData.intParam(request, "is_login", 0) == 1;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user", login ? data.user : null);
        answer.put("sign", login ? sign() : null);
        answer.put("point", login ? point() : null);
        answer.put("tk_tools", data.tkTools);
        answer.put("activities", data.activities);
        answer.put("tools", data.tools);
        return answer;
    }

    private Map<String, Object> sign() {
        boolean signed = data.signDays > 0;
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("is_signed", signed ? 1 : 0);
        sign.put("remind", signed ? String.format(data.signedRemind, data.signDays)
                : String.format(data.notSignedRemind, data.signPoints));
        return sign;
    }

    private Map<String, Object> point() {
        int points = 0;
        for (int record : data.pointRecords) {
            points += record;
        }
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("num", String.valueOf(points));
        point.put("estimate_this_month", sum(data.ordersThisMonth));
        point.put("estimate_last_month", sum(data.ordersLastMonth));
        return point;
    }

    private static String sum(List<String> commissions) {
        BigDecimal total = BigDecimal.ZERO;
        for (String commission : commissions) {
            total = total.add(new BigDecimal(commission));
        }
        return total.setScale(2).toPlainString();
    }
}
