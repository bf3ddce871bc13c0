/*
 * Reads customers through the owner's DAO using the owner's stored query.
 */
package com.seldavik.quotationSneh.repository.customer

class CustomerListApiResult(
    private val owner: CustomerListApiResource
) {

    /**
     * The query may be null and is passed on unchanged.
     */
    suspend operator fun invoke() =
        owner.repository.customerDao.getCustomerData(owner.simpleSQLiteQuery)


}
