/*
 * Runs the home screen: a navigation drawer and cards that open other screens, a logout flow, and
 * push-topic subscriptions. onCreate restores a saved token, binds views and click handlers,
 * attaches observers to the session and the view model, and then posts the sync events. Results
 * come back through viewState; each non-null field is handled in its own block, which writes to
 * shared preferences, the drawer header or the companion lists. Logout takes several steps:
 * LogoutEvent, when the device is registered, yields viewState.logout, which posts
 * RemoveLocalDbTablesEvent; that result clears preferences except the FCM token and calls
 * sessionManager.logout, and the cachedToken observer then opens AuthActivity once the token is
 * null or invalid.
 */
package com.seldavik.quotationSneh.ui.home

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.joooonho.SelectableRoundedImageView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.admin_management.AdminManagementActivity
import com.seldavik.quotationSneh.ui.auth.AuthActivity
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity
import com.seldavik.quotationSneh.ui.follow_up.FollowUpActivity
import com.seldavik.quotationSneh.ui.home.state.HomeStateEvent
import com.seldavik.quotationSneh.ui.inquiry.InquiryManagementActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.notification.NotificationActivity
import com.seldavik.quotationSneh.ui.product.ProductActivity
import com.seldavik.quotationSneh.ui.quotation.QuotationActivity
import com.seldavik.quotationSneh.ui.setting.SettingActivity
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The activity is the single click listener for every drawer row and home card; onClick tells them
 * apart by view id.
 */
