/*
 * Lists inquiries with their customer and assigned sales person, newest first, and opens the
 * detail screen when one is tapped. On view creation it first builds the RecyclerView adapter,
 * then subscribes to the shared view model, then fires a load event. This order matters because
 * the view-state observer pushes data into an adapter that must already exist. The load uses the
 * query stored in InquiryFilterFragment when one is set, otherwise the default join query.
 * Messages, progress and list contents all arrive back through view-model LiveData.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Inquiry
import com.seldavik.quotationSneh.ui.inquiry.state.InquiryStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import kotlinx.android.synthetic.main.fragment_inquiry_list.view.*
import javax.inject.Inject

class InquiryListFragment : BaseInquiryFragment() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned in initRecycleView; touching it before bindUI runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inquiryDataAdapter: InquiryDataAdapter

    companion object {
        /**
         * The inner join keeps only inquiries whose customer has a row in customer_table. The left
         * join keeps inquiries with no matching salesman, leaving the salesman columns null.
         */
        const val inquiryQueryStringExcludeFilter =
            "SELECT * FROM inquiry INNER JOIN customer_table ON customer_table.customer_id = inquiry.customerId LEFT JOIN salesman_table ON salesman_table.sales_id = inquiry.assignedTo ORDER BY inquiry.createdAt DESC"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_inquiry_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUI()
    }

    private fun bindUI() {
        initRecycleView()
        subscribeObserver()
        getInquiryList()
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(
            viewLifecycleOwner,
            Observer { stateMessage ->
                stateMessage?.let {
                    // Once the listener has handled the response, it calls removeMessageFromStack,
                    // which clears the message from the view model.
                    uiCommunicationListener.onResponseReceived(
                        response = stateMessage.response,
                        stateMessageCallback = object : StateMessageCallback {
                            override fun removeMessageFromStack() {
                                viewModel.clearStateMessage()
                            }
                        }
                    )
                }
            }
        )

        // The counter value itself is ignored; the progress bar depends only on whether any job is
        // still active.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState.inquiryListWithCustomerInfo?.let { inquiryList ->
                if (inquiryList.isNotEmpty()) {
                    requireView().tv_inquiry_empty_inquiry.hide()
                    requireView().rv_inquiry.show()
                    inquiryDataAdapter.updateInquiryDataList(inquiryList)
                } else {
                    requireView().rv_inquiry.hide()
                    requireView().tv_inquiry_empty_inquiry.show()
                }
            }

        })
    }

    private fun getInquiryList() {
        // Either branch sends the stored inquiry sync timestamp, which is 0 when none has been
        // saved yet.
        if (InquiryFilterFragment.simpleSQLiteQuery == null)
            viewModel.setStateEvent(
                InquiryStateEvent.GetInquiryStateEvent(
                    sharedPreferences.getLong("com.seldavik.quotationSneh.INQUIRY_SYNC_TIME_STAMP", 0L),
                    SimpleSQLiteQuery(inquiryQueryStringExcludeFilter)
                )
            )
        else
            InquiryFilterFragment.simpleSQLiteQuery?.let {
                viewModel.setStateEvent(
                    InquiryStateEvent.GetInquiryStateEvent(
                        sharedPreferences.getLong("com.seldavik.quotationSneh.INQUIRY_SYNC_TIME_STAMP", 0L),
                        it
                    )
                )
            }
    }

    private fun initRecycleView() {
        // The adapter starts empty, and rows arrive later from the view-state observer through
        // updateInquiryDataList.
        inquiryDataAdapter =
            InquiryDataAdapter(arrayListOf(), object : InquiryDataAdapter.InquiryListener {
                override fun onInquiryClick(inquiry: Inquiry) {
                    // Only the inquiry's id is passed to the detail screen, as its navigation
                    // argument.
                    val inquiryId = inquiry.id
                    findNavController().navigate(
                        InquiryListFragmentDirections.actionInquiryListFragmentToInquiryDetailFragment(
                            inquiryId
                        )
                    )
                }
            })

        // requireView() succeeds here because bindUI is called from onViewCreated, after the view
        // exists.
        requireView().rv_inquiry?.apply {
            adapter = inquiryDataAdapter
        }
    }


}
