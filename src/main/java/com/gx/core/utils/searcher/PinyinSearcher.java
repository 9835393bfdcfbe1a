package com.gx.core.utils.searcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters a list by a text field of its items, named by the caller. An item matches when the field
 * contains the key, or the initials of its words start with the key (both ignoring case); an empty
 * key matches everything.
 */
public class PinyinSearcher<T> {

    public List<T> match(String key, List<T> items, String fieldName) throws Exception {
        String k = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<T> result = new ArrayList<>();
        for (T item : items) {
            String value = String.valueOf(field(item.getClass(), fieldName).get(item)).toLowerCase(Locale.ROOT);
            if (value.contains(k) || initials(value).startsWith(k)) {
                result.add(item);
            }
        }
        return result;
    }

    private static String initials(String value) {
        StringBuilder sb = new StringBuilder();
        for (String word : value.split("[\\s\\-_]+")) {
            if (!word.isEmpty()) sb.append(word.charAt(0));
        }
        return sb.toString();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
