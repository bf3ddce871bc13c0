/*
 * Shows quotations in three follow-up tabs (Upcoming, Unassigned, Expired), ten rows per page, and
 * opens a quotation's detail screen when a row is tapped. First view creation or a tab tap turns
 * the tab name held by the shared view model, the current page and any stored filter into a SQL
 * query, then posts it to the view model as a state event. The companion flag sends only the first
 * load through the API event; later loads query the local database. Results return through the
 * view state observer, which toggles the empty message and fills the adapter.
 */
package com.seldavik.quotationSneh.ui.follow_up

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.ui.quotation.BaseQuotationFragment
import com.seldavik.quotationSneh.ui.quotation.QuotationDataAdapter
import com.seldavik.quotationSneh.ui.quotation.state.QuotationStateEvent
import com.seldavik.quotationSneh.util.DateUtils
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.invisible
import com.seldavik.quotationSneh.util.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import android.content.SharedPreferences

class FollowUpListFragment : BaseQuotationFragment() {

    /**
     * Lives in the companion, so its value outlasts this fragment's view and instance; whatever a
     * later instance reads is what the last getQuotationListFromAPI call left here.
     */
    companion object {
        /**
         * Set true at the very start of getQuotationListFromAPI, before any result arrives, so
         * every load after the first one takes the cache path.
         */
        var isQuotationListCallFromAPIComplete = false
    }

    /**
     * Assigned in initQuotationListRecycleView; onViewCreated calls that first because the restore
     * branch, the scroll listener and the observers all use this adapter.
     */
    lateinit var quotationDataAdapter: QuotationDataAdapter

