/*
 * Creates a dagger.android injector for the FCMService service, with no extra modules.
 */
package com.seldavik.quotationSneh.di

import com.seldavik.quotationSneh.service.FCMService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
 abstract class ServiceBuilderModule {

    @ContributesAndroidInjector()
    abstract fun contributeMyFirebaseMessagingService(): FCMService

}
