// Part of the stand-in for com.google.firebase:firebase-firestore: stored values (null, Boolean, Long,
// Double, String, List, Map), their ordering, and the mapping of objects to and from them field by
// field (public fields and get/set/is accessors, @Exclude honoured).
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    // ---- writing: objects to stored values ----

    /** A document's fields from a Map or an object; FieldValue sentinels are kept for the write. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> encodeDocument(Object data) {
        return (Map<String, Object>) encode(data);
    }

    static List<Object> encodeList(Collection<?> values) {
        List<Object> out = new ArrayList<>();
        for (Object e : values) out.add(encode(e));
        return out;
    }

    static Object encode(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof FieldValue) return o;
        if (o instanceof Integer || o instanceof Long) return ((Number) o).longValue();
        if (o instanceof Double) return o;
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) out.put((String) e.getKey(), encode(e.getValue()));
            return out;
        }
        if (o instanceof Collection) return encodeList((Collection<?>) o);
        // A Float ends up here; because members of java.* classes are never mapped, it is stored
        // as an empty map, whereas the real mapper stores a Float as a double.
        return encodeBean(o);
    }

    private static Map<String, Object> encodeBean(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Field f : bean.getClass().getFields()) {
                if (mapped(f.getDeclaringClass()) && !Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)) {
                    out.put(f.getName(), encode(f.get(bean)));
                }
            }
            for (Method m : bean.getClass().getMethods()) {
                String name = m.getName();
                if (mapped(m.getDeclaringClass()) && !Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() == 0 && !m.isAnnotationPresent(Exclude.class)
                        && ((name.startsWith("get") && name.length() > 3) || (name.startsWith("is") && name.length() > 2))) {
                    out.put(propertyName(name), encode(m.invoke(bean)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of type " + bean.getClass().getName(), e);
        }
        return out;
    }

    /** Members of the app's classes are mapped; those of the platform and its libraries are not. */
    private static boolean mapped(Class<?> c) {
        String n = c.getName();
        return !(n.startsWith("java.") || n.startsWith("android.") || n.startsWith("androidx."));
    }

    /** getFooBar / isFooBar / setFooBar -> fooBar (leading capitals lowered). */
    private static String propertyName(String method) {
        String rest = method.substring(method.startsWith("is") ? 2 : 3);
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- reading: stored values to objects ----

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        @SuppressWarnings("unchecked") T t = (T) decode(data, type);
        return t;
    }

    /** Lists decode to ArrayLists, maps to HashMaps; numbers become the int or long asked for. */
    @SuppressWarnings("unchecked")
    private static Object decode(Object value, Type type) {
        if (value == null) return null;
        Type element = Object.class;
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            element = args[args.length - 1];
            type = ((ParameterizedType) type).getRawType();
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return copy(value);
        // A long outside the int range wraps here, so a stored 3000000000 reads as -1294967296,
        // whereas the real mapper throws for a value out of 32-bit range.
        if (c == int.class || c == Integer.class) return ((Number) value).intValue();
        if (c == long.class || c == Long.class) return ((Number) value).longValue();
        if (List.class.isAssignableFrom(c)) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<Object>) value) out.add(decode(e, element));
            return out;
        }
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) out.put(e.getKey(), decode(e.getValue(), element));
            return out;
        }
        if (!(value instanceof Map)) return value; // a String or a Boolean
        return decodeBean((Map<String, Object>) value, c);
    }

    /** Each stored field goes through the class's setter, else its public field; others are skipped. */
    private static Object decodeBean(Map<String, Object> data, Class<?> c) {
        try {
            Object bean = c.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Method setter = setter(c, e.getKey());
                if (setter != null) {
                    setter.invoke(bean, decode(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = field(c, e.getKey());
                if (field != null) {
                    Object v = decode(e.getValue(), field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) field.set(bean, v);
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of type " + c.getName(), e);
        }
    }

    private static Method setter(Class<?> c, String property) {
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && mapped(m.getDeclaringClass())
                    && !m.isAnnotationPresent(Exclude.class) && propertyName(m.getName()).equals(property)) {
                return m;
            }
        }
        return null;
    }

    private static Field field(Class<?> c, String property) {
        try {
            Field f = c.getField(property);
            return Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())
                    || !mapped(f.getDeclaringClass()) || f.isAnnotationPresent(Exclude.class) ? null : f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    // ---- stored values: copies, fields, ordering ----

    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), copy(e.getValue()));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<Object>) v) out.add(copy(e));
            return out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> m) {
        return (Map<String, Object>) copy(m);
    }

    /** The value of a field, or NONE when the field is missing. */
    static final Object NONE = new Object();

    static Object get(Map<String, Object> data, String field) {
        return data.containsKey(field) ? data.get(field) : NONE;
    }

    static int indexOf(List<Object> list, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (compare(list.get(i), value) == 0) return i;
        }
        return -1;
    }

    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    static boolean sameType(Object a, Object b) {
        return typeOrder(a) == typeOrder(b);
    }

    /**
     * Firestore's order of the values the app filters and sorts on: null, booleans, numbers,
     * strings; lists and maps come last, unordered among themselves.
     */
    static int compare(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                // Double.compare ranks NaN above every other number, whereas Firestore orders NaN
                // before all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    /** Document paths compare segment by segment. */
    static int comparePaths(String a, String b) {
        String[] sa = a.split("/"), sb = b.split("/");
        for (int i = 0; i < Math.min(sa.length, sb.length); i++) {
            int c = sa[i].compareTo(sb[i]);
            if (c != 0) return c;
        }
        return Integer.compare(sa.length, sb.length);
    }
}
