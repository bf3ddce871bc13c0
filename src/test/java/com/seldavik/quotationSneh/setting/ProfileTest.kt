/*
 * Checks the profile screen reached from home through Settings, logged in as the admin. One test
 * edits the city and finds the new value both on the server and in the auth_user table. One pushes
 * a generated PNG through the gallery pick and the crop screen and finds the uploaded picture's
 * URL in both places. One blanks the first name and expects the required error with no request
 * sent.
 */
package com.seldavik.quotationSneh.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.seldavik.quotationSneh.AppTest
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.setting.ProfileActivity
import com.seldavik.quotationSneh.ui.setting.SettingActivity
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppTest() {

    private fun openProfile(): ProfileActivity {
        val home = login()
        // login, then home's four syncs and the device registration
        waitUntil("home's sync") { server.requestCount() == 6 }
        home.click(R.id.card_home_settings)
        val settings = next(home, SettingActivity::class.java)
        settings.click(R.id.ll_setting_profile)
        val profile = next(settings, ProfileActivity::class.java)
        // The fields fill some time after the screen opens, so each test waits for the first name
        // before reading or typing anything.
        waitUntil("the user's data") { profile.text(R.id.et_profile_first_name) == "Asha" }
        return profile
    }

    @Test
    fun showsEditsAndSavesTheProfile() {
        val profile = openProfile()
        assertEquals(ADMIN_EMAIL, profile.text(R.id.et_profile_email))
        assertEquals("Ahmedabad", profile.text(R.id.et_profile_city))
        profile.type(R.id.et_profile_city, "Gandhinagar")
        profile.click(R.id.btn_profile_update)
        waitUntil("the server's message") { profile.shows("Profile updated successfully") }
        assertEquals("Gandhinagar", server.store().users.get(1).get("city").asString)
        assertEquals(listOf("Gandhinagar"), dbRows("SELECT city FROM auth_user"))
    }

    @Test
    fun uploadsAPictureChosenInTheGalleryAndCropped() {
        val profile = openProfile()
        profile.click(R.id.iv_profile_user_profile_pic)
        // The click is expected to start a gallery pick for a result; the shadow hands back that
        // intent so the result can be delivered by hand.
        val gallery = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picked = Uri.parse("content://com.example.gallery/images/7")
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The 64×48 PNG is registered as the content behind the picked URI, so opening that URI
        // for the crop yields real image bytes.
        shadowOf(profile.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))

        val crop = shadowOf(profile).nextStartedActivityForResult.intent
        // CropImageActivity does all its work in onCreate and then finishes, so setup() alone
        // produces its result code and intent. These are then handed to the profile screen as the
        // crop's result.
        val cropper = shadowOf(Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get())
        shadowOf(profile).receiveResult(crop, cropper.resultCode, cropper.resultIntent)
        waitUntil("the upload") { profile.shows("Profile updated successfully") }
        val picture = server.store().users.get(1).get("profilePic").asString
        assertTrue(picture, picture.contains("/uploads/"))
        assertEquals(listOf(picture), dbRows("SELECT profilePic FROM auth_user"))
    }

    @Test
    fun emptyFirstNameIsRequiredAndNothingIsSent() {
        val profile = openProfile()
        val sent = server.requestCount()
        profile.type(R.id.et_profile_first_name, "")
        profile.click(R.id.btn_profile_update)
        assertEquals(profile.getString(R.string.validation_required), profile.text(R.id.tv_profile_first_name_error))
        assertEquals(sent, server.requestCount())
    }
}
