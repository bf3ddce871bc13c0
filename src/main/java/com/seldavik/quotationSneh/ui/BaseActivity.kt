package com.seldavik.quotationSneh.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.UIComponentType
import dagger.android.support.DaggerAppCompatActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import javax.inject.Inject

/**
 * Base of the injected screens: shows view model messages, hides the keyboard, reads picked
 * documents and gives access to the session and the app preferences. Each screen shows its own
 * progress layout.
 */
abstract class BaseActivity : DaggerAppCompatActivity(), UICommunicationListener {

    /**
     * Shared log tag of the screens.
     */
    val TAG: String = "AppDebug"

    @Inject
    lateinit var sessionManager: SessionManager

    // The getter is renamed so that getSharedPreferences() below can hand out the same object.
    @Inject
    @get:JvmName("getInjectedSharedPreferences")
    lateinit var sharedPreferences: SharedPreferences

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    /**
     * The screen's layout; screens set their content view themselves.
     */
    open fun layoutId(): Int = 0

    /**
     * The view a Snackbar message is shown in.
     */
    open fun getRootView(): Int = android.R.id.content

    /**
     * Null when the provider does not know the type.
     */
    open fun getMimeTypeFromFile(uri: Uri): String? = contentResolver.getType(uri)

    /**
     * The display name of a picked document, or null when the provider has none.
     */
    fun getFileName(uri: Uri): String? {
        // The cursor is closed by use; only the first row is read, and a null cursor gives null.
        return contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
    }

    /**
     * Whether the document has no plain byte stream of its own (a virtual document of the storage
     * framework); null when the provider cannot be asked.
     */
    fun isVirtualFile(uri: Uri): Boolean? {
        // A URI outside the documents framework is reported as not virtual without asking the
        // provider.
        if (!DocumentsContract.isDocumentUri(this, uri)) {
            return false
        }
        // The virtual flag is one bit of the flags column; an empty cursor gives false.
        return contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_FLAGS), null, null, null)
            ?.use { cursor ->
                cursor.moveToFirst() &&
                        cursor.getInt(0) and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT != 0
            }
    }

    /**
     * Opens a virtual document through the first stream type the provider offers for the filter.
     */
    fun getInputStreamForVirtualFile(uri: Uri, mimeTypeFilter: String): InputStream? {
        // Throws FileNotFoundException, rather than returning null, when the provider offers no
        // type for the filter.
        val openableMimeTypes = contentResolver.getStreamTypes(uri, mimeTypeFilter)
        if (openableMimeTypes.isNullOrEmpty()) {
            throw FileNotFoundException()
        }
        // Of the types the provider offers, the first one is used.
        return contentResolver.openTypedAssetFileDescriptor(uri, openableMimeTypes[0], null)
            ?.createInputStream()
    }

    /**
     * Throws FileNotFoundException when the provider cannot open the URI.
     */
    fun getInputStreamFromUri(uri: Uri): InputStream? = contentResolver.openInputStream(uri)

    /**
     * Copies the stream into a file of that name in the app's cache folder and closes it.
     */
    fun writeInputStreamToFile(inputStream: InputStream, filename: String): File {
        // A file of the same name already in the cache folder is overwritten.
        val file = File(cacheDir, filename)
        // Both streams are closed even when the copy throws.
        inputStream.use { input -> file.outputStream().use { output -> input.copyTo(output) } }
        return file
    }

    /**
     * Shows the message as its type asks, then clears it through the callback; a dialog clears it
     * when it is closed.
     */
    override fun onResponseReceived(
        response: Response,
        stateMessageCallback: StateMessageCallback
    ) {
        // A new UIComponentType subtype must be added here, as the when has no else branch.
        when (response.uiComponentType) {
            is UIComponentType.Toast -> {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
            }
            is UIComponentType.Snackbar -> {
                // When the root view is not found, nothing is shown, but the message is still
                // cleared below.
                findViewById<View>(getRootView())?.let { rootView ->
                    showSnackBar(rootView, response.message, Snackbar.LENGTH_LONG)
                }
            }
            is UIComponentType.Dialog -> {
                AlertDialog.Builder(this)
                    .setTitle(if (response.messageType is MessageType.Success) "Success" else "Error")
                    .setMessage(response.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { stateMessageCallback.removeMessageFromStack() }
                    .show()
                // Skips the clearing below: clearing now would let the next message show over this
                // dialog.
                return
            }
            is UIComponentType.None -> {
                // Only logged; the user sees nothing.
                Log.i(TAG, "onResponseReceived: ${response.message}")
            }
        }
        stateMessageCallback.removeMessageFromStack()
    }

    fun showSnackBar(view: View, message: String?, duration: Int) {
        // A null message shows an empty Snackbar.
        Snackbar.make(view, message ?: "", duration).show()
    }

    override fun hideSoftKeyboard() {
        // Nothing to hide when no view has focus.
        currentFocus?.let { view ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
