/*
 * Declares the Room database over thirteen entity tables, with one DAO getter for each. The schema
 * version is 1 with exportSchema off. Room checks the stored schema hash when it opens the file,
 * so any change to an entity's columns or to the entity list needs the version raised.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Business
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.Inquiry
import com.seldavik.quotationSneh.models.Notification
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.Quotation
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.models.TermsAndConditions

/**
 * The local cache ("app_db", built in AppModule). It starts empty and is filled from the server.
 */
@Database(
    entities = [
        AuthToken::class, AuthUser::class, Region::class, Notification::class, Inquiry::class,
        Category::class, Business::class, Product::class, TermsAndConditions::class,
        Customer::class, Quotation::class, SalesMan::class, ScopeMatrix::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Room supplies the concrete class and the body of each getter.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getAuthUserDao(): AuthUserDao

    abstract fun getAuthTokenDao(): AuthTokenDao

    /**
     * The region table is not synced; RegionLoader fills it from a raw resource when it is empty.
     */
    abstract fun getRegionDao(): RegionDao

    abstract fun getNotificationDao(): NotificationDao

    abstract fun getInquiryDao(): InquiryDao

    abstract fun getCategoryDao(): CategoryDao

    abstract fun getBusinessDao(): BusinessDao

    abstract fun getProductDao(): ProductDao

    abstract fun getTermsAndConditionsDao(): TermsAndConditionsDao

    abstract fun getCustomerDao(): CustomerDao

    /**
     * Quotation rows; lists are read through a raw query that joins the customer and salesman
     * tables.
     */
    abstract fun getQuotationDao(): QuotationDao

    abstract fun getSalesManDao(): SalesManDao

    abstract fun getScopeMatrixDao(): ScopeMatrixDao
}
