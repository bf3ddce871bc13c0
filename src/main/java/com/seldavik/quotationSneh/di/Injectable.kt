package com.seldavik.quotationSneh.di

/**
 * Marks an androidx.fragment.app.Fragment as being injectable in Dagger's v2 Android.
 */
interface Injectable
