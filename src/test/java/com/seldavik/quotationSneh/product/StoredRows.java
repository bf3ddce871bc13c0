package com.seldavik.quotationSneh.product;

import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

/** The stand-in server's rows of one table, read from the Kotlin tests (which cannot reach Store.Table). */
final class StoredRows {
    private StoredRows() {
    }

    static List<JsonObject> where(StubServer server, String table, String key, Object value) {
        return table(server.store(), table).where(key, value);
    }

    static JsonObject get(StubServer server, String table, int id) {
        return table(server.store(), table).get(id);
    }

    private static Store.Table table(Store store, String name) {
        switch (name) {
            case "categories": return store.categories;
            case "products": return store.products;
            default: return store.productImages;
        }
    }
}
