/*
 * Hosts the authentication screens and reacts to the results that AuthViewModel publishes.
 * onCreate gets the view model through the injected factory, finds the nav controller and then
 * subscribes, and every onResume asks the view model to check for a previously signed-in user. Job
 * counts toggle the progress overlay, and state messages go to the base handler, which clears them
 * through a callback. View-state fields either log the user in through sessionManager or move the
 * forgot-password flow on: verify OTP, then change password, then a dialog. When the cached token
 * holds a real user, the activity opens HomeActivity and closes itself.
 */
package com.seldavik.quotationSneh.ui.auth

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.auth.state.AuthStateEvent
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

class AuthActivity : BaseActivity(){

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var sharedPrefEditor: SharedPreferences.Editor

    private lateinit var authViewModel: AuthViewModel

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        bindUI()
    }

    private fun bindUI() {
        // Using this activity as the owner keeps one view model across configuration changes;
        // providerFactory must already be injected, otherwise lateinit access throws.
        authViewModel = ViewModelProvider(this, providerFactory).get(AuthViewModel::class.java)
        navController = Navigation.findNavController(this, R.id.auth_nav_host_fragment)
        // Subscribing last matters because the observers read both authViewModel and
        // navController, which must already be set.
        subscribeObserver()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so coming back to this screen checks the
        // stored session again.
        checkPreviousAuthUser()
    }

    private fun subscribeObserver(){

        authViewModel.numActiveJobs.observe(this, Observer {
            // The emitted count is ignored; the overlay state comes from asking the view model
            // whether any job is still running.
            displayProgressBar(authViewModel.areAnyJobsActive())
        })


        authViewModel.stateMessage.observe(this, Observer { stateMessage ->
            stateMessage?.let {
                // The auth container stays hidden until the previous-user check has finished
                if(stateMessage.response.message == "Done checking for previously authenticated user."){
                    onFinishCheckPreviousAuthUser()
                }
                // The callback lets the base handler remove the message from the view model once
                // it has been dealt with.
                onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object: StateMessageCallback {
                        override fun removeMessageFromStack() {
                            authViewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        authViewModel.viewState.observe(this, Observer {
            // One emission can trigger several of the branches below, because each checks its own
            // field independently.
            it?.let{ loginState ->

                /*Response after login attempt*/
                loginState.loginResponse?.data?.let { data ->
                    data.token?.let { token ->
                        data.user?.id?.let { userId ->
                            sharedPrefEditor
                                .putBoolean("com.seldavik.quotationSneh.IS_REQUIRE_REGISTER_DEVICE", true)
                                .apply()

                            // Login only happens when the token and the user id are both present;
                            // the device-registration flag is written first.
                            sessionManager.login(
                                AuthToken(
                                    userId,
                                    token
                                )
                            )
                        }
                    }
                }

                /*Response with an auth token*/
                loginState.authToken?.let{ authToken ->
                    sessionManager.login(authToken)
                }

                /*Response after forgot pass attempt*/
                loginState.forgotPassResponse?.data?.user?.email?.let{ email ->
                    val navDirection = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToVerifyOtpFragment(email)
                    // The field is cleared before navigating, so a later re-delivery of the same
                    // state doesn't fire this action again from the wrong destination.
                    loginState.forgotPassResponse = null
                    navController.navigate(navDirection)
                }
                /*Response after verify otp attempt*/
                loginState.verifyOtp?.data?.token?.let{ token ->
                    val navDirection = VerifyOtpFragmentDirections.actionVerifyOtpFragmentToChangePasswordFragment(token)
                    // The field is cleared for the same reason as the forgot-password result, so
                    // the token hand-off navigates only once.
                    loginState.verifyOtp = null
                    navController.navigate(navDirection)
                }
                /*Response after change pass attempt*/
                loginState.changePassword?.let{
                    // The field is cleared first so the dialog appears once per change rather than
                    // on every later emission.
                    loginState.changePassword = null
                    showPasswordUpdatedDialog()
                }
            }
        })

        sessionManager.cachedToken.observe(this, Observer { authToken ->
            authToken?.let{
                // A userId of -1 or a null token counts as not signed in, so the user stays on the
                // auth screens.
                if(authToken.userId  != -1 && authToken.token != null){
                    startActivity(Intent(this, HomeActivity::class.java))
                    // Finishing removes this activity, so pressing back from HomeActivity doesn't
                    // return here.
                    finish()
                }
            }
        })

    }

    private fun checkPreviousAuthUser(){
        authViewModel.setStateEvent(AuthStateEvent.CheckPreviousAuthUser())
    }

    override fun displayProgressBar(isLoading: Boolean) {
        if(isLoading){
            findViewById<View>(R.id.auth_progress_layout)
                .show()
        }
        else{
            findViewById<View>(R.id.auth_progress_layout)
                .hide()
        }
    }

    internal fun onFinishCheckPreviousAuthUser() {
        findViewById<FrameLayout>(R.id.auth_nav_fragment_container)
            .show()
    }

    /**
     * The dialog can't be cancelled, so the button is the only way out and it always resets
     * navigation to login.
     */
    private fun showPasswordUpdatedDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_password_updated)

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog.findViewById<Button>(R.id.btn_dialog_back_to_login)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                dialog.dismiss()
                // With inclusive set to false, loginFragment stays and every screen above it is
                // popped, such as forgot password, verify OTP and change password.
                findNavController(R.id.auth_nav_host_fragment).popBackStack(R.id.loginFragment, false)
            }
        })

        dialog.show()
    }
}
