/*
 * Provides the app-wide singletons: the networking stack, JSON handling, image loading, encrypted
 * preferences and the Room database with its DAOs. Each provider runs once per component and feeds
 * the next. Application gives the cache directory, Glide context, preferences file and database.
 * The encrypted SharedPreferences feeds both the auth-token interceptor and the shared Editor.
 * Gson configures the Retrofit converter.
 */
package com.seldavik.quotationSneh.di

import android.app.Application
import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.persistance.AppDatabase
import com.seldavik.quotationSneh.persistance.AuthTokenDao
import com.seldavik.quotationSneh.persistance.AuthUserDao
import com.seldavik.quotationSneh.persistance.RegionLoader
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * The logging interceptor is added first, so it sees each request before the token header is
     * attached. Both are application interceptors, running in the order added.
     */
    @Provides
    @Singleton
    fun provideOkhttpClient(httpLoggingInterceptor: HttpLoggingInterceptor, cache: Cache, sharedPreferences: SharedPreferences) : OkHttpClient{
        val builder : OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
        return builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request()
                // Matching uses contains on the encoded path plus the method. For example, a POST
                // to .../user/login goes out unchanged, while a GET to the same path falls through
                // to the else branch and gets the token header.
                if (request.url.encodedPath.contains("user/login") && request.method
                        .equals("post", ignoreCase = true)
                ) {
                    return chain.proceed(request)
                } else if (request.url.encodedPath.contains("user/forgot-password") && request.method
                        .equals("post", ignoreCase = true)
                ) {
                    return chain.proceed(request)
                } else if (request.url.encodedPath.contains("user/verify-otp") && request.method
                        .equals("post", ignoreCase = true)
                ) {
                    return chain.proceed(request)
                } else if (request.url.encodedPath.contains("user/change-password") && request.method
                        .equals("post", ignoreCase = true)
                ) {
                    return chain.proceed(request)
                } else {
                    val url: HttpUrl = request.url
                    val requestBuilder = request.newBuilder()
                    // The token is read from the encrypted preferences on every request. A token
                    // therefore takes effect on the next call once it is written through that same
                    // instance under this key.
                    val authToken: String? = sharedPreferences.getString("com.seldavik.quotationSneh.AUTH_TOKEN", "")
                    return chain.proceed(
                        requestBuilder
                            .addHeader("AUTH-TOKEN", authToken?: "")
                            .url(url)
                            .build()
                    )
                }
            }
        })
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    @Singleton
    fun getHttpLoggingInterceptor() : HttpLoggingInterceptor{
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // With level NONE, this interceptor logs nothing; raising the level here turns on logging
        // for every call.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideCache(application: Application): Cache {
        // 5 * 1024 * 1024 = 5,242,880 bytes, the maximum size of the HTTP response cache in the
        // app's cache directory.
        val cacheSize = (5 * 1024 * 1024).toLong()
        return Cache(application.cacheDir, cacheSize)
    }

    @Provides
    @Singleton
    fun provideGsonBuilder(): Gson {
        // Will exclude any field that doesn't have annotation @Expose
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }

    /**
     * The builder is returned unbuilt with no client set. Whoever injects it must attach any
     * client it needs and call build().
     */
    @Provides
    @Singleton
    fun provideRetrofitBuilder(gsonBuilder: Gson): Retrofit.Builder {
        // Relative endpoint paths resolve against this base, which ends with a slash as Retrofit
        // requires. The setting quotation.base_url points it elsewhere (the stand-in server).
        return Retrofit.Builder()
            .baseUrl(System.getProperty("quotation.base_url", "https://quotation.example/api/web/v1/"))
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder))
    }

    @Provides
    @Singleton
    fun provideRequestOptions(): RequestOptions{
        // One drawable serves both while an image loads and when loading fails.
        return RequestOptions
            .placeholderOf(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder);
    }

    @Provides
    @Singleton
    fun provideGlideInstance(application: Application, requestOptions: RequestOptions): RequestManager{
        // Binding to the Application context ties image requests to the app's lifetime rather than
        // to any single activity.
        return Glide.with(application)
                .setDefaultRequestOptions(requestOptions)
    }

    @Provides
    @Singleton
    fun providesSharedPref(application: Application): SharedPreferences {
        // The master key is fetched or created in the Android Keystore. Preference names use
        // AES256-SIV, which is deterministic so lookups by key still work, and values use
        // AES256-GCM.
        val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
        val masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)

        return EncryptedSharedPreferences.create(
            "com.seldavik.quotationSneh.APP_PREFERENCES",
            masterKeyAlias,
            application,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Provides
    @Singleton
    fun providesSharedPrefEditor(
            sharedPreferences: SharedPreferences
    ): SharedPreferences.Editor {
        // Every injection point receives this one Editor. Changes staged by one caller are written
        // by whichever caller next calls apply or commit.
        return sharedPreferences.edit()
    }

    @Provides
    @Singleton
    fun provideAppDb(app: Application): AppDatabase {
        // On a schema version change with no migration, Room drops and recreates the tables, so
        // local data is lost. RegionLoader is attached as the database callback before build.
        return Room
                .databaseBuilder(app, AppDatabase::class.java, "app_db")
                .fallbackToDestructiveMigration()
                .addCallback(RegionLoader(app))
                .build()
    }

    /**
     * Both DAOs come from the single AppDatabase instance above.
     */
    @Singleton
    @Provides
    fun provideAuthUserDao(db: AppDatabase): AuthUserDao {
        return db.getAuthUserDao()
    }

    @Singleton
    @Provides
    fun provideAuthTokenDao(db: AppDatabase): AuthTokenDao {
        return db.getAuthTokenDao()
    }
}
