/*
 * Root singleton component, built from the Android injection support, app-wide providers, activity
 * and service injectors, and the view model factory binding. It injects BaseApplication and
 * exposes SessionManager directly for callers that cannot use field injection.
 */
package com.seldavik.quotationSneh.di

import android.app.Application
import com.seldavik.quotationSneh.BaseApplication
import com.seldavik.quotationSneh.session.SessionManager
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AndroidInjectionModule::class,
            AppModule::class,
            ActivityBuildersModule::class,
            ViewModelFactoryModule::class,
            ServiceBuilderModule::class
        ]
)
interface AppComponent: AndroidInjector<BaseApplication> {

    fun getSessionManager(): SessionManager

    /**
     * The Application handed to application() becomes a binding, which AppModule's providers
     * receive as their Application parameter.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): AppComponent
    }
}
