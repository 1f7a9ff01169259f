// Stand-in for com.google.firebase:firebase-firestore (Query): filters (equal, in, array-contains,
// greater-than), orderings, limit and a startAfter cursor, run over the documents of one collection
// or of every collection with one id (collectionGroup). Results are ordered as Firestore orders
// them: by the orderBy fields (documents without such a field left out), then by document path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final String NAME = "__name__";
    private static final int EQUAL = 0, ARRAY_CONTAINS = 1, GREATER_THAN = 2, IN = 3;

    private static final class Filter {
        final String field;
        final int op;
        final Object value;

        Filter(String field, int op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final String groupId;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final List<Object> cursor;

    Query(FirebaseFirestore firestore, String collectionPath, String groupId) {
        this(firestore, collectionPath, groupId, new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, String groupId, List<Filter> filters,
                  List<Order> orders, long limit, List<Object> cursor) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.groupId = groupId;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.cursor = cursor;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(new Filter(field, EQUAL, Values.encode(value)));
    }

    public Query whereIn(String field, List<? extends Object> values) {
        // An empty list is taken here, where Firebase throws IllegalArgumentException for it.
        return where(new Filter(field, IN, Values.encode(values)));
    }

    public Query whereArrayContains(String field, Object value) {
        return where(new Filter(field, ARRAY_CONTAINS, Values.encode(value)));
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(new Filter(field, GREATER_THAN, Values.encode(value)));
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> next = new ArrayList<>(orders);
        next.add(new Order(field, direction));
        return new Query(firestore, collectionPath, groupId, filters, next, limit, cursor);
    }

    /**
     * Any value is taken: 0 gives no results and a negative one no limit, while Firebase throws
     * IllegalArgumentException unless it is positive.
     */
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, groupId, filters, orders, limit, cursor);
    }

    /** Starts after the given document, by its values of the orderBy fields as they stand now. */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, groupId, filters, orders, limit, keys(normalizedOrders(), snapshot.path, snapshot.data));
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> results = new ArrayList<>();
        List<Order> order = normalizedOrders();
        List<Map.Entry<String, Map<String, Object>>> docs = new ArrayList<>(firestore.readCollection(collectionPath, groupId).entrySet());
        docs.removeIf(e -> !matches(e.getValue(), order));
        Collections.sort(docs, (a, b) -> compare(order, keys(order, a.getKey(), a.getValue()), keys(order, b.getKey(), b.getValue())));
        for (Map.Entry<String, Map<String, Object>> e : docs) {
            if (cursor != null && compare(order, keys(order, e.getKey(), e.getValue()), cursor) <= 0) continue;
            if (limit >= 0 && results.size() >= limit) break;
            results.add(new QueryDocumentSnapshot(firestore, e.getKey(), e.getValue()));
        }
        return Tasks.forResult(new QuerySnapshot(results));
    }

    private Query where(Filter filter) {
        List<Filter> next = new ArrayList<>(filters);
        next.add(filter);
        return new Query(firestore, collectionPath, groupId, next, orders, limit, cursor);
    }

    private String inequalityField() {
        for (Filter f : filters) {
            if (f.op == GREATER_THAN) return f.field;
        }
        return null;
    }

    /** The explicit orderings (or the inequality field's), then the document path. */
    private List<Order> normalizedOrders() {
        List<Order> out = new ArrayList<>(orders);
        String inequality = inequalityField();
        if (out.isEmpty() && inequality != null) out.add(new Order(inequality, Direction.ASCENDING));
        out.add(new Order(NAME, out.isEmpty() ? Direction.ASCENDING : out.get(out.size() - 1).direction));
        return out;
    }

    private boolean matches(Map<String, Object> data, List<Order> order) {
        for (Filter f : filters) {
            Object v = Values.get(data, f.field);
            if (v == Values.NONE) return false;
            switch (f.op) {
                case EQUAL:
                    if (!Values.sameType(v, f.value) || Values.compare(v, f.value) != 0) return false;
                    break;
                case ARRAY_CONTAINS:
                    if (!(v instanceof List)) return false;
                    @SuppressWarnings("unchecked") List<Object> list = (List<Object>) v;
                    if (Values.indexOf(list, f.value) < 0) return false;
                    break;
                case IN:
                    @SuppressWarnings("unchecked") List<Object> values = (List<Object>) f.value;
                    if (Values.indexOf(values, v) < 0) return false;
                    break;
                default:
                    if (!Values.sameType(v, f.value) || Values.compare(v, f.value) <= 0) return false;
            }
        }
        for (Order o : order) {
            if (!o.field.equals(NAME) && Values.get(data, o.field) == Values.NONE) return false;
        }
        return true;
    }

    private static List<Object> keys(List<Order> order, String path, Map<String, Object> data) {
        List<Object> keys = new ArrayList<>();
        for (Order o : order) keys.add(o.field.equals(NAME) ? path : Values.get(data, o.field));
        return keys;
    }

    private static int compare(List<Order> order, List<Object> a, List<Object> b) {
        for (int i = 0; i < order.size(); i++) {
            Order o = order.get(i);
            int c = o.field.equals(NAME) ? Values.comparePaths((String) a.get(i), (String) b.get(i)) : Values.compare(a.get(i), b.get(i));
            if (c != 0) return o.direction == Direction.DESCENDING ? -c : c;
        }
        return 0;
    }
}
