/*
 * Starts dependency injection for the app. init builds the root component, injects the
 * application, then registers lifecycle callbacks so each created activity, and each Injectable
 * fragment inside a FragmentActivity, is injected automatically. It must run once, early in
 * BaseApplication, before any activity is created. A second call would register the callbacks
 * again and inject twice.
 */
package com.seldavik.quotationSneh.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.seldavik.quotationSneh.BaseApplication
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

object AppInjector {
    fun init(app: BaseApplication) {
        DaggerAppComponent.builder().application(app)
                .build().inject(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }
        })
    }

    private fun handleActivity(activity: Activity) {
        // Only activities that implement HasSupportFragmentInjector are injected here. Any other
        // activity passes through without injection.
        if (activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // The true flag extends the callbacks to child fragments nested at any depth.
            // onFragmentCreated fires after the fragment's own onCreate, so injected fields are
            // not yet set inside onCreate.
            activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(
                            object : FragmentManager.FragmentLifecycleCallbacks() {
                                override fun onFragmentCreated(fm: FragmentManager,
                                                               f: Fragment, savedInstanceState: Bundle?) {
                                    if (f is Injectable) {
                                        AndroidSupportInjection.inject(f)
                                    }
                                }
                            }, true)
        }
    }
}
