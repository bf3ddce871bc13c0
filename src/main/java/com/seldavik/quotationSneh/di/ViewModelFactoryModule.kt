/*
 * Binds ViewModelProviderFactory as the ViewModelProvider.Factory injected wherever a factory is
 * requested.
 */
package com.seldavik.quotationSneh.di

import androidx.lifecycle.ViewModelProvider
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory
}
