/*
 * Base for the auth screens: every subclass shares one AuthViewModel scoped to the host activity
 * and built by the injected factory, calls its setupChannel each time a view is created, and keeps
 * the host context as a UICommunicationListener set in onAttach.
 */
package com.seldavik.quotationSneh.ui.auth

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

abstract class BaseAuthFragment : Fragment(), Injectable {

    val TAG: String = "BaseAuthFragment"

    lateinit var uiCommunicationListener: UICommunicationListener

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Created lazily on first access, so providerFactory must be injected before any subclass
     * touches viewModel. Shared with AuthActivity, which acts on the results.
     */
    val viewModel: AuthViewModel by activityViewModels {
        providerFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupChannel()
    }

    private fun setupChannel() = viewModel.setupChannel()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try{
            // If the host does not implement the interface, the cast failure is only logged, so
            // uiCommunicationListener stays uninitialized and any later read throws
            // UninitializedPropertyAccessException.
            uiCommunicationListener = context as UICommunicationListener
        }catch(e: ClassCastException){
            Log.e(TAG, "$context must implement UICommunicationListener" )
        }

    }
}
