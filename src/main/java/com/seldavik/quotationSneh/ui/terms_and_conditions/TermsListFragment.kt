/*
 * Shows the saved terms and conditions as a list and sends the user to the add/edit screen. When
 * the view is created, it gets the activity-scoped TermsViewModel, sets up its channel and
 * attaches an empty adapter. It then observes messages, active jobs and view state, and finally
 * asks for the list. Each view state that carries terms replaces the adapter's data. The host
 * activity, as UICommunicationListener, shows progress and handles response messages. The add
 * button opens the editor empty, and tapping a row opens it with that term for editing.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.quotationSneh.util.StateMessage
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

class TermsListFragment : Fragment(),  Injectable {

    private val TAG = "AppDebug"
    lateinit var  viewModel: TermsViewModel
    lateinit var uiCommunicationListener: UICommunicationListener

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var termAdapter: TermAdapter
    var termsList =  ArrayList<TermsAndConditions>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try{
            uiCommunicationListener = context as UICommunicationListener
        }catch (e: ClassCastException){
            Log.e(TAG, "$context must implement UICommunicationListener" )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindUI must run first because it assigns viewModel and termAdapter, which the observers
        // and the list request read.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getTermsList()
        setHasOptionsMenu(true)
    }

    private fun bindUI() {
        activity?.let {
            // Scoped to the activity, so any other fragment of this activity that requests
            // TermsViewModel the same way gets this same instance and its state.
            viewModel = ViewModelProvider(it,providerFactory).get(TermsViewModel::class.java)
        }
        setupChannel()
        initRecyclerView()
    }

    /**
     * Runs from bindUI, before getTermsList sends the first state event.
     */
    private fun setupChannel() = viewModel.setupChannel()

    private fun bindViewEvent(){
        view!!.findViewById<FloatingActionButton>(R.id.fb_term_list_add_term)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // false with a null term opens the editor in add mode with nothing to prefill.
                findNavController().navigate(
                    TermsListFragmentDirections.actionTermsListFragmentToAddTermAndConditionFragment(false,
                    null)
                )

            }

        })

    }

    private fun subscribeObserver(){
        viewModel.stateMessage.observe(viewLifecycleOwner, object: Observer<StateMessage?>{
            override fun onChanged(stateMessage: StateMessage?) {
                // Null messages are ignored. The callback lets the listener clear the message from
                // the view model once it has handled it.
                stateMessage?.let {
                    uiCommunicationListener.onResponseReceived(
                        response = it.response,
                        stateMessageCallback = object: StateMessageCallback{
                            override fun removeMessageFromStack() {
                                viewModel.clearStateMessage()
                            }

                        }
                    )
                }

            }

        })

        viewModel.numActiveJobs.observe(viewLifecycleOwner, object: Observer<Int?>{
            override fun onChanged(numActiveJobs: Int?) {
                // The emitted count is not used; the view model is asked whether any job is
                // active, and the activity shows or hides its progress layout accordingly.
                uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
            }

        })

        viewModel.viewState.observe(viewLifecycleOwner, object: Observer<TermsViewState>{
            override fun onChanged(viewState: TermsViewState) {
                // A state without terms leaves the current rows as they are. A list replaces
                // termsList and is pushed to the adapter.
                viewState.termsAndConditions?.let {
                    termsList = it as ArrayList<TermsAndConditions>
                    termAdapter.updateTermList(termsList)
                }

            }

        })

    }

    /**
     * Only triggers the load; the result reaches the screen through the viewState observer.
     */
    private fun getTermsList() = viewModel.setStateEvent(TermsStateEvent.GetTermsListDataEvent())

    private fun initRecyclerView(){
        // Starts empty; rows appear once the viewState observer delivers a list.
        termAdapter = TermAdapter(ArrayList(), object : TermAdapter.TermClickLister {
            override fun onTermClick(term: TermsAndConditions) {
                // true with the tapped term opens the same editor in edit mode for that term.
                findNavController().navigate(
                    TermsListFragmentDirections.actionTermsListFragmentToAddTermAndConditionFragment(true,
                    term)
                )
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rv_term_list)?.adapter = termAdapter
    }

}
