/*
 * Runs the forgot-password screen. It checks a single email field and, if the check passes, sends
 * a ForgotPassEvent with that email to the view model inherited from BaseAuthFragment. The Next
 * button and the keyboard's Go action both go through the same validate-then-submit path. Focus
 * handling keeps the error label in sync: validate clears focus before it shows an error, and
 * focusing the field again hides the error.
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.ui.auth.state.AuthStateEvent
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.hideKeyboard
import com.seldavik.quotationSneh.util.isValidEmail
import com.seldavik.quotationSneh.util.onAction
import com.seldavik.quotationSneh.util.show

@AuthScope
class ForgotPasswordFragment: BaseAuthFragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This click handler is the only submit path, and the Go action below reuses it through
        // performClick, so validation can never be skipped.
        requireView().findViewById<Button>(R.id.buttonForgotPassNext)?.setOnClickListener {
            if (validate()) {
                forgotPassword(requireView().findViewById<EditText>(R.id.et_forgot_pass_email).text.toString())
            }
        }
        // The label hides only on gaining focus, so an error stays visible until the user goes
        // back to the field to correct it.
        requireView().findViewById<EditText>(R.id.et_forgot_pass_email).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (requireView().findViewById<TextView>(R.id.textForgotPassError).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.textForgotPassError)?.hide()
                }
            }
        }

        // The back link pops the navigation stack instead of navigating to the login screen
        // explicitly.
        requireView().findViewById<TextView>(R.id.textForgotPassBackToLogin)?.setOnClickListener {
            findNavController().navigateUp()
        }

        // The keyboard's "Go" action submits the form
        requireView().findViewById<EditText>(R.id.et_forgot_pass_email)?.onAction(EditorInfo.IME_ACTION_GO){
            requireView().findViewById<EditText>(R.id.et_forgot_pass_email)?.hideKeyboard()
            requireView().findViewById<Button>(R.id.buttonForgotPassNext)?.performClick()
        }
    }

    /**
     * Sends the raw email string as a state event; nothing is trimmed here, and any result is
     * handled by the view model.
     */
    private fun forgotPassword(email: String) {
        viewModel.setStateEvent(
            AuthStateEvent.ForgotPassEvent(email)
        )
    }

    /**
     * The empty check runs before the format check, so a blank field shows validation_required
     * rather than validation_invalid_email. A non-empty value that isValidEmail rejects shows the
     * invalid-email message, and only a value that passes both checks returns true.
     */
    private fun validate(): Boolean {
        // Clearing focus first means the next tap on the field counts as a focus change, which
        // fires the listener that hides any error shown below.
        requireView().findViewById<EditText>(R.id.et_forgot_pass_email).clearFocus()
        when {
            TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_forgot_pass_email).text.toString()) -> {
                requireView().findViewById<TextView>(R.id.textForgotPassError).text = getString(R.string.validation_required)
                requireView().findViewById<TextView>(R.id.textForgotPassError).show()
                return false
            }
            !isValidEmail(requireView().findViewById<EditText>(R.id.et_forgot_pass_email).text.toString()) -> {
                requireView().findViewById<TextView>(R.id.textForgotPassError).text = getString(R.string.validation_invalid_email)
                requireView().findViewById<TextView>(R.id.textForgotPassError).show()
                return false
            }
            else -> return true
        }
    }

}
