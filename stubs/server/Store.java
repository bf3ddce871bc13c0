// Stands in for the app's REST server: the in-memory data the stand-in server keeps (seeded from seed.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every collection the server answers from. Rows are JSON objects keyed as the app reads them. */
public final class Store {

    /** One collection: rows by id, each with the second it last changed, and tombstones of removed ids. */
    public static final class Table {
        final Map<Integer, JsonObject> rows = new TreeMap<>();
        final Map<Integer, Long> changedAt = new HashMap<>();
        final Map<Integer, Long> removedAt = new TreeMap<>();
        int nextId = 1;

        public List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        public JsonObject get(int id) {
            return rows.get(id);
        }

        /** Rows whose value under key reads as the given text. */
        public List<JsonObject> where(String key, Object value) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                    found.add(row);
                }
            }
            return found;
        }

        public JsonObject find(String key, Object value) {
            List<JsonObject> found = where(key, value);
            return found.isEmpty() ? null : found.get(0);
        }

        /** Ids removed, with the second each was removed. */
        public Map<Integer, Long> removed() {
            return Collections.unmodifiableMap(removedAt);
        }

        JsonObject insert(JsonObject row, long now) {
            if (!row.has("id")) {
                row.addProperty("id", nextId);
            }
            int id = row.get("id").getAsInt();
            nextId = Math.max(nextId, id + 1);
            if (!row.has("createdAt")) {
                row.addProperty("createdAt", dateTime(now));
            }
            if (!row.has("isDeleted")) {
                row.addProperty("isDeleted", 0);
            }
            rows.put(id, row);
            removedAt.remove(id);
            touch(row, now);
            return row;
        }

        void touch(JsonObject row, long now) {
            row.addProperty("updatedAt", dateTime(now));
            changedAt.put(row.get("id").getAsInt(), now);
        }

        JsonObject remove(int id, long now) {
            JsonObject row = rows.remove(id);
            if (row != null) {
                changedAt.remove(id);
                removedAt.put(id, now);
            }
            return row;
        }

        List<JsonObject> changedSince(long since) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (changedAt.get(row.get("id").getAsInt()) >= since) {
                    found.add(row);
                }
            }
            return found;
        }

        List<Integer> removedSince(long since) {
            List<Integer> ids = new ArrayList<>();
            removedAt.forEach((id, at) -> {
                if (at >= since) {
                    ids.add(id);
                }
            });
            return ids;
        }
    }

    /** A mail the server sent, kept instead of being delivered. */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String body;
        public final String attachmentUrl;
        public final byte[] attachment;

        Mail(String to, String subject, String body, String attachmentUrl, byte[] attachment) {
            this.to = to;
            this.subject = subject;
            this.body = body;
            this.attachmentUrl = attachmentUrl;
            this.attachment = attachment;
        }
    }

    /** A stored upload, served back under /uploads/. */
    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();
    public final Table users = table("users");
    public final Table business = table("business");
    public final Table categories = table("categories");
    public final Table products = table("products");
    public final Table productImages = table("productImages");
    public final Table terms = table("terms");
    public final Table scopeMatrix = table("scopeMatrix");
    public final Table customers = table("customers");
    public final Table inquiries = table("inquiries");
    public final Table inquiryLogs = table("inquiryLogs");
    public final Table quotations = table("quotations");
    public final Table quotationItems = table("quotationItems");
    public final Table quotationLogs = table("quotationLogs");
    public final Table notifications = table("notifications");
    public final Table devices = table("devices");
    /** User id to password. */
    public final Map<Integer, String> passwords = new HashMap<>();
    /** Session token to user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Temporary token from verify-otp to user id, good for one change-password. */
    final Map<String, Integer> resetTokens = new HashMap<>();
    /** Email to the OTP last issued for it. */
    final Map<String, String> otps = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    public final List<Mail> outbox = new ArrayList<>();

    private Table table(String name) {
        Table table = new Table();
        tables.put(name, table);
        return table;
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject user : users.rows.values()) {
            if (user.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    public String passwordOf(String email) {
        JsonObject user = userByEmail(email);
        return user == null ? null : passwords.get(user.get("id").getAsInt());
    }

    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?");

    /**
     * Loads seed rows: one array per table name. A user's "password" goes to the password map; a
     * string "@today", "@today+7" or "@today-3" becomes that date as yyyy-MM-dd.
     */
    void load(Reader seed, long now) {
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            Table table = Objects.requireNonNull(tables.get(entry.getKey()), "unknown seed table " + entry.getKey());
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : new ArrayList<>(row.entrySet())) {
                    JsonElement value = field.getValue();
                    Matcher today = value.isJsonPrimitive() ? TODAY.matcher(value.getAsString()) : null;
                    if (today != null && today.matches()) {
                        long days = today.group(1) == null ? 0 : Long.parseLong(today.group(1));
                        row.add(field.getKey(), new JsonPrimitive(LocalDate.now().plusDays(days).toString()));
                    }
                }
                if (table == users) {
                    passwords.put(row.get("id").getAsInt(), row.remove("password").getAsString());
                }
                table.insert(row, now);
            }
        }
    }

    static String dateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static JsonArray ids(List<Integer> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }

    static JsonArray rows(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
