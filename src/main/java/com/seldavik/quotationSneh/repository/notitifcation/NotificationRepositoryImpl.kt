/*
 * Produces the notification list as a flow of DataState values for one state event, using a
 * NetworkBoundResource configured here. The API call asks for notifications by the given
 * timeStamp. The cache call reads the full list from NotificationDao. updateCache writes each
 * received item into the DAO and then saves the response timestamp through the shared-preferences
 * editor. The two cache handlers wrap the stored list in a NotificationViewState, and they differ
 * only in whether the stateEvent is attached.
 */
package com.seldavik.quotationSneh.repository.notitifcation

import android.content.SharedPreferences

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.di.main.MainScope
import com.seldavik.quotationSneh.persistance.NotificationDao
import com.seldavik.quotationSneh.ui.notification.state.NotificationViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import javax.inject.Inject

import com.seldavik.quotationSneh.api.main.network_response.NotificationResponse
import com.seldavik.quotationSneh.models.Notification
import com.seldavik.quotationSneh.repository.NetworkBoundResource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@MainScope
class NotificationRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val notificationDao: NotificationDao,
    val sharedPrefEditor: SharedPreferences.Editor
):NotificationRepository {
    // timeStamp reaches only the API request; the cache read ignores it and returns every stored
    // notification.
    override fun getNotificationData(stateEvent: StateEvent, timeStamp:Long): Flow<DataState<NotificationViewState>> {

        // Type arguments are the network response, the cached model list and the emitted view
        // state; the caller receives only the resource's result flow.
        return object : NetworkBoundResource<NotificationResponse, List<Notification>, NotificationViewState>(
            dispatcher = Dispatchers.IO,
            stateEvent = stateEvent,
            apiCall = {
                mainApiService.getNotificationList(timeStamp)
            },
            cacheCall = {

                notificationDao.getNotificationList()
            }
        ){
            override suspend fun updateCache(networkObject: NotificationResponse?) {
            // A null response changes neither the database nor the saved sync timestamp.
            networkObject ?: return


            // When data is null, nothing is inserted and the timestamp is not saved either,
            // because putLong sits inside this let.
            networkObject.data?.let {item->

                withContext(Dispatchers.IO){
                    item. notificationList?.let{list ->
                        list.forEach {
                            try {
                                // Each insert is launched as a child of the withContext scope, so
                                // inserts run concurrently and withContext returns only once all
                                // of them finish.
                                launch {
                                    notificationDao.insertNotificationData(it.toNotification())
                                }
                            }catch (e :Exception){

                            }
                        }
                    }
                }
                // The time stamp is stored only after the list is written.
                sharedPrefEditor.putLong("com.seldavik.quotationSneh.NOTIFICATION_SYNC_TIME_STAMP", networkObject.timestamp).apply()
            }
            }

            override fun handleCacheSuccess(resultObj: List<Notification>): DataState<NotificationViewState>? {
                    val viewState = NotificationViewState(
                        notificationList = resultObj
                    )
                    return DataState.data(
                        response = null,
                        data = viewState
                    )
                }
            // Builds the same view state as handleCacheSuccess, but also carries the stateEvent in
            // the DataState.
            override fun handleCacheSuccessAndReturn(resultObj: List<Notification>): DataState<NotificationViewState>? {
                    val viewState = NotificationViewState(
                        notificationList = resultObj
                    )
                    return DataState.data(
                        response = null,
                        data = viewState,
                        stateEvent = stateEvent
                    )
                }
        }.result
    }
}
