// Part of the stand-in for com.google.firebase:firebase-firestore: stored values (null, Boolean, Long,
// Double, String, Date, DocumentReference, List, Map), their ordering, and the mapping of objects
// to and from them field by field (public fields and get/set/is accessors, @Exclude honoured).
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class Values {
    private static final int MAX_DEPTH = 500;

    private Values() {
    }

    // ---- writing: objects to stored values ----

    /** A document's fields from a Map or an object; FieldValue sentinels are kept for the write. */
    static Map<String, Object> encodeDocument(Object data) {
        if (data == null) throw new IllegalArgumentException("Provided data must not be null.");
        Object encoded = encode(data, 0);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    + data.getClass().getName());
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) encoded;
        return map;
    }

    static Object encode(Object o) {
        return encode(o, 0);
    }

    static List<Object> encodeList(List<?> list) {
        List<Object> out = new ArrayList<>();
        for (Object e : list) out.add(encode(e, 0));
        return out;
    }

    private static Object encode(Object o, int depth) {
        if (depth > MAX_DEPTH) throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Date
                || o instanceof DocumentReference || o instanceof FieldValue) {
            return o;
        }
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Float || o instanceof Double) return ((Number) o).doubleValue();
        if (o instanceof Character) throw new IllegalArgumentException("Characters are not supported, please use Strings");
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                out.put((String) e.getKey(), encode(e.getValue(), depth + 1));
            }
            return out;
        }
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object e : (Collection<?>) o) out.add(encode(e, depth + 1));
            return out;
        }
        if (o.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        return encodeBean(o, depth);
    }

    private static Map<String, Object> encodeBean(Object bean, int depth) {
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> c = bean.getClass();
        try {
            for (Field f : c.getFields()) {
                if (mapped(f.getDeclaringClass()) && !Modifier.isStatic(f.getModifiers())
                        && !Modifier.isTransient(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)) {
                    out.put(f.getName(), encode(f.get(bean), depth + 1));
                }
            }
            for (Method m : c.getMethods()) {
                String name = m.getName();
                if (mapped(m.getDeclaringClass()) && !Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() == 0 && m.getReturnType() != void.class
                        && !m.isBridge() && !m.isSynthetic() && !m.isAnnotationPresent(Exclude.class)
                        && ((name.startsWith("get") && name.length() > 3) || (name.startsWith("is") && name.length() > 2))) {
                    out.put(propertyName(name), encode(m.invoke(bean), depth + 1));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of type " + c.getName(), e);
        }
        if (out.isEmpty()) throw new IllegalArgumentException("No properties to serialize found on class " + c.getName());
        return out;
    }

    /** Members of the app's classes are mapped; those of the platform and its libraries are not. */
    private static boolean mapped(Class<?> c) {
        String n = c.getName();
        return !(n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.") || n.startsWith("androidx."));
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
        @SuppressWarnings("unchecked") T t = (T) decode(data, type, type.getName());
        return t;
    }

    private static Object decode(Object value, Type type, String path) {
        if (value == null) return null;
        if (type instanceof WildcardType) return decode(value, ((WildcardType) type).getUpperBounds()[0], path);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) return decodeCollection(value, raw, args[0], path);
            if (Map.class.isAssignableFrom(raw)) return decodeMap(value, raw, args[1], path);
            return decode(value, raw, path);
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            if (type instanceof GenericArrayType) throw fail(path, "Converting to Arrays is not supported, please use Lists instead");
            return value; // an unbound type variable: the stored value as it is
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return copy(value);
        if (c == String.class) {
            if (value instanceof String) return value;
            throw fail(path, "Failed to convert value of type " + value.getClass().getName() + " to String");
        }
        if (c == boolean.class || c == Boolean.class) {
            if (value instanceof Boolean) return value;
            throw fail(path, "Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return decodeNumber(value, c, path);
        if (c.isEnum()) {
            if (!(value instanceof String)) throw fail(path, "Expected a String while deserializing to enum " + c.getName());
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) return constant;
            }
            throw fail(path, "Could not find enum value of " + c.getName() + " for value \"" + value + "\"");
        }
        if (c == Date.class || c == DocumentReference.class) {
            if (c.isInstance(value)) return value;
            throw fail(path, "Failed to convert value of type " + value.getClass().getName() + " to " + c.getSimpleName());
        }
        if (Collection.class.isAssignableFrom(c)) return decodeCollection(value, c, Object.class, path);
        if (Map.class.isAssignableFrom(c)) return decodeMap(value, c, Object.class, path);
        if (c.isArray()) throw fail(path, "Converting to Arrays is not supported, please use Lists instead");
        if (!(value instanceof Map)) {
            throw fail(path, "Can't convert object of type " + value.getClass().getName() + " to type " + c.getName());
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
        return decodeBean(map, c, path);
    }

    private static Object decodeNumber(Object value, Class<?> c, String path) {
        if (!(value instanceof Number)) {
            throw fail(path, "Failed to convert a value of type " + value.getClass().getName() + " to " + c.getSimpleName());
        }
        Number n = (Number) value;
        if (c == int.class || c == Integer.class) {
            if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                throw fail(path, "Numeric value out of 32-bit integer range: " + n);
            }
            return n.intValue();
        }
        if (c == long.class || c == Long.class) return n.longValue();
        if (c == double.class || c == Double.class) return n.doubleValue();
        if (c == float.class || c == Float.class) return n.floatValue();
        if (c == short.class || c == Short.class) return n.shortValue();
        if (c == byte.class || c == Byte.class) return n.byteValue();
        if (c == Number.class) return n;
        throw fail(path, "Deserializing values to " + c.getSimpleName() + " is not supported");
    }

    private static Object decodeCollection(Object value, Class<?> raw, Type element, String path) {
        if (!(value instanceof List)) throw fail(path, "Expected a List, but got a " + value.getClass().getName());
        Collection<Object> out = newCollection(raw, path);
        List<?> list = (List<?>) value;
        for (int i = 0; i < list.size(); i++) out.add(decode(list.get(i), element, path + "[" + i + "]"));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> raw, String path) {
        if (raw.isAssignableFrom(ArrayList.class)) return new ArrayList<>();
        if (raw.isAssignableFrom(HashSet.class)) return new HashSet<>();
        if (raw.isAssignableFrom(TreeSet.class)) return new TreeSet<>();
        try {
            return (Collection<Object>) raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw fail(path, "Could not create a " + raw.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Object decodeMap(Object value, Class<?> raw, Type valueType, String path) {
        if (!(value instanceof Map)) throw fail(path, "Expected a Map, but got a " + value.getClass().getName());
        Map<String, Object> out;
        if (raw.isAssignableFrom(HashMap.class)) {
            out = new HashMap<>();
        } else {
            try {
                out = (Map<String, Object>) raw.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw fail(path, "Could not create a " + raw.getName());
            }
        }
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            out.put(e.getKey(), decode(e.getValue(), valueType, path + "." + e.getKey()));
        }
        return out;
    }

    private static Object decodeBean(Map<String, Object> data, Class<?> c, String path) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw fail(path, "Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create an instance of " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String name = e.getKey();
            String at = path + "." + name;
            try {
                Method setter = setter(c, name);
                if (setter != null) {
                    setter.invoke(bean, decode(e.getValue(), setter.getGenericParameterTypes()[0], at));
                    continue;
                }
                Field field = field(c, name);
                if (field != null) {
                    Object v = decode(e.getValue(), field.getGenericType(), at);
                    if (v != null || !field.getType().isPrimitive()) field.set(bean, v);
                }
                // a stored field the class has no setter or field for is skipped, as the real mapper does
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            } catch (java.lang.reflect.InvocationTargetException ex) {
                throw new RuntimeException(ex.getCause());
            }
        }
        return bean;
    }

    private static Method setter(Class<?> c, String property) {
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && mapped(m.getDeclaringClass())
                    && !m.isBridge() && !m.isAnnotationPresent(Exclude.class)
                    && propertyName(m.getName()).equals(property)) {
                return m;
            }
        }
        return null;
    }

    private static Field field(Class<?> c, String property) {
        try {
            Field f = c.getField(property);
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())
                    || !mapped(f.getDeclaringClass()) || f.isAnnotationPresent(Exclude.class)) {
                return null;
            }
            return f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static RuntimeException fail(String path, String message) {
        return new RuntimeException("Could not deserialize object. " + message + " (found in field '" + path + "')");
    }

    // ---- stored values: copies, fields by path, ordering ----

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

    /** The value at a dotted field path, or NONE when a part is missing. */
    static final Object NONE = new Object();

    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> data, String fieldPath) {
        Object cur = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(cur instanceof Map) || !((Map<String, Object>) cur).containsKey(part)) return NONE;
            cur = ((Map<String, Object>) cur).get(part);
        }
        return cur;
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
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 5;
        if (v instanceof List) return 6;
        return 7;
    }

    static boolean sameType(Object a, Object b) {
        return typeOrder(a) == typeOrder(b);
    }

    /** Firestore's order: null, booleans, numbers, dates, strings, references, arrays, maps. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return comparePaths(((DocumentReference) a).path, ((DocumentReference) b).path);
            case 6: {
                List<Object> la = (List<Object>) a, lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default: {
                Map<String, Object> ma = (Map<String, Object>) a, mb = (Map<String, Object>) b;
                List<String> ka = new ArrayList<>(new TreeSet<>(ma.keySet())), kb = new ArrayList<>(new TreeSet<>(mb.keySet()));
                for (int i = 0; i < Math.min(ka.size(), kb.size()); i++) {
                    int c = ka.get(i).compareTo(kb.get(i));
                    if (c != 0) return c;
                    c = compare(ma.get(ka.get(i)), mb.get(kb.get(i)));
                    if (c != 0) return c;
                }
                return Integer.compare(ka.size(), kb.size());
            }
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
