/*
 * Holds the product screen's state; every field starts null, meaning no value yet, and the view
 * model sets the fields in place.
 */
package com.seldavik.quotationSneh.ui.product.state

import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product

data class ProductViewState(

    var productList: List<Product>? = null,

    var category:List<Category>?=null,

    var searchQuery:String?= null,

    var productImages: ProductImages?=null

)
