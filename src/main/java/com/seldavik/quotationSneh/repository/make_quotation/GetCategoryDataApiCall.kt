/*
 * Wraps the category DAO query so the flow block can run it through its repository.
 */
package com.seldavik.quotationSneh.repository.make_quotation

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
@FlowPreview
internal class GetCategoryDataApiCall(
    private val block: GetCategoryDataFlowBlock
){
    suspend operator fun invoke() = block.repository.categoryDao.getCategory()
}
