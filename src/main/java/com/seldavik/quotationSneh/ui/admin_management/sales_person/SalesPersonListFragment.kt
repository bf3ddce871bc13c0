/*
 * Shows the sales persons held by SalesPersonViewModel, filters them by name as the user types,
 * and opens the add screen either empty or with a tapped person for editing. onViewCreated runs
 * the steps in a fixed order: bindUI gets the view model, calls its setupChannel and attaches the
 * adapter; then the click and search listeners are wired, the observers are registered, and
 * finally a sync event is sent with the stored timestamp. Each viewState carrying salesManList
 * replaces salesPersonList, which is the full list that filter() searches. The adapter shows
 * either that full list or a filtered copy of it, and progress and messages go to the host
 * activity through UICommunicationListener.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.admin_management.sales_person.state.SalesPersonStateEvent
import com.seldavik.quotationSneh.ui.hideKeyboard
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import java.util.Locale
import javax.inject.Inject

/**
 * Lists sales persons, lets them be searched by name and opened for adding or editing
 */

class SalesPersonListFragment : Fragment(),Injectable {
    private val TAG = "AppDebug"

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sessionManager:SessionManager

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: SalesPersonViewModel

    lateinit var salesPersonAdapter: SalesPersonListAdapter

    lateinit var uiCommunicationListener: UICommunicationListener

    /**
     * Holds the full, unfiltered list from the last viewState; until the first one arrives it is
     * empty, so any search shows nothing.
     */
    private var salesPersonList: List<SalesMan> = ArrayList()



    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement UICommunicationListener; if the cast fails, only a
            // log entry is written and the property stays uninitialized.
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_sales_person_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the later steps read viewModel and salesPersonAdapter, which are
        // lateinit and set only here.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getListOfSalesPerson()

    }

    private fun bindUI() {
        activity?.let {
            // Passing the activity as owner scopes the view model to the activity, so a fragment
            // of the same activity that requests this class gets the same instance.
            viewModel=ViewModelProvider(it,providerFactory).get(SalesPersonViewModel::class.java)
        }?: throw Exception("Invalid Activity")
        setupChannel()
        initRecycleView()
    }

    private fun bindViewEvent() {
        requireView().findViewById<FloatingActionButton>(
            R.id.fb_sales_person_add_sales_person
        )?.let { fbAddSalesPerson->
            fbAddSalesPerson.setOnClickListener {
                val directionsAction = SalesPersonListFragmentDirections.actionSalesPersonListFragmentToAddSalesPersonFragment()
                findNavController().navigate(directionsAction)
            }
        }

        requireView().findViewById<EditText>(
            R.id.et_sales_person_search)?.let { et_sales_person_search ->
                et_sales_person_search.addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(text: Editable?) {
                        // An empty query matches any item whose first or last name is non-null,
                        // because every string contains ""; so clearing the field restores the
                        // list and also hides the keyboard.
                        if(text.toString().isEmpty()){
                            filter("")
                            hideKeyboard(this@SalesPersonListFragment)

                        }else{
                            filter(text.toString())
                        }
                    }
                })
        }
    }


    private fun initRecycleView(){

        // The adapter starts with an empty list and is filled only by the viewState observer or by
        // filter().
        salesPersonAdapter = SalesPersonListAdapter(
            ArrayList(),
            object :SalesPersonListAdapter.SalesPersonListener{
                override fun onSalesPersonClick(salesMan: SalesMan) {
                    // Passes the tapped SalesMan with isForEdit set to true; the generated
                    // directions put both into the argument Bundle.
                    val directionsAction = SalesPersonListFragmentDirections
                        .actionSalesPersonListFragmentToAddSalesPersonFragment(isForEdit = true,salesPerson = salesMan)
                    findNavController().navigate(directionsAction)
                }

            }
        )

        requireView().findViewById<
                RecyclerView>(R.id.rv_sales_person
        )?.apply {
            adapter = salesPersonAdapter
        }
    }


    private fun getListOfSalesPerson(){

        // Falls back to 0L when no sync timestamp has been stored under this key; this fragment
        // only reads the value and never writes it.
        val lastUpdateTimeStamp =     sharedPreferences.getLong(
            "com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP",
            0L
        )

        viewModel.setStateEvent(SalesPersonStateEvent.UserSyncEvent(lastUpdateTimeStamp))
    }



    private fun subscribeObserver(){
         viewModel.stateMessage.observe(viewLifecycleOwner, Observer{ stateMessage->
            stateMessage?.let {
                uiCommunicationListener.onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback{
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // The counter value is ignored; on each change the view model is asked whether any job is
        // active.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer{ jobCounter->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner,  Observer{ viewState->
            viewState?.let { viewState ->
                viewState.salesManList?.let { savedSalesPersonList ->

                    salesPersonList=savedSalesPersonList
                    // This shows the whole list even when the search field holds text, so an
                    // active filter is replaced until the text changes again.
                    salesPersonAdapter.updateSalesPersonList(savedSalesPersonList)

                }
            }
        })
    }

    private fun setupChannel() = viewModel.setupChannel()

    /**
     * Matching is a case-insensitive substring test, first on firstName and then on lastName.
     * Because of the else-if, an item is added at most once: "an" matches a firstName of "Anil",
     * since "anil" contains "an", and lastName is then not checked. A null text is treated as "".
     */
    private fun filter(text: String?) {
        val filteredList: MutableList<SalesMan> = java.util.ArrayList()
        for (item in salesPersonList) {
            if(item.firstName!=null&& item.firstName!!.toLowerCase(Locale.ROOT).contains(
                    text?.toLowerCase(Locale.ROOT) ?: ""
                )){
                filteredList.add(item)
            }else if(item.lastName!=null && item.lastName!!.toLowerCase().contains(
                    text?.toLowerCase() ?: "")){
                filteredList.add(item)
            }
        }
        // Only the adapter receives the filtered list; salesPersonList stays intact, so each
        // search starts again from the full list.
        salesPersonAdapter.updateSalesPersonList(filteredList)
    }
}
