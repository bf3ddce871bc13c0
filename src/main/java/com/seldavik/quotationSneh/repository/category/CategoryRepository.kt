package com.seldavik.quotationSneh.repository.category

import com.seldavik.quotationSneh.ui.category.state.CategoryViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each operation returns a Flow of DataState tagged with the given StateEvent, so the caller can
 * match results to the event that started them.
 */
interface CategoryRepository {

    fun createCategory(
        stateEvent: StateEvent,
        name: RequestBody,
        image: MultipartBody.Part?
    ): Flow<DataState<CategoryViewState>>

    /**
     * The image is nullable here, as in createCategory, so an update can change only the name;
     * callers pass null to leave the image out of the request.
     */
    fun updateCategory(
        stateEvent: StateEvent,
        categoryId: RequestBody,
        name: RequestBody,
        image: MultipartBody.Part?
    ): Flow<DataState<CategoryViewState>>


    fun getCategoryData(
        stateEvent: StateEvent
    ): Flow<DataState<CategoryViewState>>

    fun removeCategory(
        stateEvent: StateEvent,
        categoryId: Int
    ): Flow<DataState<CategoryViewState>>

}
