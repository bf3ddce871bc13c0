/*
 * Declares the HTTP endpoints behind the app's main features as a Retrofit interface. Each suspend
 * method sends one request, and Retrofit converts the response body into the declared type. Writes
 * mostly go out as form-encoded POST fields. Methods that carry files use multipart parts instead,
 * and reads are GETs with query parameters. No path has a leading slash, so each resolves against
 * the base URL of the Retrofit instance that builds this interface. Under Retrofit's suspend
 * support, a non-success status surfaces as an exception thrown from the call, not as a returned
 * object.
 */
package com.seldavik.quotationSneh.api.main

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.api.main.network_response.AddCustomer
import com.seldavik.quotationSneh.api.main.network_response.AddProductImageResponse
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateCategoryResponse
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateProduct
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateSalesPersonResponse
import com.seldavik.quotationSneh.api.main.network_response.AddUpdateTerms
import com.seldavik.quotationSneh.api.main.network_response.BusinessUpdate
import com.seldavik.quotationSneh.api.main.network_response.CreateQuotation
import com.seldavik.quotationSneh.api.main.network_response.CustomerSync
import com.seldavik.quotationSneh.api.main.network_response.InquiryDetail
import com.seldavik.quotationSneh.api.main.network_response.InquiryResponse
import com.seldavik.quotationSneh.api.main.network_response.InquiryUpdateStatus
import com.seldavik.quotationSneh.api.main.network_response.NotificationResponse
import com.seldavik.quotationSneh.api.main.network_response.ProductImages
import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.api.main.network_response.QuotationSync
import com.seldavik.quotationSneh.api.main.network_response.RegisterDevice
import com.seldavik.quotationSneh.api.main.network_response.RemoveCategoryResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveCustomer
import com.seldavik.quotationSneh.api.main.network_response.RemoveProduct
import com.seldavik.quotationSneh.api.main.network_response.RemoveProductImageResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveSalesPerson
import com.seldavik.quotationSneh.api.main.network_response.RemoveTerm
import com.seldavik.quotationSneh.api.main.network_response.SendPdfInMailResponse
import com.seldavik.quotationSneh.api.main.network_response.SyncData
import com.seldavik.quotationSneh.api.main.network_response.UpdateQuotationStatus
import com.seldavik.quotationSneh.api.main.network_response.UserSync
import com.seldavik.quotationSneh.di.main.MainScope

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit generates the implementation at runtime. Every method is declared suspend, so each must
 * be called from a coroutine or from another suspend function.
 */
@MainScope
interface MainApiService {

    /**
     * Every argument is a non-null String sent as a form field, so a blank value goes out as an
     * empty field and is not dropped. The form key is the lowercase pincode, while the Kotlin
     * parameter is pinCode.
     */
    @FormUrlEncoded
    @POST("customer/create")
    suspend fun addCustomer(
        @Field("email") email: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("companyName") companyName: String,
        @Field("gstNumber") gstNumber: String,
        @Field("panNumber") panNumber: String,
        @Field("address") address: String,
        @Field("country") country: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("pincode") pinCode: String
    ): AddCustomer

    /**
     * Shares the endpoint with updateInquiryStatus. This form sends assignedTo in place of
     * statusText and followupDate, so the server tells the two apart by which fields arrive.
     */
    @FormUrlEncoded
    @POST("inquiry/update-status")
    suspend fun assignInquiry(
        @Field("id") inquiryId: Int,
        @Field("status") status: String,
        @Field("assignedTo") assignedTo: Int
    ): InquiryUpdateStatus

    /**
     * Sends only the five bank fields. The key string bankIfscCode is what reaches the server, not
     * the differently cased parameter name bankIfSCCode.
     */
    @FormUrlEncoded
    @POST("business/update")
    suspend fun businessUpdate(
        @Field("bankAccountName") bankAccountName: String,
        @Field("bankAccountNo") bankAccountNo: String,
        @Field("bankName") bankName: String,
        @Field("bankBranch") bankBranch: String,
        @Field("bankIfscCode") bankIfSCCode: String
    ): BusinessUpdate

