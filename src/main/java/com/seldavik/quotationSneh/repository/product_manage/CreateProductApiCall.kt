/*
 * Calling an instance like a suspend function sends a create-product request through the creator's
 * repository mainApiService, taking every field, including the image, from the matching
 * CreateProductFlow property.
 */
package com.seldavik.quotationSneh.repository.product_manage

class CreateProductApiCall (
    private val creator: CreateProductFlow,
) {

    suspend operator fun invoke() =
        creator.repository.mainApiService.createProduct(
            name = creator.productName,
            code = creator.productCode,
            hsnCode = creator.productHSNCode,
            description = creator.productDescription,
            gstTax = creator.productTax,
            price = creator.productPrice,
            categoryId = creator.categoryId,
            image = creator.productImage
        )
}
