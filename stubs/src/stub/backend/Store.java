package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The backend stand-in's database: named collections of JSON objects, kept in memory and seeded from
 * stub/backend/seed.json on the class path (stubs/data/seed.json in the tree). A collection's key field
 * is named in the seed's "_keys" (default "id"); new records get the next number as key and come
 * first in their collection (newest first). Uploaded file bytes are kept beside the records.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, byte[]> bytes = new ConcurrentHashMap<>();
    private long sequence = 10000;

    static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stub/backend/seed.json")) {
            if (in == null) {
                throw new IOException("stub/backend/seed.json is not on the class path");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if ("_keys".equals(e.getKey())) {
                e.getValue().getAsJsonObject().entrySet().forEach(k -> keys.put(k.getKey(), k.getValue().getAsString()));
            } else if (e.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(o -> list.add(o.getAsJsonObject()));
                collections.put(e.getKey(), list);
            }
        }
    }

    public String key(String collection) {
        return keys.getOrDefault(collection, "id");
    }

    /** Copies of the records of a collection that pass the filter, in stored order. */
    public synchronized List<JsonObject> select(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : collections.getOrDefault(collection, new ArrayList<>())) {
            if (filter == null || filter.test(o)) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    public List<JsonObject> all(String collection) {
        return select(collection, null);
    }

    /** A copy of the first record whose field equals value, or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject o : collections.getOrDefault(collection, new ArrayList<>())) {
            if (value != null && value.equals(str(o, field))) {
                return o.deepCopy();
            }
        }
        return null;
    }

    /** Stores a new record (a copy), giving it a key when it has none; returns the stored copy. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        JsonObject o = record.deepCopy();
        String key = key(collection);
        if (str(o, key).isEmpty()) {
            o.addProperty(key, String.valueOf(++sequence));
        }
        if (!o.has("createDate")) {
            o.addProperty("createDate", now());
        }
        collections.computeIfAbsent(collection, c -> new ArrayList<>()).add(0, o);
        return o.deepCopy();
    }

    /** Sets the given fields on every record whose field equals value; returns how many changed. */
    public synchronized int update(String collection, String field, String value, JsonObject changes) {
        int n = 0;
        for (JsonObject o : collections.getOrDefault(collection, new ArrayList<>())) {
            if (value != null && value.equals(str(o, field))) {
                changes.entrySet().forEach(c -> o.add(c.getKey(), c.getValue().deepCopy()));
                n++;
            }
        }
        return n;
    }

    /** Removes the records whose field is one of values; returns how many went. */
    public synchronized int remove(String collection, String field, Collection<String> values) {
        List<JsonObject> list = collections.getOrDefault(collection, new ArrayList<>());
        int before = list.size();
        list.removeIf(o -> values.contains(str(o, field)));
        return before - list.size();
    }

    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }

    public void putBytes(String id, byte[] data) {
        bytes.put(id, data);
    }

    public byte[] getBytes(String id) {
        return bytes.get(id);
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A field as text: "" when absent or null; arrays and objects as JSON. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The elements of an array (or the text of one value) as strings. */
    public static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        } else {
            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    public static JsonArray array(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
