package com.seldavik.quotationSneh.product

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A small PNG in the cache folder, as a gallery would hand it over. */
internal fun pngFile(): File = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").also { file ->
    file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Answers the gallery the screen opened (ACTION_GET_CONTENT) with a picture, as Android would. */
internal fun Activity.pickImage() {
    // This takes the next started-for-result intent off the shadow's queue. It is null when no
    // screen was started, hence the error.
    val request = shadowOf(this).nextStartedActivityForResult ?: error("no gallery was opened")
    check(request.intent.action == Intent.ACTION_GET_CONTENT)
    // The result goes back through the activity's result callback with a file Uri, as a gallery
    // would return it.
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pngFile())))
}

/** The row of the list that shows [text] (in any of its texts), once laid out. */
internal fun RecyclerView.row(text: String): View? {
    // A fixed 1080 by 6000 measure and layout makes the list create its children without a real
    // window. Rows past 6000 pixels are never found.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    // The match is a substring test, so "Pumps" also finds "Category : Pumps".
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.texts().any { shown -> shown.contains(text) } }
}

/**
 * Collects the text of every TextView in the tree, depth first; other leaf views add nothing.
 */
internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(this.text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Another admin adds a picture to a product, straight on the server. */
internal fun uploadProductImage(baseUrl: String, token: String, productId: Int) {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("productId", productId.toString())
        .addFormDataPart("image", "valve.png", pngFile().asRequestBody("image/png".toMediaType())).build()
    // Closing releases the connection. The response status is not checked.
    OkHttpClient().newCall(Request.Builder().url(baseUrl + "product/add-image").header("AUTH-TOKEN", token).post(body).build()).execute().close()
}
