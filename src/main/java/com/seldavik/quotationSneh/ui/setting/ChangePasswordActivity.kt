/*
 * Provides a screen where the user sets a new password. Both password fields are checked on the
 * device, then a change-password state event is sent to ProfileViewModel. Three LiveData streams
 * from the view model drive the screen: the active-job count shows or hides the progress overlay,
 * state messages go to the base class's response handler, and a view state carrying both a token
 * and a user replaces the stored session. bindUI creates the view model and its channel before any
 * observer or click can use them.
 */
package com.seldavik.quotationSneh.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.setting.state.ProfileStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import kotlinx.android.synthetic.main.activity_change_password.*
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity() {
    /**
     * Must be injected before onCreate reaches bindUI, because reading an unset lateinit property
     * throws.
     */
    @Inject
    lateinit var providerFactory :ViewModelProviderFactory;
    lateinit var viewModel:ProfileViewModel;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be inflated before bindUI and bindViewEvent, since the synthetic view
        // properties look up views in it.
        setContentView(R.layout.activity_change_password)
        bindUI();
        bindViewEvent();
    }

    private fun bindUI()
    {
        // The toolbar is only set up when the layout provides one, and its back icon simply
        // finishes the activity.
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar?.setNavigationIcon(R.drawable.ic_back_arrow);
            toolbar?.setNavigationOnClickListener {
                finish();
            }
        }
        viewModel = ViewModelProvider(this, providerFactory).get(ProfileViewModel::class.java);
        setUpChannel();
        subscribeObserver();
    }

    private fun bindViewEvent()
    {
        // Focusing a field hides that field's stale error. isValidate clears focus from both
        // fields, so the next tap fires this listener again.
        et_password_new_pass.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (tv_password_new_pass_error.visibility == View.VISIBLE)
                {
                    tv_password_new_pass_error.hide()
                }
            }
        }
        et_password_confirm_pass.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                if(tv_password_confirm_pass_error.visibility == View.VISIBLE)
                {
                    tv_password_confirm_pass_error.hide()
                }
            }
        }
        btn_password_submit?.setOnClickListener {
            // Validation runs here and again inside attemptChangePassword, so each tap validates
            // twice.
            if (isValidate())
            {
                attemptChangePassword()
            }
        }
    }

    private fun setUpChannel()
    {
        viewModel.setupChannel();
    }

    private fun attemptChangePassword()
    {
        if(isValidate()) {
            // Only the confirm field is sent, which after validation is the same text as the new
            // password.
            viewModel.setStateEvent(
                ProfileStateEvent.ChangePasswordEvent(
                    et_password_confirm_pass.text.toString()
                )
            )
        }
    }

    private fun subscribeObserver()
    {
        // The emitted count is ignored. Visibility comes from areAnyJobsActive instead.
        viewModel.numActiveJobs.observe(this,Observer{ jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
        })
        viewModel.stateMessage.observe(this, Observer {
            it?.let { stateMessage ->
                onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object :StateMessageCallback{
                        // Clearing the message after handling means it is not shown again when the
                        // observer fires later.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        viewModel.viewState.observe(this, Observer{
            // Each nested let drops the update silently if the response, data, token or user is
            // null.
            it.changePassword?.let { response->
                response.data?.let { data ->
                    data.token?.let { token ->
                        data.user?.let { user ->
                            val authToken = AuthToken(
                                user.id,
                                token
                            )
                            // Replaces the stored session, and the token the request interceptor
                            // sends, with the token returned by the change, keyed by the returned
                            // user id; nothing is stored unless both token and user are present.
                            sessionManager.login(authToken)
                            // The same token is also saved to shared preferences under a fixed
                            // key, separate from the session manager.
                            sharedPreferences.edit().putString("com.seldavik.quotationSneh.AUTH_TOKEN", token).apply()
                            showSnackBar(cl_change_password, response.message, 0)
                        }
                    }
                }
            }
        })
    }

    /**
     * The checks run in order and stop at the first failure, so only one error shows at a time.
     * For example, "abc1234" (7 characters) fails the length check. "abcd1234" with the
     * confirmation "abcd1235" passes the length check and fails the match check.
     */
    private fun isValidate() : Boolean{
        hideSoftKeyboard()
        et_password_new_pass.clearFocus()
        et_password_confirm_pass.clearFocus()

        if (TextUtils.isEmpty(et_password_new_pass.text.toString())) {
            tv_password_new_pass_error.text = getString(R.string.validation_required);
            tv_password_new_pass_error.show()
            return false
        } else if (et_password_new_pass.text.toString().length <= 7) {
            // new password needs at least 8 characters
            tv_password_new_pass_error.text = getString(R.string.validation_password_length);
            tv_password_new_pass_error.show()
            return false
        } else if (TextUtils.isEmpty(et_password_confirm_pass.text.toString())) {
            tv_password_confirm_pass_error.text = getString(R.string.validation_required)
            tv_password_confirm_pass_error.show()
            return false
        } else if (et_password_new_pass.text.toString() != et_password_confirm_pass.text.toString()){
            tv_password_confirm_pass_error.text = getString(R.string.validation_password_match)
            tv_password_confirm_pass_error.show()
            return false
        }
        return true
    }


    /**
     * Returns the same layout that onCreate inflates.
     */
    override fun layoutId(): Int {
        return R.layout.activity_change_password;
    }

    /**
     * The safe call skips the toggle when the layout has no progress overlay.
     */
    override fun displayProgressBar(isLoading: Boolean) {
         if(isLoading)
             change_password_progress_layout?.let {  it.show() }
        else
             change_password_progress_layout?.let {  it.hide() }
    }

    /**
     * Returns the root layout id that is also used as the snackbar anchor after a successful
     * change.
     */
    override fun getRootView(): Int {
        return R.id.cl_change_password;
    }

}
