package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stub.backend.Backend.Fail;
import stub.backend.Backend.Handler;
import stub.backend.Backend.Part;
import stub.backend.Backend.Req;

/**
 * Generic handlers of the backend stand-in, each parameterised by a collection and a filter spec.
 * <p>
 * A filter spec is a comma separated list; a term whose request parameter is empty is skipped:
 * <ul>
 * <li>{@code p} – field p equals parameter p; {@code p=f} – field f equals parameter p</li>
 * <li>{@code p~} – some field contains parameter p; {@code p~f|g} – field f or g contains it</li>
 * <li>{@code p@f} – field f is one of the values of list parameter p (JSON array or a,b,c)</li>
 * <li>{@code p%f} – field f starts with parameter p (a year in a date)</li>
 * <li>{@code p^f} – field f starts with region code p without its trailing "00" pairs</li>
 * <li>{@code f==v} – field f equals the literal v (always applied)</li>
 * </ul>
 */
public final class Handlers {

    private Handlers() {
    }

    // ---------------------------------------------------------------- filters and pages

    public static Predicate<JsonObject> filter(Req r, String spec) {
        Predicate<JsonObject> all = o -> true;
        if (spec == null || spec.trim().isEmpty()) return all;
        for (String raw : spec.split(",")) {
            String term = raw.trim();
            Predicate<JsonObject> p;
            int i;
            if ((i = term.indexOf("==")) > 0) {
                String f = term.substring(0, i), v = term.substring(i + 2);
                p = o -> v.equals(Store.str(o, f));
            } else if ((i = term.indexOf('~')) > 0) {
                String value = r.get(term.substring(0, i));
                if (value.isEmpty()) continue;
                String fields = term.substring(i + 1);
                p = o -> contains(o, fields.isEmpty() ? null : fields.split("\\|"), value);
            } else if ((i = term.indexOf('@')) > 0) {
                List<String> values = r.list(term.substring(0, i));
                if (values.isEmpty()) continue;
                String f = term.substring(i + 1);
                p = o -> values.contains(Store.str(o, f));
            } else if ((i = term.indexOf('%')) > 0) {
                String prefix = r.get(term.substring(0, i));
                if (prefix.isEmpty()) continue;
                String f = term.substring(i + 1);
                p = o -> Store.str(o, f).startsWith(prefix);
            } else if ((i = term.indexOf('^')) > 0) {
                String prefix = region(r.get(term.substring(0, i)));
                if (prefix.isEmpty()) continue;
                String f = term.substring(i + 1);
                p = o -> Store.str(o, f).startsWith(prefix);
            } else {
                i = term.indexOf('=');
                String param = i > 0 ? term.substring(0, i) : term;
                String f = i > 0 ? term.substring(i + 1) : term;
                String value = r.get(param);
                if (value.isEmpty()) continue;
                p = o -> value.equals(Store.str(o, f));
            }
            all = all.and(p);
        }
        return all;
    }

    /** A region code without its trailing "00" pairs: 440100 -> 4401, 440000 -> 44. */
    static String region(String code) {
        String c = code.trim();
        while (c.length() > 2 && c.endsWith("00")) {
            c = c.substring(0, c.length() - 2);
        }
        return c;
    }

    private static boolean contains(JsonObject o, String[] fields, String value) {
        if (fields == null) {
            for (String k : o.keySet()) {
                if (o.get(k).isJsonPrimitive() && o.get(k).getAsString().contains(value)) return true;
            }
            return false;
        }
        for (String f : fields) {
            if (Store.str(o, f).contains(value)) return true;
        }
        return false;
    }

