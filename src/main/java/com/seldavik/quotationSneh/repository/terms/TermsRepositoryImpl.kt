/*
 * Reads terms and conditions from the local DAO, and sends create, update and remove requests to
 * the API, copying each successful server result into that DAO. Each method returns a cold Flow
 * that runs nothing until it is collected, then emits one DataState. The call runs through
 * safeCacheCall or safeApiCall on the IO dispatcher. An anonymous handler subclass then turns the
 * result into a DataState; only the success path is written here. Only getTermsData fills the
 * list; the mutation methods leave it null.
 */
package com.seldavik.quotationSneh.repository.terms

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateTerms
import com.seldavik.quotationSneh.api.main.network_response.RemoveTerm
import com.seldavik.quotationSneh.models.TermsAndConditions
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.ui.terms_and_conditions.state.TermsViewState
import com.seldavik.quotationSneh.util.CacheResponseHandler
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state beyond the two injected dependencies, which all four methods share.
 */
class TermsRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val termsAndConditionsDao: TermsAndConditionsDao,

    ) : TermsRepository {

    // Reads only the local table and never calls the network, so the list is only as fresh as the
    // last successful mutations written into the DAO.
    override fun getTermsData(stateEvent: StateEvent): Flow<DataState<TermsViewState>> =
        flow {
            val responseData = safeCacheCall(IO) { termsAndConditionsDao.getTermsAndConditionsData() }

            val handledResponse = object : CacheResponseHandler<TermsViewState, List<TermsAndConditions>>(
                response = responseData,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: List<TermsAndConditions>): DataState<TermsViewState> {
                    // Only termsAndConditions is filled; the other fields stay null so observers can
                    // tell which operation produced this state.
                    return DataState.data(
                        response = null,
                        data = TermsViewState(
                            termsAndConditions = resultObj,
                            addUpdateTerms = null,
                            removeTerm = null
                        ),
                        stateEvent = stateEvent
                    )
                }

            }
            // The handler picks between its own failure handling and handleSuccess, and the single
            // emitted value ends the flow.
            emit(handledResponse.getResult())
        }

    override fun createTermsData(stateEvent: StateEvent, text: String): Flow<DataState<TermsViewState>> =
        flow {
            // The raw result goes to NetworkResponseHandler. Only a result that reaches
            // handleSuccess can change the local table.
            val responseData = safeApiCall(IO) { mainApiService.createTerms(text = text) }

            val handledResponse = object : NetworkResponseHandler<TermsViewState, AddUpdateTerms>(
                response = responseData,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: AddUpdateTerms): DataState<TermsViewState> {
                    // A response that reaches handleSuccess can still have success set to false.
                    // In that case the server's message is shown as an error snackbar and the DAO
                    // is not written.
                    if (!resultObj.success) {
                        return DataState.error(
                            response = Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                            stateEvent = stateEvent
                        )
                    }
                    // The row is inserted only when both data and terms are present. Otherwise a
                    // data state is still returned and the cache stays unchanged.
                    resultObj.data?.terms?.let { termsAndConditionsDao.insertTerms(it) }
                    // termsAndConditions is null here, so observers see the mutation result and
                    // must reload the list through getTermsData if they need it.
                    return DataState.data(
                        response = null,
                        data = TermsViewState(
                            termsAndConditions = null,
                            addUpdateTerms = resultObj,
                            removeTerm = null
                        ),
                        stateEvent = stateEvent
                    )
                }


            }
            emit(handledResponse.getResult())
        }

    // Follows the same steps as createTermsData, but the DAO is written with updateTerms instead
    // of insertTerms.
    override fun updateTermsData(stateEvent: StateEvent, termsId: Int, text: String): Flow<DataState<TermsViewState>> =
        flow {
            val responseData = safeApiCall(IO) {
                mainApiService.updateTerms(termsId = termsId, text = text)
            }

            val handledResponse = object : NetworkResponseHandler<TermsViewState, AddUpdateTerms>(
                response = responseData,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: AddUpdateTerms): DataState<TermsViewState> {
                    if (!resultObj.success) {
                        return DataState.error(
                            response = Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                            stateEvent = stateEvent
                        )
                    }
                    // As with create, a successful response without terms leaves the cached row as
                    // it was.
                    resultObj.data?.terms?.let { termsAndConditionsDao.updateTerms(it) }
                    // Both create and update fill addUpdateTerms, so an observer can tell them
                    // apart only by the stateEvent it receives back.
                    return DataState.data(
                        response = null,
                        data = TermsViewState(
                            termsAndConditions = null,
                            addUpdateTerms = resultObj,
                            removeTerm = null
                        ),
                        stateEvent = stateEvent
                    )
                }

            }
            emit(handledResponse.getResult())
        }

    // The termsId argument is sent to the API, but the local delete uses the termId that the
    // server returns.
    override fun removeTermsData(stateEvent: StateEvent, termsId: Int): Flow<DataState<TermsViewState>> =
        flow {
            val responseData = safeApiCall(IO) {
                mainApiService.removeTerms(termsId = termsId)
            }

            val handledResponse = object : NetworkResponseHandler<TermsViewState, RemoveTerm>(
                response = responseData,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: RemoveTerm): DataState<TermsViewState> {
                    if (!resultObj.success) {
                        return DataState.error(
                            response = Response(resultObj.message, UIComponentType.Snackbar(), MessageType.Error()),
                            stateEvent = stateEvent
                        )
                    }
                    // If the response has no termId, the local row stays in place even though a
                    // successful data state is emitted. getTermsData would then keep showing it.
                    resultObj.data?.termId?.let {
                        termsAndConditionsDao.removeTermsAndCondition(it)
                    }
                    // Only removeTerm is filled, so observers see the result of the deletion
                    // rather than an updated list.
                    return DataState.data(
                        response = null,
                        data = TermsViewState(
                            termsAndConditions = null,
                            addUpdateTerms = null,
                            removeTerm = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }

            }
            // Like the other methods, it emits one value and then completes.
            emit(handledResponse.getResult())
        }
}
