/*
 * Writes rows through the app's Room DAOs into an in-memory AppDatabase and reads them back with
 * the raw list queries kept in Constants. The first test expects a quotation joined to the
 * customer and salesman whose ids it carries. The second expects an inquiry with no salesman
 * joined to its customer, with salesMan left null. allowMainThreadQueries lets runBlocking call
 * the DAOs on the test thread.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Room
import androidx.sqlite.db.SimpleSQLiteQuery
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.Inquiry
import com.seldavik.quotationSneh.models.Quotation
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.util.Constants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The joined rows the quotation and inquiry lists read, stored and read back through the app's DAOs. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Id 7 is the customer id the quotation and the inquiry both carry.
     */
    private val customer = Customer(7, "c@example.com", "Meera", "Rao", "98450", "MG Road", null, "Rao Traders",
        "GST1", "PAN1", "India", "Karnataka", "Bengaluru", "560001", "active", 1, 0, null, null, null)
    /**
     * Id 9 matches the salesman id the quotation carries.
     */
    private val salesMan = SalesMan(9, "s@example.com", "Ravi", "Patel", "98000", "Street", null, "Sales",
        "India", "Gujarat", "Surat", "395001", "active", "0", 0, null, null, null)

    @Test
    fun quotationComesBackWithItsCustomerAndSalesPerson() = runBlocking {
        val quotation = Quotation(3, "QT-0003", 1, 7, 9, "1, 2", 18.0, 118.0, 0f, 0.0, "http://127.0.0.1/q.pdf",
            "new", null, null, null, 1_700_000_000_000, 0, 0, null, null, null)
        db.getCustomerDao().insertCustomerData(customer)
        db.getSalesManDao().insertSalesMan(salesMan)
        db.getQuotationDao().insertQuotation(quotation)
        val rows = db.getQuotationDao().getQuotationListData(SimpleSQLiteQuery(Constants.quotationQueryStringExcludeFilterAndOrderBy))
        // Whole-object equality holds only if every stored column comes back unchanged through the
        // join.
        assertEquals(listOf(QuotationData(quotation, customer, salesMan)), rows)
    }

    @Test
    fun unassignedInquiryComesBackWithItsCustomer() = runBlocking {
        db.getCustomerDao().insertCustomerData(customer)
        db.getInquiryDao().insertInquiry(Inquiry(4, "INQ-0004", 7, 1, 5, 0, 0, "Need a quote", "new",
            null, null, null, null, 0, 1_700_000_000_000, null, null))
        // single() throws unless exactly one row comes back, so a duplicated join row would fail
        // here.
        val row = db.getInquiryDao().getInquiryListWithCustomerInfo(SimpleSQLiteQuery(Constants.inquiryStringExcludeFilterAndOrderBy)).single()
        assertEquals(customer, row.customer)
        assertEquals("INQ-0004", row.inquiry?.inquiryNumber)
        // A null salesMan shows the query keeps an inquiry without a salesman instead of dropping
        // it.
        assertNull(row.salesMan)
    }
}
