/*
 * Shows one quotation's details and its follow-up log. It reads the quotation id and sales-person
 * name from the navigation arguments, sends a detail request event to the shared view model, and
 * fills the views whenever the view state delivers a quotation. The loaded quotation is kept in a
 * field so the PDF and edit buttons can pass it on, which means their taps do nothing until the
 * first detail arrives. Returning from the edit screen reloads the detail. Follow-up entries get a
 * sales-person name from HomeActivity's sales list before they reach the adapter.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.QuotationPdfViewActivity
import com.seldavik.quotationSneh.ui.quotation.state.QuotationStateEvent
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.show
import java.text.SimpleDateFormat
import java.util.Locale

class QuotationDetailFragment : BaseQuotationFragment() {

    lateinit var followUpAdapter: FollowUpAdapter
    /**
     * Stays 0 when the fragment has no arguments bundle; both the reload after editing and the
     * follow-up navigation reuse this value.
     */
    var quotationId: Int = 0
    /**
     * Null until the view state delivers a quotation.
     */
    private var quotation: QuotationDetail.Quotation? = null
    private var salesPersonName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quotation_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
        bindViewEvent()
    }

    private fun bindUI() {
        // Without an arguments bundle no detail request is sent at all.
        arguments?.let {
            // Missing keys fall back to 0 and "default", as set in
            // QuotationDetailFragmentArgs.fromBundle.
            quotationId = QuotationDetailFragmentArgs.fromBundle(requireArguments()).quotationId
            salesPersonName =
                QuotationDetailFragmentArgs.fromBundle(requireArguments()).salesPersonName
            getQuotationDetail(quotationId)
        }

        // The adapter has to exist before the observers are subscribed, because
        // bindQuotationDetails writes to the lateinit followUpAdapter and would throw if it were
        // still unset.
        initRecyclerView()
        subscribeObserver()
    }

    private fun bindViewEvent() {
        requireView().findViewById<ImageView>(R.id.iv_quotation_pdf_view)
            ?.setOnClickListener {
                // The PDF screen opens only when both the quotation and its pdfFile are non-null;
                // otherwise the tap is ignored.
                quotation?.let { dt ->
                    dt.pdfFile?.let { pdf ->
                        startActivity(
                            Intent(activity, QuotationPdfViewActivity::class.java).apply {
                                putExtra(
                                    "pdf_url",
                                    pdf
                                )

                                putExtra("quotation_id", dt.id)
                            }
                        )
                    }
                }
            }
        requireView().findViewById<ImageView>(R.id.iv_quotation_edit_quotation)?.setOnClickListener {
            quotation?.let { q ->
                startActivityForResult(
                    Intent(activity, MakeQuotationActivity::class.java).apply {
                        putExtra("quotation", q)
                        putExtra("is_from_edit_quotation", true)
                    }, Constants.QUOTATION_DETAIL_UPDATE_CODE
                )
            }
        }

        requireView().findViewById<TextView>(R.id.tv_add_follow_up_detail)?.setOnClickListener {
            // The update-status screen receives only the quotation id.
            val action =
                QuotationDetailFragmentDirections.actionQuotationDetailFragmentToQuotationUpdateStatusFragment(
                    quotationId
                )
            findNavController().navigate(action)
        }
    }

    private fun initRecyclerView() {
        followUpAdapter = FollowUpAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.rv_quotation_detail_follow_up).apply {
            adapter = followUpAdapter
        }
    }

    private fun getQuotationDetail(quotationId: Int) {
        viewModel.setStateEvent(QuotationStateEvent.GetQuotationDetailEvent(quotationId))
    }

    private fun subscribeObserver() {
        // Each state message goes to the activity-level listener, and the callback lets it clear
        // the message from the view model once it has been handled.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer {
            it?.let { stateMessage ->
                uiCommunicationListener.onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // Visibility comes from areAnyJobsActive rather than from the emitted count.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->

            viewState?.quotationDetail?.data?.quotation?.let { qt ->
                quotation = qt
                bindQuotationDetails(qt)
            }
        })
    }

    private fun bindQuotationDetails(dt: QuotationDetail.Quotation) {
        // The detail container becomes visible only once data has arrived.
        requireView().findViewById<CoordinatorLayout>(R.id.cl_quotation_detail)?.show()
        requireView().findViewById<TextView>(R.id.tv_quotation_detail_quotation_no)?.text =
            dt.quotationNumber

        // Converts a "yyyy-MM-dd" server date to "dd-MM-yyyy" for display; a null date leaves the
        // text null.
        requireView().findViewById<TextView>(R.id.tv_quotation_detail_quotation_date)?.text =
            dt.quotationDate?.let {
                val inputFormat =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(it)
                outputFormat.format(date)
            }

        // The customer block is shown only when a customer object is present, and the displayed
        // name comes from the quotation's customerName rather than from the customer.
        dt.customer?.let { customer ->
            requireView().findViewById<LinearLayout>(R.id.ll_customer_detail).show()
            requireView().findViewById<TextView>(R.id.tv_quotation_detail_customer_name)?.text =
                dt.customerName
            requireView().findViewById<TextView>(R.id.tv_quotation_detail_customer_company)?.text =
                customer.companyName

            requireView().findViewById<TextView>(R.id.tv_quotation_detail_customer_contact_no)?.text =
                customer.phoneNumber.toString()
            requireView().findViewById<TextView>(R.id.tv_quotation_detail_customer_email)?.text =
                customer.email
            // Every non-empty part except the country is followed by ", ". For example, address
            // "A", city "B", no state and country "C" give "A, B, C"; pin "1" then makes "A, B, C
            // - 1", and with every field empty the text is "-".
            val addressWithoutPinCode = StringBuilder()
                .append(
                    if (customer.address.isNullOrEmpty()) ""
                    else "${customer.address}, "
                )
                .append(
                    if (customer.city.isNullOrEmpty()) ""
                    else "${customer.city}, "
                )
                .append(
                    if (customer.state.isNullOrEmpty()) ""
                    else "${customer.state}, "
                )
                .append(
                    if (customer.country.isNullOrEmpty()) ""
                    else "${customer.country}"
                ).toString()
            // The pin code gets a dash separator only when some other address part precedes it
            requireView().findViewById<TextView>(R.id.tv_quotation_detail_customer_address)?.text =
                StringBuilder(addressWithoutPinCode)
                    .append(
                        if (customer.pinCode.isNullOrEmpty()) ""
                        else if (addressWithoutPinCode.isNotEmpty()) " - ${customer.pinCode}"
                        else "${customer.pinCode}"
                    ).toString().ifBlank { "-" }

        }

        // Names are written onto each log entry in place before the list is handed over. The label
        // and the adapter change only for a non-empty list, so an empty list keeps whatever was
        // shown before.
        dt.quotationLogs?.let { logs ->
            logs.onEach { dt ->
                dt.salesPersonName = getSalesManName(dt.statusUpdatedBy)
            }
            if (logs.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_quotation_follow_up_detail_label)
                    .show()

                followUpAdapter.updateFollowUpList(logs)
            }
        }
    }

    /**
     * Searches HomeActivity.salesManList linearly for the id and returns an empty string when that
     * list is empty.
     */
    private fun getSalesManName(salesManId: Int): String {
        val salesManList = HomeActivity.salesManList

        if (salesManList.isNotEmpty()) {
            val salesPerson = salesManList.firstOrNull { it.id == salesManId }
            return "${salesPerson?.firstName} ${salesPerson?.lastName}"
        }
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code, including a cancel, triggers a reload as long as the request code
        // matches.
        if (requestCode == Constants.QUOTATION_DETAIL_UPDATE_CODE) {
            getQuotationDetail(quotationId)
        }
    }

}
