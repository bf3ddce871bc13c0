/*
 * Base for inquiry screens that wires each fragment to its host: onAttach casts the attaching
 * context to both listener interfaces, logging instead of throwing if the cast fails, and
 * onViewCreated gets the InquiryViewModel through the injected factory, then calls its
 * setupChannel. setupChannel reads the lateinit viewModel, so it must stay after that assignment.
 */
package com.seldavik.quotationSneh.ui.inquiry

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.ui.ToolbarTitleChangeListener
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

abstract class BaseInquiryFragment : Fragment(), Injectable {

    val TAG: String = "BaseInquiryFragment"

    lateinit var uiCommunicationListener: UICommunicationListener

    lateinit var toolbarTitleChangeListener: ToolbarTitleChangeListener

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: InquiryViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Keyed to the activity, not the fragment, so all inquiry fragments in one activity
            // share the same InquiryViewModel instance.
            viewModel = ViewModelProvider(it, providerFactory).get(InquiryViewModel::class.java)
        }
        setupChannel()
    }

    private fun setupChannel() = viewModel.setupChannel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            uiCommunicationListener = context as UICommunicationListener
            toolbarTitleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement Listener")
        }
    }
}
