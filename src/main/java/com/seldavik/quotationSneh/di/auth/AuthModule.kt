/*
 * Supplies the auth network service and the auth repository under AuthScope, so a component marked
 * with that scope builds each one once and reuses it. The repository takes the service from this
 * module plus the DAOs, shared preferences with their editor, and the session manager, all of
 * which come from elsewhere in the graph.
 */
package com.seldavik.quotationSneh.di.auth

import android.content.SharedPreferences

import com.seldavik.quotationSneh.api.auth.AuthApiService
import com.seldavik.quotationSneh.persistance.AuthTokenDao
import com.seldavik.quotationSneh.persistance.AuthUserDao
import com.seldavik.quotationSneh.repository.auth.AuthRepository
import com.seldavik.quotationSneh.repository.auth.AuthRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
class AuthModule {

    @AuthScope
    @Provides
    fun provideAuthApiService(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): AuthApiService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(AuthApiService::class.java)
    }

    @AuthScope
    @Provides
    fun provideAuthRepository(
        authApiService: AuthApiService,
        authUserDao: AuthUserDao,
        authTokenDao: AuthTokenDao,
        sharedPreferences: SharedPreferences,
        sharedPrefEditor: SharedPreferences.Editor,
        sessionManager: SessionManager
    ): AuthRepository {
        return AuthRepositoryImpl(
            authApiService,
            authUserDao,
            authTokenDao,
            sharedPreferences,
            sharedPrefEditor,
            sessionManager
        )
    }


}
