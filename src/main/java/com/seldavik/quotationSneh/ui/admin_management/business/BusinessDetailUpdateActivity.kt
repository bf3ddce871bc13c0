/*
 * Screen for viewing and editing the business bank details. On creation it opens the view model's
 * channel, starts observing, and then sends a GetBusinessDetailEvent, whose result fills the five
 * bank fields. The update button reads those fields and sends them back as a
 * BusinessDetailUpdateEvent. The view model reports progress through numActiveJobs, messages
 * through stateMessage and results through viewState. Each viewState result is cleared once it has
 * been shown, so it is applied only once.
 */
package com.seldavik.quotationSneh.ui.admin_management.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.admin_management.business.state.BusinessStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

class BusinessDetailUpdateActivity : BaseActivity()
{

    companion object
    {
        var IS_FROM_ADMIN_MANGE = false

        @JvmStatic
        fun intentFor(
            context:Context,
            isFromAdminManage : Boolean = false):Intent
        {
            val intent = Intent(context, BusinessDetailUpdateActivity::class.java)
            // The flag travels under the key is_from_admin_management and defaults to false when
            // the caller leaves it out.
            intent.putExtra("is_from_admin_management",isFromAdminManage)
            return intent
        }
    }

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Built lazily with the injected factory on first access, so providerFactory must be set
     * before that access, which first happens in setupChannel during onCreate.
     */
    val viewModel: BusinessViewModel by viewModels {
        providerFactory
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_detail_update)
        bindUI()
        bindViewEvents()
        // The channel is set up before the observers and the first state event, so the detail
        // request is sent only after setupChannel has run.
        setupChannel()
        subscribeObservers()
        getBusinessDetail()
    }

    private fun bindUI()
    {
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    private fun setupChannel()
    {
        viewModel.setupChannel()
    }

    private fun getBusinessDetail()
    {
        viewModel.setStateEvent(BusinessStateEvent.GetBusinessDetailEvent())
    }

    private fun bindViewEvents()
    {
        findViewById<TextView>(R.id.btn_business_update_bank_info)?.setOnClickListener {
            hideSoftKeyboard()
            updateBusinessInfo()
        }
    }

    private fun subscribeObservers()
    {
        viewModel.numActiveJobs.observe(this, Observer {
            // The emitted count is ignored; visibility comes from areAnyJobsActive, so the
            // progress layout stays shown while any job is running.
            displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.stateMessage.observe(this, Observer {
            it?.run {
                onResponseReceived(
                    response = response,
                    stateMessageCallback = object : StateMessageCallback
                    {
                        override fun removeMessageFromStack() {
                            // Called back by onResponseReceived so the shown message is removed
                            // from the view model's stack.
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        viewModel.viewState.observe(this, Observer {
            it?.run {

                business?.let {business ->
                    findViewById<EditText>(R.id.et_business_bank_account_name).setText(business.bankAccountName?.toEditable())
                    // The account number is turned into text with toString before toEditable, so
                    // it is not held as a String.
                    findViewById<EditText>(R.id.et_business_bank_account_no).setText(business.bankAccountNo?.toString()?.toEditable())
                    findViewById<EditText>(R.id.et_business_bank_name).setText(business.bankName?.toEditable())
                    findViewById<EditText>(R.id.et_business_bank_branch).setText(business.bankBranch?.toEditable())
                    findViewById<EditText>(R.id.et_business_bank_ifsc_code).setText(business.bankIfscCode?.toEditable())

                    // Setting business to null consumes the loaded details, so a later emission of
                    // the same view state does not overwrite what the user has typed.
                    this.business = null
                }

                businessUpdate?.let { businessUpdateMessage ->
                    showSnackBar(findViewById<RelativeLayout>(R.id.rootView), businessUpdateMessage.message, 0)

                    // Clearing businessUpdate makes the confirmation snackbar appear only once per
                    // update.
                    businessUpdate = null
                }

            }
        })
    }

    private fun updateBusinessInfo()
    {
        // Each value is trimmed but not validated here; blank fields are sent as empty strings.
        val bankAccountName = findViewById<EditText>(R.id.et_business_bank_account_name).text.toString().trim()
        val bankAccountNo = findViewById<EditText>(R.id.et_business_bank_account_no).text.toString().trim()
        val bankName = findViewById<EditText>(R.id.et_business_bank_name).text.toString().trim()
        val bankBranch = findViewById<EditText>(R.id.et_business_bank_branch).text.toString().trim()
        val bankIFSCCode = findViewById<EditText>(R.id.et_business_bank_ifsc_code).text.toString().trim()

        viewModel.setStateEvent(BusinessStateEvent.BusinessDetailUpdateEvent(
            bankAccountName,
            bankAccountNo,
            bankName,
            bankBranch,
            bankIFSCCode
        ))
    }

    override fun displayProgressBar(isLoading: Boolean)
    {
        // The layout is looked up with ?. on each call, so nothing happens if it is missing from
        // the layout.
        if (isLoading)
        {
            findViewById<View>(R.id.business_update_progress_layout)?.show()
        }
        else
        {
            findViewById<View>(R.id.business_update_progress_layout)?.hide()
        }
    }
}
