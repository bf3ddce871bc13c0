/*
 * Holds the admin product screen's state, with one nullable slot for each result: the product and
 * category lists, the add/update and remove outcomes, the image add and remove responses, and the
 * product images. A null slot means that result has not been set.
 */
package com.seldavik.quotationSneh.ui.admin_management.product.state

import com.seldavik.quotationSneh.api.main.network_response.AddProductImageResponse
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateProduct
import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.api.main.network_response.RemoveProduct
import com.seldavik.quotationSneh.api.main.network_response.RemoveProductImageResponse
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.ProductWithCategoryInfo

/**
 * All fields are var, so a holder can be changed in place instead of copied.
 */
data class ProductManageViewState(
    var productWithCategoryList: List<ProductWithCategoryInfo>? = null,
    var categoryList: List<Category>? = null,
    var addUpdateProduct: AddUpdateProduct? = null,
    var removeProduct: RemoveProduct? = null,
    var addProductImageResponse: AddProductImageResponse? = null,
    var removeProductImageResponse: RemoveProductImageResponse? = null,
    var productImages: ProductImages? = null,
)
