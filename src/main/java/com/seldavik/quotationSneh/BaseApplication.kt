/*
 * Application subclass that sets up dependency injection and Firebase when the process starts,
 * then serves Dagger's dispatching injectors to activities and services. Setup happens in
 * onCreate: AppInjector first, then FirebaseApp.
 */
package com.seldavik.quotationSneh

import android.app.Activity
import android.app.Application
import android.app.Service
import android.os.Process
import android.util.Log
import com.google.firebase.FirebaseApp
import com.seldavik.quotationSneh.di.AppInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import java.lang.Thread.UncaughtExceptionHandler
import javax.inject.Inject

class BaseApplication : Application(), HasActivityInjector, HasServiceInjector {
    /**
     * Lateinit, so it must be injected before activityInjector is first called, or reading it
     * throws.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>
    /**
     * Dagger calls this for each Service that asks to be injected; it returns the injected
     * dispatcher.
     */
    override fun serviceInjector(): DispatchingAndroidInjector<Service> {
        return dispatchingServiceInjector
    }


    // Exception Handling
    private var mDefaultUncaughtExceptionHandler: UncaughtExceptionHandler? = null
    private val mCaughtExceptionHandler: UncaughtExceptionHandler = object : UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            Log.e("BaseApplication", "Uncaught exception is: ", e)
            Process.killProcess(Process.myPid())
            if (mDefaultUncaughtExceptionHandler != null) mDefaultUncaughtExceptionHandler!!.uncaughtException(t, e)
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Must run first in onCreate, so the lateinit injector fields are set before any activity
        // or service asks for them.
        AppInjector.init(this)

        FirebaseApp.initializeApp(this)

    }

    /**
     * Returns the injected dispatcher, which Dagger uses to inject each Activity.
     */
    override fun activityInjector(): AndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }


}
