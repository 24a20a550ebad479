package com.elrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers the API areas share: reading a data file, the BaseResult JSON, request numbers, paging.
 */
public final class StubData {

    /** Data files live here; relative paths resolve against the project directory (Maven's basedir). */
    public static final Path DATA_DIR = Paths.get(System.getProperty("stub.data.dir", "stubs/server/data"));

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private StubData() {
    }

    /** Reads stubs/server/data/{@code name} into {@code type} (a JsonObject, or a class of your own). */
    public static <T> T read(String name, Class<T> type) {
        try (Reader reader = Files.newBufferedReader(DATA_DIR.resolve(name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + DATA_DIR.resolve(name), e);
        }
    }

    public static JsonObject readJson(String name) {
        return read(name, JsonObject.class);
    }

    /** {"code": code, "msg": msg, "data": data}: the envelope of every answer (code 0 = success). */
    public static String result(int code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return GSON.toJson(envelope);
    }

    /** A whole-number field, or {@code fallback} when it is absent or empty. */
    public static int intParam(StubApiServer.Request request, String name, int fallback) {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubApiServer.ApiError(1, name + " is not a number");
        }
    }

    /** Page {@code pageNo} (from 1) of {@code items}, {@code pageSize} a page; empty past the end. */
    public static <T> List<T> page(List<T> items, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (pageNo < 1 || pageSize < 1 || from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }
}
