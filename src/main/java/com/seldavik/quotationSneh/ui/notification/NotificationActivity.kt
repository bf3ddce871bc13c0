/*
 * Shows a screen that lists notifications. It has a toolbar whose back arrow closes the screen, a
 * progress overlay and an empty-state message. onCreate inflates the layout, and bindUI then gets
 * the view model through the injected factory, sets up its channel, attaches the adapter,
 * registers observers and finally asks for the list using a stored sync timestamp. The view
 * model's active-job count drives the progress overlay. State messages go to onResponseReceived
 * with a callback that clears them, and each view state switches between the list and the empty
 * text before handing the list to the adapter.
 */
package com.seldavik.quotationSneh.ui.notification

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.notification.state.NotificationStateEvent
import com.seldavik.quotationSneh.ui.notification.state.NotificationViewState
import com.seldavik.quotationSneh.util.StateMessage
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

class NotificationActivity : BaseActivity() {

    /**
     * Assigned in bindUI, so it is lateinit and reading it before onCreate has run throws.
     */
    lateinit var viewModel: NotificationViewModel

    /**
     * Must be injected before onCreate reaches bindUI, because the view model lookup reads it.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    lateinit var notificationAdapter: NotificationAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        bindUI()
    }

    private fun bindUI() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener {
                finish()
            }
        }

        // Scoped to this activity through ViewModelProvider, so an activity recreated after a
        // configuration change receives the same view model instance.
        viewModel = ViewModelProvider(this, providerFactory)[NotificationViewModel::class.java]

        setupChannel()
        // The adapter is created before the observers are registered, so any view state delivered
        // to them finds notificationAdapter initialised.
        initRecyclerView()
        subscribeObserver()
        getNotificationData()
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun subscribeObserver() {
        // The emitted count itself is ignored; each change recomputes the overlay's visibility
        // from areAnyJobsActive.
        viewModel.numActiveJobs.observe(this,
            Observer<Int> { integer -> displayProgressBar(viewModel.areAnyJobsActive())
            })

        viewModel.stateMessage.observe(this,
            Observer<StateMessage?> { stateMessage ->
                stateMessage?.let {
                    // The callback clears the view model's current state message once the response
                    // has been handled.
                    onResponseReceived(
                        response = it.response,
                        stateMessageCallback = object : StateMessageCallback {
                            override fun removeMessageFromStack() {
                                viewModel.clearStateMessage()
                            }
                        })
                }
            })

        // A null notificationList is skipped, so view visibility and adapter contents change only
        // when a list is present, including an empty one.
        viewModel.viewState.observe(this,
            Observer<NotificationViewState> { viewState ->
                viewState.notificationList?.let { list ->
                    if (list.isEmpty()) {
                        findViewById<RecyclerView>(R.id.rv_notification)!!.hide()
                        findViewById<TextView>(R.id.tv_notification_empty_notification)!!.show()
                    } else {

                        findViewById<TextView>(R.id.tv_notification_empty_notification)!!.hide()
                        findViewById<RecyclerView>(R.id.rv_notification)!!.show()
                    }
                    notificationAdapter.updateNotificationList(list)
                }
            })
    }


    private fun getNotificationData() {

        // Defaults to 0 when no sync time has been stored, and the value goes unchanged into the
        // event.
        val timeStamp: Long = getSharedPreferences().getLong(
                "com.seldavik.quotationSneh.NOTIFICATION_SYNC_TIME_STAMP",
                0)



        viewModel.setStateEvent(
            NotificationStateEvent.GetNotificationListEvent(
                timeStamp
            )
        )
    }

    private fun initRecyclerView() {
        notificationAdapter = NotificationAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.rv_notification)?.let {
            it.adapter = notificationAdapter
        }
    }

    /**
     * The non-null assertions throw if the layout lacks the progress view.
     */
    override fun displayProgressBar(isDisplayed: Boolean) {
        if (isDisplayed) {
            findViewById<View>(R.id.notification_progress_layout)!!.show()
        } else {
            findViewById<View>(R.id.notification_progress_layout)!!.hide()
        }
    }


}
