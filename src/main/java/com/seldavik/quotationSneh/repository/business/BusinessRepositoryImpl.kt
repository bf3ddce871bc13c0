/*
 * Reads business details only from the local BusinessDao cache, while updates go to MainApiService
 * and write the returned business back into that cache when the server confirms them. Both methods
 * build a cold flow. Each flow wraps its call in safeCacheCall or safeApiCall on the IO dispatcher
 * and passes the result to an anonymous response handler. That handler's handleSuccess maps it to
 * a DataState, which the flow emits as its single value. The DAO is the state the two paths share,
 * so a successful update is what later cache reads return.
 */
package com.seldavik.quotationSneh.repository.business

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.BusinessUpdate
import com.seldavik.quotationSneh.models.Business
import com.seldavik.quotationSneh.persistance.BusinessDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.admin_management.business.state.BusinessViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BusinessRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val businessDao: BusinessDao
) : BusinessRepository {

    override fun getBusinessDetail(stateEvent: StateEvent): Flow<DataState<BusinessViewState>> = flow {
        // Runs the DAO read on the IO dispatcher, so collectors on the main thread are not blocked
        // by database access.
        val cacheResc = safeCacheCall (Dispatchers.IO) {
            businessDao.getBusinessData()
        }
        val response = object: CacheResponseHandler<BusinessViewState, Business?>(
            cacheResc, stateEvent
        ) {
            // The result is the cached Business or null; it is only wrapped, never checked further
            // here.
            override suspend fun handleSuccess(resultObj: Business?): DataState<BusinessViewState> {
                // Nothing cached yet is reported as an error by the base handler.
                return resultObj.let {
                    DataState.data(
                          data = BusinessViewState(
                             business = it
                          ),
                        response = null,
                        stateEvent = stateEvent
                    )
                }
            }

        }.getResult()
        // The flow emits exactly this one result and then completes, whether it is data or an
        // error.
        emit(response)
    }

    override fun updateBusinessDetail(stateEvent: StateEvent,bankAccountName: String,
                                      bankAccountNo: String,
                                      bankName: String,
                                      bankBranch: String,
                                      bankIfSCCode: String
    ): Flow<DataState<BusinessViewState>> = flow {
        // Sends the five bank fields to the server in the same order the method received them.
        val networkResc = safeApiCall(Dispatchers.IO) {
            mainApiService.businessUpdate(bankAccountName, bankAccountNo, bankName,bankBranch, bankIfSCCode)
        }

        val response = object: NetworkResponseHandler<BusinessViewState, BusinessUpdate>(
            response = networkResc,
            stateEvent = stateEvent
        ) {
            override suspend fun handleSuccess(resultObj: BusinessUpdate): DataState<BusinessViewState> {
                // A call can come back over the network yet report failure in its body. That case
                // becomes an error DataState shown as a snackbar carrying the server's message,
                // and the cache is left untouched.
                if(!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            resultObj.message,
                            UIComponentType.Snackbar(),
                            MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }
                // The cache is written only when the response carries a business record. It is
                // written before the data is emitted, so a following getBusinessDetail reads the
                // new values.
                resultObj.data?.business?.let {
                    businessDao.updateBusinessInfo(it)
                }
                // The view state carries the whole server response rather than a Business, with no
                // message attached.
                return DataState.data(
                    data = BusinessViewState(
                        businessUpdate = resultObj
                    ),
                    response = null,
                    stateEvent = stateEvent
                )
            }
        }.getResult()
        emit(response)
    }
}
