/*
 * Shows and edits the signed-in user's profile and replaces the profile picture. On creation it
 * builds the view model, asks it for the user's details and observes its progress, message and
 * view-state streams, where each consumed view-state field is reset to null. Saving validates the
 * form and sends the trimmed field values as one update event. A picked picture is copied to a
 * local file, cropped, compressed and uploaded as a multipart form. Country, state and city are
 * chosen from chained dialogs filtered out of one flat region list.
 */
package com.seldavik.quotationSneh.ui.setting

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.setting.state.ProfileStateEvent
import com.seldavik.quotationSneh.util.Constants
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.UIComponentType
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.isValidEmail
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.util.toEditable
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

import `in`.galaxyofandroid.spinerdialog.OnSpinerItemClick
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import java.io.File
import java.io.InputStream
import java.net.URI

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.activity_profile.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as its own coroutine scope on the main thread, so work started with launch can update views
 * directly. All of it is tied to one job that is cancelled when the activity is destroyed.
 */
class ProfileActivity : BaseActivity(), View.OnFocusChangeListener, CoroutineScope{
    /**
     * Parent of every coroutine launched here; onDestroy cancels it, which also stops a
     * compression still running.
     */
    private var job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Read in bindUI to build the view model, so it must be injected before onCreate reaches that
     * call.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestManager: RequestManager

    override fun layoutId(): Int = R.layout.activity_profile
    override fun getRootView(): Int = R.id.container
    lateinit var viewModel: ProfileViewModel

    /**
     * Flat list of regions; each entry's type and parentId link states to a country and cities to
     * a state. While it is empty, the state and city dialogs get empty lists.
     */
    var regionList: List<Region> = ArrayList()
    lateinit var countrySpinnerDialog: SpinnerDialog
    lateinit var stateSpinnerDialog: SpinnerDialog
    lateinit var citySpinnerDialog: SpinnerDialog

    /**
     * Stays 0 until setAuthUserData runs; both the info update and the picture upload send this
     * value.
     */
    var userID: Int = 0

    /**
     * Set from the crop result; onResult does nothing while it is null.
     */
    var imageResultUri: Uri? = null
    /**
     * Local copy of the picked image, written before cropping so the cropper receives a file Uri.
     */
    var imageFile: File? = null

