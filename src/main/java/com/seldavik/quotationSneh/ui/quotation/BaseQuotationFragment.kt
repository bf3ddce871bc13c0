/*
 * Base for quotation screens that gets QuotationViewModel from the injected factory once the view
 * exists, scoped to the hosting activity so fragments in that activity share one instance, and
 * then calls the view model's setupChannel. On attach it casts the host context to both listener
 * types and logs instead of crashing when the host lacks them.
 */
package com.seldavik.quotationSneh.ui.quotation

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

abstract class BaseQuotationFragment : Fragment(), Injectable {

    val TAG: String = "BaseQuotationFragment"

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var viewModel: QuotationViewModel

    lateinit var toolbarTitleChangeListener: ToolbarTitleChangeListener


    lateinit var uiCommunicationListener: UICommunicationListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            viewModel = ViewModelProvider(
                it,
                providerFactory
            ).get(QuotationViewModel::class.java)
        }
        // Runs after the view model lookup because setupChannel reads viewModel.
        setupChannel()
    }

    private fun setupChannel() = viewModel.setupChannel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The casts run in order, so if this one fails the toolbar listener is left unassigned
            // as well.
            uiCommunicationListener = context as UICommunicationListener
            toolbarTitleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement Listener")
        }
    }
}