    /**
     * This is the only method here with an explicit AUTH-TOKEN header parameter, so the caller
     * supplies the token string on each call.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    suspend fun changePassword(
        @Header("AUTH-TOKEN") authToken: String,
        @Field("password") password: String,
    ): LoginResponse

    /**
     * The name part has a fixed key, but the image part has none. The MultipartBody.Part passed in
     * must carry its own form-data name and filename; a null image leaves the part out.
     */
    @Multipart
    @POST("product-category/create")
    suspend fun createCategory(
        @Part("name") name: RequestBody,
        @Part image: MultipartBody.Part?
    ): AddUpdateCategoryResponse

    /**
     * Text values travel as RequestBody parts under fixed keys. Like the image, description is
     * nullable, and its part is left out when null. The caller must turn gstTax, price and
     * categoryId into RequestBody first, so their text form is exactly what the caller wrote, such
     * as "18" or "1250.50".
     */
    @Multipart
    @POST("product/create")
    suspend fun createProduct(
        @Part("name") name: RequestBody,
        @Part("code") code: RequestBody,
        @Part("HSNCode") hsnCode: RequestBody,
        @Part("description") description: RequestBody?,
        @Part("gstTax") gstTax: RequestBody,
        @Part("price") price: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part image: MultipartBody.Part?
    ): AddUpdateProduct

    /**
     * Retrofit converts numeric fields with toString before encoding. A Double 1180.0 is sent as
     * totalAmount=1180.0, and a Float 12.5f as discountPercentage=12.5. termsIds and
     * quotationItems are plain strings, so any structure inside them is built by the caller and
     * sent as one encoded value.
     */
    @FormUrlEncoded
    @POST("quotation/create")
    suspend fun createQuotation(
        @Field("businessId") businessId: Int,
        @Field("customerId") customerId: Int,
        @Field("termsIds") termsIds: String,
        @Field("totalTax") totalTax: Double,
        @Field("totalAmount") totalAmount: Double,
        @Field("discountPercentage") discountPercentage: Float,
        @Field("totalDiscount") totalDiscount: Double,
        @Field("quotationDate") quotationDate: String,
        @Field("quotationItems") quotationItems: String,
        @Field("siteName") siteName: String,
        @Field("scopeForSneh") scopeForSneh: String,
        @Field("scopeForOther") scopeForOther: String,
    ): CreateQuotation

    /**
     * Posts to user/create and returns AddUpdateSalesPersonResponse. Compared with addCustomer, it
     * sends no company, GST, PAN or pincode fields.
     */
    @FormUrlEncoded
    @POST("user/create")
    suspend fun createSalesPerson(
        @Field("email") email: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("address") address: String,
        @Field("country") country: String,
        @Field("state") state: String,
        @Field("city") city: String
    ): AddUpdateSalesPersonResponse

    /**
     * The whole term is one text field that Retrofit URL-encodes, so the caller passes spaces and
     * symbols as they are.
     */
    @FormUrlEncoded
    @POST("terms/create")
    suspend fun createTerms(
        @Field("text") text: String
    ): AddUpdateTerms

    @GET
    @Streaming
    suspend fun downloadPdf(@Url pdfUrl: String): ResponseBody

    /**
     * The Long goes out as a query value; for example, 0 becomes ?lastTimestamp=0. getInquiryList,
     * getNotificationList, getQuotationList, syncData and userSync send their lastTimestamp the
     * same way.
     */
    @GET("customer/sync")
    suspend fun getCustomerList(
        @Query("lastTimestamp") lastTimestamp: Long
    ): CustomerSync

    /**
     * Takes the id as a Long, while assignInquiry and updateInquiryStatus take an Int, so a caller
     * holding an Int widens it here.
     */
    @GET("inquiry/detail")
    suspend fun getInquiryDetail(
        @Query("id") inquiryId: Long
    ): InquiryDetail

    @GET("inquiry/sync")
    suspend fun getInquiryList(
        @Query("lastTimestamp") lastTimestamp: Long
    ): InquiryResponse

    @GET("user/notification-list")
    suspend fun getNotificationList(
        @Query("lastTimestamp") lastTimestamp: Long
    ): NotificationResponse

    /**
     * The product id is an Int query value; for example, 42 gives ?productId=42.
     */
    @GET("product/images")
    suspend fun getProductImages(
        @Query("productId")
        productId: Int
    ): ProductImages

    @GET("quotation/detail")
    suspend fun getQuotationDetail(
        @Query("id")
        quotationId: Int
    ): QuotationDetail

    @GET("quotation/sync")
    suspend fun getQuotationList(
        @Query("lastTimestamp") lastTimestamp: Long
    ): QuotationSync

