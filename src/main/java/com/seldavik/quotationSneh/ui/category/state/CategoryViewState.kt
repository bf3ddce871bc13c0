/*
 * Holds the latest category list and the most recent add/update and remove responses for the
 * category UI, each null until it is set.
 */
package com.seldavik.quotationSneh.ui.category.state

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateCategoryResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveCategoryResponse
import com.seldavik.quotationSneh.models.Category

data class CategoryViewState(
    var category: List<Category>? = null,
    var addUpdateCategory: AddUpdateCategoryResponse ?= null,
    var removeCategoryResponse: RemoveCategoryResponse ?= null
)
