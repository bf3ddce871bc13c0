/*
 * Dagger scope annotation; providers marked with it are cached per component.
 */
package com.seldavik.quotationSneh.di.main

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MainScope()