    /**
     * Takes no arguments and returns LoginResponse, the same type that changePassword, logout and
     * the user/update calls return.
     */
    @GET("user/my-profile")
    suspend fun getUserProfile(): LoginResponse

    /**
     * Sends the device uuid as its only field, under the same uuid key that registerDevice uses.
     */
    @FormUrlEncoded
    @POST("user/logout")
    suspend fun logout(@Field("uuid") uuid: String): LoginResponse

    /**
     * All nine fields are required Strings. platformType, environment and the version fields go
     * out exactly as given, with no formatting in this interface.
     */
    @FormUrlEncoded
    @POST("user/register-device")
    suspend fun registerDevice(
        @Field("uuid") uuid: String,
        @Field("token") token: String,
        @Field("platformType") platformType: String,
        @Field("appName") appName: String,
        @Field("appVersion") appVersion: String,
        @Field("name") name: String,
        @Field("model") model: String,
        @Field("osVersion") osVersion: String,
        @Field("environment") environment: String
    ): RegisterDevice

    /**
     * Each remove call posts a single integer field. Only removeProductImage names that field
     * imageId; the other five use id.
     */
    @FormUrlEncoded
    @POST("product-category/remove")
    suspend fun removeCategory(
        @Field("id") id: Int
    ): RemoveCategoryResponse

    @FormUrlEncoded
    @POST("customer/remove")
    suspend fun removeCustomer(
        @Field("id") customerId: Int
    ): RemoveCustomer

    @FormUrlEncoded
    @POST("product/remove")
    suspend fun removeProduct(
        @Field("id") productId: Int
    ): RemoveProduct

    @FormUrlEncoded
    @POST("product/remove-image")
    suspend fun removeProductImage(
        @Field("imageId")
        imageId: Int
    ): RemoveProductImageResponse

    @FormUrlEncoded
    @POST("user/remove")
    suspend fun removeSalesPerson(
        @Field("id") salesPersonId: Int
    ): RemoveSalesPerson

    @FormUrlEncoded
    @POST("terms/remove")
    suspend fun removeTerms(
        @Field("id") termsId: Int
    ): RemoveTerm

    /**
     * A GET carrying the quotation id as a query, such as ?id=7. Unlike downloadPdf, it returns a
     * parsed SendPdfInMailResponse and not the file bytes.
     */
    @GET("quotation/send-pdf-mail")
    suspend fun sendPdfInMail(
        @Query("id") quotationId: Int
    ): SendPdfInMailResponse

    /**
     * This is the only path here with an api/ prefix, and it resolves against the base URL like
     * the others.
     */
    @GET("api/sync-data")
    suspend fun syncData(
        @Query("lastTimestamp") lastTimestamp: Long
    ): SyncData

    /**
     * productId travels as a RequestBody part, not an Int, so the caller converts it to text
     * first. When the image is null, only the productId part is sent.
     */
    @Multipart
    @POST("product/add-image")
    suspend fun addProductImage(
        @Part("productId") productId: RequestBody,
        @Part image: MultipartBody.Part?
    ): AddProductImageResponse

    /**
     * Sends the same parts as createCategory plus an id part, and returns the same
     * AddUpdateCategoryResponse.
     */
    @Multipart
    @POST("product-category/update")
    suspend fun updateCategory(
        @Part("id") categoryId: RequestBody,
        @Part("name") name: RequestBody,
        @Part image: MultipartBody.Part?
    ): AddUpdateCategoryResponse

    /**
     * Sends the same fields and keys as addCustomer plus the customer id, and returns the same
     * AddCustomer type.
     */
    @FormUrlEncoded
    @POST("customer/update")
    suspend fun updateCustomer(
        @Field("id") id: Int,
        @Field("email") email: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("companyName") companyName: String,
        @Field("gstNumber") gstNumber: String,
        @Field("panNumber") panNumber: String,
        @Field("address") address: String,
        @Field("country") country: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("pincode") pinCode: String
    ): AddCustomer

    /**
     * Shares its endpoint with assignInquiry. Here the status is sent with statusText and
     * followupDate, and the id field carries the inquiry id.
     */
    @FormUrlEncoded
    @POST("inquiry/update-status")
    suspend fun updateInquiryStatus(
        @Field("id") inquiryId: Int,
        @Field("status") status: String,
        @Field("statusText") statusText: String,
        @Field("followupDate") followupDate: String
    ): InquiryUpdateStatus

