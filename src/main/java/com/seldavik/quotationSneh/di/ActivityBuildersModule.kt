/*
 * Registers every screen of the app with dagger.android so that each listed activity can be
 * injected. Each abstract method yields its own generated subcomponent, installed into the
 * application component through this module. The scope annotation and module list on a method
 * apply to that one subcomponent. AuthActivity alone gets the auth modules. Every other activity
 * draws from MainModule and MainViewModelModule, and only some of them also get
 * MainFragmentBuildersModule, which makes the fragment set available under that activity.
 */
package com.seldavik.quotationSneh.di

import com.seldavik.quotationSneh.di.auth.AuthFragmentBuildersModule
import com.seldavik.quotationSneh.di.auth.AuthModule
import com.seldavik.quotationSneh.di.auth.AuthScope
import com.seldavik.quotationSneh.di.auth.AuthViewModelModule
import com.seldavik.quotationSneh.di.main.MainFragmentBuildersModule
import com.seldavik.quotationSneh.di.main.MainModule
import com.seldavik.quotationSneh.di.main.MainScope
import com.seldavik.quotationSneh.di.main.MainViewModelModule
import com.seldavik.quotationSneh.ui.admin_management.business.BusinessDetailUpdateActivity
import com.seldavik.quotationSneh.ui.admin_management.product.ProductManagementActivity
import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonManagementActivity
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import com.seldavik.quotationSneh.ui.category.CategoryActivity
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity
import com.seldavik.quotationSneh.ui.follow_up.FollowUpActivity
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.inquiry.InquiryManagementActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.QuotationPdfViewActivity
import com.seldavik.quotationSneh.ui.make_quotation.product.AllProductsListActivity
import com.seldavik.quotationSneh.ui.make_quotation.product.ProductSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.scope_matrix.ScopeMatrixSelectionActivity
import com.seldavik.quotationSneh.ui.make_quotation.site.SiteSelectionActivity
import com.seldavik.quotationSneh.ui.notification.NotificationActivity
import com.seldavik.quotationSneh.ui.product.ProductActivity
import com.seldavik.quotationSneh.ui.quotation.QuotationActivity
import com.seldavik.quotationSneh.ui.setting.ChangePasswordActivity
import com.seldavik.quotationSneh.ui.setting.ProfileActivity
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsManagementActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
 abstract class ActivityBuildersModule {

    /**
     * The auth subcomponent is the only one built from AuthModule, AuthViewModelModule and
     * AuthFragmentBuildersModule. Bindings from those modules cannot be injected into any main
     * activity.
     */
    @AuthScope
    @ContributesAndroidInjector(
            modules = [AuthModule::class, AuthViewModelModule::class, AuthFragmentBuildersModule::class]
    )
    abstract fun contributeAuthActivity(): AuthActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeHomeActivity(): HomeActivity

    /**
     * This list leaves out MainFragmentBuildersModule. Fragments hosted here get no injectors from
     * that module, so a screen that gains injected fragments needs that module added to its list.
     */
    @MainScope
    @ContributesAndroidInjector(
            modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeProfileActivity(): ProfileActivity

    @MainScope
    @ContributesAndroidInjector(
            modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeChangePasswordActivity(): ChangePasswordActivity

    /**
     * Module order in the array has no effect; Dagger merges the listed modules into one binding
     * graph for the subcomponent.
     */
    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeCategoryActivity(): CategoryActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeProductManagementActivity(): ProductManagementActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeSalesPersonManagementActivity(): SalesPersonManagementActivity


    /**
     * Dagger keys the injector on the return type, CustomerManagementActivity, not on the method
     * name. Renaming the method changes nothing at runtime, but adding a second method that
     * returns the same type does break the graph.
     */
    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeCustomerActivity(): CustomerManagementActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeNotificationActivity(): NotificationActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeQuotationActivity(): QuotationActivity

    /**
     * The quotation-building screens (this one, the PDF view, scope matrix, site and all-products
     * lists) get view models but no fragment injectors. ProductSelectionActivity is the exception,
     * because it lists the fragment module.
     */
    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeMakeQuotationActivity(): MakeQuotationActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeQuotationPdfViewActivity(): QuotationPdfViewActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeScopeMatrixSelectionActivity(): ScopeMatrixSelectionActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeSiteSelectionActivity(): SiteSelectionActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeProductSelectionActivity(): ProductSelectionActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeAllProductsListActivity(): AllProductsListActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainViewModelModule::class]
    )
    abstract fun contributeBusinessDetailUpdateActivity(): BusinessDetailUpdateActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    /**
     * Here too the method name differs from the class it contributes; only TermsManagementActivity
     * as the return type matters.
     */
    abstract fun contributeTermsActivity(): TermsManagementActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeProductActivity(): ProductActivity

    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeInquiryManagementActivity(): InquiryManagementActivity

    /**
     * Each new activity that should receive injection needs its own method like these. An activity
     * without one gets no injector from this module.
     */
    @MainScope
    @ContributesAndroidInjector(
        modules = [MainModule::class, MainFragmentBuildersModule::class, MainViewModelModule::class]
    )
    abstract fun contributeFollowUpActivity(): FollowUpActivity
}
