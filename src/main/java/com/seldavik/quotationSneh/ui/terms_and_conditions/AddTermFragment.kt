/*
 * Term editor inside the terms navigation graph. onViewCreated reads the navigation arguments and
 * sets up the form, wires the buttons, then observes the activity-scoped TermsViewModel. Add and
 * update both go through addOrUpdateTerm, which checks the text and sends a create or update
 * event; remove asks for confirmation first and then sends a remove event. The fragment navigates
 * up only when viewState reports addUpdateTerms or removeTerm, so it does not leave the screen
 * before a request has produced a result. Messages and job counts are handed to the host's
 * UICommunicationListener.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

/**
 * Adds a term, or with "is_for_edit" updates or removes the passed "term_condition".
 */
class AddTermFragment : Fragment(), Injectable {

    private val TAG = "AppDebug"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: TermsViewModel

    lateinit var uiCommunicationListener: UICommunicationListener

    /**
     * The defaults mean "add a new term" when no arguments are passed.
     */
    private var isForEdit = false
    /**
     * Supplies the id for update and remove and the prefilled text; it may be null even in edit
     * mode.
     */
    private var termCondition: TermsAndConditions? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_term, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindUI()
        bindViewEvents()
        subscribeObserver()
    }

    private fun bindUI() {
        // Without arguments the form stays in add mode.
        arguments?.let {
            val args = AddTermFragmentArgs.fromBundle(it)
            isForEdit = args.isForEdit
            termCondition = args.termCondition
        }
        // In edit mode the add button is replaced by the update/remove row and the field is
        // prefilled. In add mode the layout is left as inflated.
        if (isForEdit) {
            requireView().findViewById<TextView>(R.id.btn_term_add)?.hide()
            requireView().findViewById<LinearLayout>(R.id.ll_update_remove_btns)?.show()
            requireView().findViewById<EditText>(R.id.et_term_text)
                .setText(termCondition?.text?.toEditable())
        }
        // Shared with TermsListFragment through the activity.
        viewModel = activity?.run {
            ViewModelProvider(this, providerFactory).get(TermsViewModel::class.java)
        } ?: throw Exception("Invalid activity")
        // The channel is set up before any event can be sent from the buttons.
        setupChannel()
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun bindViewEvents() {
        // Add and update share one handler; isForEdit and the term id decide which event is sent.
        requireView().findViewById<TextView>(R.id.btn_term_add)?.setOnClickListener {
            addOrUpdateTerm()
        }
        requireView().findViewById<TextView>(R.id.btn_term_update)?.setOnClickListener {
            addOrUpdateTerm()
        }
        requireView().findViewById<TextView>(R.id.btn_term_remove)?.setOnClickListener {
            showRemoveTermDialog()
        }
        // Focusing the field hides the "required" error left from an earlier try.
        requireView().findViewById<EditText>(R.id.et_term_text)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) requireView().findViewById<TextView>(R.id.tv_term_text_error).hide()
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
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer {
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })
        // Each result is cleared before acting on it, so it cannot send the user back twice. The
        // list reads the terms again when it is shown.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            if (viewState?.addUpdateTerms != null) {
                // Cleared on the shared view state before navigating, so the same result cannot
                // fire twice.
                viewState.addUpdateTerms = null
                findNavController().navigateUp()
            }
            if (viewState?.removeTerm != null) {
                viewState.removeTerm = null
                findNavController().navigateUp()
            }
        })
    }

    private fun addOrUpdateTerm() {
        val termText = requireView().findViewById<EditText>(R.id.et_term_text).text.toString().trim()
        // Because of the trim, text made only of spaces counts as empty and is rejected.
        if (TextUtils.isEmpty(termText)) {
            requireView().findViewById<TextView>(R.id.tv_term_text_error).apply {
                text = getString(R.string.validation_required)
                show()
            }
            return
        }
        // The keyboard is hidden only after the text passes the check, so a failed try keeps it
        // open.
        uiCommunicationListener.hideSoftKeyboard()
        val termsId = termCondition?.id
        // In edit mode with no term id this falls back to creating a new term with the text.
        if (isForEdit && termsId != null) {
            viewModel.setStateEvent(TermsStateEvent.UpdateTermsEvent(termsId = termsId, text = termText))
        } else {
            viewModel.setStateEvent(TermsStateEvent.CreateTermsEvent(text = termText))
        }
    }

    private fun showRemoveTermDialog() {
        activity?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle("Warning")
                .setMessage("Are you sure you want to remove this Term?")
                .setPositiveButton("Yes") { dialog, _ ->
                    termCondition?.id?.let { id ->
                        viewModel.setStateEvent(TermsStateEvent.RemoveTermsEvent(termsId = id))
                    }
                    // Closes the dialog in any case; with no term id nothing is sent and the
                    // screen stays open.
                    dialog.cancel()
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
                .create()
            // The dialog can't be dismissed by back or outside taps, so the user must choose Yes
            // or Cancel.
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
