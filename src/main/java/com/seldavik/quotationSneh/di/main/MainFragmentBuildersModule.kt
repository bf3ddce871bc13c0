/*
 * Registers the main-area fragments with dagger-android, grouped by feature, so each can be
 * member-injected. Dagger generates one subcomponent per method and binds its injector factory
 * under the returned fragment class; at injection time the fragment's runtime class selects the
 * factory. The subcomponents list no modules, so the fragments receive only bindings visible in
 * the component that includes this module.
 */
package com.seldavik.quotationSneh.di.main

import com.seldavik.quotationSneh.ui.admin_management.product.AddProductFragment
import com.seldavik.quotationSneh.ui.admin_management.product.ProductWithCategoryInfoFragment
import com.seldavik.quotationSneh.ui.admin_management.product.UploadProductImagesFragment
import com.seldavik.quotationSneh.ui.admin_management.sales_person.AddSalesPersonFragment
import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonListFragment
import com.seldavik.quotationSneh.ui.category.AddCategoryFragment
import com.seldavik.quotationSneh.ui.category.CategoryListFragment
import com.seldavik.quotationSneh.ui.customer.AddCustomerFragment
import com.seldavik.quotationSneh.ui.customer.CustomerListFragment
import com.seldavik.quotationSneh.ui.follow_up.FollowUpFilterFragment
import com.seldavik.quotationSneh.ui.follow_up.FollowUpListFragment
import com.seldavik.quotationSneh.ui.inquiry.AssignInquiryFragment
import com.seldavik.quotationSneh.ui.inquiry.InquiryDetailFragment
import com.seldavik.quotationSneh.ui.inquiry.InquiryFilterFragment
import com.seldavik.quotationSneh.ui.inquiry.InquiryListFragment
import com.seldavik.quotationSneh.ui.inquiry.InquiryUpdateStatusFragment
import com.seldavik.quotationSneh.ui.product.ProductDetailFragment
import com.seldavik.quotationSneh.ui.product.ProductListFragment
import com.seldavik.quotationSneh.ui.quotation.QuotationDetailFragment
import com.seldavik.quotationSneh.ui.quotation.QuotationFilterFragment
import com.seldavik.quotationSneh.ui.quotation.QuotationListFragment
import com.seldavik.quotationSneh.ui.quotation.QuotationUpdateStatusFragment
import com.seldavik.quotationSneh.ui.terms_and_conditions.AddTermFragment
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermSelectionFragment
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because Dagger only reads the method signatures; no instance of this module is ever
 * created and none of the methods is called.
 */
@Module
abstract class MainFragmentBuildersModule {

    /** Customer Management **/
    @ContributesAndroidInjector
    abstract fun contributeCustomerListFragment(): CustomerListFragment

    /**
     * Each injection of AddCustomerFragment builds a fresh subcomponent instance, so unscoped
     * dependencies are not shared with earlier injections.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddCustomerFragment(): AddCustomerFragment

    /** Admin Product Management **/
    @ContributesAndroidInjector
    abstract fun contributeUploadProductImagesFragment(): UploadProductImagesFragment

    /**
     * Only the return type matters to Dagger; the method name is free to choose.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddProductFragment(): AddProductFragment

    /**
     * Dagger rejects the graph if another module in the same component also contributes
     * ProductWithCategoryInfoFragment, since both would claim the same map key.
     */
    @ContributesAndroidInjector
    abstract fun contributeProductWithCategoryInfoFragment(): ProductWithCategoryInfoFragment

    /** Category Management **/
    @ContributesAndroidInjector
    abstract fun contributeCategoryListFragment(): CategoryListFragment

    /**
     * A subclass of AddCategoryFragment needs its own entry, because the dispatching injector
     * looks up the exact runtime class.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddCategoryFragment(): AddCategoryFragment

    /** Sales Person Management **/
    @ContributesAndroidInjector
    abstract fun contributeSalesPersonListFragment(): SalesPersonListFragment

    /**
     * A fragment left out of this list fails at injection with an IllegalArgumentException from
     * the dispatching injector, not at compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeAddSalesPersonFragment(): AddSalesPersonFragment

    /** Inquiry Management **/
    @ContributesAndroidInjector
    abstract fun contributeInquiryListFragment(): InquiryListFragment

    /**
     * No scope annotation is given, so the generated subcomponent holds no scoped bindings of its
     * own.
     */
    @ContributesAndroidInjector
    abstract fun contributeInquiryDetailFragment(): InquiryDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeInquiryAssignInquiryFragment(): AssignInquiryFragment

    /**
     * Dagger keys this entry by FollowUpListFragment alone, so the follow-up list resolves here
     * despite the inquiry wording of the method name.
     */
    @ContributesAndroidInjector
    abstract fun contributeInquiryFollowUpFragment(): FollowUpListFragment

    @ContributesAndroidInjector
    abstract fun contributeInquiryInquiryFilterFragment(): InquiryFilterFragment

    @ContributesAndroidInjector
    abstract fun contributeInquiryFollowUpFilterFragment(): FollowUpFilterFragment

    @ContributesAndroidInjector
    abstract fun contributeInquiryUpdateStatusFragment(): InquiryUpdateStatusFragment

    /** Quotation Management **/
    @ContributesAndroidInjector
    abstract fun contributeTermSelectionFragment(): TermSelectionFragment

    @ContributesAndroidInjector
    abstract fun contributeQuotationListFragment(): QuotationListFragment

    @ContributesAndroidInjector
    abstract fun contributeQuotationDetailFragment(): QuotationDetailFragment

    /**
     * Binds QuotationUpdateStatusFragment; the shorter method name is not part of the binding.
     */
    @ContributesAndroidInjector
    abstract fun contributeQuotationUpdateFragment(): QuotationUpdateStatusFragment

    @ContributesAndroidInjector
    abstract fun contributeQuotationFilterFragment(): QuotationFilterFragment

    /** Terms and Condition Management **/
    @ContributesAndroidInjector
    abstract fun contributeTermsListFragment(): TermsListFragment

    @ContributesAndroidInjector
    abstract fun contributeAddTermFragment(): AddTermFragment

    /** Product Management **/
    @ContributesAndroidInjector
    abstract fun contributeProductListFragment(): ProductListFragment

    /**
     * ProductDetailFragment is a separate class from the admin product fragments above, so it
     * needs its own entry even though both deal with products.
     */
    @ContributesAndroidInjector
    abstract fun contributeProductDetailFragment(): ProductDetailFragment

}
