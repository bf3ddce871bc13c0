package com.seldavik.quotationSneh

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the stand-in server starts, the launcher activity opens through
 * BaseApplication and Dagger, and each screen reached is printed and saved as target/screen-N.png.
 * Settings: start.email and start.password sign in through the login screen; start.screen then
 * opens an activity of the app by its class name (e.g. ui.admin_management.AdminManagementActivity).
 * Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp")
class StartApp : AppTest() {
    private var shots = 0

    @Test
    fun start() {
        val email = System.getProperty("start.email")
        if (email.isNullOrEmpty()) {
            val auth = launch(AuthActivity::class.java)
            waitUntil("the login form") { auth.findViewById<View>(R.id.auth_nav_fragment_container).isShown }
            show(auth)
            return
        }
        // The password defaults to empty when start.password is not set.
        val home = login(email, System.getProperty("start.password", ""))
        waitUntil("the home screen's user") { home.text(R.id.tv_drawer_user_name).isNotBlank() }
        show(home)
        home.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // The drawer opens without animation. settle lets it lay out before the next shot.
        settle(1)
        show(home)
        System.getProperty("start.screen")?.takeIf { it.isNotEmpty() }?.let { name ->
            val type = Class.forName("com.seldavik.quotationSneh.${name.removePrefix("com.seldavik.quotationSneh.")}")
            // asSubclass throws ClassCastException for a class that is not an Activity.
            val screen = launch(type.asSubclass(Activity::class.java), Intent(RuntimeEnvironment.getApplication(), type))
            settle()
            show(screen)
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("=== ${activity.javaClass.simpleName} ===")
        texts(root).forEach { println("  $it") }
        // createBitmap rejects a zero width or height, which a window not yet laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // ++shots numbers the shots 1, 2, 3 in order. A later run overwrites files of the same
        // name.
        val file = File("target/screen-${++shots}-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (saved ${file.path})")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // EditText is tested before TextView because it is a TextView. An empty field shows its
        // hint in brackets.
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