    /**
     * bindUI must run before subscribeObserver, because it creates the view model that the
     * observers read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        bindUI()
        bindViewEvent()
        subscribeObserver()
    }

    private fun bindUI() {
        toolbar?.let {
            setSupportActionBar(toolbar)

            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        // Created before setupChannel and the first state event below, both of which go through
        // this instance.
        viewModel = ViewModelProvider(this, providerFactory).get(ProfileViewModel::class.java)

        setupChannel()

        // Requests the user's details; they arrive later through viewState and are applied by
        // setAuthUserData.
        getAuthUserData()
    }

    private fun bindViewEvent() {
        btn_profile_update?.setOnClickListener {
            updateProfileInfo()
        }
        // Picks a new picture from the gallery; onActivityResult crops, compresses and uploads it.
        iv_profile_user_profile_pic.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Constants.GALLERY_REQUEST_CODE)
        }

        et_profile_first_name.onFocusChangeListener = this@ProfileActivity
        et_profile_last_name.onFocusChangeListener = this@ProfileActivity
        et_profile_email.onFocusChangeListener = this@ProfileActivity
        et_profile_contact_no.onFocusChangeListener = this@ProfileActivity
        et_profile_country.onFocusChangeListener = this@ProfileActivity
        et_profile_state.onFocusChangeListener = this@ProfileActivity
        et_profile_city.onFocusChangeListener = this@ProfileActivity
    }

    //-------------------------------------- VIEWMODEL --------------------------------------//
    private fun setupChannel() = viewModel.setupChannel()

    private fun getAuthUserData() = viewModel.setStateEvent(ProfileStateEvent.GetAuthUserDetails())

    private fun subscribeObserver() {
        // The count itself is ignored; the progress overlay follows areAnyJobsActive, so it stays
        // up while any job runs.
        viewModel.numActiveJobs.observe(this, Observer { jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
        })

        // Hands each message to the shared handler; the callback clears it in the view model once
        // it has been shown.
        viewModel.stateMessage.observe(this, Observer {
            it?.let {
                onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // Each field is handled and then set to null, so the same state object emitted again does
        // not refill the form or show the snackbar twice.
        viewModel.viewState.observe(this, Observer { viewState ->
            viewState.authUser?.let {
                setAuthUserData(it)

                viewState.authUser = null
            }

            viewState.profilePicUpdate?.let {
                showSnackBar(cl_profile, it.message, 0)
                // Shows the new picture URL from the server reply, with the placeholder used both
                // while loading and on failure.
                Glide.with(applicationContext)
                    .load(it.data?.user?.profilePic)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_user_placeholder)
                            .error(R.drawable.ic_user_placeholder)
                    )
                    .into(iv_profile_user_profile_pic)

                viewState.profilePicUpdate = null
            }

            viewState.updateUserInfo?.let {
                showSnackBar(cl_profile, it.message, 0)

                viewState.updateUserInfo = null
            }
        })
    }

    /**
     * Fills the form from the loaded user and keeps the id for later updates; fields whose values
     * are null are set to null text.
     */
    private fun setAuthUserData(authUser: AuthUser) {
        userID = authUser.id

        et_profile_email.setText(authUser.email?.toEditable())
        et_profile_first_name.setText(authUser.firstName?.toEditable())
        et_profile_last_name.setText(authUser.lastName?.toEditable())
        et_profile_contact_no.setText(authUser.phoneNumber?.toEditable())
        // A null or empty address shows "-"; since updateProfileInfo reads the field text, that
        // "-" is sent unless the user edits it.
        et_profile_address.setText(
            if (authUser.address != null && authUser.address.isNotEmpty()) authUser.address.toEditable() else "-".toEditable()
        )
        et_profile_country.setText(authUser.country?.toEditable())
        et_profile_state.setText(authUser.state?.toEditable())
        et_profile_city.setText(authUser.city?.toEditable())

        // Removes every ".0" from the value, so a pincode stored as "411001.0" shows as "411001";
        // null or empty shows "-".
        val tPincode = authUser.pincode?.replace(".0", "")
        et_profile_pincode.setText(
            if (authUser.pincode.isNullOrEmpty()) "-".toEditable() else tPincode?.toEditable()
        )

        // The picture is loaded only when a URL exists; otherwise the view keeps whatever image it
        // already shows.
        authUser.profilePic?.let {
            Glide.with(applicationContext)
                .load(it)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_user_placeholder)
                        .error(R.drawable.ic_user_placeholder)
                )
                .into(iv_profile_user_profile_pic)
        }
    }

    /**
     * Nothing is sent unless every check in isValidate passes. Email is checked there but is not
     * part of UserInfo, so it is never updated here.
     */
    private fun updateProfileInfo() {
        if (isValidate()) {
            // Values are trimmed here, after validation, so a field holding only spaces passes the
            // checks and is still sent as an empty string.
            val userInfo = UserInfo(
                userId = userID,
                firstName = et_profile_first_name.text.toString().trim(),
                lastName = et_profile_last_name.text.toString().trim(),
                phoneNumber = et_profile_contact_no.text.toString().trim(),
                address = et_profile_address.text.toString().trim(),
                country = et_profile_country.text.toString().trim(),
                state = et_profile_state.text.toString().trim(),
                city = et_profile_city.text.toString().trim(),
                pinCode = et_profile_pincode.text.toString().trim()
            )

            viewModel.setStateEvent(ProfileStateEvent.UpdateUserInfoEvent(userInfo))
        }
    }

    data class UserInfo(
        val userId: Int,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val address: String,
        val country: String,
        val state: String,
        val city: String,
        val pinCode: String
    )

    /**
     * Same fields as UserInfo minus the id, each already wrapped as a RequestBody for a multipart
     * form.
     */
    data class UserInfoWithProfilePic(
        val firstName: RequestBody,
        val lastName: RequestBody,
        val phoneNumber: RequestBody,
        val address: RequestBody,
        val country: RequestBody,
        val state: RequestBody,
        val city: RequestBody,
        val pinCode: RequestBody
    )

    //-------------------------------------- REGION SPINNER --------------------------------------//
    private fun getRegionData() {
    }

    /**
     * Builds the country picker. Choosing a country fills the field, clears state and city when
     * the country changed, and rebuilds the state picker from that country's children.
     */
    private fun setCountryDialog(countryItems: ArrayList<String>) {
        // set dialog with Country
        countrySpinnerDialog = SpinnerDialog(
            this,
            countryItems,
            getString(R.string.select_country),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )

        countrySpinnerDialog.apply {
            setCancellable(true)
            setShowKeyboard(false)

            bindOnSpinerListener(OnSpinerItemClick { item, position ->
                val isSameCountry = et_profile_country.text.toString() == item
                // State and city depend on the country, so they are cleared only when the choice
                // differs from the current text.
                if (!isSameCountry) {
                    et_profile_state?.setText(null)
                    et_profile_city?.setText(null)
                }
                et_profile_country?.setText(item.toEditable())

                // Matches by name against the whole list, whatever the type, and takes the first
                // hit. With no match the id is null, so only states whose parentId is also null
                // are collected.
                val filteredRegion = regionList.find { it -> it.name == item }

                val stateList: ArrayList<String> = ArrayList()
                for (item in regionList) {
                    if (item.type == "state" && item.parentId == filteredRegion?.id) {
                        item.name?.let { stateList.add(it) }
                    }
                }

                // Replaces the state picker each time, so it always lists the states of the last
                // chosen country.
                setStateDialog(stateList)

                if (tv_profile_country_error.visibility == View.VISIBLE) {
                    tv_profile_country_error.hide()
                }
            })
        }
    }

    /**
     * Builds the state picker. Choosing a state fills the field, clears the city when the state
     * changed, and rebuilds the city picker from that state's children.
     */
    private fun setStateDialog(stateItems: ArrayList<String>) {
        stateSpinnerDialog = SpinnerDialog(
            this,
            stateItems,
            getString(R.string.select_state),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )

        stateSpinnerDialog.apply {
            setCancellable(true)
            setShowKeyboard(false)

            bindOnSpinerListener(OnSpinerItemClick { item, position ->
                val isSameState = et_profile_state?.text.toString() == item
                if (!isSameState) {
                    et_profile_city?.setText(null)
                }
                et_profile_state?.setText(item.toEditable())

                // Same name lookup as for countries. A missing name leaves the id null, and then
                // only cities with a null parentId are listed.
                val filteredRegion = regionList.find { it -> it.name == item }

                val cityList: ArrayList<String> = ArrayList()
                for (item in regionList) {
                    if (item.type == "city" && item.parentId == filteredRegion?.id) {
                        item.name?.let { cityList.add(it) }
                    }
                }
                setCityDialog(cityList)

                if (tv_profile_state_error.visibility == View.VISIBLE) {
                    tv_profile_state_error.hide()
                }
            })
        }
    }

    /**
     * Builds the city picker; choosing a city only fills the field and hides its error text.
     */
    private fun setCityDialog(cityItems: ArrayList<String>) {
        citySpinnerDialog = SpinnerDialog(
            this,
            cityItems,
            getString(R.string.select_city),
            R.style.DialogAnimations_SmileWindow,
            getString(R.string.close)
        )

        citySpinnerDialog.apply {
            setCancellable(true)
            setShowKeyboard(false)

            bindOnSpinerListener(OnSpinerItemClick { item, position ->
                et_profile_city?.setText(item.toEditable())

                if (tv_profile_city_error.visibility == View.VISIBLE) {
                    tv_profile_city_error.hide()
                }
            })
        }
    }

    /**
     * Runs the picture chain: a gallery result is copied and sent to the cropper, and the crop
     * result is compressed and uploaded. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            var imageStream: InputStream? = null
            when (requestCode) {
                // Image picked from the gallery
                Constants.GALLERY_REQUEST_CODE -> {
                    val contentUri = data?.data

                    contentUri?.let {
                        val mimeType = getMimeTypeFromFile(it)
                        // Without a display name the file gets a default name plus the extension,
                        // for example "Unknown.jpg", or "Unknown.null" when the type is unknown.
                        val filename = getFileName(it) ?: "Unknown." + mimeType
                        try{
                            // Virtual documents have no direct byte stream and are opened through
                            // their type. A missing stream throws, which skips the copy and the
                            // crop.
                            when (isVirtualFile(it)!!) {
                                true -> {
                                    mimeType?.let { mt ->
                                        imageStream = getInputStreamForVirtualFile(it, mt)
                                    }
                                    if(imageStream == null) throw NullPointerException()
                                }
                                false -> {
                                    imageStream = getInputStreamFromUri(it)
                                    if(imageStream == null) throw NullPointerException()
                                }
                            }

                            // Copies the bytes to a local file so the cropper gets a file Uri
                            // rather than the content Uri.
                            imageFile = writeInputStreamToFile(imageStream!!, filename)
                            imageFile?.let {
                                val imageUri: Uri? = Uri.fromFile(it)
                                imageUri?.let { uri ->
                                    launchImageCrop(uri)
                                }
                            }
                        } catch (ex: Exception) { }
                    } ?: showErrorDialog("Something went wrong with the image.")
                }

                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    imageResultUri = CropImage.getActivityResult(data).uri

                    // Turns the crop output Uri into a File; this needs the Uri to use the file
                    // scheme.
                    val file =  File(URI(imageResultUri.toString()))

                    imageResultUri?.let {
                        // Runs on the main scope; compressImage suspends until the compressed file
                        // is ready, and then onResult builds the upload.
                        launch {
                            val compressedFile = compressImage(
                                imageFile = file
                            )

                            onResult(compressedFile)
                        }
                    } ?: showErrorDialog("Something went wrong with the image.")
                }

                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    Log.d(TAG, "CROP: ERROR")
                    showErrorDialog("Something went wrong with the image.")
                }
            }
        }
    }

    /**
     * Shows an error in a dialog through the same handler used for view-model messages, with the
     * same clearing callback.
     */
    fun showErrorDialog(errorMessage: String) {
        onResponseReceived(
            response = Response(
                message = errorMessage,
                uiComponentType = UIComponentType.Dialog(),
                messageType = MessageType.Error()
            ),
            stateMessageCallback = object : StateMessageCallback {
                override fun removeMessageFromStack() {
                    viewModel.clearStateMessage()
                }
            }
        )
    }

    /**
     * Compresses the image to fit within 1280 by 720, writes it as PNG at quality 80, and keeps
     * recompressing until it is at most 2,097,152 bytes (2 × 1024 × 1024). Returns the compressed
     * file.
     */
    suspend fun compressImage(imageFile: File) : File {
        val compressedImageFile = Compressor.compress(this, imageFile) {
            resolution(1280, 720)
            quality(80)
            format(Bitmap.CompressFormat.PNG)
            size(2_097_152) // 2 MB
        }

        return compressedImageFile
    }

    /**
     * Sends the compressed file as the "profileImage" form part and the user id as a text/plain
     * part in one view-model event. The reply comes back through profilePicUpdate.
     */
    fun onResult(result: File) {
        imageResultUri?.let { imgUri ->
            val imgBody = RequestBody.create("image/*".toMediaTypeOrNull(), result)
            val imgPart = MultipartBody.Part.createFormData("profileImage", result.name, imgBody)
            imgPart?.let {
                val userIdReqBody: RequestBody = RequestBody.create(
                    "text/plain".toMediaTypeOrNull(),
                    userID.toString()
                )

                viewModel.setStateEvent(
                    ProfileStateEvent.UpdateUserProfilePic(
                        userID = userIdReqBody,
                        profilePic = imgPart
                    )
                )

                hideSoftKeyboard()
            } ?: run {
                showErrorDialog("You must select an image.")
            }
        }
    }

    /**
     * Opens the cropper with guidelines and a 16:16 ratio, that is, a square crop. Its result
     * returns to onActivityResult under CropImage's request code.
     */
    private fun launchImageCrop(uri: Uri) {
        try {
            CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(16, 16)
                .start(this)
        } catch (ex: Exception) {
            Log.d(TAG, "launchImageCrop Exception : ${ex.message}")
        }

        Log.d(TAG, "GALLERY_contentUri")
    }
    //-------------------------------------- END --------------------------------------//

    //-------------------------------------- VALIDATION CHECK --------------------------------------//
    private fun isValidate(): Boolean {
        hideSoftKeyboard()

        when {
            TextUtils.isEmpty(et_profile_first_name.text.toString()) -> {
                tv_profile_first_name_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }

            TextUtils.isEmpty(et_profile_last_name.text.toString()) -> {
                tv_profile_last_name_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }

            TextUtils.isEmpty(et_profile_email.text.toString()) -> {
                tv_profile_email_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }

            // Reached only when the email is not empty, so this message replaces the "required"
            // message rather than adding to it.
            !isValidEmail(et_profile_email.text.toString()) -> {
                tv_profile_email_error.apply {
                    text = getString(R.string.validation_invalid_email)
                    show()
                }

                return false
            }

            TextUtils.isEmpty(et_profile_contact_no.text.toString()) -> {
                tv_profile_contact_no_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }

            TextUtils.isEmpty(et_profile_country.text.toString()) -> {
                tv_profile_country_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }

            TextUtils.isEmpty(et_profile_state.text.toString()) -> {
                tv_profile_state_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }

            TextUtils.isEmpty(et_profile_city.text.toString()) -> {
                tv_profile_city_error.apply {
                    text = getString(R.string.validation_required)
                    show()
                }

                return false
            }
        }

        return true
    }
    //-------------------------------------- END --------------------------------------//

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            profile_progress_layout?.show()
        } else {
            profile_progress_layout?.hide()
        }
    }

    /**
     * A field's error text is hidden as soon as that field gains focus. Address and pincode have
     * no listener, and losing focus changes nothing.
     */
    override fun onFocusChange(view: View, isFocused: Boolean) {
        when (view.id) {
            R.id.et_profile_last_name -> {
                if (isFocused && tv_profile_last_name_error.visibility == View.VISIBLE) {
                    tv_profile_last_name_error.hide()
                }
            }

            R.id.et_profile_first_name -> {
                if (isFocused && tv_profile_first_name_error.visibility == View.VISIBLE) {
                    tv_profile_first_name_error.hide()
                }
            }

            R.id.et_profile_email -> {
                if (isFocused && tv_profile_email_error.visibility == View.VISIBLE) {
                    tv_profile_email_error.hide()
                }
            }

            R.id.et_profile_contact_no -> {
                if (isFocused && tv_profile_contact_no_error.visibility == View.VISIBLE) {
                    tv_profile_contact_no_error.hide()
                }
            }

            R.id.et_profile_country -> {
                if (isFocused && tv_profile_country_error.visibility == View.VISIBLE) {
                    tv_profile_country_error.hide()
                }
            }

            R.id.et_profile_state -> {
                if (isFocused && tv_profile_state_error.visibility == View.VISIBLE) {
                    tv_profile_state_error.hide()
                }
            }

            R.id.et_profile_city -> {
                if (isFocused && tv_profile_city_error.visibility == View.VISIBLE) {
                    tv_profile_city_error.hide()
                }
            }
        }
    }

    /**
     * Despite the name, returns the file extension for the content resolver's MIME type, for
     * example "image/jpeg" gives "jpg". It returns null when the type is unknown.
     */
    override fun getMimeTypeFromFile(uri: Uri): String? {
        val mime = MimeTypeMap.getSingleton()

        return mime.getExtensionFromMimeType(contentResolver.getType(uri))
    }

    /**
     * Cancelling the job stops any compression or upload preparation started with launch after the
     * views are gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
