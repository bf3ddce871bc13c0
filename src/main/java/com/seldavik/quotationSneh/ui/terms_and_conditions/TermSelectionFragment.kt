/*
 * Loads the terms list through a view model, shows it in a recycler list where each term can be
 * checked, and offers a select-all checkbox in the options menu. The checked terms go back to the
 * hosting activity as its result. The terms list and the selected list are shared by the row click
 * handler, the menu checkbox and the list observer. onViewCreated sets things up in a fixed order:
 * view model and adapter first, then the done button, the observers, and finally the load request.
 * When terms arrive, any earlier selection kept in MakeQuotationActivity.selectedTermList is
 * matched by id and shown as checked.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory


import javax.inject.Inject

class TermSelectionFragment : Fragment(), Injectable {

    private val TAG: String = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: TermsViewModel

    var selectedTerms: ArrayList<TermsAndConditions> = ArrayList()

    var termsList: ArrayList<TermsAndConditions> = ArrayList()

    lateinit var uiCommunicationListener: UICommunicationListener


    override fun onAttach(context: Context) {

        super.onAttach(context)

        try {

            // If the host does not implement UICommunicationListener, the cast fails and only a
            // log line is written, so the lateinit listener stays unassigned.
            uiCommunicationListener = context as UICommunicationListener

        } catch (e: ClassCastException) {

            Log.e(TAG, "$context must implement UICommunicationListener")

        }

    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_terms_selection, container, false)
    }



    /**
     * Shows the terms list in R.layout.fragment_terms_selection and lets the user check terms.
     * When done is clicked, the selected terms are returned as the activity result.
     * */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        bindUI()
        bindViewEvent()
        subscribeObserver()

        loadTermsList()

        setHasOptionsMenu(true)

    }

    lateinit var termAdapter: TermAdapter

    private fun bindUI() {

        activity?.let {

            // The view model comes from the activity, so it is shared with the activity and kept
            // for its whole lifetime, not this fragment's.
            viewModel = ViewModelProvider(it, providerFactory)[TermsViewModel::class.java]

        }

        // This runs after the view model is assigned because it calls into it.
        setupChannel()

        initRecyclerView()

    }


    private fun setupChannel(){

        viewModel.setupChannel()

    }

    private fun bindViewEvent() {

        view!!.findViewById<Button>(R.id.btn_terms_done)?.setOnClickListener {

            val intent = Intent()
            // The checked terms are passed back under the key "term_list", and the activity then
            // closes.
            intent.putExtra("term_list", selectedTerms)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()

        }

    }

    private fun subscribeObserver() {

        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->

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

        viewModel.numActiveJobs.observe(viewLifecycleOwner, {

            // The job count itself is not used; each change asks the view model whether any job is
            // still running, and the progress bar is shown or hidden from that.
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())

        })

        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->

            viewState.termsAndConditions?.let {
                termsList = it as ArrayList<TermsAndConditions>
                // With no earlier selection, the loaded list is shown as it is. Otherwise each
                // loaded term whose id matches an earlier pick is marked checked. For example,
                // earlier picks with ids 3 and 7 check those two rows.
                if (MakeQuotationActivity.selectedTermList.isNullOrEmpty()) {
                    termAdapter.updateTermList(termsList)
                } else {
                    // ArrayList.clone is shallow, so selectedTerms holds the earlier term objects,
                    // not the ones in termsList.
                    selectedTerms = MakeQuotationActivity.selectedTermList?.clone() as ArrayList<TermsAndConditions>
                    termsList.forEach { item ->
                        selectedTerms.forEach {
                            if (item.id == it.id) {
                                item.isSelected = true
                            }
                        }
                    }
                    termAdapter.updateTermList(termsList)
                }
            }

        })

    }

    private fun loadTermsList() {

        viewModel.setStateEvent(TermsStateEvent.GetTermsListDataEvent())

    }

    private lateinit var checkBox: CheckBox


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
        val checkableMenu = menu.findItem(R.id.action_checkbox)
        val checkBox = checkableMenu.actionView as CheckBox
        this.checkBox = checkBox
        checkBox.setOnClickListener {
            if (this.checkBox.isChecked) {
                selectOrDeSelectTermsList(true)
            } else {
                selectOrDeSelectTermsList(false)
            }
        }
        // The box starts checked only when the counts match, such as 5 of 5. With no terms at all,
        // 0 equals 0, so it is also checked.
        val set = selectedTerms.size == termsList.size
        this.checkBox.isChecked = set

    }

    /**
     * Selecting all sets every item's flag and makes selectedTerms a shallow copy of termsList.
     * Deselecting clears every flag and empties the selection. Both then redraw the list.
     */
    private fun selectOrDeSelectTermsList(isSelect: Boolean) {
        if (isSelect) {
            termsList.forEach { it.isSelected = true }
            selectedTerms = termsList.clone() as ArrayList<TermsAndConditions>

            termAdapter.updateTermList(termsList)
        } else {
            termsList.forEach { it.isSelected = false }
            selectedTerms.clear()
            termAdapter.updateTermList(termsList)
        }
    }

    private fun initRecyclerView() {

        // The adapter starts empty and is filled by the view state observer.
        termAdapter = TermAdapter(arrayListOf(), object : TermAdapter.TermClickLister {

            override fun onTermClick(term: TermsAndConditions) {

                // Whether the term is added or removed depends on its isSelected value at the
                // moment TermAdapter calls back.
                if (term.isSelected) {

                    selectedTerms.remove(term)

                } else {

                    selectedTerms.add(term)

                }

                // This keeps the select-all box in step, so it is checked only while every listed
                // term is selected.
                checkBox.isChecked = selectedTerms.size == termsList.size

            }

        })

        // view!! works here because bindUI runs from onViewCreated, after the layout has been
        // inflated.
        view!!.findViewById<RecyclerView>(R.id.rv_term_selection_list)?.adapter = termAdapter

    }

}