class HomeActivity :
    BaseActivity(),
    View.OnClickListener{

    /**
     * viewModels resolves the view model lazily through this factory, so the factory must be set
     * before viewModel is first read in subscribeObservers or attemptSync.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestManager: RequestManager

    /**
     * Every write in this class ends with apply(), so changes are written asynchronously; the
     * logout cleanup clears through this same editor.
     */
    @Inject
    lateinit var sharedPrefEditor: SharedPreferences.Editor

    /**
     * Assigned in bindUI; navigationDrawer reads it to build the drawer toggle, so bindUI must run
     * before any other use.
     */
    lateinit var toolbar: Toolbar

    /**
     * Assigned in bindUI; onClick and onBackPressed use it, and reading it before bindUI throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawerLayout: DrawerLayout

    var navigationView: NavigationView? = null

    /**
     * Nullable; only animateNavigationDrawer reads it, and it asserts non-null there with !!.
     */
    var contentView: LinearLayout? = null

    var parentId: String? = null

    val viewModel: HomeViewModel by viewModels {
        providerFactory
    }

    /**
     * Static state that outlives any single activity instance; the viewState observer overwrites
     * these lists and the user whenever new values arrive.
     */
    companion object {
        var authenticatedUser: AuthUser? = null
        /**
         * Starts as an empty list but is typed nullable, so readers must handle null as well as
         * empty.
         */
        var customerList: List<Customer>? = ArrayList()
        var salesManList: List<SalesMan> = ArrayList()
    }

    /**
     * Multiplies by the display density and rounds, so 200 dp at density 2.625 gives 525 px, and
     * at density 3 it gives 600 px.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        return (dp * displayMetrics.density).roundToInt()
    }


    /**
     * The steps run in a fixed order: restore the token, bind views, attach listeners, observe,
     * then post sync events. Posting the events before observing could let their results arrive
     * before any observer is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // savedInstanceState is null on a first launch, so a token is restored only after
        // recreation; the key matches the one written in onSaveInstanceState.
        savedInstanceState?.let { inState ->
            (inState["com.seldavik.quotationSneh.models.AuthToken"] as AuthToken?)?.let { authToken ->
                sessionManager.setValue(authToken)
            }
        }
        // bindUI must run first because it assigns drawerLayout and toolbar, which later steps and
        // click handlers rely on.
        bindUI()
        bindViewEvent()
        subscribeObservers()
        attemptSync()
        // Flavor-specific visibility of home cards and drawer items
        when ("northwind") {
            "contoso" -> {
                // The when subject is a fixed string literal, so only the branch whose label
                // equals it runs; this first branch's hide and show calls do not execute.
                findViewById<CardView>(R.id.card_home_follow_up)?.let { viewRef ->
                    viewRef.hide()
                }
                findViewById<LinearLayout>(R.id.ll_drawer_follow_up)?.let { viewRef ->
                    viewRef.hide()
                }
                findViewById<CardView>(R.id.card_home_inquiry)?.let { viewRef ->
                    viewRef.show()
                }
                findViewById<LinearLayout>(R.id.ll_drawer_inquiry_list)?.let { viewRef ->
                    viewRef.hide()
                }
            }
            "northwind" -> {
                // In the branch that does run, the inquiry and admin-management drawer rows are
                // hidden, although their click listeners from bindViewEvent stay attached.
                findViewById<LinearLayout>(R.id.ll_drawer_inquiry_list)?.let { viewRef ->
                    viewRef.hide()
                }
                findViewById<LinearLayout>(R.id.ll_drawer_admin_management)?.let { viewRef ->
                    viewRef.hide()
                }
            }
        }
        // Runs after the when, whatever branch ran, so the follow-up card and drawer row always
        // start hidden.
        findViewById<CardView>(R.id.card_home_follow_up)?.let { viewRef ->
            viewRef.hide()
        }
        findViewById<LinearLayout>(R.id.ll_drawer_follow_up)?.let { viewRef ->
            viewRef.hide()
        }
    }

    /**
     * Binds the drawer, toolbar and content view, installs the toggle and sizes the three
     * quotation rows to the screen height.
     */
    private fun bindUI() {
        // The cast throws ClassCastException if the view with this id is not a DrawerLayout.
        findViewById<View>(R.id.drawer_layout).let { viewRef ->
            this@HomeActivity.drawerLayout = viewRef as DrawerLayout
        }
        this@HomeActivity.navigationView = findViewById(R.id.navigation_view)
        this@HomeActivity.contentView = findViewById(R.id.content)
        toolbar =  findViewById(R.id.toolbar)
        // The toolbar must be the support action bar before navigationDrawer builds the toggle
        // around it.
        setSupportActionBar(toolbar)
        navigationDrawer()
        // The drawer version label is a fixed literal, the same value registerDevice sends as
        // appVersion.
        this@HomeActivity.findViewById<TextView>(R.id.tv_drawer_app_version)?.let { viewRef ->
            viewRef.text = "Version name : 1.0.9"
        }
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // size.y is the display height in pixels. Three quotation
        // rows share it after 70 px are subtracted: for example a 1920 px height gives (1920 - 70)
        // / 3 = 616, which is capped at 560.
        val actualHeight = size.y
        var sizeOfQuotationLayout = (actualHeight - 70) / 3
        // Rows are resized only when the computed height exceeds 200 dp in pixels; at density 3
        // the threshold is 600 px, so 616 passes and is then capped at 560, while on smaller
        // screens the layout keeps its XML heights.
        if(dpToPx(200)<sizeOfQuotationLayout){
            if(sizeOfQuotationLayout > 560)
                sizeOfQuotationLayout = 560
            // This single LayoutParams object is given to all three rows, so they share one
            // instance and always get equal heights.
            val params = this.findViewById<LinearLayout>(R.id.ll_one).layoutParams as LinearLayout.LayoutParams
            params.height = sizeOfQuotationLayout
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.findViewById<LinearLayout>(R.id.ll_one)?.layoutParams = params
            this.findViewById<LinearLayout>(R.id.ll_two)?.layoutParams = params
            this.findViewById<LinearLayout>(R.id.ll_three)?.layoutParams = params
        }
    }

    /**
     * Every drawer row and home card is routed to onClick; the safe calls skip any id missing from
     * the layout, and hidden views keep their listeners.
     */
    private fun bindViewEvent() {
        findViewById<LinearLayout>(R.id.ll_drawer_home)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_inquiry_list)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_quotation_list)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_follow_up)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_make_quotation)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_customer_list)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_product)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_admin_management)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_settings)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_drawer_logout)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_settings)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_make_quotation)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_customer_list)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_product_list)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_follow_up)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_quotation_list)?.setOnClickListener(this)
        findViewById<CardView>(R.id.card_home_inquiry)?.setOnClickListener(this);
        findViewById<LinearLayout>(R.id.ll_drawer_notification)?.setOnClickListener(this)
    }


    /**
     * Attaches lifecycle-bound observers for the session token, job count, state messages and view
     * state; callbacks stop when the activity is destroyed.
     */
    fun subscribeObservers() {

        // A session counts as invalid when the token object is null, its userId is -1 or its token
        // string is null; any of these sends the user to AuthActivity.
        sessionManager.cachedToken.observe(this, Observer { authToken ->
            if (authToken == null || authToken.userId == -1 || authToken.token == null) {
                navAuthActivity()
                finish()
            }
        })

        // The shown progress comes from areAnyJobsActive(), not from the counter value passed in,
        // so any active job keeps the overlay visible.
        viewModel.numActiveJobs.observe(this, Observer { jobCounter ->
            displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.stateMessage.observe(this, Observer { stateMessage ->
            stateMessage?.let {
                // Passes the message to the base activity's handler; the callback clears it in the
                // view model once it has been shown.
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

        // Each non-null field is handled in turn. syncData and registerDevice are set back to null
        // after handling, so a redelivered viewState does not repeat their work.
        viewModel.viewState.observe(this, Observer { viewState ->
            viewState?.let {
                it.syncData?.let { _ ->
                    it.syncData = null
                }

                // Copies the fetched salesman and customer lists into the companion fields.
                it.salesManList?.let { salesManList ->
                    Companion.salesManList = salesManList
                }

                it.customerList?.let { customerList ->
                    Companion.customerList = customerList
                }

                // A registration is accepted only when the server returns a non-empty token equal
                // to the stored FCM token; then the all-users topic is joined and both flags are
                // flipped, so attemptSync stops calling registerDevice.
                it.registerDevice?.let { registerDevice ->
                    registerDevice.data?.userDevice?.let {
                        if((it.token?.length ?: 0) > 0){
                            if(it.token == getSharedPreferences().getString("com.seldavik.quotationSneh.FCM_TOKEN","")){
                                notificationSubscribe("safex-all-users")
                                sharedPrefEditor.putBoolean("com.seldavik.quotationSneh.IS_DEVICE_ALREADY_REGISTERED",true).apply()
                                sharedPrefEditor.putBoolean("com.seldavik.quotationSneh.IS_REQUIRE_REGISTER_DEVICE",false).apply()
                            }
                        }

                    }
                    it.registerDevice = null
                }

                // A server logout result is followed by the local cleanup event, whose result is
                // handled below.
                it.logout?.let {
                    viewModel.setStateEvent(
                        HomeStateEvent.RemoveLocalDbTablesEvent()
                    )
                }

                // Leaves the all-users topic and the topic built from the previous parent id
                // before preferences are cleared, because that id is lost once clear() runs.
                it.removeLocalDbTables?.let {
                    notificationUnsubscribe()
                    getSharedPreferences().getString("com.seldavik.quotationSneh.PREVIOUS_PARENT_ID_OF_AUTH_USER","")?.let {
                        notificationUnsubscribe("safex-$it")
                    }
                    // The FCM token must be read before clear(); otherwise the device token would
                    // be lost, and the next registration would send an empty one.
                    val fcmToken = getSharedPreferences().getString(
                        "com.seldavik.quotationSneh.FCM_TOKEN",
                        ""
                    ) // Holding this value temporary
                    // clear() and the restore are applied separately, the clear first, so the FCM
                    // token is the only key left.
                    sharedPrefEditor.clear().apply()
                    sharedPrefEditor.putString("com.seldavik.quotationSneh.FCM_TOKEN", fcmToken) // Setting value holded temporary
                        .apply()
                    // Ending the session makes the cachedToken observer above navigate to
                    // AuthActivity.
                    sessionManager.logout()
                }

                // Updates the drawer header and, for registered devices, moves the parent-id topic
                // subscription to the profile's parent id.
                it.userProfileInfo?.let { userProfileInfo ->
                    authenticatedUser = userProfileInfo

                    findViewById<TextView>(R.id.tv_drawer_user_name)?.let { viewRef ->
                        viewRef.text =
                            "${userProfileInfo.firstName} ${userProfileInfo.lastName ?: ""}"
                    }

                    findViewById<TextView>(R.id.tv_drawer_user_email)?.let { viewRef ->
                        viewRef.text = userProfileInfo.email
                    }
                    // When the parent id changed, the old parent topic is left; the new one is
                    // joined either way, so an unchanged id only repeats its subscription.
                    if(isDeviceAlreadyRegistered()){
                        if(userProfileInfo.parentId != getSharedPreferences().getString("com.seldavik.quotationSneh.PREVIOUS_PARENT_ID_OF_AUTH_USER","")){
                            getSharedPreferences().getString("com.seldavik.quotationSneh.PREVIOUS_PARENT_ID_OF_AUTH_USER","")?.let {
                                notificationUnsubscribe("safex-$it")
                            }
                        }
                        userProfileInfo.parentId?.let {
                            notificationSubscribe("safex-$it")
                        }
                    }
                    // Stores the parent id even when the device is not registered, so the next
                    // profile update compares against it and logout knows which topic to leave.
                    sharedPrefEditor.putString("com.seldavik.quotationSneh.PREVIOUS_PARENT_ID_OF_AUTH_USER",userProfileInfo.parentId).apply()
                    // The subject is the same fixed literal, which does not equal this branch's
                    // label, so the admin row keeps the visibility set in onCreate.
                    when("northwind"){
                        "contoso" -> {
                            userProfileInfo.isAdmin?.let {
                                if(it == 1) {
                                    findViewById<LinearLayout>(R.id.ll_drawer_admin_management)?.let { viewRef ->
                                        viewRef.show()
                                    }
                                }
                                else{
                                    findViewById<LinearLayout>(R.id.ll_drawer_admin_management)?.let { viewRef ->
                                        viewRef.hide()
                                    }
                                }
                            }
                        }
                    }
                    // The placeholder doubles as the error image, so a null or failing picture URL
                    // shows the default avatar.
                    Glide.with(applicationContext).load(userProfileInfo.profilePic)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.ic_user_placeholder)
                                .error(R.drawable.ic_user_placeholder)
                        )
                        .into(findViewById<SelectableRoundedImageView>(R.id.tv_drawer_user_profile_image))
                }

                // Updates the drawer header like the profile block, but does not touch topics or
                // the stored parent id.
                it.authUser?.let { authUser ->
                    authenticatedUser = authUser

                    findViewById<TextView>(R.id.tv_drawer_user_name)?.let { viewRef ->
                        viewRef.text =
                            "${authUser.firstName} ${authUser.lastName ?: ""}"
                    }

                    findViewById<TextView>(R.id.tv_drawer_user_email)?.let { viewRef ->
                        viewRef.text = authUser.email
                    }
                    when("northwind"){
                        "contoso" -> {
                            authUser.isAdmin?.let {
                                if(it == 1) {
                                    findViewById<LinearLayout>(R.id.ll_drawer_admin_management)?.let { viewRef ->
                                        viewRef.show()
                                    }
                                }
                                else{
                                    findViewById<LinearLayout>(R.id.ll_drawer_admin_management)?.let { viewRef ->
                                        viewRef.hide()
                                    }
                                }
                            }
                        }
                    }
                    // Loads the profile picture with the same placeholder and error handling as
                    // the profile block.
                    Glide.with(applicationContext).load(authUser.profilePic)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.ic_user_placeholder)
                                .error(R.drawable.ic_user_placeholder)
                        )
                        .into(findViewById<SelectableRoundedImageView>(R.id.tv_drawer_user_profile_image))
                }
            }
        })
    }

    /**
     * Posts incremental sync events, each carrying its stored last-sync timestamp; a missing key
     * gives 0. A profile fetch follows, and device registration is requested only when the flag is
     * true, which it is not by default.
     */
    private fun attemptSync() {
        viewModel.setStateEvent(
            HomeStateEvent.SyncDataEvent(
                getSharedPreferences().getLong(
                    "com.seldavik.quotationSneh.SYNC_DATA_TIME_STAMP", 0
                )
            )
        )
        viewModel.setStateEvent(
            HomeStateEvent.UserSyncEvent(
                getSharedPreferences().getLong(
                    "com.seldavik.quotationSneh.USER_SYNC_TIME_STAMP", 0
                )
            )
        )
        viewModel.setStateEvent(
            HomeStateEvent.GetCustomerListEvent(
                getSharedPreferences().getLong(
                    "com.seldavik.quotationSneh.CUSTOMER_SYNC_TIME_STAMP", 0
                )
            )
        )
        viewModel.setStateEvent(
            HomeStateEvent.GetUserProfileInfo()
        )
        if(getSharedPreferences().getBoolean("com.seldavik.quotationSneh.IS_REQUIRE_REGISTER_DEVICE",false)){
            Log.d("NOTIFICATION_ADD","registerDevice Call")
            registerDevice()
        }
    }

    /**
     * Builds the registration payload from ANDROID_ID, the stored FCM token (empty when absent)
     * and build properties, then posts it; the response arrives through viewState.registerDevice.
     */
    private fun registerDevice(){
        val deviceName:String = android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        val token=getSharedPreferences().getString("com.seldavik.quotationSneh.FCM_TOKEN","")
        val appName=getString(R.string.app_name)
        val appVersion="1.0.9"
        val name= Build.MANUFACTURER
        val model= Build.MODEL
        val osVersion= Build.VERSION.CODENAME
        val environment= "dev"
        // Arguments are positional and must follow RegisterDeviceInfo's field order: ANDROID_ID
        // fills uuid and the manufacturer fills name.
        val deviceInfo= RegisterDeviceInfo(deviceName,token ?: "",
            "Android",appName,appVersion,name,model,osVersion,environment)
        viewModel.setStateEvent(HomeStateEvent.RegisterDeviceEvent(deviceInfo))
    }
    /**
     * Links the toolbar's hamburger toggle to the drawer; syncState matches the icon to the
     * drawer's current state, and bringToFront raises the navigation view above the content.
     */
    private fun navigationDrawer() {
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        val drawerArrow = toggle.drawerArrowDrawable
        drawerArrow.color = resources.getColor(R.color.black)
        navigationView?.bringToFront()
    }

    /**
     * Scales and shifts the content while the drawer slides. At slideOffset 1 the scaled offset is
     * 0.4, so the scale is 0.6; with a 600 px drawer and 1080 px content the translation is 600 -
     * 1080 * 0.4 / 2 = 384. At offset 0 the scale is 1 and the translation is 0.
     */
    private fun animateNavigationDrawer() {
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(
                drawerView: View,
                slideOffset: Float
            ) {
                val drawerSlideYOffsetPercentage = 0.4f
                val drawerSlideMinScale = 1 - drawerSlideYOffsetPercentage
                val drawerSlideDiffScaledOffset = slideOffset * (1 - drawerSlideMinScale)
                val contentViewScale = 1 - drawerSlideDiffScaledOffset
                contentView!!.scaleX = contentViewScale
                contentView!!.scaleY = contentViewScale
                val xOffset = drawerView.width * slideOffset
                val contentViewXOffsetDiff =
                    contentView!!.width * drawerSlideDiffScaledOffset / 2
                val xTranslation = xOffset - contentViewXOffsetDiff
                contentView!!.translationX = xTranslation
            }


        })
    }

    /**
     * The confirmation cannot be dismissed by tapping outside. Yes picks the server logout when
     * the device is registered, otherwise it goes straight to local cleanup.
     */
    private fun showLogoutConfirmationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Are you sure you want to logout?")
        builder.setPositiveButton("Yes") { dialog, _ ->
            if(isDeviceAlreadyRegistered()) {
                // The ANDROID_ID sent here is the value registerDevice sent as uuid.
                viewModel.setStateEvent(
                    HomeStateEvent.LogoutEvent(
                        Settings.Secure.getString(
                            contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                )
            }else{
                viewModel.setStateEvent(
                    HomeStateEvent.RemoveLocalDbTablesEvent()
                )
            }
            dialog.cancel()
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Reads the flag that the registration handler sets to true; it is false when absent,
     * including after the logout cleanup clears preferences.
     */
    private fun isDeviceAlreadyRegistered():Boolean{
        return getSharedPreferences().getBoolean("com.seldavik.quotationSneh.IS_DEVICE_ALREADY_REGISTERED",false)
    }

    /**
     * Subscribes to the all-users topic when no name is passed.
     */
    private fun notificationSubscribe(fcmTopicName: String = "safex-all-users") {
        FirebaseMessaging.getInstance().subscribeToTopic(fcmTopicName)
    }

    /**
     * Unsubscribes from the all-users topic when no name is passed.
     */
    private fun notificationUnsubscribe(fcmTopicName: String = "safex-all-users") {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(fcmTopicName)
    }

    /**
     * Each case closes the drawer before launching its screen; the home row only closes the
     * drawer.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_drawer_follow_up, R.id.card_home_follow_up -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, FollowUpActivity::class.java
                    )
                )
            }

            R.id.ll_drawer_inquiry_list, R.id.card_home_inquiry -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this,InquiryManagementActivity::class.java
                    )
                )
            }

            R.id.ll_drawer_home -> {
                drawerLayout.closeDrawer(GravityCompat.START)
            }

            R.id.ll_drawer_make_quotation, R.id.card_home_make_quotation -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, MakeQuotationActivity::class.java
                    )
                )
            }
            // The quotation list is opened with is_from_follow_up set to false.
            R.id.ll_drawer_quotation_list, R.id.card_home_quotation_list -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, QuotationActivity::class.java
                    ).putExtra("is_from_follow_up", false)
                )
            }

            // The customer screen is opened through its own intent factory, with the
            // admin-management mode turned off.
            R.id.ll_drawer_customer_list, R.id.card_home_customer_list -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    CustomerManagementActivity.intentFor(
                        context = this,
                        isFromAdminManage = false
                    )
                )
            }

            R.id.ll_drawer_product, R.id.card_home_product_list -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, ProductActivity::class.java
                    )
                )
            }

            R.id.ll_drawer_admin_management -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, AdminManagementActivity::class.java
                    )
                )
            }

            // Logout does not start at once; it waits for the confirmation dialog.
            R.id.ll_drawer_logout -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                showLogoutConfirmationDialog()
            }

            R.id.ll_drawer_settings, R.id.card_home_settings -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, SettingActivity::class.java
                    )
                )
            }

            R.id.ll_drawer_notification -> {
                drawerLayout.closeDrawer(GravityCompat.START)
                startActivity(
                    Intent(
                        this, NotificationActivity::class.java
                    )
                )
            }

        }
    }

    /**
     * Opens the login screen and finishes this activity, so Back does not return to home.
     */
    private fun navAuthActivity() {
        val intent = Intent(this, AuthActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Shows or hides the progress overlay; this is called from the job-count observer.
     */
    override fun displayProgressBar(bool: Boolean) {
        if (bool)
            findViewById<View>(R.id.rl_home_progress_layout)?.let { viewRef ->
                viewRef.show()
            }
        else
            findViewById<View>(R.id.rl_home_progress_layout)?.let { viewRef ->
                viewRef.hide()
            }
    }

    /**
     * Back closes an open drawer first; only when it is closed does the default behavior run.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Asks for the authenticated user's details again each time the activity returns from being
     * stopped; the result reaches the authUser branch of the viewState observer.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.setStateEvent(
            HomeStateEvent.GetAuthUserDetails()
        )
    }

    /**
     * Saves the current cached token, which may be null, under the key onCreate reads back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("com.seldavik.quotationSneh.models.AuthToken", sessionManager.cachedToken.value)
        super.onSaveInstanceState(outState)
    }

    /**
     * Device registration payload, built in registerDevice and carried by RegisterDeviceEvent.
     */
    data class RegisterDeviceInfo(
        val uuid:String,
        val token:String,
        val platformType:String,
        val appName:String,
        val appVersion:String,
        val name:String,
        val model:String,
        val osVersion:String,
        val environment:String)

}
