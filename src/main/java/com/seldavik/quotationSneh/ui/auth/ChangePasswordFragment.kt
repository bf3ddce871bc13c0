/*
 * Screen for setting a new password: it reads an auth token from its navigation arguments, checks
 * the new and confirm fields on submit, and on success hides the keyboard and posts a
 * ChangePasswordEvent to the shared AuthViewModel. Both the system back button and the
 * back-to-login link pop the stack to the login screen. Inline error labels are shown by validate
 * and hidden again when their field gains focus.
 */
package com.seldavik.quotationSneh.ui.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.ui.hideKeyboard
import com.seldavik.quotationSneh.ui.auth.state.AuthStateEvent
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

@AuthScope
class ChangePasswordFragment : BaseAuthFragment() {

    /**
     * Stays empty if the fragment has no arguments; with arguments but no auth_token key,
     * fromBundle yields "default" instead.
     */
    var authToken: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let{
            val args = ChangePasswordFragmentArgs.fromBundle(it)
            authToken = args.authToken
        }
        bindViewEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback: OnBackPressedCallback = object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Non-inclusive pop: every destination above loginFragment is removed, while login
                // itself stays and becomes visible.
                findNavController().popBackStack(R.id.loginFragment, false)
            }
        }
        // Registered with this fragment as lifecycle owner, so the override applies only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun changePassword(){
        // Only the confirm field is sent; validate has already ensured it matches the new password
        // field.
        viewModel.setStateEvent(
            AuthStateEvent.ChangePasswordEvent(
                authToken,
                requireView().findViewById<EditText>(R.id.et_password_confirm_pass).text.toString()
            )
        )
    }

    private fun bindViewEvents() {

        requireView().findViewById<TextView>(R.id.tv_password_back_to_login)?.setOnClickListener {
            findNavController().popBackStack(R.id.loginFragment, false)
        }

        // Gaining focus hides this field's error; it comes back only when validate runs on the
        // next submit.
        requireView().findViewById<EditText>(R.id.et_password_new_pass).setOnFocusChangeListener { view, b ->
            if(b){
                if(requireView().findViewById<TextView>(R.id.tv_password_new_pass_error).isVisible) {
                    requireView().findViewById<TextView>(R.id.tv_password_new_pass_error).hide()
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_password_confirm_pass).setOnFocusChangeListener { view, b ->
            if(b){
                if(requireView().findViewById<TextView>(R.id.tv_password_confirm_pass_error).isVisible) {
                    requireView().findViewById<TextView>(R.id.tv_password_confirm_pass_error).hide()
                }
            }
        }

        requireView().findViewById<Button>(R.id.btn_password_submit)?.setOnClickListener {
            if (validate()) {
                hideKeyboard(this)
                changePassword()
            }
        }
    }

    /**
     * Checks the rules in order and stops at the first failure, so at most one error label is set
     * per submit. Focus is cleared first so that tapping a field afterwards counts as a fresh
     * focus gain and hides its error through the listeners.
     */
    private fun validate(): Boolean {
        requireView().findViewById<EditText>(R.id.et_password_new_pass).clearFocus()
        requireView().findViewById<EditText>(R.id.et_password_confirm_pass).clearFocus()

        if(TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_password_new_pass).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_password_new_pass_error).text = getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_password_new_pass_error).show()
            return false
        }else if(requireView().findViewById<EditText>(R.id.et_password_new_pass).text.toString().length <= 7) {
            requireView().findViewById<TextView>(R.id.tv_password_new_pass_error).text =
                getString(R.string.validation_password_length)
            requireView().findViewById<TextView>(R.id.tv_password_new_pass_error).show()
            return false
        }else if(TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_password_confirm_pass).text.toString())) {
            requireView().findViewById<TextView>(R.id.tv_password_confirm_pass_error).text = getString(R.string.validation_required)
            requireView().findViewById<TextView>(R.id.tv_password_confirm_pass_error).show()
            return false
        }
        else if(requireView().findViewById<EditText>(R.id.et_password_new_pass).text.toString() != requireView().findViewById<EditText>(R.id.et_password_confirm_pass).text.toString()){
            requireView().findViewById<TextView>(R.id.tv_password_confirm_pass_error).text = getString(R.string.validation_password_match)
            requireView().findViewById<TextView>(R.id.tv_password_confirm_pass_error).show()
            return false
        }
        return true
    }
}
