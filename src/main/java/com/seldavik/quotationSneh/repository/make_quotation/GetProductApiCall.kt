/*
 * Chooses which product DAO query to run from the block's categoryId.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import com.seldavik.quotationSneh.models.Product
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
@FlowPreview
internal class GetProductApiCall(
    private val block: GetProductFlowBlock
){
    suspend operator fun invoke(): List<Product>? {
        // Only 0 selects getProductData. For example, categoryId 3 calls
        // getProductListByCategoryId(3), and negative ids also take this branch.
        return if (block.categoryId != 0)
            block.repository.productDao.getProductListByCategoryId(block.categoryId)
        else
            block.repository.productDao.getProductData()
    }

}
