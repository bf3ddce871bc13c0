/*
 * Registers each screen's ViewModel class in a Dagger multibound map, so one lookup by class can
 * yield the right instance. Every method is an abstract @Binds with @IntoMap, which adds no code
 * at runtime: Dagger builds the value from the parameter's own binding and stores it under the key
 * given by @ViewModelKey. Adding a screen means adding one more such method whose key matches its
 * parameter type.
 */
package com.seldavik.quotationSneh.di.main

import androidx.lifecycle.ViewModel

import com.seldavik.quotationSneh.di.ViewModelKey
import com.seldavik.quotationSneh.ui.admin_management.business.BusinessViewModel
import com.seldavik.quotationSneh.ui.admin_management.product.ProductManageViewModel
import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonViewModel
import com.seldavik.quotationSneh.ui.category.CategoryViewModel
import com.seldavik.quotationSneh.ui.customer.CustomerViewModel
import com.seldavik.quotationSneh.ui.home.HomeViewModel
import com.seldavik.quotationSneh.ui.inquiry.InquiryViewModel
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationViewModel
import com.seldavik.quotationSneh.ui.notification.NotificationViewModel
import com.seldavik.quotationSneh.ui.product.ProductViewModel
import com.seldavik.quotationSneh.ui.quotation.QuotationViewModel
import com.seldavik.quotationSneh.ui.setting.ProfileViewModel
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class MainViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(BusinessViewModel::class)
    abstract fun bindBusinessViewModel(businessViewModel: BusinessViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CustomerViewModel::class)
    abstract fun bindCustomerViewModel(customerViewModel: CustomerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(homeViewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InquiryViewModel::class)
    abstract fun bindInquiryViewModel(inquiryViewModel: InquiryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    abstract fun bindNotificationViewModel(notificationViewModel: NotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductManageViewModel::class)
    abstract fun bindProductManageViewModel(productManageViewModel: ProductManageViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductViewModel::class)
    abstract fun bindProductViewModel(productViewModel: ProductViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindProfileViewModel(profileViewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SalesPersonViewModel::class)
    abstract fun bindSalesPersonViewModel(salesPersonViewModel: SalesPersonViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CategoryViewModel::class)
    abstract fun bindsCategoryViewModel(categoryViewModel: CategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MakeQuotationViewModel::class)
    abstract fun bindsMakeQuotationViewModel(makeQuotationViewModel: MakeQuotationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuotationViewModel::class)
    abstract fun bindsQuotationViewModel(quotationViewModel: QuotationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TermsViewModel::class)
    abstract fun bindsTermModule(termsViewModel: TermsViewModel): ViewModel

}
