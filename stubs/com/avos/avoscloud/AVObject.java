// Local stand-in for the AVOS cloud SDK: a stored record of keys and values (the folder itself is LocalStore).
// Store: system property "avos.store" names the folder (else <app filesDir>/avos); it holds
// <ClassName>.json = JSON array of {"objectId","createdAt","updatedAt",key:value..}, pointers {"__type":"Pointer",
// "className","objectId"}, files {"__type":"File","name","url"}, dates ISO or millis; _CurrentUser.json {"objectId"}.
package com.avos.avoscloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AVObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final Map<String, Class<? extends AVObject>> subclasses =
            new ConcurrentHashMap<String, Class<? extends AVObject>>();
    private static final ThreadLocal<Set<AVObject>> saving = new ThreadLocal<Set<AVObject>>();

    private String avClassName;
    private String avObjectId;
    private Date avCreatedAt;
    private Date avUpdatedAt;
    private boolean avDataAvailable;
    final HashMap<String, Object> avData = new HashMap<String, Object>();
    /** Changes not yet saved, key -> operation, applied to the stored record by save(). */
    final LinkedHashMap<String, Op> avOps = new LinkedHashMap<String, Op>();

    static final class Op implements Serializable {
        static final int SET = 0, INCREMENT = 1, ADD = 2;
        final int kind;
        final Object value;

        Op(int kind, Object value) {
            this.kind = kind;
            this.value = value;
        }
    }

    public AVObject() {
        Class<? extends AVObject> c = getClass();
        if (c != AVObject.class && c != AVUser.class) {
            String name = classNameOf(c);
            if (name != null && !subclasses.containsKey(name)) {
                subclasses.put(name, c);
            }
        }
        avDataAvailable = true;
    }

    AVObject(String className) {
        this();
        this.avClassName = className;
    }

    // ---- subclasses ----

    static String classNameOf(Class<?> c) {
        for (Class<?> k = c; k != null && k != AVObject.class; k = k.getSuperclass()) {
            AVClassName name = k.getAnnotation(AVClassName.class);
            if (name != null) {
                return name.value();
            }
            if (k == AVUser.class) {
                return AVUser.CLASS_NAME;
            }
        }
        return null;
    }

    public static <T extends AVObject> void registerSubclass(Class<T> clazz) {
        String name = classNameOf(clazz);
        if (name != null) {
            subclasses.put(name, clazz);
        }
    }

    /** A new instance of clazz, else of the class registered for className, else a plain AVObject. */
    static AVObject instanceFor(String className, Class<?> clazz, String objectId) {
        Class<?> c = clazz != null ? clazz : className != null ? subclasses.get(className) : null;
        AVObject object;
        if (c == null) {
            object = AVUser.CLASS_NAME.equals(className) ? new AVUser() : new AVObject();
        } else {
            try {
                object = (AVObject) c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + c + " (a public no-arg constructor is needed)", e);
            }
        }
        if (className != null && !className.equals(object.getClassName())) {
            object.avClassName = className;
        }
        object.avObjectId = objectId;
        object.avDataAvailable = false;
        return object;
    }

    // ---- identity ----

    String getClassName() {
        if (avClassName == null) {
            avClassName = classNameOf(getClass());
        }
        return avClassName;
    }

    public String getObjectId() {
        return avObjectId;
    }

    public void setObjectId(String objectId) {
        this.avObjectId = objectId;
    }

    public Date getCreatedAt() {
        return avCreatedAt;
    }

    public Date getUpdatedAt() {
        return avUpdatedAt;
    }

    boolean isDataAvailable() {
        return avDataAvailable;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        return instanceFor(className, null, objectId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends AVObject> T createWithoutData(Class<T> clazz, String objectId) {
        return (T) instanceFor(null, clazz, objectId);
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        registerSubclass(clazz);
        return new AVQuery<T>(classNameOf(clazz), clazz);
    }

    // ---- values ----

    public void put(String key, Object value) {
        Object v = LocalStore.plain(value);
        avData.put(key, v);
        avOps.put(key, new Op(Op.SET, v));
    }

    public void increment(String key, Number amount) {
        Number now = add(getNumber(key), amount);
        avData.put(key, now);
        Op op = avOps.get(key);
        if (op != null && op.kind == Op.SET) {
            avOps.put(key, new Op(Op.SET, now));
        } else if (op != null && op.kind == Op.INCREMENT) {
            avOps.put(key, new Op(Op.INCREMENT, add((Number) op.value, amount)));
        } else {
            avOps.put(key, new Op(Op.INCREMENT, amount));
        }
    }

    static Number add(Number a, Number b) {
        if (a == null) {
            return b;
        }
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return a.doubleValue() + b.doubleValue();
        }
        long sum = a.longValue() + b.longValue();
        return sum == (int) sum ? (Number) (int) sum : (Number) sum;
    }

    /** Appends to the array at key (a pending add when the stored array is not read). */
    @SuppressWarnings("unchecked")
    public void addAll(String key, Collection<?> values) {
        List<Object> items = (List<Object>) LocalStore.plain(values);
        Object current = avData.get(key);
        ArrayList<Object> list = current instanceof List ? new ArrayList<Object>((List<Object>) current) : new ArrayList<Object>();
        list.addAll(items);
        avData.put(key, list);
        Op op = avOps.get(key);
        if (op != null && op.kind == Op.SET) {
            avOps.put(key, new Op(Op.SET, list));
        } else if (op != null && op.kind == Op.ADD) {
            ArrayList<Object> pending = new ArrayList<Object>((List<Object>) op.value);
            pending.addAll(items);
            avOps.put(key, new Op(Op.ADD, pending));
        } else {
            avOps.put(key, new Op(Op.ADD, items));
        }
    }

    Object get(String key) {
        if ("objectId".equals(key)) {
            return avObjectId;
        }
        if ("createdAt".equals(key)) {
            return avCreatedAt;
        }
        if ("updatedAt".equals(key)) {
            return avUpdatedAt;
        }
        return avData.get(key);
    }

    public String getString(String key) {
        Object v = get(key);
        if (v instanceof String) {
            return (String) v;
        }
        return v instanceof Number || v instanceof Boolean ? String.valueOf(v) : null;
    }

    public int getInt(String key) {
        Number n = getNumber(key);
        return n == null ? 0 : n.intValue();
    }

    public double getDouble(String key) {
        Number n = getNumber(key);
        return n == null ? 0 : n.doubleValue();
    }

    public boolean getBoolean(String key) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : false;
    }

    public Number getNumber(String key) {
        Object v = get(key);
        return v instanceof Number ? (Number) v : null;
    }

    public List getList(String key) {
        Object v = get(key);
        return v instanceof List ? (List) v : null;
    }

    public JSONArray getJSONArray(String key) {
        Object v = get(key);
        return v instanceof List ? (JSONArray) LocalStore.encode(v, true) : null;
    }

    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        return v instanceof Map ? (JSONObject) LocalStore.encode(v, true) : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> T getAVObject(String key) {
        Object v = get(key);
        return v instanceof AVObject ? (T) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVFile> T getAVFile(String key) {
        Object v = get(key);
        return v instanceof AVFile ? (T) v : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVUser> T getAVUser(String key) {
        Object v = get(key);
        return v instanceof AVUser ? (T) v : null;
    }

    /** The user at key as an instance of clazz (a pointer read as another class is copied into clazz). */
    public <T extends AVUser> T getAVUser(String key, Class<T> clazz) {
        Object v = get(key);
        if (!(v instanceof AVObject)) {
            return null;
        }
        if (clazz.isInstance(v)) {
            return clazz.cast(v);
        }
        T user = clazz.cast(instanceFor(AVUser.CLASS_NAME, clazz, null));
        user.copyFrom((AVObject) v);
        avData.put(key, user);
        return user;
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> AVRelation<T> getRelation(String key) {
        Object v = avData.get(key);
        AVRelation<T> relation;
        if (v instanceof AVRelation) {
            relation = (AVRelation<T>) v;
        } else {
            relation = new AVRelation<T>(null);
            avData.put(key, relation);
        }
        relation.parent = this;
        relation.key = key;
        return relation;
    }

    // ---- records ----

    void copyFrom(AVObject other) {
        avObjectId = other.avObjectId;
        avCreatedAt = other.avCreatedAt;
        avUpdatedAt = other.avUpdatedAt;
        avDataAvailable = other.avDataAvailable;
        avData.clear();
        avData.putAll(other.avData);
        avOps.clear();
        avOps.putAll(other.avOps);
        fillFields();
    }

    /** Fills this object from a stored record. */
    void loadRecord(JSONObject record) {
        avData.clear();
        Iterator<String> keys = record.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = record.opt(key);
            if ("objectId".equals(key)) {
                avObjectId = record.optString(key, null);
            } else if ("createdAt".equals(key)) {
                avCreatedAt = LocalStore.toDate(LocalStore.decode(value));
            } else if ("updatedAt".equals(key)) {
                avUpdatedAt = LocalStore.toDate(LocalStore.decode(value));
            } else if (!"__type".equals(key) && !"className".equals(key) && !"@javaClass".equals(key)
                    && !hiddenKey(key)) {
                avData.put(key, LocalStore.decode(value));
            }
        }
        avDataAvailable = true;
        fillFields();
    }

    /**
     * A subclass field named like a stored key gets its value, as the SDK hands records out as
     * their own class (the project's getters read such fields).
     */
    void fillFields() {
        for (Class<?> c = getClass(); c != null && c != AVObject.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(mod) || java.lang.reflect.Modifier.isFinal(mod)
                        || !avData.containsKey(f.getName())) {
                    continue;
                }
                Object v = avData.get(f.getName());
                Class<?> t = f.getType();
                if (v instanceof Number && !(t.isInstance(v))) {
                    Number n = (Number) v;
                    if (t == Integer.class || t == int.class) v = n.intValue();
                    else if (t == Long.class || t == long.class) v = n.longValue();
                    else if (t == Double.class || t == double.class) v = n.doubleValue();
                    else if (t == Float.class || t == float.class) v = n.floatValue();
                    else if (t == String.class) v = String.valueOf(v);
                }
                if (v == null ? t.isPrimitive() : !(t.isInstance(v) || (t.isPrimitive() && isBoxOf(t, v)))) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(this, v);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static boolean isBoxOf(Class<?> t, Object v) {
        return (t == int.class && v instanceof Integer) || (t == long.class && v instanceof Long)
                || (t == double.class && v instanceof Double) || (t == boolean.class && v instanceof Boolean)
                || (t == float.class && v instanceof Float);
    }

    /** Keys kept in the store but never handed out (AVUser's password). */
    boolean hiddenKey(String key) {
        return false;
    }

    JSONObject toRecord(boolean full) {
        JSONObject record = new JSONObject();
        try {
            if (avObjectId != null) {
                record.put("objectId", avObjectId);
            }
            if (avCreatedAt != null) {
                record.put("createdAt", LocalStore.iso(avCreatedAt));
            }
            if (avUpdatedAt != null) {
                record.put("updatedAt", LocalStore.iso(avUpdatedAt));
            }
            for (Map.Entry<String, Object> e : avData.entrySet()) {
                record.put(e.getKey(), LocalStore.encode(e.getValue(), full));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return record;
    }

    // ---- save / delete ----

    public void save() throws AVException {
        // Unlike the SDK, which sends the changes to the server, this writes them into the class's
        // records through LocalStore, under LocalStore.LOCK. Referenced objects that are new or
        // have pending changes are saved first. The per-thread identity set of objects being saved
        // ends a cycle: when A points at B and B points back at A, saving A saves B, and B's
        // attempt to save A again returns at once.
        Set<AVObject> outer = saving.get();
        Set<AVObject> inProgress = outer != null ? outer : Collections.newSetFromMap(new IdentityHashMap<AVObject, Boolean>());
        if (!inProgress.add(this)) {
            return;
        }
        saving.set(inProgress);
        try {
            for (Object value : avData.values()) {
                saveChildren(value);
            }
            synchronized (LocalStore.LOCK) {
                writeChanges();
            }
        } finally {
            if (outer == null) {
                saving.remove();
            }
        }
    }

    private static void saveChildren(Object value) throws AVException {
        if (value instanceof AVObject) {
            AVObject child = (AVObject) value;
            if (child.avObjectId == null || !child.avOps.isEmpty()) {
                child.save();
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                saveChildren(item);
            }
        } else if (value instanceof AVRelation) {
            saveChildren(((AVRelation<?>) value).objects);
        }
    }

    private void writeChanges() throws AVException {
        String className = getClassName();
        if (className == null) {
            throw new AVException(AVException.INVALID_CLASS_NAME, "no class name for " + getClass().getName());
        }
        List<JSONObject> records = LocalStore.read(className);
        JSONObject record = LocalStore.find(records, avObjectId);
        Date now = new Date();
        try {
            if (record == null) {
                record = new JSONObject();
                if (avObjectId == null) {
                    avObjectId = LocalStore.newId();
                }
                record.put("objectId", avObjectId);
                record.put("createdAt", LocalStore.iso(now));
                avCreatedAt = now;
                records.add(record);
                for (Map.Entry<String, Object> e : avData.entrySet()) {
                    if (!avOps.containsKey(e.getKey())) {
                        record.put(e.getKey(), LocalStore.encode(e.getValue(), false));
                    }
                }
            }
            for (Map.Entry<String, Op> e : avOps.entrySet()) {
                String key = e.getKey();
                Op op = e.getValue();
                if (op.kind == Op.SET) {
                    record.put(key, LocalStore.encode(op.value, false));
                } else if (op.kind == Op.INCREMENT) {
                    Object stored = LocalStore.decode(record.opt(key));
                    Number sum = add(stored instanceof Number ? (Number) stored : null, (Number) op.value);
                    record.put(key, sum);
                    avData.put(key, sum);
                } else if (op.kind == Op.ADD) {
                    Object stored = record.opt(key);
                    JSONArray array = stored instanceof JSONArray ? (JSONArray) stored : new JSONArray();
                    for (Object item : (List<?>) op.value) {
                        array.put(LocalStore.encode(item, false));
                    }
                    record.put(key, array);
                }
            }
            record.put("updatedAt", LocalStore.iso(now));
        } catch (JSONException e) {
            throw new AVException("cannot save " + className, e);
        }
        avUpdatedAt = now;
        LocalStore.write(className, records);
        avOps.clear();
        avDataAvailable = true;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * The SDK saves on a worker thread; here save() runs to the end on the calling thread, and
     * only the callback, given the error or null, goes through LocalStore.post. With a null
     * callback an error is dropped.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        if (callback != null) {
            final AVException e = error;
            LocalStore.post(new Runnable() {
                @Override
                public void run() {
                    callback.done(e);
                }
            });
        }
    }

    /**
     * The SDK queues this save until the server can be reached; here the object is saved at once,
     * as by saveInBackground.
     */
    public void saveEventually() {
        saveInBackground(null);
    }

    public void saveEventually(SaveCallback callback) {
        saveInBackground(callback);
    }

    /**
     * Deletes at once rather than queueing as the SDK does. When no record has this objectId the
     * store is left as it is, and a read or write failure is only printed, never passed on.
     */
    public void deleteEventually() {
        String className = getClassName();
        try {
            synchronized (LocalStore.LOCK) {
                List<JSONObject> records = LocalStore.read(className);
                JSONObject record = LocalStore.find(records, avObjectId);
                if (record != null) {
                    records.remove(record);
                    LocalStore.write(className, records);
                }
            }
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    // ---- text form (for Intents) ----

    @Override
    public String toString() {
        JSONObject o = (JSONObject) LocalStore.encode(this, true);
        try {
            o.put("@javaClass", getClass().getName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** Reads back the text of toString() as an object of the same class. */
    public static AVObject parseAVObject(String text) throws Exception {
        JSONObject o = (JSONObject) new JSONTokener(text).nextValue();
        Class<?> clazz = null;
        String javaClass = o.optString("@javaClass", null);
        if (javaClass != null) {
            try {
                Class<?> c = Class.forName(javaClass, true, AVObject.class.getClassLoader());
                if (AVObject.class.isAssignableFrom(c)) {
                    clazz = c;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        AVObject object = instanceFor(o.optString("className", null), clazz, o.optString("objectId", null));
        object.loadRecord(o);
        object.avDataAvailable = !"Pointer".equals(o.optString("__type"));
        return object;
    }
}
