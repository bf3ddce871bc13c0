/*
 * Applies a sync response to local storage. Additions store the business id in shared preferences
 * and launch one coroutine per business, category, product, term and scope-matrix insert. Removals
 * launch one coroutine per id through the outer repository's DAOs. This code sets no order among
 * the launched jobs.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.main.network_response.SyncData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SyncDataSuccessHandler(private val outer: HomeRepositoryImpl, private val resultObj: SyncData) {

    /**
     * Returns null when data is null. Otherwise it returns the result of the remove block, which
     * is null when remove or scopeMatrixIds is null.
     */
    fun CoroutineScope.handleSuccess(): Unit? {
        return resultObj.data?.let {
            it.add?.also { add ->
                add.business?.let { businessData ->
                    if (businessData.id != 0) {
                        outer.sharedPrefEditor.putInt("com.seldavik.quotationSneh.BUSINESS_ID", businessData.id).apply()
                        launch { outer.insertBusiness(businessData) }
                    }
                }
                add.categoryList?.takeIf { list -> list.isNotEmpty() }?.forEach { category -> launch { outer.insertCategory(category) } }                //save new categories
                add.productList?.takeIf { list -> list.isNotEmpty() }?.forEach { product -> launch { outer.insertProduct(product) } }                    //save new products
                add.termsList?.takeIf { list -> list.isNotEmpty() }?.forEach { termsAndCondition -> launch { outer.insertTerms(termsAndCondition) } }            //save new termsAndConditions
                add.scopeMatrixList?.takeIf { list -> list.isNotEmpty() }?.forEach { scopeMatrix -> launch { outer.insertScopeMatrix(scopeMatrix) } }    //save new scopeMatrices
            }
            // Removals share the scope with additions, so this code does not order a removal
            // against an insert of the same id.
            it.remove?.let { remove ->
                remove.categoryIds?.forEach { categoryId -> launch { outer.categoryDao.removeCategory(categoryId)} }                                //remove categories
                remove.productIds?.forEach { productId -> launch { outer.productDao.removeProduct(productId) } }                                    //remove products
                remove.termsIds?.forEach { termsId -> launch { outer.termsAndConditionsDao.removeTermsAndCondition(termsId) } }                    //remove termsAndConditions
                remove.scopeMatrixIds?.forEach { scopeMatrixId -> launch { outer.scopeMatrixDao.removeScopeMatrix(scopeMatrixId) } }                //remove scopeMatrices
            }
        }
    }
}
