package com.seldavik.quotationSneh.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates view models from the providers the view model modules bind, keyed by class.
 */
class ViewModelProviderFactory
@Inject
constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class. A class that is not a key, even a subclass of one,
        // throws.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // The cast holds only while each provider yields an instance of its own key class.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
