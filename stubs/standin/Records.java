/*
 * Stand-in (not part of the app): the in-memory records of the local API stand-in (StandIn).
 * A data folder holds one JSON file per collection, an array of records (JSON objects); the file's
 * name less ".json", with '.' for '/', names the collection: user.json, admission.json,
 * exhibitor.contact.json, legacy.account.json. A single JSON file may instead map collection names
 * to arrays. A record without an id gets the next free one.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Records {

    private final Map<String, List<JsonObject>> mCollections = new HashMap<>();

    public static Records load(File data) throws IOException {
        Records records = new Records();
        if (data.isDirectory()) {
            File[] files = data.listFiles();
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(".json")) {
                    records.addAll(name.substring(0, name.length() - 5).replace('.', '/'), read(file));
                }
            }
        } else if (data.isFile()) {
            for (Map.Entry<String, JsonElement> entry : read(data).getAsJsonObject().entrySet()) {
                records.addAll(entry.getKey(), entry.getValue());
            }
        } else {
            throw new FileNotFoundException(data.getPath());
        }
        return records;
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private void addAll(String name, JsonElement array) {
        for (JsonElement record : array.getAsJsonArray()) {
            insert(name, record.getAsJsonObject());
        }
    }

    /**
     * The live list of a collection (empty when nothing was stored in it).
     */
    public List<JsonObject> all(String name) {
        List<JsonObject> list = mCollections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            mCollections.put(name, list);
        }
        return list;
    }

    public JsonObject insert(String name, JsonObject record) {
        if (!record.has("id")) {
            long next = 1;
            for (JsonObject other : all(name)) {
                next = Math.max(next, number(other, "id", 0) + 1);
            }
            record.addProperty("id", next);
        }
        all(name).add(record);
        return record;
    }

    public boolean remove(String name, JsonObject record) {
        return all(name).remove(record);
    }

    /**
     * The record that a key names: its id, else its qr, code or ticket number.
     */
    public JsonObject find(String name, String key) {
        return find(name, key, "id", "qr", "code", "ticketno");
    }

    /**
     * The first record whose first field is the key, else whose second field is, and so on.
     */
    public JsonObject find(String name, String key, String... fields) {
        if (key == null) {
            return null;
        }
        for (String field : fields) {
            for (JsonObject record : all(name)) {
                if (matches(record, field, key)) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * The records whose fields equal every filter. Unless strict, a filter on a field that no
     * record of the collection has is left out (the app sends options the records do not carry).
     */
    public List<JsonObject> select(String name, Map<String, String> filters, boolean strict) {
        List<JsonObject> list = all(name);
        Map<String, String> used = new HashMap<>();
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            for (JsonObject record : list) {
                if (strict || record.has(filter.getKey()) || record.has(filter.getKey() + "s")) {
                    used.put(filter.getKey(), filter.getValue());
                    break;
                }
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : list) {
            boolean all = true;
            for (Map.Entry<String, String> filter : used.entrySet()) {
                all &= matches(record, filter.getKey(), filter.getValue());
            }
            if (all) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Whether the record's field is the value (numbers by value; an array when it holds it). A
     * record without the field is matched by its plural (eventid by eventids).
     */
    public static boolean matches(JsonObject record, String field, String value) {
        JsonElement element = record.has(field) ? record.get(field) : record.get(field + "s");
        if (element == null || element.isJsonNull()) {
            return false;
        }
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (item.isJsonPrimitive() && same(item.getAsString(), value)) {
                    return true;
                }
            }
            return false;
        }
        return element.isJsonPrimitive() && same(element.getAsString(), value);
    }

    private static boolean same(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Whether any text of the record (nested ones too) holds the word, ignoring case.
     */
    public static boolean contains(JsonElement element, String word) {
        if (element == null || element.isJsonNull()) {
            return false;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString().toLowerCase().contains(word.toLowerCase());
        }
        List<JsonElement> items = new ArrayList<>();
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(items::add);
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                items.add(entry.getValue());
            }
        }
        for (JsonElement item : items) {
            if (contains(item, word)) {
                return true;
            }
        }
        return false;
    }

    public static String text(JsonObject record, String field) {
        JsonElement element = record == null ? null : record.get(field);
        return element == null || element.isJsonNull() ? null
                : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static long number(JsonObject record, String field, long fallback) {
        String text = text(record, field);
        try {
            return text == null ? fallback : (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A parameter as a JSON value: digits become a number (but not ones with a leading zero, such as
     * phone numbers), JSON arrays and objects stay structured, the rest is text.
     */
    public static JsonElement value(String text) {
        if (text.matches("-?(0|[1-9]\\d{0,17})(\\.\\d+)?")) {
            return text.contains(".") ? new JsonPrimitive(Double.parseDouble(text)) : new JsonPrimitive(Long.parseLong(text));
        }
        if ((text.startsWith("[") && text.endsWith("]")) || (text.startsWith("{") && text.endsWith("}"))) {
            try {
                return JsonParser.parseString(text);
            } catch (RuntimeException e) {
                return new JsonPrimitive(text);
            }
        }
        return new JsonPrimitive(text);
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }
}
