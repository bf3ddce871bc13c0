/*
 * Runs the login screen: it checks the email and password, sends a LoginAttemptEvent to the
 * inherited view model, and fills the inputs from any loginFields in the view state. onViewCreated
 * wires the input handlers first and then observes the view state, so each state that carries
 * login fields overwrites the text boxes. When the view is torn down, the current text is handed
 * to the view model as LoginFields. Validation works as on the forgot-password screen, but each
 * field has its own error label.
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.ui.auth.state.AuthStateEvent
import com.seldavik.quotationSneh.ui.auth.state.AuthViewState
import com.seldavik.quotationSneh.ui.auth.state.LoginFields
import com.seldavik.quotationSneh.ui.hideKeyboard
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.hideKeyboard
import com.seldavik.quotationSneh.util.isValidEmail
import com.seldavik.quotationSneh.util.onAction
import com.seldavik.quotationSneh.util.show

@AuthScope
class LoginFragment : BaseAuthFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewEvents()
        subscribeObserver()

    }

    private fun bindViewEvents() {
        // Navigates by the raw action id rather than through LoginFragmentDirections; both refer
        // to the same action.
        requireView().findViewById<TextView>(R.id.tv_login_forgot_password)?.setOnClickListener{
            findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment)
        }

        requireView().findViewById<Button>(R.id.btn_login)?.setOnClickListener {
            if (validate()) {
                // The keyboard is hidden only after validation passes, so on failure the user
                // stays in editing with the error shown.
                hideKeyboard(this)
                loginAttempt()
            }
        }

        // Each focus listener hides only its own field's error label, so correcting the email
        // leaves a password error visible and vice versa.
        requireView().findViewById<EditText>(R.id.et_login_email).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (requireView().findViewById<TextView>(R.id.textLoginEmailError).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.textLoginEmailError).hide()
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_login_password).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (requireView().findViewById<TextView>(R.id.textLoginPasswordError).visibility == View.VISIBLE) {
                    requireView().findViewById<TextView>(R.id.textLoginPasswordError).hide()
                }
            }
        }

        // The keyboard's "Go" action submits the form
        requireView().findViewById<EditText>(R.id.et_login_password)?.onAction(EditorInfo.IME_ACTION_GO){
            requireView().findViewById<EditText>(R.id.et_login_password)?.hideKeyboard()
            requireView().findViewById<Button>(R.id.btn_login)?.performClick()
        }

        }

    private fun subscribeObserver() {
        // Observing with viewLifecycleOwner ties the subscription to this view instance, so it
        // ends with the view and a fresh one is added when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner, Observer<AuthViewState> {

            // A null loginFields, or a null email or password inside it, leaves that input
            // untouched; a non-null value replaces whatever is currently typed.
            it.loginFields?.let { loginFields ->
                loginFields.login_email?.let { email ->
                    requireView().findViewById<EditText>(R.id.et_login_email)?.setText(email)
                }
                loginFields.login_password?.let { password ->
                    requireView().findViewById<EditText>(R.id.et_login_password)?.setText(password)
                }
            }
        })
    }

    /**
     * Reads both fields at submit time and passes them as plain strings, including the password,
     * to the view model.
     */
    private fun loginAttempt() {
        viewModel.setStateEvent(
            AuthStateEvent.LoginAttemptEvent(
                requireView().findViewById<EditText>(R.id.et_login_email)?.text.toString(),
                requireView().findViewById<EditText>(R.id.et_login_password)?.text.toString()
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stores the current input in the view model, which outlives the view, so the text can
        // come back through loginFields on a later view state.
        viewModel.setLoginFields(
            LoginFields(
                requireView().findViewById<EditText>(R.id.et_login_email).text.toString(),
                requireView().findViewById<EditText>(R.id.et_login_password).text.toString()
            )
        )
    }

    /**
     * The checks run in a fixed order (email empty, email format, password empty) and stop at the
     * first failure, so at most one error label appears per attempt. For example, a blank email
     * with a blank password shows only the email's required message. The password has no format
     * rule, only the non-empty check.
     */
    private fun validate(): Boolean {
        // Both fields lose focus, so tapping either one afterwards fires its focus listener and
        // clears its error.
        requireView().findViewById<EditText>(R.id.et_login_email).clearFocus()
        requireView().findViewById<EditText>(R.id.et_login_password).clearFocus()
        when {
            TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_login_email).text.toString()) -> {
                requireView().findViewById<TextView>(R.id.textLoginEmailError).text = getString(R.string.validation_required)
                requireView().findViewById<TextView>(R.id.textLoginEmailError).show()
                return false
            }
            !isValidEmail(requireView().findViewById<EditText>(R.id.et_login_email).text.toString()) -> {
                requireView().findViewById<TextView>(R.id.textLoginEmailError).text = getString(R.string.validation_invalid_email)
                requireView().findViewById<TextView>(R.id.textLoginEmailError).show()
                return false
            }
            TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_login_password).text.toString()) -> {
                requireView().findViewById<TextView>(R.id.textLoginPasswordError).text = getString(R.string.validation_required)
                requireView().findViewById<TextView>(R.id.textLoginPasswordError).show()
                return false
            }
            else -> return true
        }
    }

}
