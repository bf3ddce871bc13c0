/*
 * Builds the main area's Dagger graph: one provider turns the injected Retrofit builder and OkHttp
 * client into a MainApiService, a set of providers pulls each DAO out of AppDatabase, and the rest
 * hand that service, those DAOs, SessionManager and SharedPreferences objects to the repository
 * implementations. Every provider is @MainScope, so within one component carrying that scope each
 * service, DAO and repository is built once and the same instance is shared by every consumer.
 * Dagger orders the calls from the parameter types, so the order of the methods here has no
 * effect.
 */
package com.seldavik.quotationSneh.di.main

import android.content.SharedPreferences

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.persistance.AppDatabase
import com.seldavik.quotationSneh.persistance.AuthTokenDao
import com.seldavik.quotationSneh.persistance.AuthUserDao
import com.seldavik.quotationSneh.persistance.BusinessDao
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.InquiryDao
import com.seldavik.quotationSneh.persistance.NotificationDao
import com.seldavik.quotationSneh.persistance.ProductDao
import com.seldavik.quotationSneh.persistance.QuotationDao
import com.seldavik.quotationSneh.persistance.RegionDao
import com.seldavik.quotationSneh.persistance.SalesManDao
import com.seldavik.quotationSneh.persistance.ScopeMatrixDao
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.repository.business.BusinessRepository
import com.seldavik.quotationSneh.repository.business.BusinessRepositoryImpl
import com.seldavik.quotationSneh.repository.category.CategoryRepositoryImpl
import com.seldavik.quotationSneh.repository.customer.CustomerRepository
import com.seldavik.quotationSneh.repository.customer.CustomerRepositoryImpl
import com.seldavik.quotationSneh.repository.home.HomeRepository
import com.seldavik.quotationSneh.repository.home.HomeRepositoryImpl
import com.seldavik.quotationSneh.repository.inquiry.InquiryRepository
import com.seldavik.quotationSneh.repository.inquiry.InquiryRepositoryImpl
import com.seldavik.quotationSneh.repository.make_quotation.MakeQuotationRepository
import com.seldavik.quotationSneh.repository.make_quotation.MakeQuotationRepositoryImpl
import com.seldavik.quotationSneh.repository.notitifcation.NotificationRepository
import com.seldavik.quotationSneh.repository.notitifcation.NotificationRepositoryImpl
import com.seldavik.quotationSneh.repository.product.ProductRepositoryImpl
import com.seldavik.quotationSneh.repository.product_manage.ProductManageRepository
import com.seldavik.quotationSneh.repository.product_manage.ProductManageRepositoryImpl
import com.seldavik.quotationSneh.repository.profile.ProfileRepository
import com.seldavik.quotationSneh.repository.profile.ProfileRepositoryImpl
import com.seldavik.quotationSneh.repository.quotation.QuotationRepositoryImpl
import com.seldavik.quotationSneh.repository.sales_person.SalesPersonRepository
import com.seldavik.quotationSneh.repository.sales_person.SalesPersonRepositoryImpl
import com.seldavik.quotationSneh.repository.terms.TermsRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module
object MainModule {

