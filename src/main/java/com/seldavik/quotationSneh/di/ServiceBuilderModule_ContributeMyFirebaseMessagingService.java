package com.seldavik.quotationSneh.di;

import com.seldavik.quotationSneh.service.FCMService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module declares a sub-component for injecting FCMService and exposes its
 * AndroidInjector.Factory<?> binding with a key of class FCMService to the multi map
 * used for injection.
 */

@dagger.Module(subcomponents = ServiceBuilderModule_ContributeMyFirebaseMessagingService.FCMServiceSubcomponent.class)
public abstract class ServiceBuilderModule_ContributeMyFirebaseMessagingService {

    /**
     * Private constructor: the class is only a holder for Dagger declarations and is never
     * instantiated.
     */
    private ServiceBuilderModule_ContributeMyFirebaseMessagingService() {
    }

    @Subcomponent
    public interface FCMServiceSubcomponent extends AndroidInjector<FCMService> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FCMService> {
        }
    }


    /**
     * Without this map entry, injecting an FCMService finds no factory for its class key and fails
     * at runtime.
     */
    @Binds
    @IntoMap
    @ClassKey(FCMService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FCMServiceSubcomponent.Factory factory);
}
