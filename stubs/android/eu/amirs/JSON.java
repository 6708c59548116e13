/*
 * Stand-in for the JSON helper eu.amirs.JSON, which no registry here serves; holds only the members
 * this app calls. Parsing is org.json's.
 */
package eu.amirs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Wraps one JSON value (object, array, string, number, boolean or nothing) and walks into it without
 * throwing: a missing index or key gives a JSON that holds nothing.
 */
public class JSON {

    private final Object value;

    /** Parses text holding a JSON object or array; any other text is kept as a plain string. */
    public JSON(String text) {
        this.value = parse(text);
    }

    private JSON(Object value, boolean wrapped) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** A string is parsed like {@link #JSON(String)}; any other value is wrapped as it is. */
    public static JSON create(Object value) {
        if (value instanceof String) {
            return new JSON((String) value);
        }
        return new JSON(value, true);
    }

    private static Object parse(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return text;
        }
        try {
            JSONTokener tokener = new JSONTokener(trimmed);
            Object parsed = tokener.nextValue();
            return tokener.more() ? text : parsed;
        } catch (JSONException e) {
            return text;
        }
    }

    /** Elements of an array, members of an object, 0 for anything else. */
    public int count() {
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length();
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length();
        }
        return 0;
    }

    public JSON index(int index) {
        Object element = value instanceof JSONArray ? ((JSONArray) value).opt(index) : null;
        return new JSON(element, true);
    }

    public JSON key(String key) {
        Object member = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        return new JSON(member, true);
    }

    /** The wrapped object, or an empty one when the value is not an object. */
    public JSONObject getJsonObject() {
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }

    /** The wrapped array, or an empty one when the value is not an array. */
    public JSONArray getJsonArray() {
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
    }

    /** The JSON text of an object or array, the text of a plain value, "" when there is nothing. */
    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
