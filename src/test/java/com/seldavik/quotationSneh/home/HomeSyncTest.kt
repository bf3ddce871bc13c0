/*
 * Checks that the first login fills the local database from the server, and that a later start of
 * home picks up changes made on the server in between. post() writes to the server with OkHttp
 * under a stored token, outside the app, and the tests compare table contents through dbRows. The
 * second test feeds a push token into FCMService before login and expects the server's device
 * record to carry that token and the user's id.
 */
package com.seldavik.quotationSneh.home

import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.service.FCMService
import com.seldavik.quotationSneh.ui.home.HomeActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HomeSyncTest : AppTest() {

    /** A change made on the server by the signed-in admin, outside the app. */
    private fun post(path: String, vararg fields: Pair<String, String>) {
        // Each pair becomes one url-encoded form field.
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl() + path)
            .header("AUTH-TOKEN", server.store().tokens.keys.first()).post(body).build()
        // check throws IllegalStateException on a non-2xx reply, failing the test at the step that
        // changed the server.
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    private fun products() = dbRows("SELECT product_name FROM product ORDER BY product_id")

    @Test
    fun syncsIntoTheDatabaseAndLaterBringsTheServersChanges() {
        val home = login()
        waitUntil("the synced data") {
            products().size == 3 && dbRows("SELECT sales_id FROM salesman_table").size == 2 &&
                dbRows("SELECT customer_id FROM customer_table").size == 2
        }
        assertEquals(listOf("Valves", "Pumps"), dbRows("SELECT category_name FROM category ORDER BY category_id"))
        assertEquals(listOf("State Bank"), dbRows("SELECT bankName FROM business"))
        assertEquals(3, dbRows("SELECT id FROM terms_and_conditions").size)
        assertEquals(3, dbRows("SELECT id FROM scope_matrix").size)
        // Each of the three sync kinds must have written a nonzero timestamp under its prefixed
        // preference key.
        for (key in listOf("SYNC_DATA", "USER_SYNC", "CUSTOMER_SYNC")) {
            assertTrue(key, home.getSharedPreferences().getLong("com.seldavik.quotationSneh.${key}_TIME_STAMP", 0) > 0)
        }

        post("product/create", "name" to "Drain Pump", "code" to "DP-2", "categoryId" to "2", "price" to "9000")
        // Removing product 1 leaves two of the three seeded products, so after the next start the
        // expected list is those two followed by Drain Pump.
        post("product/remove", "id" to "1")
        // The changes are expected after a new HomeActivity starts; the earlier home instance is
        // not used again.
        launch(HomeActivity::class.java)
        waitUntil("the new product and not the removed one") {
            products() == listOf("Gate Valve 100 mm", "Centrifugal Pump 5 HP", "Drain Pump")
        }
    }

    @Test
    fun registersTheDeviceWithThePushTokenFcmServiceKept() {
        // The token reaches FCMService before login, so registration has to use the token kept
        // from this call.
        Robolectric.setupService(FCMService::class.java).onNewToken("push-token-1")
        val home = login()
        waitUntil("the device registered") {
            home.getSharedPreferences().getBoolean("com.seldavik.quotationSneh.IS_DEVICE_ALREADY_REGISTERED", false)
        }
        // The device is looked up by the uuid robolectric-device, under which this environment
        // registers.
        val device = server.store().devices.find("uuid", "robolectric-device")
        assertEquals("push-token-1", device.get("token").asString)
        assertEquals(1, device.get("userId").asInt)
    }
}
