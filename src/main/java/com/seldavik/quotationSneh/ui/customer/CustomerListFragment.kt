package com.seldavik.quotationSneh.ui.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery

import com.bumptech.glide.RequestManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.customer.state.CustomerStateEvent
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

/**
 * Lists customers ten at a time, loading the next page from the local table as the list is
 * scrolled to its end. Opened from make quotation ("is_from_make_quotation"), a tap returns the
 * customer to the caller under "customer"; otherwise the edit icon opens the customer form.
 */
class CustomerListFragment : Fragment(), Injectable, CustomerListAdapter.CustomerListener {

    private val TAG: String = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var requestManager: RequestManager

    lateinit var viewModel: CustomerViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    lateinit var customerListAdapter: CustomerListAdapter

    /**
     * False means a tap on a row does nothing and only the edit icon acts.
     */
    private var isFromMakeQuotation = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is only logged; the first use of the listener then throws
            // UninitializedPropertyAccessException.
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            isFromMakeQuotation = CustomerListFragmentArgs.fromBundle(it).isFromMakeQuotation
        }
        bindUI()
        bindViewEvent()
        subscribeObserver()
        // The list always starts again from the first page, so a customer updated or removed on
        // the form shows its new state when the user comes back.
        viewModel.resetPage()
        // Only the first view created after the flag is cleared asks the API; later views read the
        // local table.
        if (!customerListCallFromAPIComplete) {
            getCustomerListFromAPI()
        } else {
            getCustomerListFromCache()
        }
    }

    private fun bindUI() {
        // Scoped to the activity, so the list and its paging are shared with AddCustomerFragment.
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(CustomerViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        setupChannel()
        initRecyclerView()
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun bindViewEvent() {
        requireView().findViewById<FloatingActionButton>(R.id.fb_customer_add_customer)?.setOnClickListener {
            findNavController().navigate(
                CustomerListFragmentDirections.actionCustomerListFragmentToAddCustomerFragment(
                    isFromEditCustomer = false,
                    customer = null
                )
            )
        }
        // The search narrows the list by name or company, again from the first page.
        requireView().findViewById<EditText>(R.id.et_customer_search)?.doAfterTextChanged { text ->
            viewModel.getCurrentViewStateOrNew().customerFields.searchQuery = text.toString().trim()
            // The page is reset before the query is built, because the offset comes from the page.
            viewModel.resetPage()
            getCustomerListFromCache()
        }
    }

    private fun initRecyclerView() {
        customerListAdapter = CustomerListAdapter(requireContext()).also {
            it.customerList = ArrayList()
            it.requestManager = requestManager
            it.clickListener = this
            // The signed-in user loaded by HomeActivity decides which rows show the edit icon. The
            // admin screen does not look at it, so it may still be missing there.
            HomeActivity.authenticatedUser?.let { authUser -> it.authUser = authUser }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_customer)?.apply {
            layoutManager = LinearLayoutManager(this@CustomerListFragment.context)
            adapter = customerListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This cast holds because a LinearLayoutManager is set on this list just
                    // above.
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // The next page is asked for only at the last row, when no load is running
                    // and the last page was a full one.
                    if (manager.findLastVisibleItemPosition() == customerListAdapter.itemCount - 1
                        && !viewModel.isJobAlreadyActive(CustomerStateEvent.GetCustomerListFromAPIEvent())
                        && !viewModel.isJobAlreadyActive(CustomerStateEvent.GetCustomerListFromCacheEvent())
                        && viewModel.viewState.value?.customerFields?.isQueryExhausted == false
                    ) {
                        // The loading row goes in before the page moves on; the last visible row
                        // is then the loading row, so a second scroll event cannot ask again. A
                        // missing view state makes the exhausted check fail, so there is no paging
                        // before the first result.
                        customerListAdapter.progressShow()
                        // With a page size of 10, moving from page 1 to page 2 moves the offset
                        // from 0 to 10.
                        viewModel.incrementPageNumber()
                        getCustomerListFromCache()
                    }
                }
            })
        }
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?.let {
                uiCommunicationListener.onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // Each change in the number of running jobs shows or hides the progress bar for all jobs,
        // not only the one that changed.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState?.customerFields?.customerListDataFromCache?.let { list ->
                if (list.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_customer_empty_customer)?.show()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_customer_empty_customer)?.hide()
                }
                // The adapter shares the view model's list, so the loading row it appends is the
                // one the view model drops before adding the next page.
                customerListAdapter.updateCustomerList(list as ArrayList<Customer?>)
            }
        })
    }

    private fun getCustomerListFromAPI() {
        // Set before the request is sent, so the API is not asked again on later views even if
        // this request fails.
        customerListCallFromAPIComplete = true
        viewModel.setStateEvent(
            CustomerStateEvent.GetCustomerListFromAPIEvent(
                sharedPreferences.getLong("com.seldavik.quotationSneh.CUSTOMER_SYNC_TIME_STAMP", 0L),
                customerQuery()
            )
        )
    }

    private fun getCustomerListFromCache() {
        viewModel.setStateEvent(CustomerStateEvent.GetCustomerListFromCacheEvent(customerQuery()))
    }

    /**
     * One page of ten customers matching the search, by first name; the offset follows the view
     * model's page.
     */
    private fun customerQuery(): SimpleSQLiteQuery {
        // A null search is treated as empty, which the first condition turns into "match every
        // customer".
        val search = viewModel.getCurrentViewStateOrNew().customerFields.searchQuery ?: ""
        // Also matches inside a name: "sh" becomes "%sh%". SQLite LIKE ignores ASCII case, and a %
        // or _ typed by the user acts as a wildcard.
        val like = "%$search%"
        // Every value is bound as an argument rather than built into the SQL text. The order must
        // follow the placeholders: search, three patterns, limit, offset. Page 3 with size 10
        // gives LIMIT 10 OFFSET 20.
        return SimpleSQLiteQuery(
            "SELECT * FROM customer_table WHERE ? = '' OR customer_firstName LIKE ? OR customer_lastName LIKE ?" +
                    " OR customer_companyName LIKE ? ORDER BY customer_firstName COLLATE NOCASE ASC LIMIT ? OFFSET ?",
            arrayOf<Any>(search, like, like, like, Constants.PAGINATION_PAGE_SIZE, (viewModel.getPage() - 1) * Constants.PAGINATION_PAGE_SIZE)
        )
    }

    override fun onCustomerListClick(customer: Customer) {
        if (isFromMakeQuotation) {
            activity?.run {
                // The customer goes back to the caller under "customer" and the whole activity
                // finishes, not only this screen.
                setResult(Activity.RESULT_OK, Intent().putExtra("customer", customer))
                finish()
            }
        }
    }

    override fun onEditCustomerClick(customer: Customer) {
        findNavController().navigate(
            CustomerListFragmentDirections.actionCustomerListFragmentToAddCustomerFragment(
                isFromEditCustomer = true,
                customer = customer
            )
        )
    }

    companion object {
        /**
         * Set once the list has been asked from the API; afterwards the list is read from the
         * local table. Cleared when the activity starts and after a customer is added.
         */
        @JvmField
        var customerListCallFromAPIComplete: Boolean = false

        /**
         * Clearing the flag makes the next view of the list ask the API again.
         */
        fun setCustomerListCallFromAPIComplete(listFromAPIComplete: Boolean) {
            customerListCallFromAPIComplete = listFromAPIComplete
        }
    }
}