    /**
     * client() is called on the injected builder before build(), so the built Retrofit uses this
     * OkHttpClient; Retrofit.Builder is mutable, so this also sets the client on that builder
     * object for anyone else holding it, and create() then returns a proxy implementing
     * MainApiService.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideOpenApiMainService(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): MainApiService{
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(MainApiService::class.java)
    }

    /**
     * Thirteen dependencies are passed by position; because every parameter type differs (DAOs,
     * SessionManager, SharedPreferences, SharedPreferences.Editor), a mismatch with the
     * constructor's order fails to compile rather than silently swapping values.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideHomeRepository(mainApiService: MainApiService, businessDao: BusinessDao, authUserDao: AuthUserDao, categoryDao: CategoryDao, productDao: ProductDao, termsAndConditionsDao: TermsAndConditionsDao, salesManDao: SalesManDao, sessionManager: SessionManager, customerDao: CustomerDao, regionDao: RegionDao, scopeMatrixDao: ScopeMatrixDao, sharedPreferences: SharedPreferences, sharedPreferEditor: SharedPreferences.Editor): HomeRepository{
        return HomeRepositoryImpl(
            mainApiService,
            businessDao,
            authUserDao,
            categoryDao,
            productDao,
            termsAndConditionsDao,
            salesManDao,
            sessionManager,
            customerDao,
            regionDao,
            scopeMatrixDao,
            sharedPreferences,
            sharedPreferEditor)
    }

    /**
     * Returns the concrete CategoryRepositoryImpl rather than an interface, so consumers must ask
     * for CategoryRepositoryImpl itself to receive this scoped instance.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideCategoryRepository(mainApiService: MainApiService, categoryDao: CategoryDao, sessionManager: SessionManager): CategoryRepositoryImpl{
        return CategoryRepositoryImpl(mainApiService, categoryDao, sessionManager)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideProductRepository(mainApiService: MainApiService, productDao: ProductDao, categoryDao: CategoryDao, sessionManager: SessionManager): ProductRepositoryImpl{
        return ProductRepositoryImpl(mainApiService, productDao, categoryDao, sessionManager)
    }

    /**
     * Also bound as its concrete type; it is one of the repositories that take the
     * SharedPreferences.Editor binding, along with the home, customer, make-quotation,
     * notification, inquiry and sales-person repositories.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideQuotationRepository(mainApiService: MainApiService, quotationDao: QuotationDao, sessionManager: SessionManager, customerDao: CustomerDao, salesManDao: SalesManDao, termsAndConditionsDao: TermsAndConditionsDao, sharedPreferEditor: SharedPreferences.Editor): QuotationRepositoryImpl{
        return QuotationRepositoryImpl(mainApiService, quotationDao, sessionManager, customerDao, salesManDao, termsAndConditionsDao, sharedPreferEditor)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun providesTermRepository(mainApiService: MainApiService, termsAndConditionsDao: TermsAndConditionsDao): TermsRepositoryImpl{
        return TermsRepositoryImpl(mainApiService, termsAndConditionsDao)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun providesCustomerRepository(mainApiService: MainApiService, customerDao: CustomerDao, regionDao: RegionDao, sessionManager: SessionManager, sharedPreferEditor: SharedPreferences.Editor): CustomerRepository{
        return CustomerRepositoryImpl(mainApiService, customerDao, regionDao, sessionManager, sharedPreferEditor)
    }

    /**
     * Named arguments mean a reordering of MakeQuotationRepositoryImpl's constructor parameters
     * needs no change here, while renaming one breaks compilation at this call.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun providesMakeQuotationRepository(
        mainApiService: MainApiService,
        customerDao: CustomerDao,
        productDao: ProductDao,
        categoryDao: CategoryDao,
        termsAndConditionsDao: TermsAndConditionsDao,
        scopeMatrixDao: ScopeMatrixDao,
        sharedPrefEditor: SharedPreferences.Editor)
    : MakeQuotationRepository{
        return MakeQuotationRepositoryImpl(
            mainApiService = mainApiService,
            customerDao = customerDao,
            productDao = productDao,
            categoryDao = categoryDao,
            termsAndConditionsDao = termsAndConditionsDao,
            scopeMatrixDao = scopeMatrixDao,
            sharedPrefEditor = sharedPrefEditor
        )
    }

    /**
     * Each DAO provider reads the DAO from whatever AppDatabase the graph supplies; because it is
     * scoped, every repository in the component that asks for RegionDao (home, customer, profile,
     * sales-person) gets this same object.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideRegionDao(db:AppDatabase): RegionDao{
        return db.getRegionDao()
    }


    @MainScope
    @Provides
    @JvmStatic
    fun provideProfileRepository(mainApiService: MainApiService, authTokenDao: AuthTokenDao, regionDao: RegionDao, authUserDao: AuthUserDao, sharedPreferences: SharedPreferences): ProfileRepository{
        return ProfileRepositoryImpl(mainApiService, authTokenDao, regionDao, authUserDao,sharedPreferences)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideNotificationDao(db: AppDatabase): NotificationDao{
        return db.getNotificationDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideNotificationRepository(mainApiService: MainApiService, notificationDao: NotificationDao, sharedPrefEditor: SharedPreferences.Editor): NotificationRepository{
        return NotificationRepositoryImpl(mainApiService, notificationDao, sharedPrefEditor)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideInquiryDao(db:AppDatabase): InquiryDao{
        return db.getInquiryDao()
    }

    /**
     * Inquiry data draws on SalesManDao and CategoryDao as well as InquiryDao, and since all three
     * are scoped the inquiry repository shares them with the other repositories in the component.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideInquiryRepository(mainApiService: MainApiService, inquiryDao: InquiryDao, salesManDao: SalesManDao, categoryDao: CategoryDao, sharedPreferEditor: SharedPreferences.Editor): InquiryRepository{
        return InquiryRepositoryImpl(mainApiService, inquiryDao, salesManDao, categoryDao, sharedPreferEditor)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideCategoryDao(db:AppDatabase): CategoryDao{
        return db.getCategoryDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideBusinessDao(db:AppDatabase): BusinessDao{
        return db.getBusinessDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideProductDao(db:AppDatabase): ProductDao{
        return db.getProductDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideTermAndConditionDao(db:AppDatabase): TermsAndConditionsDao{
        return db.getTermsAndConditionsDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideCustomerDao(db:AppDatabase): CustomerDao{
        return db.getCustomerDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideQuotationDao(db:AppDatabase): QuotationDao{
        return db.getQuotationDao()
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideSalesManDao(db:AppDatabase): SalesManDao{
        return db.getSalesManDao()
    }

    /**
     * Receives the same four arguments in the same order as ProductRepositoryImpl but is bound
     * through the ProductManageRepository interface, so the two stay separate scoped instances.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideProductManageRepository(mainApiService: MainApiService, productDao: ProductDao, categoryDao: CategoryDao, sessionManager: SessionManager): ProductManageRepository{
        return ProductManageRepositoryImpl(mainApiService, productDao, categoryDao, sessionManager)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideSalesPersonRepository(mainApiService: MainApiService, salesManDao: SalesManDao, regionDao: RegionDao, sharedPreferEditor: SharedPreferences.Editor): SalesPersonRepository{
        return SalesPersonRepositoryImpl(mainApiService, salesManDao, regionDao, sharedPreferEditor)
    }

    @MainScope
    @Provides
    @JvmStatic
    fun provideBusinessRepository(mainApiService: MainApiService, businessDao: BusinessDao): BusinessRepository{
        return BusinessRepositoryImpl(mainApiService, businessDao)
    }

    /**
     * ScopeMatrixDao feeds both the home and make-quotation repositories, which therefore see one
     * shared instance per component.
     */
    @MainScope
    @Provides
    @JvmStatic
    fun provideScopeMatrixDao(db:AppDatabase): ScopeMatrixDao{
        return db.getScopeMatrixDao()
    }
}
