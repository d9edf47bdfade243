// Local stand-in for the AVOS cloud SDK's backend: a folder of JSON files, one per class name.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

final class LocalStore {
    static final String PROPERTY = "avos.store";
    static final Object LOCK = new Object();
    private static final Random random = new Random();

    private LocalStore() {
    }

    static File dir() {
        // Records live in a local folder instead of the cloud service. The avos.store system
        // property wins, then the app's files dir, found through ActivityThread by reflection,
        // then avos-store in the working directory.
        String path = System.getProperty(PROPERTY);
        if (path != null && path.length() > 0) {
            return new File(path);
        }
        Context context = currentApplication();
        if (context != null) {
            return new File(context.getFilesDir(), "avos");
        }
        return new File("avos-store");
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }

    static File file(String className) {
        return new File(dir(), className + ".json");
    }

    /** All records of a class, in file order; a file may hold an array, {"results": [...]} or a map objectId -> record. */
    static List<JSONObject> read(String className) throws AVException {
        // Records in an array file that lack an objectId get a random one, and the file is then
        // rewritten; in a map file the key serves as the id.
        synchronized (LOCK) {
            List<JSONObject> records = new ArrayList<JSONObject>();
            if (className == null) {
                return records;
            }
            File f = file(className);
            if (!f.isFile()) {
                return records;
            }
            String text = readText(f);
            boolean missingIds = false;
            try {
                Object root = new JSONTokener(text).nextValue();
                if (root instanceof JSONObject && ((JSONObject) root).optJSONArray("results") != null) {
                    root = ((JSONObject) root).getJSONArray("results");
                }
                if (root instanceof JSONArray) {
                    JSONArray array = (JSONArray) root;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject record = array.getJSONObject(i);
                        if (!record.has("objectId")) {
                            record.put("objectId", newId());
                            missingIds = true;
                        }
                        records.add(record);
                    }
                } else if (root instanceof JSONObject) {
                    JSONObject map = (JSONObject) root;
                    Iterator<String> keys = map.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject record = map.getJSONObject(key);
                        if (!record.has("objectId")) {
                            record.put("objectId", key);
                        }
                        records.add(record);
                    }
                }
            } catch (JSONException e) {
                throw new AVException("bad JSON in " + f, e);
            } catch (ClassCastException e) {
                throw new AVException("bad JSON in " + f, e);
            }
            if (missingIds) {
                write(className, records);
            }
            return records;
        }
    }

    static void write(String className, List<JSONObject> records) throws AVException {
        synchronized (LOCK) {
            JSONArray array = new JSONArray();
            for (JSONObject record : records) {
                array.put(record);
            }
            File f = file(className);
            f.getParentFile().mkdirs();
            try {
                // Every write replaces the whole class file with an indented JSON array, whatever
                // shape the file had when it was read.
                writeBytes(f, array.toString(1).getBytes("UTF-8"));
            } catch (JSONException e) {
                throw new AVException("cannot write " + f, e);
            } catch (IOException e) {
                throw new AVException("cannot write " + f, e);
            }
        }
    }

    static JSONObject find(List<JSONObject> records, String objectId) {
        if (objectId == null) {
            return null;
        }
        for (JSONObject record : records) {
            if (objectId.equals(record.optString("objectId", null))) {
                return record;
            }
        }
        return null;
    }

    static String newId() {
        StringBuilder sb = new StringBuilder();
        synchronized (random) {
            // Ids are 24 random hex digits made locally, where the real service assigns objectIds
            // on its server.
            for (int i = 0; i < 24; i++) {
                sb.append(Character.forDigit(random.nextInt(16), 16));
            }
        }
        return sb.toString();
    }

    static String readText(File f) throws AVException {
        try {
            return new String(readBytes(f), "UTF-8");
        } catch (IOException e) {
            throw new AVException("cannot read " + f, e);
        }
    }

    static byte[] readBytes(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    static void writeBytes(File f, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(f);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    // ---- dates ----

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** A Date from a Date, millis, an ISO string or {"__type":"Date","iso":..}; null otherwise. */
    static Date toDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        if (value instanceof Map && ((Map<?, ?>) value).get("iso") != null) {
            return toDate(((Map<?, ?>) value).get("iso"));
        }
        if (value instanceof JSONObject) {
            return toDate(((JSONObject) value).opt("iso"));
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            for (String pattern : DATE_PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                if (!pattern.endsWith("X")) {
                    format.setTimeZone(pattern.contains("'T'") ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
                }
                format.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date d = format.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) {
                    return d;
                }
            }
            try {
                return new Date(Long.parseLong(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    // ---- JSON <-> Java values ----

    /** A stored JSON value as the Java value an AVObject holds. */
    static Object decode(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            String type = o.optString("__type", null);
            if ("Pointer".equals(type)) {
                return AVObject.instanceFor(o.optString("className", null), null, o.optString("objectId", null));
            }
            if ("Object".equals(type)) {
                AVObject object = AVObject.instanceFor(o.optString("className", null), null, o.optString("objectId", null));
                object.loadRecord(o);
                return object;
            }
            if ("Date".equals(type)) {
                return toDate(o.opt("iso"));
            }
            if ("File".equals(type)) {
                AVFile file = new AVFile(o.optString("name", null), o.optString("url", null), null);
                String id = o.optString("objectId", o.optString("id", null));
                file.setObjectId(id);
                Object meta = decode(o.opt("metaData"));
                if (meta instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) meta).entrySet()) {
                        file.getMetaData().put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
                return file;
            }
            if ("Relation".equals(type)) {
                AVRelation<AVObject> relation = new AVRelation<AVObject>(o.optString("className", null));
                Object objects = decode(o.opt("objects"));
                if (objects instanceof List) {
                    for (Object item : (List<?>) objects) {
                        if (item instanceof AVObject) {
                            relation.objects.add((AVObject) item);
                        }
                    }
                }
                return relation;
            }
            HashMap<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, decode(o.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++) {
                list.add(decode(a.opt(i)));
            }
            return list;
        }
        return json;
    }

    /** A Java value as stored JSON; with full, loaded objects keep their fields ({"__type":"Object"}). */
    static Object encode(Object value, boolean full) {
        try {
            if (value == null) {
                return JSONObject.NULL;
            }
            if (value instanceof AVObject) {
                AVObject object = (AVObject) value;
                JSONObject o = full && object.isDataAvailable() ? object.toRecord(true) : new JSONObject();
                o.put("__type", full && object.isDataAvailable() ? "Object" : "Pointer");
                o.put("className", object.getClassName());
                o.put("objectId", object.getObjectId());
                return o;
            }
            if (value instanceof AVFile) {
                AVFile file = (AVFile) value;
                JSONObject o = new JSONObject();
                o.put("__type", "File");
                o.put("name", file.getName());
                o.put("url", file.getUrl());
                if (file.getObjectId() != null) {
                    o.put("objectId", file.getObjectId());
                }
                o.put("metaData", encode(file.getMetaData(), false));
                return o;
            }
            if (value instanceof AVRelation) {
                AVRelation<?> relation = (AVRelation<?>) value;
                JSONObject o = new JSONObject();
                o.put("__type", "Relation");
                o.put("className", relation.targetClassName());
                JSONArray objects = new JSONArray();
                for (AVObject item : relation.objects) {
                    objects.put(encode(item, false));
                }
                o.put("objects", objects);
                return o;
            }
            if (value instanceof Date) {
                JSONObject o = new JSONObject();
                o.put("__type", "Date");
                o.put("iso", iso((Date) value));
                return o;
            }
            if (value instanceof Map) {
                JSONObject o = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    o.put(String.valueOf(e.getKey()), encode(e.getValue(), full));
                }
                return o;
            }
            if (value instanceof Collection) {
                JSONArray a = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    a.put(encode(item, full));
                }
                return a;
            }
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return encode(plain(value), full);
            }
            if (value instanceof String || value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                double d = ((Number) value).doubleValue();
                return Double.isNaN(d) || Double.isInfinite(d) ? JSONObject.NULL : value;
            }
            return encode(plain(value), full);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The value an AVObject keeps for a put: JSON and collections become lists and maps, beans their JSON form. */
    static Object plain(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Date
                || value instanceof AVObject || value instanceof AVFile || value instanceof AVRelation
                || value instanceof byte[]) {
            return value;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return decode(value);
        }
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), plain(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (Object item : (Collection<?>) value) {
                list.add(plain(item));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(plain(Array.get(value, i)));
            }
            return list;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        try {
            return decode(new JSONTokener(new Gson().toJson(value)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass(), e);
        }
    }

    // ---- main-thread delivery ----

    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            // Without a main looper, as off Android, the callback runs at once on the calling
            // thread, unlike the real SDK, which delivers on the main thread.
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
