/*
 * Holds the category screen's view state and turns each state event into a repository call.
 * setStateEvent picks a Flow of DataState for the event's type and hands it to launchJob.
 * handleNewData applies each non-null part of a result through the three setters. Each setter
 * writes into the current or new view state and calls setViewState only when the value has
 * changed. An unknown event gets a one-item error flow instead of a repository call, and active
 * jobs are cancelled when the ViewModel is cleared.
 */
package com.seldavik.quotationSneh.ui.category

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateCategoryResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveCategoryResponse
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.repository.category.CategoryRepositoryImpl
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.BaseViewModel
import com.seldavik.quotationSneh.ui.category.state.CategoryStateEvent
import com.seldavik.quotationSneh.ui.category.state.CategoryViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryViewModel
@Inject
constructor(
    val sessionManager: SessionManager,
    val categoryRepository: CategoryRepositoryImpl
) : BaseViewModel<CategoryViewState>() {

    override fun initNewViewState(): CategoryViewState {
        return CategoryViewState()
    }

    fun setCategoryList(list: List<Category>) {
        val update = getCurrentViewStateOrNew()
        // List equality compares contents, so a repeated load that returns the same categories
        // skips setViewState and triggers no extra update.
        if (update.category == list) {
            return
        }
        update.category = list
        setViewState(update)
    }

    fun setAddUpdateCategoryResponse(addUpdateCategory: AddUpdateCategoryResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.addUpdateCategory == addUpdateCategory) {
            return
        }
        update.addUpdateCategory = addUpdateCategory
        setViewState(update)
    }

    fun setRemoveCategoryResponse(removeCategoryResponse: RemoveCategoryResponse) {
        val update = getCurrentViewStateOrNew()
        if (update.removeCategoryResponse == removeCategoryResponse) {
            return
        }
        update.removeCategoryResponse = removeCategoryResponse
        setViewState(update)
    }

    // Each field is applied on its own, so a result that carries only a remove response leaves the
    // stored list and the add/update response as they were.
    override fun handleNewData(data: CategoryViewState) {
        data.category?.let { setCategoryList(it) }
        data.addUpdateCategory?.let { setAddUpdateCategoryResponse(it) }
        data.removeCategoryResponse?.let { setRemoveCategoryResponse(it) }
    }

    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<CategoryViewState>> = when (stateEvent) {
            is CategoryStateEvent.GetCategoryFromDbEvent -> {
                categoryRepository.getCategoryData(stateEvent)
            }

            is CategoryStateEvent.AddCategoryEvent -> {
                // Every repository call also receives the event itself, next to its fields, so the
                // resulting DataState can be tied back to the event that caused it.
                categoryRepository.createCategory(stateEvent, stateEvent.name, stateEvent.image)
            }

            is CategoryStateEvent.UpdateCategoryEvent -> {
                categoryRepository.updateCategory(
                    stateEvent,
                    stateEvent.categoryId,
                    stateEvent.name,
                    stateEvent.image,
                )
            }

            is CategoryStateEvent.RemoveCategoryEvent -> {
                categoryRepository.removeCategory(stateEvent, stateEvent.categoryId)
            }

            else -> {
                flow {
                    emit(
                        DataState.error<CategoryViewState>(
                            response = Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        launchJob(stateEvent, job)
    }

    override fun onCleared() {
        super.onCleared()
        cancelActiveJobs()
    }
}
