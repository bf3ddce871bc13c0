/*
 * Shows one inquiry's details. On view creation it reads the inquiry id from the fragment
 * arguments, asks the shared view model for the detail, and fills the screen when the view state
 * delivers it. Three observers tie the screen to the view model: state messages go to
 * uiCommunicationListener and are cleared through a callback, the active job count drives a
 * progress bar, and view state fills the inquiry, customer, product and follow-up sections. When
 * the product has a category id, a second event fetches the category, and its name arrives through
 * the same view state observer. The assignedTo field, set during binding, decides where the action
 * button navigates.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.api.main.network_response.InquiryDetail
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryStateEvent
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryViewState
import com.seldavik.quotationSneh.util.StateMessage
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import java.text.SimpleDateFormat
import java.util.Locale

class InquiryDetailFragment : BaseInquiryFragment() {

    /**
     * Built in initRecyclerView before any observer is registered, so bindInquiryDetails can hand
     * it the inquiry logs.
     */
    lateinit var inquiryFollowUpAdapter: InquiryFollowUpAdapter
    var inquiryId = 0
    /**
     * Stays null until an inquiry is bound, and while it is null the action button does nothing.
     * After binding it is 0 for an unassigned inquiry and the assignee's id otherwise.
     */
    var assignedTo: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_inquiry_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUI()
        bindViewEvents()

    }

    /**
     * The adapter and observers are set up before the detail request is sent, so the result meets
     * a live observer and an existing adapter. Without arguments no request is sent and the screen
     * stays unfilled.
     */
    private fun bindUI() {
        initRecyclerView()
        subscribeObserver()

        arguments?.let { inquiryArgs ->
            inquiryId =
                InquiryDetailFragmentArgs.fromBundle(inquiryArgs).inquiryId
            getInquiryDetail(inquiryId)
        }
    }

    private fun bindViewEvents() {
        requireView().findViewById<TextView>(R.id.tv_inquiry_detail_add_follow_up_detail)
            ?.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // 0 marks an unassigned inquiry and opens the assign screen. Any other id
                        // opens the status update screen, and both routes carry inquiryId.
                        assignedTo?.let {
                            when (it) {
                                0 -> {
                                    findNavController().navigate(
                                        InquiryDetailFragmentDirections
                                            .actionInquiryDetailFragmentToAssignInquiryFragment(
                                                inquiryId = inquiryId
                                            )
                                    )
                                }
                                else -> {
                                    findNavController().navigate(
                                        InquiryDetailFragmentDirections
                                            .actionInquiryDetailFragmentToInquiryUpdateStatusFragment(
                                                inquiryId = inquiryId
                                            )
                                    )
                                }
                            }
                        }
                    }
                })
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(viewLifecycleOwner, object : Observer<StateMessage?> {
            override fun onChanged(state: StateMessage?) {
                state?.run {
                    // The callback lets the listener tell the view model to clear the message once
                    // it has been handled.
                    uiCommunicationListener.onResponseReceived(response, object :
                        StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    })
                }
            }
        })
        viewModel.numActiveJobs.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(numActiveJobs: Int?) {
                // The emitted count is ignored; progress bar visibility comes from
                // areAnyJobsActive.
                uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
            }

        })
        viewModel.viewState.observe(viewLifecycleOwner, object : Observer<InquiryViewState> {
            override fun onChanged(state: InquiryViewState?) {
                // The inquiry is bound only when the detail wrapper, its data and the inquiry are
                // all non-null. The category is checked on its own, so a state that carries only a
                // category updates just the category name.
                state?.inquiryDetail?.let {
                    it.data?.inquiry?.let { inquiry ->
                        bindInquiryDetails(inquiry)
                    }
                }
                state?.category?.run {
                    requireView().findViewById<TextView>(R.id.tv_inquiry_detail_category_name)?.apply {
                        text = name ?: ""
                    }
                }
            }
        })
    }

    private fun bindInquiryDetails(inquiry: InquiryDetail.Inquiry) {
        requireView().findViewById<CoordinatorLayout>(R.id.cl_inquiry_detail)?.show()
        requireView().findViewById<LinearLayout>(R.id.ll_inquiry_detail_inquiry_info)
            ?.show()

        requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_no)?.apply {
            text = inquiry.inquiryNumber
        }

        //Date Format
        requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_date)?.apply {
            val inputString = inquiry.createdAt
            val formattedDate: String? = inputString?.let {
                // Turns createdAt from a year-month-day date with time into day-month-year and
                // drops the time. A null createdAt leaves the text null.
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).parse(
                    it
                )?.let { date ->
                    SimpleDateFormat(
                        "dd-MM-yyyy",
                        Locale.getDefault()
                    ).format(date)
                }
            }
            text = formattedDate

        }

        //assigned to
        requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_assigned_to)?.apply {
            // Any non-null assignedTo shows the sales user's name, or "-" when that name is null.
            // A null assignedTo gives "Unassigned".
            text = inquiry.assignedTo?.let {
                inquiry.salesUserName ?: "-"
            } ?: "Unassigned"
        }
        // The label to show is picked by comparing the text just set with "Unassigned". In that
        // case the separate unassigned view replaces it; otherwise the assigned view is shown and
        // the unassigned one is hidden.
        requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_assigned_to)
            ?.let { it ->
                if (it.text.toString() == "Unassigned") {
                    requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_assigned_to)?.hide()
                    requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_un_assigned_to)
                        ?.show()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_un_assigned_to)
                        ?.hide()
                    requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_assigned_to)
                        ?.show()
                }
            }

        //current status
        requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_current_status)?.apply {
            // A null or empty status shows "-"; any other status is shown with its first letter
            // capitalized.
            text = inquiry.status?.let { status ->
                if (status.isNotEmpty()) status.capitalize() else "-"
            } ?: "-"
        }

        //Customer data
        inquiry.customer?.let { customer ->
            requireView().findViewById<LinearLayout>(R.id.ll_inquiry_detail_customer_detail)
                ?.show()
            // The name comes from the inquiry's customer_name and not from the customer object,
            // but this section runs only when the customer object is non-null.
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_customer_name)?.apply {
                text = inquiry.customer_name

            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_customer_company)?.apply {
                text = inquiry.customer?.companyName
            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_customer_contact_no)?.apply {
                text = inquiry.customer?.phoneNumber.toString()
            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_customer_email)?.apply {
                text = inquiry.customer?.email
            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_customer_address)?.apply {
                text = inquiry.customer?.address
            }
            // This second lookup overwrites the plain address set just above. For example, address
            // "A", city "B", state "C", country "D" and pinCode 7 give "A, B, C, D - 7".
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_customer_address)?.apply {
                text = StringBuilder().apply {
                    append("${inquiry.customer?.address + ", "}")
                    append("${inquiry.customer?.city + ", "}")
                    append("${inquiry.customer?.state + ", "}")
                    append("${inquiry.customer?.country}")
                    // The " - pin" suffix is added only when pinCode is non-null.
                    val pindCode = inquiry.customer?.pinCode?.let {
                        " - $it"
                    } ?: ""
                    append(pindCode)
                }
            }
        }

        //Product info data
        inquiry.product?.run {
            requireView().findViewById<LinearLayout>(R.id.ll_inquiry_detail_product_info)
                ?.show()
            // The category name is reset to "-" before the fetch, and the viewState observer
            // overwrites it when the category arrives.
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_category_name)?.apply {
                text = "-"
            }
            //Fetch category name after product info id setup
            inquiry.product.categoryId?.run {
                // The fetch runs only when categoryId is non-null, and its result returns through
                // viewState.category.
                getCategoryData(this)
            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_product_name)?.apply {
                text = inquiry.product.name
            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_product_quantity)?.apply {
                text = inquiry.orderQuantity?.toString()
            }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_product_require_sample)
                ?.apply {
                    // Only 1 gives "Yes". Null and every other value give "No".
                    text = inquiry.isSampleRequired?.let {
                        when (it) {
                            1 -> "Yes"
                            else -> "No"
                        }
                    } ?: "No"
                }
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_inquiry_message)
                ?.apply {
                    text = inquiry.message?.let {
                        // A null or empty message shows "-".
                        if (it.isNotEmpty()) it else "-"
                    } ?: "-"
                }
        }

        //Update assigned id
        if (inquiry.assignedTo != null) {
            assignedTo = inquiry.assignedTo
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_add_follow_up_detail)
                ?.apply {
                    text = getString(R.string.add_follow_up_detail)
                }
        } else {
            assignedTo = 0
            requireView().findViewById<TextView>(R.id.tv_inquiry_detail_add_follow_up_detail)
                ?.apply {
                    text = "Assign this inquiry..."
                }
        }

        //Fetch Inquiry logs
        inquiry.apply {
            inquiryLogs?.let {
                // A null or empty log list leaves the label hidden state and the adapter
                // untouched. Otherwise the logs go to the adapter together with the sales user's
                // name.
                if (it.isNotEmpty()) {
                    //Setup views
                    requireView().findViewById<TextView>(R.id.tv_inquiry_follow_up_detail_label)
                        ?.show()
                    inquiryFollowUpAdapter.updateInquiryFollowUpList(it, inquiry.salesUserName)
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter starts with an empty list and no sales name; rows arrive later through
        // updateInquiryFollowUpList.
        inquiryFollowUpAdapter = InquiryFollowUpAdapter(
            list = ArrayList(),
            salesPersonName = null
        )
        requireView().findViewById<RecyclerView>(R.id.rv_inquiry_detail_follow_up)?.apply {
            adapter = inquiryFollowUpAdapter
        }
    }

    private fun getInquiryDetail(inquiryId: Int) {
        // The id is widened to Long for the detail event, while the category event takes an Int.
        viewModel.setStateEvent(InquiryStateEvent.GetInquiryDetailStateEvent(inquiryId.toLong()))
    }

    private fun getCategoryData(id: Int) {
        viewModel.setStateEvent(InquiryStateEvent.GetCategoryEvent(id))
    }
}