    /**
     * Read only for the stored sync timestamp, which goes into the API event with the query.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Holds the last list handed to the adapter from either the API result or the cache result.
     */
    private var quotationListData: ArrayList<QuotationData?> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_follow_up_list, container, false)
    }

    /**
     * Order matters: the adapter must exist before click handlers, observers or the restore branch
     * can touch it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initQuotationListRecycleView()
        bindViewEvents()
        subscribeObserver()
        // First visit in this process loads through the API; otherwise the state kept in the view
        // model is restored without resetting the page.
        if (!isQuotationListCallFromAPIComplete) {
            getQuotationListFromAPI()
            Log.d("FollowUpListFragment", "IF")
        } else {
            // Only the tab visuals are restored here, from the name already stored in the view
            // model; a name matching none of the three leaves every tab unhighlighted.
            if (viewModel.getFollowUpTab() == "Upcoming") {
                setUpComingTabSelected()
            } else if (viewModel.getFollowUpTab() == "Unassigned") {
                setUnassignedTabSelected()
            } else if (viewModel.getFollowUpTab() == "Expired") {
                setExpiredTabSelected()
            }
            Log.d("FollowUpListFragment", "ELSE")

            // When earlier paging reached the end, the cached list is put straight back into the
            // adapter; only if no cached list is held is the current page queried again.
            if (viewModel.viewState.value?.quotationFields?.isQueryExhausted != null && viewModel.viewState.value?.quotationFields?.isQueryExhausted!!) {
                Log.d("FollowUpListFragment", "No need to call data from cache or API call")
                if (viewModel.viewState.value!!.quotationFields.quotationListDataFromCache != null) {
                    quotationDataAdapter.updateQuotationDataList(viewModel.viewState.value!!.quotationFields.quotationListDataFromCache as ArrayList<QuotationData?>)
                } else {
                    Log.d("FollowUpListFragment", "getQuotationListFromCache : No need to call data from cache or API call")
                    getQuotationListFromCache()
                }
            } else if (viewModel.viewState.value?.quotationFields?.quotationListDataFromCache != null) {
                Log.d("FollowUpListFragment", "call data from cache")
                viewModel.incrementPageNumber()
                getQuotationListFromCache()
            }
        }
    }

    /**
     * Bind Different View Related Event
     */
    private fun bindViewEvents() {
        // Each tab handler does nothing while a cache or API load is running, so a tap during
        // loading is ignored rather than queued.
        requireView().findViewById<LinearLayout>(R.id.ll_follow_up_upcoming)?.setOnClickListener {
            if (!viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationListFromCacheEvent())
                && !viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationDataListFromAPIEvent())
            ) {
                setUpComingTabSelected()
                // The view model keeps the tab name; both query builders read it to choose the
                // follow-up date condition.
                viewModel.setFollowUpTab("Upcoming")
                // Page goes back to 1 and both lists are cleared, so the observers treat the next
                // result as a fresh first page.
                viewModel.resetPage()
                viewModel.setQuotationListData(null)
                viewModel.setQuotationListFromAPI(null)
                // Whether the reset page goes to the API or the cache depends only on the shared
                // flag.
                if (!isQuotationListCallFromAPIComplete) {
                    getQuotationListFromAPI()
                } else {
                    getQuotationListFromCache()
                }
            }
        }
        // Same sequence as the Upcoming handler, storing "Unassigned" so the query keeps rows
        // whose follow-up date is zero.
        requireView().findViewById<LinearLayout>(R.id.ll_follow_up_unassigned)?.setOnClickListener {
            if (!viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationListFromCacheEvent())
                && !viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationDataListFromAPIEvent())
            ) {
                setUnassignedTabSelected()
                viewModel.setFollowUpTab("Unassigned")
                viewModel.resetPage()
                viewModel.setQuotationListData(null)
                viewModel.setQuotationListFromAPI(null)
                if (!isQuotationListCallFromAPIComplete) {
                    getQuotationListFromAPI()
                } else {
                    getQuotationListFromCache()
                }
            }
        }
        // Same sequence again, storing "Expired" so the query keeps rows dated before today's
        // cutoff.
        requireView().findViewById<LinearLayout>(R.id.ll_follow_up_expired)
            ?.setOnClickListener {
                if ((!viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationListFromCacheEvent())
                            && !viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationDataListFromAPIEvent()))
                ) {
                    setExpiredTabSelected()
                    viewModel.setFollowUpTab("Expired")
                    viewModel.resetPage()
                    viewModel.setQuotationListData(null)
                    viewModel.setQuotationListFromAPI(null)
                    if (!isQuotationListCallFromAPIComplete) {
                        getQuotationListFromAPI()
                    } else {
                        getQuotationListFromCache()
                    }
                }
            }
    }

    /**
     * The three tab-selection methods change visuals only: the chosen tab gets its underline and
     * the selected text color, the other two get the shared dim color and a hidden line. Callers
     * set the tab name in the view model separately.
     */
    private fun setUpComingTabSelected() {
        requireView().findViewById<View>(R.id.view_follow_up_upcoming_view_Line)?.show()
        requireView().findViewById<TextView>(R.id.tv_follow_up_upcoming)
            ?.setTextColor(Color.parseColor("#ffffffff"))
        requireView().findViewById<TextView>(R.id.tv_follow_up_unassigned)
            ?.setTextColor(Color.parseColor("#ff6d7173"))
        requireView().findViewById<View>(R.id.view_follow_up_upassigned_view_Line)?.invisible()
        requireView().findViewById<TextView>(R.id.tv_follow_up_expired)
            ?.setTextColor(Color.parseColor("#ff6d7173"))
        requireView().findViewById<View>(R.id.view_follow_up_expired_view_Line)?.invisible()
    }

    private fun setUnassignedTabSelected() {
        requireView().findViewById<View>(R.id.view_follow_up_upassigned_view_Line)?.show()
        requireView().findViewById<TextView>(R.id.tv_follow_up_unassigned)
            ?.setTextColor(Color.parseColor("#ffffffff"))
        requireView().findViewById<TextView>(R.id.tv_follow_up_upcoming)
            ?.setTextColor(Color.parseColor("#ff6d7173"))
        requireView().findViewById<View>(R.id.view_follow_up_upcoming_view_Line)?.invisible()
        requireView().findViewById<TextView>(R.id.tv_follow_up_expired)
            ?.setTextColor(Color.parseColor("#ff6d7173"))
        requireView().findViewById<View>(R.id.view_follow_up_expired_view_Line)?.invisible()
    }

    private fun setExpiredTabSelected() {
        requireView().findViewById<TextView>(R.id.tv_follow_up_expired)
            ?.setTextColor(Color.parseColor("#ffffffff"))
        requireView().findViewById<View>(R.id.view_follow_up_expired_view_Line)?.show()
        requireView().findViewById<TextView>(R.id.tv_follow_up_upcoming)
            ?.setTextColor(Color.parseColor("#ff6d7173"))
        requireView().findViewById<View>(R.id.view_follow_up_upcoming_view_Line)?.invisible()
        requireView().findViewById<TextView>(R.id.tv_follow_up_unassigned)
            ?.setTextColor(Color.parseColor("#ff6d7173"))
        requireView().findViewById<View>(R.id.view_follow_up_upassigned_view_Line)?.invisible()
    }

    /**
     * Sets up the list once per view; the adapter starts empty and is filled only through
     * updateQuotationDataList from the observers or the restore branch.
     */
    private fun initQuotationListRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.rv_quotation).apply {
            layoutManager = LinearLayoutManager(this@FollowUpListFragment.context)
            quotationDataAdapter = QuotationDataAdapter(
                ArrayList(),
                object : QuotationDataAdapter.QuotationListener {
                    override fun onQuotationClick(data: QuotationData) {
                        // The detail screen receives the quotation id, or 0 when the quotation is
                        // missing, and the salesman's first and last names joined by a space.
                        val action =
                            FollowUpListFragmentDirections.actionFollowUpListFragment2ToQuotationDetailFragment2(
                                data.quotation?.id ?: 0,
                                "${data.salesMan?.firstName} ${data.salesMan?.lastName}"
                            )
                        findNavController().navigate(action)
                    }

                },
            )

            // Paging is checked in onScrollStateChanged, which runs when the scroll state changes
            // rather than on every scrolled pixel.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Loads more only when the last adapter position is visible, no load is
                    // running and the query is not exhausted. This assumes the view state already
                    // holds a value. Example: 10 items, last visible position 9, so page 1 becomes
                    // 2 and OFFSET 10 is requested.
                    if (
                        (layoutManager.findLastVisibleItemPosition() == quotationDataAdapter.itemCount - 1)
                        && (!viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationDataListFromAPIEvent()))
                        && (!viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationListFromCacheEvent()))
                        && (!viewModel.viewState.value!!.quotationFields.isQueryExhausted)
                    ) {
                        // The adapter's progress indicator is shown and the list scrolls to its
                        // last position before the request is posted.
                        quotationDataAdapter.progressShow()
                        requireView().findViewById<RecyclerView>(R.id.rv_quotation)
                            .smoothScrollToPosition(quotationDataAdapter.itemCount - 1)
                        // The page must advance before the query is built, because the OFFSET is
                        // computed from getPage.
                        viewModel.incrementPageNumber()
                        getQuotationListFromCache()
                    }
                }

            })
            adapter = quotationDataAdapter
        }
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when this view is destroyed and are
     * bound again on the next onViewCreated.
     */
    private fun subscribeObserver() {
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                // The callback lets the UI listener clear the message from the view model once it
                // has been handled, so the same message is not shown again.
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

        // The full-screen progress bar follows active jobs only on page 1; on later pages it stays
        // hidden while the adapter's own indicator is used.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, {
            if (viewModel.getPage() != 1) {
                uiCommunicationListener.displayProgressBar(false)
            } else {
                uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner, {
            it?.let {
                // An API list changes the empty message, list visibility and adapter only on page
                // 1; on other pages it is stored in quotationListData and nothing else.
                it.quotationFields.quotationListFromAPI?.let { list ->
                    quotationListData = list as ArrayList<QuotationData?>
                    if (viewModel.getPage() == 1) {
                        // An empty first page hides the list and shows the empty-quotation text; a
                        // non-empty one does the reverse.
                        if (list.isEmpty()) {
                            requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)
                                ?.show()
                            requireView().findViewById<RecyclerView>(R.id.rv_quotation)?.hide()
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)
                                ?.hide()
                            requireView().findViewById<RecyclerView>(R.id.rv_quotation)?.show()
                        }
                        quotationDataAdapter.updateQuotationDataList(list)
                    }
                }
                // A cached list is ignored once the query is marked exhausted. The empty check
                // runs only on page 1, but the adapter gets the whole list held in the view state
                // on every page.
                it.quotationFields.quotationListDataFromCache?.let { list ->
                    if (!viewModel.viewState.value!!.quotationFields.isQueryExhausted) {
                        if (viewModel.getPage() == 1) {
                            if (list.isEmpty()) {
                                requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)
                                    ?.show()
                                requireView().findViewById<RecyclerView>(R.id.rv_quotation)
                                    ?.hide()
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)
                                    ?.hide()
                                requireView().findViewById<RecyclerView>(R.id.rv_quotation)
                                    ?.show()
                            }
                        }
                        quotationListData = list as ArrayList<QuotationData?>
                        quotationDataAdapter.updateQuotationDataList(quotationListData)
                    }
                }
            }
        })
    }

    /**
     * Call API for fetch quotation list data
     */
    private fun getQuotationListFromAPI() {
        // Set before the query is built, so even when the filter branch posts nothing, later loads
        // still use the cache.
        isQuotationListCallFromAPIComplete = true
        // The current time is formatted, then passed to DateUtils with a date-only pattern; the
        // Long it returns is the cutoff compared with followupDate.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        val currentDateTime = sdf.format(Date())
        var endQuery = ""
        var orderBy = ""
        // Upcoming keeps follow-up dates on or after the cutoff, soonest first. Ties in every tab
        // are broken by the highest id first.
        if (viewModel.getFollowUpTab() == "Upcoming") {
            endQuery =
                " AND quotation_table.followupDate >= ${
                    DateUtils.convertServerStringDateToLong(
                        currentDateTime,
                        "dd-MM-yyyy"
                    )
                }"
            orderBy = " ORDER BY quotation_table.followupDate ASC, quotation_table.id DESC"
        } else if (viewModel.getFollowUpTab() == "Unassigned") {
            // A followupDate of 0 marks a quotation with no follow-up date, so Unassigned matches
            // exactly those rows.
            endQuery = " AND quotation_table.followupDate = 0"
            orderBy = " ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC"
        } else if (viewModel.getFollowUpTab() == "Expired") {
            // Expired excludes the 0 rows and keeps dates before the cutoff, most recent first.
            endQuery =
                " AND (quotation_table.followupDate > 0 AND quotation_table.followupDate < ${
                    DateUtils.convertServerStringDateToLong(
                        currentDateTime,
                        "dd-MM-yyyy"
                    )
                })"
            orderBy = " ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC"
        } else {
            endQuery =
                " AND quotation_table.followupDate >= ${
                    DateUtils.convertServerStringDateToLong(
                        currentDateTime,
                        "dd-MM-yyyy"
                    )
                }"
            orderBy = " ORDER BY quotation_table.followupDate ASC, quotation_table.id DESC"
        }

        // Without a stored filter, the base join query is used. Because it has no WHERE, the
        // leading AND in endQuery extends the salesman join's ON clause, which for an inner join
        // removes the same rows a WHERE would.
        if (FollowUpFilterFragment.simpleSQLiteQuery == null) {
            // OFFSET is page times 10 minus 10: page 1 gives OFFSET 0, page 3 gives OFFSET 20,
            // which selects rows 21 to 30.
            val query =
                "SELECT * FROM quotation_table " +
                        "INNER JOIN customer_table ON customer_table.customer_id = quotation_table.customerId " +
                        "INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo" +
                        endQuery +
                        orderBy +
                        " LIMIT 10 OFFSET " + (viewModel.getPage()
                    .times(10) - 10)
            // Defaults to 0 when no sync time has been stored; the API event receives it together
            // with the query.
            val lastUpdated =
                sharedPreferences.getLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP", 0)
            val sqlQuery = SimpleSQLiteQuery(query)
            viewModel.setStateEvent(
                QuotationStateEvent.GetQuotationDataListFromAPIEvent(
                    lastUpdated,
                    sqlQuery
                )
            )
        } else {
            // With a filter, the filter fragment's stored query string is extended with the same
            // tab condition, order and paging, so that string must end where an AND clause can
            // follow.
            val query =
                FollowUpFilterFragment.simpleQueryString + endQuery + orderBy + " LIMIT 10 OFFSET " + (viewModel.getPage()
                    .times(10) - 10)
            // The filter's arguments are bound to the query's placeholders; when they are null, no
            // event is posted and no load starts.
            val args = FollowUpFilterFragment.args
            args?.let {
                val lastUpdated =
                    sharedPreferences.getLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP", 0)
                val sqlQuery =
                    SimpleSQLiteQuery(query, args.toTypedArray())
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationDataListFromAPIEvent(
                        lastUpdated,
                        sqlQuery
                    )
                )
            }
        }
    }

    /**
     * Call database for fetch quotation list data
     */
    private fun getQuotationListFromCache() {
        // Builds the same query as getQuotationListFromAPI but posts the cache event without a
        // timestamp; the two builders must stay in step so that pages from either source line up.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        val currentDateTime = sdf.format(Date())
        var endQuery = ""
        var orderBy = ""
        if (viewModel.getFollowUpTab() == "Upcoming") {
            endQuery =
                " AND quotation_table.followupDate >= ${
                    DateUtils.convertServerStringDateToLong(
                        currentDateTime,
                        "dd-MM-yyyy"
                    )
                }"
            orderBy = " ORDER BY quotation_table.followupDate ASC, quotation_table.id DESC"
        } else if (viewModel.getFollowUpTab() == "Unassigned") {
            endQuery = " AND quotation_table.followupDate = 0"
            orderBy = " ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC"
        } else if (viewModel.getFollowUpTab() == "Expired") {
            endQuery =
                " AND (quotation_table.followupDate > 0 AND quotation_table.followupDate < ${
                    DateUtils.convertServerStringDateToLong(
                        currentDateTime,
                        "dd-MM-yyyy"
                    )
                })"
            orderBy = " ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC"
        } else {
            endQuery =
                " AND quotation_table.followupDate >= ${
                    DateUtils.convertServerStringDateToLong(
                        currentDateTime,
                        "dd-MM-yyyy"
                    )
                }"
            orderBy = " ORDER BY quotation_table.followupDate ASC, quotation_table.id DESC"
        }

        // The filter check looks at FollowUpFilterFragment.simpleSQLiteQuery, but the query text
        // is built from simpleQueryString and args.
        if (FollowUpFilterFragment.simpleSQLiteQuery == null) {
            val query =
                "SELECT * FROM quotation_table " +
                        "INNER JOIN customer_table ON customer_table.customer_id = quotation_table.customerId " +
                        "INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo" +
                        endQuery +
                        orderBy +
                        " LIMIT 10 OFFSET " + (viewModel.getPage()
                    .times(10) - 10)
            val sqlQuery = SimpleSQLiteQuery(query)
            viewModel.setStateEvent(
                QuotationStateEvent.GetQuotationListFromCacheEvent(
                    sqlQuery
                )
            )
        } else {
            val query =
                FollowUpFilterFragment.simpleQueryString + endQuery + orderBy + " LIMIT 10 OFFSET " + (viewModel.getPage()
                    .times(10) - 10)
            // As in the API path, null filter arguments mean no cache event is posted.
            val args = FollowUpFilterFragment.args
            args?.let {
                val sqlQuery =
                    SimpleSQLiteQuery(query, args.toTypedArray())
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationListFromCacheEvent(
                        sqlQuery
                    )
                )
            }
        }
    }
}
