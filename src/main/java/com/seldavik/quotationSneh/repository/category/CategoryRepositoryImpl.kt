/*
 * Category data for the category screen comes from two places: reads come straight from the local
 * CategoryDao, while create, update and remove calls go to MainApiService first and then copy the
 * server's answer into the DAO. Each public method returns a cold flow that runs its call on the
 * IO dispatcher, through safeCacheCall or safeApiCall, each time it is collected. It then emits
 * exactly one DataState built by a handler object. Each handler overrides only handleSuccess, and
 * its getResult produces the emitted value. So the server's own success flag is checked here,
 * while the other outcomes are left to the handler base class.
 */
package com.seldavik.quotationSneh.repository.category

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateCategoryResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveCategoryResponse
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.repository.safeCacheCall
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.category.state.CategoryViewState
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

import okhttp3.MultipartBody
import okhttp3.RequestBody

class CategoryRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val categoryDao: CategoryDao,
    val sessionManager: SessionManager
) : CategoryRepository {

    ////for debugging purposes
    private val TAG: String = "AppDebug"

    // Reads only the local table and never touches the network, so the list reflects whatever the
    // write methods below last stored.
    override fun getCategoryData(stateEvent: StateEvent): Flow<DataState<CategoryViewState>> = flow {
        val cacheResult = safeCacheCall(IO) {
            categoryDao.getCategory()
        }
        // The anonymous handler wraps the cached result, and getResult turns it into the single
        // DataState this flow emits.
        emit(
            object : CacheResponseHandler<CategoryViewState, List<Category>>(
                response = cacheResult,
                stateEvent = stateEvent
            )
            {
                override suspend fun handleSuccess(resultObj: List<Category>): DataState<CategoryViewState> {
                    // On success the whole DAO list goes into the view state as category, with no
                    // Response attached.
                    return DataState.data(
                        response = null,
                        stateEvent = stateEvent,
                        data = CategoryViewState(
                            category = resultObj,
                        )
                    )
                }
            }.getResult()
        )
    }

    // name and image are multipart parts passed unchanged to the API; image may be null, and the
    // null is forwarded as is.
    override fun createCategory(
        stateEvent: StateEvent,
        name: RequestBody,
        image: MultipartBody.Part?
    ): Flow<DataState<CategoryViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            mainApiService.createCategory(
                name = name,
                image = image
            )
        }

        emit(object : NetworkResponseHandler<CategoryViewState, AddUpdateCategoryResponse>(
                response = apiResult,
                stateEvent = stateEvent
            ) {
            override suspend fun handleSuccess(
                resultObj: AddUpdateCategoryResponse
            ): DataState<CategoryViewState> {

                // A call can succeed at the transport level yet report success false in its body.
                // That case becomes an error DataState showing the server's message in a Snackbar,
                // and the local table is left untouched.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                //Update local db after success
                resultObj.data?.category?.let { categoryDao.insertCategory(it) }
                // If data or its category is null, the insert is skipped but a success state
                // carrying the full response is still returned, so the cache and the UI can
                // differ.
                return DataState.data(
                    response = null,
                    stateEvent = stateEvent,
                    data = CategoryViewState(
                        addUpdateCategory = resultObj,
                    )
                )
            }
        }.getResult())
    }

    // This follows the same path as createCategory, except that the id is sent as a multipart part
    // and the stored row is changed with updateCategory instead of inserted.
    override fun updateCategory(
        stateEvent: StateEvent,
        categoryId: RequestBody,
        name: RequestBody,
        image: MultipartBody.Part?
    ): Flow<DataState<CategoryViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            mainApiService.updateCategory(
                categoryId = categoryId,
                name = name,
                image = image
            )
        }

        emit(object : NetworkResponseHandler<CategoryViewState, AddUpdateCategoryResponse>(
            response = apiResult,
            stateEvent = stateEvent
        ){
            override suspend fun handleSuccess(
                resultObj: AddUpdateCategoryResponse
            ): DataState<CategoryViewState> {

                // A body with success false returns before the DAO is called, so a rejected update
                // never changes the cached row.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                //Update local db after success
                resultObj.data?.category?.let { categoryDao.updateCategory(it) }
                // The update response is put in addUpdateCategory, the same field createCategory
                // fills, so both results reach the UI through one slot.
                return DataState.data(
                    response = null,
                    stateEvent = stateEvent,
                    data = CategoryViewState(
                        addUpdateCategory = resultObj
                    )
                )
            }

        }.getResult())
    }

    // The id is sent to the API as a plain Int here, not as a multipart part.
    override fun removeCategory(
        stateEvent: StateEvent,
        categoryId: Int
    ): Flow<DataState<CategoryViewState>> = flow {
        val apiResult = safeApiCall(IO) {
            mainApiService.removeCategory(id = categoryId)
        }

        emit(object : NetworkResponseHandler<CategoryViewState, RemoveCategoryResponse>(
                response = apiResult,
                stateEvent = stateEvent
            ){
            override suspend fun handleSuccess(
                resultObj: RemoveCategoryResponse
            ): DataState<CategoryViewState> {

                // This guard runs first, so a refused removal keeps the local row and only shows
                // the message.
                if (!resultObj.success) {
                    return DataState.error(
                        response = Response(
                            message = resultObj.message,
                            uiComponentType = UIComponentType.Snackbar(),
                            messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                    )
                }

                //Update local db after success
                resultObj.data?.categoryId?.let { categoryDao.removeCategory(it) }
                // The local delete uses the categoryId echoed by the server, not the argument. For
                // example, removeCategory(event, 7) with a reply of success true and categoryId 7
                // deletes row 7 locally. If the reply has no categoryId, nothing is deleted,
                // though success is still reported.
                return DataState.data(
                    response = null,
                    stateEvent = stateEvent,
                    data = CategoryViewState(
                        removeCategoryResponse = resultObj
                    )
                )
            }

        }.getResult() )
    }
}
