/*
 * Lets the user pick one site from the business detail's comma-separated site list and hands the
 * choice back to the caller. onCreate sets up the view model's channel, builds the adapter and
 * subscribes before it requests GetBusinessDetailEvent. The resulting viewState is split into Site
 * rows, with the site already stored in MakeQuotationActivity marked. A tap stores the site,
 * returns it with RESULT_OK and closes the screen.
 */
package com.seldavik.quotationSneh.ui.make_quotation.site

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.Site
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.admin_management.business.BusinessViewModel
import com.seldavik.quotationSneh.ui.admin_management.business.state.BusinessStateEvent
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import java.io.Serializable
import javax.inject.Inject

class SiteSelectionActivity : BaseActivity() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    var selectedSite: Site? = null

    lateinit var siteSelectionAdapter: SiteSelectionAdapter

    /**
     * The viewModels delegate is lazy, so providerFactory is only read on the first access to
     * viewModel, which happens in onCreate.
     */
    val viewModel by viewModels<BusinessViewModel> {
        providerFactory
    }

    var siteList: ArrayList<Site> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_site_selection)
        bindUI()
        setupChannel()
        initRecyclerView()
        subscribeObservers()
        // The request goes last so that the channel, adapter and observers are all in place when
        // the business detail comes back.
        getBusinessDetail()
    }

    private fun bindUI() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(findViewById(R.id.toolbar))
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            // Leaving this way sets no result, so the caller receives Activity.RESULT_CANCELED.
            toolbar.setNavigationOnClickListener { finish() }
        }
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun getBusinessDetail() {
        viewModel.setStateEvent(BusinessStateEvent.GetBusinessDetailEvent())
    }

    private fun subscribeObservers() {

        viewModel.stateMessage.observe(this, Observer { stateMessage ->
            stateMessage?.let {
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

        viewModel.numActiveJobs.observe(this, Observer { jobCounter ->

            displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(this, Observer { viewState ->
            viewState?.let { viewState ->
                viewState.business?.let { business ->
                    val siteData = business.siteData
                    // Each piece keeps its split index as its id. For example, "North,South" with
                    // a stored site text of "South" gives Site(0,"North",false) and
                    // Site(1,"South",true). Matching is an exact string compare on the untrimmed
                    // pieces.
                    if (!siteData.isNullOrEmpty()) {
                        // Sites are stored as a comma-separated list; mark the one already chosen
                        siteData.split(",").forEachIndexed { index, site ->
                            if (MakeQuotationActivity.selectedSite != null && MakeQuotationActivity.selectedSite?.text == site) {
                                siteList.add(Site(index, site, true))
                            } else {
                                siteList.add(Site(index, site, false))
                            }
                        }
                        siteSelectionAdapter.updateList(siteList)
                    }

                    // Clearing business marks the payload as consumed, so a later delivery of this
                    // same viewState object does not rebuild the rows.
                    viewState.business = null
                }
            }
        })
    }

    private fun initRecyclerView() {
        siteSelectionAdapter =
            SiteSelectionAdapter(ArrayList(), object : SiteSelectionAdapter.SiteClickLister {
                override fun onClick(site: Site) {
                    MakeQuotationActivity.selectedSite = site
                    val intent = Intent()
                    // The cast relies on Site being Serializable. The choice reaches the caller
                    // both through the static field and through the "selected_site" extra.
                    intent.putExtra("selected_site", MakeQuotationActivity.selectedSite as Serializable?)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            })

        findViewById<RecyclerView>(R.id.rv_site_selection_list)?.apply {
            adapter = siteSelectionAdapter
        }

    }

    companion object {
        @JvmStatic
        fun intentFor(context: Context): Intent {
            return Intent(context, SiteSelectionActivity::class.java)
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {

    }
}
