package com.seldavik.quotationSneh

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import com.seldavik.quotationSneh.ui.home.HomeActivity
import stubs.keystore.AndroidKeyStoreProvider
import stubs.server.StubServer

/**
 * Runs the app as Android would, under Robolectric: BaseApplication and Dagger join its parts, the
 * stand-in server answers on 127.0.0.1, and the keystore stand-in serves the encrypted preferences.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    companion object {
        const val ADMIN_EMAIL = "admin@example.com"
        const val ADMIN_PASSWORD = "admin123"
    }

    lateinit var server: StubServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        AndroidKeyStoreProvider.install()
        // a device has one; the app registers the device and logs out with it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        server = StubServer()
        server.start()
        System.setProperty("quotation.base_url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type))
        controllers += controller
        return controller.setup().get()
    }

    /** Lets the app's coroutines and main-thread work run until [done] holds; the device's clock moves with real time, so frames (layout, a snackbar's showing) happen. */
    fun waitUntil(what: String = "condition", seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets the app's work run for a while, with nothing to wait for. */
    fun settle(seconds: Int = 3) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The activity as a rotation recreates it: its view models stay, its saved state comes back. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> rotate(activity: T): T = controllers.single { it.get() === activity }.recreate().get() as T

    /** The activity of [type] started last, as it stands after any rotation. */
    fun <T : Activity> latest(type: Class<T>): T = controllers.map { it.get() }.filterIsInstance(type).last()

    /** The activity the app started last from [from]. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return launch(type, intent)
    }

    /** Whether [text] shows anywhere on the activity's window (a view, a snackbar) or in a toast. */
    fun Activity.shows(text: String): Boolean =
        ShadowToast.getTextOfLatestToast() == text || window.decorView.has(text)

    private fun View.has(text: String): Boolean = when (this) {
        is TextView -> isShown && this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).has(text) }
        else -> false
    }

    /** Signs in through the login screen, as a user does, and returns the home screen it opens. */
    fun login(email: String = ADMIN_EMAIL, password: String = ADMIN_PASSWORD): HomeActivity {
        val auth = launch(AuthActivity::class.java)
        waitUntil("the login form") { auth.findViewById<View>(R.id.auth_nav_fragment_container).isShown }
        auth.type(R.id.et_login_email, email)
        auth.type(R.id.et_login_password, password)
        auth.click(R.id.btn_login)
        waitUntil("home") { shadowOf(auth).peekNextStartedActivity() != null }
        return next(auth, HomeActivity::class.java)
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.click(id: Int) = check(findViewById<View>(id).performClick())
    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    // ---- inquiry / quotation: list rows, touch rows, picker dialogs, the app's database
    /** The row at [position] of the RecyclerView [listId], laid out first. */
    fun Activity.rowAt(listId: Int, position: Int): View? {
        val list = findViewById<androidx.recyclerview.widget.RecyclerView>(listId) ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Lifts a finger off the view, for rows that open their picker on ACTION_UP. */
    fun Activity.touch(id: Int) {
        findViewById<View>(id).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks [item] in the list dialog that shows last (the app's SpinnerDialog). */
    fun pick(item: String) {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        fun lists(view: View): List<android.widget.ListView> = when (view) {
            is android.widget.ListView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        val list = lists(dialog.window!!.decorView).first()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets the date picker that shows last to [day] days from today and presses OK. */
    fun pickDate(day: Int) {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        val date = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, day) }
        dialog.updateDate(date[java.util.Calendar.YEAR], date[java.util.Calendar.MONTH], date[java.util.Calendar.DATE])
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first column of each row the app's Room database gives for [sql] (empty before it exists). */
    fun dbRows(sql: String): List<String> = runCatching {
        android.database.sqlite.SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("app_db").path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) ?: "" } }
        }
    }.getOrDefault(emptyList())

    /** The stand-in server's answer to another device of user [userId] (1 the admin, 2 the sales person), sent as the app sends. */
    fun serverCall(path: String, vararg fields: Pair<String, String>, userId: Int = 1, get: Boolean = false): com.google.gson.JsonObject {
        server.store().tokens["other-device-$userId"] = userId
        val url = okhttp3.HttpUrl.Companion.run { (server.baseUrl() + path).toHttpUrl() }.newBuilder()
            .apply { if (get) fields.forEach { addQueryParameter(it.first, it.second) } }.build()
        val request = okhttp3.Request.Builder().url(url).header("AUTH-TOKEN", "other-device-$userId")
            .apply { if (!get) post(okhttp3.FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()) }.build()
        return okhttp3.OkHttpClient().newCall(request).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}
