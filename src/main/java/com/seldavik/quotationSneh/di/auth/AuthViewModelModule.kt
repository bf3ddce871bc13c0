/*
 * Adds AuthViewModel to the multibound ViewModel map under its class key, so code injecting that
 * map can look it up by class; the instance comes from AuthViewModel's own binding in the graph.
 */
package com.seldavik.quotationSneh.di.auth

import androidx.lifecycle.ViewModel

import com.seldavik.quotationSneh.di.ViewModelKey
import com.seldavik.quotationSneh.ui.auth.AuthViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AuthViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindAuthViewModel(authViewModel: AuthViewModel): ViewModel

}
