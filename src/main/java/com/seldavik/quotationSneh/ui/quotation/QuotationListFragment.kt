/*
 * Shows a scrolling list of quotations that loads one page of ten rows at a time, each page read
 * through a SQL join of quotations, customers and salesmen. The first time the view is made,
 * during the app's run, it fires the API event, which also takes the stored sync time stamp; after
 * that it loads pages from the cache event instead. Both paths post state events to the shared
 * view model, and the view-state observer pushes the resulting list into the adapter and toggles
 * the empty-list text. Scrolling to the last row raises the page number and asks the cache for the
 * next page. The query used depends on static flags set by the filter fragment and the activity.
 */
package com.seldavik.quotationSneh.ui.quotation

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.ui.quotation.state.QuotationStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import javax.inject.Inject

class QuotationListFragment : BaseQuotationFragment() {

    /**
     * Assigned in initQuotationListRecycleView, which onViewCreated runs before subscribeObserver,
     * because the observers and the page restore below write to it.
     */
    lateinit var quotationDataAdapter : QuotationDataAdapter

    /**
     * Read only for the quotation sync time stamp that goes with each API event.
     */
    @Inject
    lateinit var sharedPreferences : SharedPreferences

    /**
     * Holds the list last handed to the adapter, replaced whole by each view-state update that the
     * observer accepts.
     */
    private var quotationListData = ArrayList<QuotationData?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quotation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initQuotationListRecycleView()
        subscribeObserver()
        // The companion flag outlives this view, so a recreated view skips the API call and
        // rebuilds its list from the view model or the cache.
        if (!isQuotationListCallFromAPIComplete){
            getQuotationListFromAPI()
        }else {
            // With no more pages, an already cached list is shown again as it is; only when none
            // is held is the current page read from the cache.
            if ( viewModel.viewState.value?.quotationFields?.isQueryExhausted != null && viewModel.viewState.value?.quotationFields?.isQueryExhausted!!){
                if (viewModel.viewState.value!!.quotationFields.quotationListDataFromCache != null){
                    val list = viewModel.viewState.value!!.quotationFields.quotationListDataFromCache
                    quotationDataAdapter.updateQuotationDataList(list as ArrayList<QuotationData?>)
                }else{
                    getQuotationListFromCache()
                }
            }else{
                // When more pages remain and a cached list exists, the page number is raised
                // first. For example, page 2 becomes 3 and rows 20 to 29 are read.
                if (viewModel.viewState.value?.quotationFields?.quotationListDataFromCache != null) {
                    viewModel.incrementPageNumber()
                    getQuotationListFromCache()
                }else {
                    getQuotationListFromCache()
                }
            }
        }

    }

    private fun initQuotationListRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.rv_quotation).apply {
            layoutManager = LinearLayoutManager(this@QuotationListFragment.context)
            quotationDataAdapter = QuotationDataAdapter(ArrayList(), object : QuotationDataAdapter.QuotationListener{
                override fun onQuotationClick(data: QuotationData) {
                    // A missing quotation maps to id 0. A missing salesman makes the Kotlin
                    // template produce the text "null null" for the name.
                    val id = data.quotation?.id ?: 0
                    val name = "${data.salesMan?.firstName} ${data.salesMan?.lastName}"
                    val action = QuotationListFragmentDirections.actionQuotationListFragmentToQuotationDetailFragment(id,name)
                    findNavController().navigate(action)
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    // Loads the next page only when the last row is visible, no API or cache job
                    // is running (each checked against a new instance of its event) and the view
                    // state does not mark the query as exhausted. This stops a scroll from
                    // stacking a second request.
                    if ( manager.findLastVisibleItemPosition() == quotationDataAdapter.getItemCount()-1 && !viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationDataListFromAPIEvent()) && !viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationListFromCacheEvent()) && !viewModel.viewState.value!!.quotationFields.isQueryExhausted ){
                        // The adapter's own progress row marks the page load, since the
                        // numActiveJobs observer does not show the shared progress bar while a
                        // cache job runs.
                        quotationDataAdapter.progressShow()
                        requireView().findViewById<RecyclerView>(R.id.rv_quotation).smoothScrollToPosition(quotationDataAdapter.getItemCount()-1)
                        viewModel.incrementPageNumber()
                        getQuotationListFromCache()
                    }
                }
            })
            adapter = quotationDataAdapter
        }
    }