    /**
     * Matches createProduct part for part, with an added id part; description and image are
     * likewise omitted when null.
     */
    @Multipart
    @POST("product/update")
    suspend fun updateProduct(
        @Part("id") productId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("code") code: RequestBody,
        @Part("HSNCode") hsnCode: RequestBody,
        @Part("description") description: RequestBody?,
        @Part("gstTax") gstTax: RequestBody,
        @Part("price") price: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part image: MultipartBody.Part?
    ): AddUpdateProduct

    /**
     * One of four methods that post to user/update. This one sends only the id part and the image,
     * and the image part must carry its own form-data name and filename.
     */
    @Multipart
    @POST("user/update")
    suspend fun updateProfilePic(
        @Part("id") userId: RequestBody,
        @Part profileImage: MultipartBody.Part?
    ): LoginResponse

    /**
     * Sends the same fields and encoding as createQuotation plus the quotation id, and returns the
     * same CreateQuotation type.
     */
    @FormUrlEncoded
    @POST("quotation/update")
    suspend fun updateQuotation(
        @Field("id") id: Int,
        @Field("businessId") businessId: Int,
        @Field("customerId") customerId: Int,
        @Field("termsIds") termsIds: String,
        @Field("totalTax") totalTax: Double,
        @Field("totalAmount") totalAmount: Double,
        @Field("discountPercentage") discountPercentage: Float,
        @Field("totalDiscount") totalDiscount: Double,
        @Field("quotationDate") quotationDate: String,
        @Field("quotationItems") quotationItems: String,
        @Field("siteName") siteName: String,
        @Field("scopeForSneh") scopeForSneh: String,
        @Field("scopeForOther") scopeForOther: String,
    ): CreateQuotation

    /**
     * Has the same four fields as updateInquiryStatus but posts to the quotation path and returns
     * UpdateQuotationStatus.
     */
    @FormUrlEncoded
    @POST("quotation/update-status")
    suspend fun updateQuotationStatus(
        @Field("id") quotationId: Int,
        @Field("status") status: String,
        @Field("statusText") statusText: String,
        @Field("followupDate") followupDate: String
    ): UpdateQuotationStatus

    /**
     * Posts to user/update with the sales person's id in the id field, the same key that
     * updateUserInfo and updateProfilePic use.
     */
    @FormUrlEncoded
    @POST("user/update")
    suspend fun updateSalesPerson(
        @Field("id") salesPersonId: Int,
        @Field("email") email: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("address") address: String,
        @Field("country") country: String,
        @Field("state") state: String,
        @Field("city") city: String
    ): AddUpdateSalesPersonResponse

    /**
     * Sends the terms id together with the replacement text as two form fields.
     */
    @FormUrlEncoded
    @POST("terms/update")
    suspend fun updateTerms(
        @Field("id") termsId: Int,
        @Field("text") text: String
    ): AddUpdateTerms

    /**
     * The form-encoded user/update variant. It sends id and a lowercase pincode but no email
     * field.
     */
    @FormUrlEncoded
    @POST("user/update")
    suspend fun updateUserInfo(
        @Field("id") userId: Int,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("address") address: String,
        @Field("country") country: String,
        @Field("state") state: String,
        @Field("city") city: String,
        @Field("pincode") pinCode: String
    ): LoginResponse

    /**
     * The multipart user/update variant, with each text field as a RequestBody part. Unlike
     * updateProfilePic and updateUserInfo, it sends no id part, and the image part is left out
     * when null.
     */
    @Multipart
    @POST("user/update")
    suspend fun updateUserInfoWithProfilePic(
        @Part("firstName") firstName: RequestBody,
        @Part("lastName") lastName: RequestBody,
        @Part("phoneNumber") phoneNumber: RequestBody,
        @Part("address") address: RequestBody,
        @Part("country") country: RequestBody,
        @Part("state") state: RequestBody,
        @Part("city") city: RequestBody,
        @Part("pincode") pinCode: RequestBody,
        @Part profileImage: MultipartBody.Part?
    ): LoginResponse

    /**
     * Reads user/sync with lastTimestamp, while getUserProfile reads user/my-profile with no
     * parameters.
     */
    @GET("user/sync")
    suspend fun userSync(
        @Query("lastTimestamp") lastTimestamp: Long
    ): UserSync

}
