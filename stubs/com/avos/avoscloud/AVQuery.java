// Local stand-in for the AVOS cloud SDK: a query evaluated over the records of the local store (see AVObject).
package com.avos.avoscloud;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class AVQuery<T extends AVObject> {
    public enum CachePolicy {
        CACHE_ELSE_NETWORK, NETWORK_ELSE_CACHE, NETWORK_ONLY
    }

    private static final int DEFAULT_LIMIT = 100;
    private static final int MAX_LIMIT = 1000;

    abstract static class Condition {
        /** Called once before each evaluation over the store. */
        void begin() {
        }

        abstract boolean test(AVObject object) throws AVException;
    }

    private final String className;
    private final Class<T> clazz;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private final List<String> orders = new ArrayList<String>();
    private final Set<String> includes = new LinkedHashSet<String>();
    private int limit = -1;
    private int skip = 0;

    public AVQuery(String className) {
        this(className, null);
    }

    AVQuery(String className, Class<T> clazz) {
        this.className = className;
        this.clazz = clazz;
    }

    // ---- conditions ----

    private AVQuery<T> where(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public AVQuery<T> whereEqualTo(final String key, final Object value) {
        return where(new Condition() {
            boolean test(AVObject o) {
                return matchesEqual(o.get(key), value);
            }
        });
    }

    public AVQuery<T> whereNotEqualTo(final String key, final Object value) {
        return where(new Condition() {
            boolean test(AVObject o) {
                return !matchesEqual(o.get(key), value);
            }
        });
    }

    public AVQuery<T> whereGreaterThan(final String key, final Object value) {
        return where(new Condition() {
            boolean test(AVObject o) {
                Integer c = compare(o.get(key), value);
                return c != null && c > 0;
            }
        });
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(final String key, final Object value) {
        return where(new Condition() {
            boolean test(AVObject o) {
                Integer c = compare(o.get(key), value);
                return c != null && c >= 0;
            }
        });
    }

    public AVQuery<T> whereLessThanOrEqualTo(final String key, final Object value) {
        return where(new Condition() {
            boolean test(AVObject o) {
                Integer c = compare(o.get(key), value);
                return c != null && c <= 0;
            }
        });
    }

    public AVQuery<T> whereContainedIn(final String key, final Collection<? extends Object> values) {
        return where(new Condition() {
            boolean test(AVObject o) {
                Object stored = o.get(key);
                for (Object value : values) {
                    if (matchesEqual(stored, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public AVQuery<T> whereExists(final String key) {
        return where(new Condition() {
            boolean test(AVObject o) {
                return o.get(key) != null;
            }
        });
    }

    public AVQuery<T> whereDoesNotExist(final String key) {
        return where(new Condition() {
            boolean test(AVObject o) {
                return o.get(key) == null;
            }
        });
    }

    public AVQuery<T> whereMatches(final String key, String regex) {
        final Pattern pattern = Pattern.compile(regex);
        return where(new Condition() {
            boolean test(AVObject o) {
                Object stored = o.get(key);
                return stored instanceof String && pattern.matcher((String) stored).find();
            }
        });
    }

    /** The pointer at key must name one of the objects that query finds. */
    public AVQuery<T> whereMatchesQuery(final String key, final AVQuery<?> query) {
        return where(new Condition() {
            Set<String> ids;

            void begin() {
                ids = null;
            }

            boolean test(AVObject o) throws AVException {
                if (ids == null) {
                    ids = new HashSet<String>();
                    for (AVObject found : query.matching()) {
                        ids.add(found.getObjectId());
                    }
                }
                Object stored = o.get(key);
                if (stored instanceof List) {
                    for (Object item : (List<?>) stored) {
                        if (item instanceof AVObject && ids.contains(((AVObject) item).getObjectId())) {
                            return true;
                        }
                    }
                    return false;
                }
                return stored instanceof AVObject && ids.contains(((AVObject) stored).getObjectId());
            }
        });
    }

    AVQuery<T> whereObjectIdIn(final Collection<String> ids) {
        return where(new Condition() {
            boolean test(AVObject o) {
                return ids.contains(o.getObjectId());
            }
        });
    }

    /** Objects matching any of the queries (all on one class). */
    public static <T extends AVObject> AVQuery<T> or(final List<AVQuery<T>> queries) {
        AVQuery<T> first = queries.get(0);
        AVQuery<T> result = new AVQuery<T>(first.className, first.clazz);
        return result.where(new Condition() {
            void begin() {
                for (AVQuery<T> q : queries) {
                    q.begin();
                }
            }

            boolean test(AVObject o) throws AVException {
                for (AVQuery<T> q : queries) {
                    if (q.test(o)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    // ---- order, paging, include, cache ----

    public AVQuery<T> orderByAscending(String key) {
        orders.clear();
        orders.add(key);
        return this;
    }

    public AVQuery<T> addAscendingOrder(String key) {
        orders.add(key);
        return this;
    }

    public AVQuery<T> orderByDescending(String key) {
        orders.clear();
        orders.add("-" + key);
        return this;
    }

    /** Keys separated by commas, a leading '-' for descending. */
    public AVQuery<T> order(String keys) {
        orders.clear();
        for (String key : keys.split(",")) {
            if (key.trim().length() > 0) {
                orders.add(key.trim());
            }
        }
        return this;
    }

    public AVQuery<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        return limit(limit);
    }

    public AVQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public AVQuery<T> include(String key) {
        includes.add(key);
        return this;
    }

    /** Accepted and ignored: every query reads the store. */
    public AVQuery<T> setCachePolicy(CachePolicy policy) {
        return this;
    }

    // ---- evaluation ----

    private void begin() {
        for (Condition c : conditions) {
            c.begin();
        }
    }

    private boolean test(AVObject o) throws AVException {
        for (Condition c : conditions) {
            if (!c.test(o)) {
                return false;
            }
        }
        return true;
    }

    /** All stored objects of the class meeting the conditions, in order, before skip and limit. */
    List<T> matching() throws AVException {
        begin();
        List<T> result = new ArrayList<T>();
        // Every evaluation reads all records of the class through LocalStore and tests each one
        // here, where the SDK sends the conditions to the server.
        for (JSONObject record : LocalStore.read(className)) {
            @SuppressWarnings("unchecked")
            T object = (T) AVObject.instanceFor(className, clazz, null);
            object.loadRecord(record);
            if (test(object)) {
                result.add(object);
            }
        }
        if (!orders.isEmpty()) {
            Collections.sort(result, new Comparator<T>() {
                public int compare(T a, T b) {
                    for (String order : orders) {
                        boolean descending = order.startsWith("-");
                        String key = descending ? order.substring(1) : order;
                        int c = sortCompare(a.get(key), b.get(key));
                        if (c != 0) {
                            return descending ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    public List<T> find() throws AVException {
        List<T> all = matching();
        int max = limit < 0 ? DEFAULT_LIMIT : Math.min(limit, MAX_LIMIT);
        int from = Math.min(Math.max(skip, 0), all.size());
        int to = Math.min(from + max, all.size());
        List<T> page = new ArrayList<T>(all.subList(from, to));
        resolveIncludes(page);
        return page;
    }

    /**
     * Included pointers are filled from the local store, which is read once per class for the
     * whole page. Only pointers not yet loaded are read, and a pointer with no record for its
     * objectId is left unloaded.
     */
    private void resolveIncludes(List<T> objects) throws AVException {
        Map<String, List<JSONObject>> cache = new HashMap<String, List<JSONObject>>();
        for (String include : includes) {
            List<String> path = Arrays.asList(include.split("\\."));
            for (T object : objects) {
                resolve(object, path, cache);
            }
        }
    }

    private static void resolve(Object value, List<String> path, Map<String, List<JSONObject>> cache) throws AVException {
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                resolve(item, path, cache);
            }
            return;
        }
        if (!(value instanceof AVObject) || path.isEmpty()) {
            return;
        }
        Object child = ((AVObject) value).avData.get(path.get(0));
        List<AVObject> targets = new ArrayList<AVObject>();
        if (child instanceof AVObject) {
            targets.add((AVObject) child);
        } else if (child instanceof List) {
            for (Object item : (List<?>) child) {
                if (item instanceof AVObject) {
                    targets.add((AVObject) item);
                }
            }
        }
        for (AVObject target : targets) {
            if (!target.isDataAvailable()) {
                String name = target.getClassName();
                List<JSONObject> records = cache.get(name);
                if (records == null) {
                    records = LocalStore.read(name);
                    cache.put(name, records);
                }
                JSONObject record = LocalStore.find(records, target.getObjectId());
                if (record != null) {
                    target.loadRecord(record);
                }
            }
            resolve(target, path.subList(1, path.size()), cache);
        }
    }

    public T getFirst() throws AVException {
        int oldLimit = limit;
        limit = 1;
        try {
            List<T> list = find();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    public int count() throws AVException {
        return matching().size();
    }

    /**
     * As with AVObject.saveInBackground, the query runs on the calling thread; only the callback
     * is posted through LocalStore.post. The same holds for getFirstInBackground and
     * countInBackground.
     */
    public void findInBackground(final FindCallback<T> callback) {
        List<T> list = null;
        AVException error = null;
        try {
            list = find();
        } catch (AVException e) {
            error = e;
        }
        final List<T> result = list;
        final AVException e = error;
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(result, e);
            }
        });
    }

    public void getFirstInBackground(final GetCallback<T> callback) {
        T first = null;
        AVException error = null;
        try {
            first = getFirst();
        } catch (AVException e) {
            error = e;
        }
        final T object = first;
        final AVException e = error;
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(object, e);
            }
        });
    }

    public void countInBackground(final CountCallback callback) {
        int n = 0;
        AVException error = null;
        try {
            n = count();
        } catch (AVException e) {
            error = e;
        }
        final int count = n;
        final AVException e = error;
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(count, e);
            }
        });
    }

    // ---- value comparison ----

    /** Equality as the server does it: pointers by objectId, numbers by value, dates by time, arrays by containing. */
    static boolean matchesEqual(Object stored, Object value) {
        if (stored instanceof List && !(value instanceof Collection)) {
            for (Object item : (List<?>) stored) {
                if (same(item, value)) {
                    return true;
                }
            }
            return false;
        }
        if (value instanceof Collection && !(stored instanceof List)) {
            return false;
        }
        if (value instanceof Collection) {
            List<?> a = (List<?>) stored;
            List<?> b = new ArrayList<Object>((Collection<?>) value);
            if (a.size() != b.size()) {
                return false;
            }
            for (int i = 0; i < a.size(); i++) {
                if (!same(a.get(i), b.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return same(stored, value);
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof AVObject || b instanceof AVObject) {
            return a instanceof AVObject && b instanceof AVObject
                    && ((AVObject) a).getObjectId() != null
                    && ((AVObject) a).getObjectId().equals(((AVObject) b).getObjectId());
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof Date || b instanceof Date) {
            Date da = LocalStore.toDate(a);
            Date db = LocalStore.toDate(b);
            return da != null && db != null && da.getTime() == db.getTime();
        }
        return a.equals(b);
    }

    /** Order of two values of comparable kinds, or null when they cannot be compared. */
    static Integer compare(Object stored, Object value) {
        if (stored == null || value == null) {
            return null;
        }
        if (stored instanceof Number && value instanceof Number) {
            return Double.compare(((Number) stored).doubleValue(), ((Number) value).doubleValue());
        }
        if (stored instanceof Date || value instanceof Date) {
            Date a = LocalStore.toDate(stored);
            Date b = LocalStore.toDate(value);
            return a == null || b == null ? null : (Integer) a.compareTo(b);
        }
        if (stored instanceof String && value instanceof String) {
            return ((String) stored).compareTo((String) value);
        }
        if (stored instanceof Boolean && value instanceof Boolean) {
            return ((Boolean) stored).compareTo((Boolean) value);
        }
        return null;
    }

    private static int sortCompare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Integer c = compare(a, b);
        return c != null ? c : String.valueOf(a).compareTo(String.valueOf(b));
    }
}