/*State Observer*/
    private fun subscribeObserver() {

        // Each message goes to the host listener, and the callback clears it from the view model
        // once the host has handled it.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer { stateMessage ->
            stateMessage?. let{
                uiCommunicationListener.onResponseReceived(
                    it.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
            // Cache loads skip the shared progress bar; otherwise it tracks whether any job is
            // active.
            if (!viewModel.isJobAlreadyActive(QuotationStateEvent.GetQuotationListFromCacheEvent())) {
                uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
            }
        })

        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState != null){
                // An API result is applied only while on page 1, where it also decides whether the
                // empty-list text or the list is shown.
                viewState.quotationFields.quotationListFromAPI?.let { listFromAPI ->
                    quotationListData = listFromAPI as ArrayList<QuotationData?>

                    if (viewModel.getPage()==1){
                        if (listFromAPI.isEmpty()){
                            requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)?.show()
                            requireView().findViewById<RecyclerView>(R.id.rv_quotation)?.hide()
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)?.hide()
                            requireView().findViewById<RecyclerView>(R.id.rv_quotation)?.show()
                        }
                        quotationDataAdapter.updateQuotationDataList(quotationListData)
                    }
                }
                // Cached results are dropped once the query is exhausted. Otherwise the whole
                // cached list replaces the adapter's data, and the empty-text toggle applies only
                // on page 1.
                viewState.quotationFields.quotationListDataFromCache?.let {
                    if (!viewModel.viewState.value!!.quotationFields.isQueryExhausted) {
                        if (viewModel.getPage() == 1){
                            if (it.isEmpty()){
                                requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)?.show()
                                requireView().findViewById<RecyclerView>(R.id.rv_quotation)?.hide()
                            }else{
                                requireView().findViewById<TextView>(R.id.tv_quotation_empty_quotation)?.hide()
                                requireView().findViewById<RecyclerView>(R.id.rv_quotation)?.show()
                            }
                        }

                        quotationListData = it as ArrayList<QuotationData?>
                        quotationDataAdapter.updateQuotationDataList(quotationListData)
                    }
                }
            }
        })
    }

    /**
     * Sets the flag before posting, so later views go to the cache path even if this request is
     * still running.
     */
    private fun getQuotationListFromAPI() {
        isQuotationListCallFromAPIComplete = true
        // With no filter query set, the activity flag picks the follow-up query, which matches
        // statuses beginning with new, in-progress or revised. Otherwise the default query sorts
        // by quotation date, then id, newest first.
        if(QuotationFilterFragment.simpleSQLiteQuery == null){
            if (QuotationActivity.isFromFollowUp){
                // The offset is page*10-10: page 1 gives OFFSET 0 and page 3 gives OFFSET 20,
                // matching LIMIT 10.
                val query = SimpleSQLiteQuery("SELECT * FROM quotation_table INNER JOIN customer_table ON customer_table.customer_id = quotation_table.customerId " +
                        "INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo " +
                        "WHERE quotation_table.status LIKE 'new%' OR quotation_table.status LIKE 'in-progress%' OR quotation_table.status LIKE 'revised%' " +
                        "LIMIT 10 OFFSET ${viewModel.getPage()*10-10}")
                // The sync time stamp falls back to 0L when the preference has never been stored.
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationDataListFromAPIEvent(
                        sharedPreferences.getLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP", 0L),
                        query
                    )
                )
            }else{
                val query = SimpleSQLiteQuery("SELECT * FROM quotation_table INNER JOIN customer_table ON customer_table.customer_id = quotation_table.customerId " +
                        "INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo " +
                        "ORDER BY quotation_table.quotationDate DESC, quotation_table.id DESC " +
                        "LIMIT 10 OFFSET ${viewModel.getPage()*10-10}")
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationDataListFromAPIEvent(
                        sharedPreferences.getLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP", 0L),
                        query
                    )
                )
            }
        }
        else{
            // The filter's query string gets the same paging suffix, and its stored args fill the
            // query's bind parameters.
            val query =QuotationFilterFragment.simpleQueryString+" LIMIT 10 OFFSET ${viewModel.getPage()*10-10}"

            // When the filter args are null, no event is posted.
            QuotationFilterFragment.args?.let {
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationDataListFromAPIEvent(
                        sharedPreferences.getLong("com.seldavik.quotationSneh.QUOTATION_SYNC_TIME_STAMP", 0L),
                        SimpleSQLiteQuery(query, it.toTypedArray())
                    )
                )
            }
        }


    }

    /**
     * Builds the same three queries as getQuotationListFromAPI but posts the cache event, which
     * carries no time stamp. It is called for every page after the first load and whenever the
     * view is rebuilt.
     */
    private fun getQuotationListFromCache() {
        if(QuotationFilterFragment.simpleSQLiteQuery == null){
            if (QuotationActivity.isFromFollowUp){
                val query = "SELECT * FROM quotation_table INNER JOIN customer_table " +
                        "ON customer_table.customer_id = quotation_table.customerId " +
                        "INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo " +
                        "WHERE quotation_table.status LIKE 'new%' OR quotation_table.status LIKE 'in-progress%' " +
                        "OR quotation_table.status LIKE 'revised%' LIMIT 10 OFFSET ${viewModel.getPage() * 10 - 10}"
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationListFromCacheEvent(
                        SimpleSQLiteQuery(query)
                    )
                )
            } else{
                val query = "SELECT * FROM quotation_table INNER JOIN customer_table " +
                        "ON customer_table.customer_id = quotation_table.customerId " +
                        "INNER JOIN salesman_table ON salesman_table.sales_id = quotation_table.assignedTo " +
                        "ORDER BY quotation_table.quotationDate DESC, quotation_table.id DESC LIMIT 10 OFFSET ${viewModel.getPage() * 10 - 10}"

                viewModel.setStateEvent(QuotationStateEvent.GetQuotationListFromCacheEvent(SimpleSQLiteQuery(query)))
            }

        }
        else{
            // The paging offset here follows the same page*10-10 rule, so the page number must be
            // raised before this call to get the next rows.
            val query = QuotationFilterFragment.simpleQueryString + " LIMIT 10 OFFSET ${viewModel.getPage() * 10 - 10}"

            // As in the API path, nothing is posted while the filter args are null.
            QuotationFilterFragment.args?.let {
                viewModel.setStateEvent(
                    QuotationStateEvent.GetQuotationListFromCacheEvent(
                        SimpleSQLiteQuery(query,it.toTypedArray())
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this fragment and is
         * never reset in this class.
         */
        var isQuotationListCallFromAPIComplete : Boolean = false
    }
}
