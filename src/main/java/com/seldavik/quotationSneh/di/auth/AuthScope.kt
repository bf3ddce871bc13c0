/*
 * Dagger scope that keeps one instance per component carrying it.
 */
package com.seldavik.quotationSneh.di.auth

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
