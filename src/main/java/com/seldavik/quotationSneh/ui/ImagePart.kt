package com.seldavik.quotationSneh.ui

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

/**
 * Copies a picture picked from the gallery into the cache folder and wraps it as the multipart
 * part [name], the way ProfileActivity sends the profile picture. Gives null when the picture
 * cannot be read.
 */
fun Context.imagePartFromUri(uri: Uri, name: String = "image"): MultipartBody.Part? {
    // Falls back to jpg when the type is unknown or has no known extension.
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
    // Named by the current millis, so each pick gets its own file.
    val file = File(cacheDir, "${System.currentTimeMillis()}.$extension")
    // Returns null when the provider gives no stream; then no file is written.
    contentResolver.openInputStream(uri)?.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    } ?: return null
    val imgBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
    return MultipartBody.Part.createFormData(name, file.name, imgBody)
}
