package com.seldavik.quotationSneh.util

import android.content.Context
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also frees the view's space in the layout. invisible() keeps the space.
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * matches() needs the whole string to be an address, so leading or trailing spaces fail.
 */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * Runs runAction when the keyboard's action button sends imeAction; other actions keep their
 * default handling.
 */
fun EditText.onAction(imeAction: Int, runAction: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            runAction()
            // Returning true consumes the action, so the default handling for this action does not
            // also run.
            true
        } else {
            false
        }
    }
}

/**
 * Rounds to the given number of decimals, e.g. 212.4.format(2) gives "212.40".
 */
fun Double.format(digits: Int): String = String.format("%.${digits}f", this)
