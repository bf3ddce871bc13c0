/*
 * Clears local data by calling authUserDao.deleteAll on the IO dispatcher. It then turns the
 * cached outcome into a DataState with a success toast and emits that to the caller's collector.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.util.CacheResult
import com.seldavik.quotationSneh.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

suspend fun HomeRepositoryImpl.removeLocalDbTablesFlow(stateEvent: StateEvent, collector: FlowCollector<DataState<Unit>?>){
    // The delete runs on Dispatchers.IO, and its outcome is kept as a CacheResult for the handler
    // below.
    val result1: CacheResult<Unit> = safeCacheCall(Dispatchers.IO){
        authUserDao.deleteAll()
    }

    val response = object : CacheResponseHandler <Unit, Unit>(
        response = result1,
        stateEvent = stateEvent
    ){
        // On success, the Unit result is paired with a toast-style success message.
        override suspend fun handleSuccess(resultObj: Unit): DataState<Unit> {
            return DataState.data(
                response = Response(
                    message = SUCCESS_LOCAL_DATA_DELETE,
                    uiComponentType = UIComponentType.Toast(),
                    messageType = MessageType.Success()
                ),
                data = resultObj,
                stateEvent = stateEvent
            )
        }

    }.getResult()

    // Emits exactly once, after the delete has finished.
    collector.emit(response)
}
