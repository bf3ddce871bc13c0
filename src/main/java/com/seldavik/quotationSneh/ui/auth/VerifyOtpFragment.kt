/*
 * Reads an email from the navigation arguments, lets the user type a code, checks it locally and,
 * if it passes, sends the email and code to the inherited view model as a verify event.
 * onViewCreated reads the email first and then wires the listeners, so the email is set before any
 * submit. Each listener looks up views through requireView, so it must only run while the view
 * exists. A failed check shows an error label, and focusing the field again hides it.
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.ui.auth.state.AuthStateEvent
import com.seldavik.quotationSneh.ui.hideKeyboard
import com.seldavik.quotationSneh.util.OtpEditText
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

@AuthScope
class VerifyOtpFragment : BaseAuthFragment() {

    private var otp: String = ""
    private var email: String = " "

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_verify_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // fromBundle returns "default" when the key is absent and throws when the key is
            // present but null. If arguments is null, email keeps its initial value.
            email = VerifyOtpFragmentArgs.fromBundle(it).email
        }
        bindViewEvents()
    }

    private fun verifyOTP() {

        // The code is read from the field at submit time rather than cached, so it matches exactly
        // what validate just checked.
        viewModel.setStateEvent(
            AuthStateEvent.VerifyOTPEvent(
                email,
                requireView().findViewById<OtpEditText>(R.id.et_verify_password_otp).text.toString()
            )
        )
    }

    private fun bindViewEvents() {
        requireView().findViewById<TextView>(R.id.tv_verify_otp_back)?.let {
            it.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        requireView().findViewById<OtpEditText>(R.id.et_verify_password_otp)
            .onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The label is hidden only when it is visible, so focus changes leave an
                    // already hidden label alone.
                    if (requireView().findViewById<TextView>(R.id.tv_verify_password_otp_error).visibility == View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.tv_verify_password_otp_error).hide()
                    }
                }
            }

        requireView().findViewById<Button>(R.id.btn_verify_otp_submit)?.let {
            it.setOnClickListener {
                if (validate()) {
                    // The keyboard is hidden before the event is sent, so the screen is not
                    // covered while verification runs.
                    hideKeyboard(this@VerifyOtpFragment)
                    verifyOTP()
                }
            }
        }
    }

    private fun validate(): Boolean {
        // Focus is cleared first so that tapping the field after a failed check fires the focus
        // listener and hides the error again.
        requireView().findViewById<OtpEditText>(R.id.et_verify_password_otp).clearFocus()
        when {
            TextUtils.isEmpty(
                requireView().findViewById<OtpEditText>(R.id.et_verify_password_otp).text.toString()
            ) -> {
                requireView().findViewById<TextView>(R.id.tv_verify_password_otp_error)
                    .setText(getString(R.string.validation_required))
                requireView().findViewById<TextView>(R.id.tv_verify_password_otp_error).show()
                return false
            }
            // Only exactly six characters pass. For example, "12345" has length 5 and shows the
            // invalid-code message, while "123456" falls through to return true.
            requireView().findViewById<OtpEditText>(R.id.et_verify_password_otp).text.toString().length != 6 -> {
                requireView().findViewById<TextView>(R.id.tv_verify_password_otp_error)
                    .setText(
                        getString(R.string.validation_invalid_otp)
                    )
                requireView().findViewById<TextView>(R.id.tv_verify_password_otp_error).show()
                return false
            }
        }
        return true
    }
}