    /** One page (page from 1, size) as PageListResult reads it: list, total, size, pageSize, isLastPage. */
    public static JsonObject page(Req r, List<JsonObject> all) {
        int page = Math.max(1, r.getInt("page", 1));
        int size = Math.max(1, r.getInt("size", 10));
        long from = (long) (page - 1) * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < all.size() && i < from + size; i++) {
            list.add(all.get((int) i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("pageSize", size);
        o.addProperty("isLastPage", from + size >= all.size());
        return o;
    }

    // ---------------------------------------------------------------- reads

    /** A page of the records that pass the filter. */
    public static Handler page(String collection, String spec) {
        return r -> page(r, r.backend.store.select(collection, filter(r, spec)));
    }

    /** All records that pass the filter, as a plain list. */
    public static Handler list(String collection, String spec) {
        return r -> r.backend.store.select(collection, filter(r, spec));
    }

    /** The first record that passes the filter. */
    public static Handler one(String collection, String spec) {
        return r -> first(r, collection, spec);
    }

    static JsonObject first(Req r, String collection, String spec) {
        List<JsonObject> found = r.backend.store.select(collection, filter(r, spec));
        if (found.isEmpty()) {
            throw new Fail(500, "记录不存在");
        }
        return found.get(0);
    }

    /** The distinct values of one field among the records that pass the filter. */
    public static Handler distinct(String collection, String field, String spec) {
        return r -> {
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject o : r.backend.store.select(collection, filter(r, spec))) {
                if (!Store.str(o, field).isEmpty()) values.add(Store.str(o, field));
            }
            return new ArrayList<>(values);
        };
    }

    /**
     * Counts of the records that pass the filter, by the value of one field: keys is
     * "total=*,wait=1|2,finish=4" (* counts all).
     */
    public static Handler count(String collection, String spec, String field, String keys) {
        return r -> count(r.backend.store.select(collection, filter(r, spec)), field, keys);
    }

    static JsonObject count(List<JsonObject> records, String field, String keys) {
        JsonObject out = new JsonObject();
        for (String k : keys.split(",")) {
            String[] kv = k.trim().split("=", 2);
            List<String> values = Arrays.asList(kv[1].split("\\|"));
            long n = records.stream().filter(o -> "*".equals(kv[1]) || values.contains(Store.str(o, field))).count();
            out.addProperty(kv[0], n);
        }
        return out;
    }

    // ---------------------------------------------------------------- writes

    /**
     * Stores the request's object (the JSON body, or the JSON text in form field source, or the form)
     * as a new record with the given defaults ("status=1,…") where it has none. Uploaded files are stored
     * and linked into the object (see {@link #linkFiles}). Returns the stored record.
     */
    public static Handler insert(String collection, String source, String defaults) {
        return r -> {
            JsonObject o = r.object(source);
            assign(r, o, defaults, false);
            linkFiles(o, saveFiles(r, ""));
            JsonObject user = r.user();
            if (user != null && !o.has("createBy")) {
                o.addProperty("createBy", Store.str(user, "id"));
                o.addProperty("createByName", Store.str(user, "userName"));
            }
            return r.backend.store.insert(collection, o);
        };
    }

    /** Merges the request's object into the stored record with the same key. */
    public static Handler update(String collection, String source) {
        return r -> {
            JsonObject o = r.object(source);
            linkFiles(o, saveFiles(r, ""));
            String key = r.backend.store.key(collection);
            String id = Store.str(o, key);
            if (id.isEmpty() || r.backend.store.update(collection, key, id, o) == 0) {
                throw new Fail(500, "记录不存在");
            }
            return r.backend.store.find(collection, key, id);
        };
    }

    /** Deletes the records whose field is one of the values of list parameter param. */
    public static Handler remove(String collection, String param, String field) {
        return r -> {
            List<String> ids = r.list(param);
            if (ids.isEmpty() || r.backend.store.remove(collection, field, ids) == 0) {
                throw new Fail(500, "记录不存在");
            }
            return true;
        };
    }

    /**
     * Sets fields on the records whose field is one of the values of list parameter param: assignments
     * "status=3,opinion=$opinion" ($name = a field of the object, else a request parameter; $now = the time).
     */
    public static Handler set(String collection, String param, String field, String assignments) {
        return r -> {
            JsonObject changes = new JsonObject();
            assign(r, changes, assignments, true);
            int n = 0;
            for (String id : r.list(param)) {
                n += r.backend.store.update(collection, field, id, changes);
            }
            if (n == 0) {
                throw new Fail(500, "记录不存在");
            }
            return true;
        };
    }

    static void assign(Req r, JsonObject o, String assignments, boolean overwrite) {
        if (assignments == null || assignments.isEmpty()) return;
        for (String a : assignments.split(",")) {
            String[] kv = a.trim().split("=", 2);
            String v = kv[1];
            if ("$now".equals(v)) v = Store.now();
            else if (v.startsWith("$")) v = o.has(v.substring(1)) ? Store.str(o, v.substring(1)) : r.get(v.substring(1));
            if (overwrite || Store.str(o, kv[0]).isEmpty()) o.addProperty(kv[0], v);
        }
    }

    // ---------------------------------------------------------------- files

    /**
     * Stores every uploaded file part: bytes kept in the store, a record in "files" with id, fileId,
     * fileName, filePath (a URL serving the bytes), fileType and createTime.
     */
    static List<JsonObject> saveFiles(Req r, String fileType) {
        List<JsonObject> out = new ArrayList<>();
        for (Part p : r.files) {
            String id = r.backend.store.nextId();
            r.backend.store.putBytes(id, p.bytes);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("fileId", id);
            f.addProperty("fileName", p.fileName);
            String ext = p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : "";
            f.addProperty("filePath", r.url("files/view/" + id + ext));
            f.addProperty("fileType", fileType.isEmpty() ? Files.typeOf(p.fileName) : fileType);
            f.addProperty("fileSize", p.bytes.length);
            f.addProperty("createTime", Store.now());
            for (String k : new String[]{"caseNo", "id", "locationId"}) {
                if (!r.get(k).isEmpty()) f.addProperty("biz_" + k, r.get(k));
            }
            out.add(r.backend.store.insert("files", f));
        }
        return out;
    }

    /**
     * The client sends file entries ({fileName, filePath: a local path}) inside its JSON and the files as
     * parts named after fileName: every such entry gets the stored file's id, fileId and URL.
     */
    static void linkFiles(JsonElement e, List<JsonObject> saved) {
        if (saved.isEmpty() || e == null) return;
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> linkFiles(x, saved));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String name = Store.str(o, "fileName");
            if (!name.isEmpty() && !Store.str(o, "filePath").startsWith("http")) {
                for (JsonObject f : saved) {
                    if (name.equals(Store.str(f, "fileName"))) {
                        for (String k : new String[]{"id", "fileId", "filePath", "createTime"}) o.add(k, f.get(k));
                        if (Store.str(o, "fileType").isEmpty()) o.add("fileType", f.get("fileType"));
                    }
                }
            }
            o.entrySet().forEach(x -> linkFiles(x.getValue(), saved));
        }
    }

    static JsonArray ids(List<JsonObject> files) {
        JsonArray a = new JsonArray();
        files.forEach(f -> a.add(new JsonPrimitive(Store.str(f, "id"))));
        return a;
    }

    static JsonElement json(Object o) {
        return Backend.GSON.toJsonTree(o);
    }
}
