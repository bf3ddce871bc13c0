/*
 * Shows the categories held by the activity-scoped CategoryViewModel in a two-column grid and
 * routes taps either to category editing or to the product list. onViewCreated wires everything in
 * a fixed order: it gets the view model and sets up its channel, builds the adapter, registers
 * click handlers, observes the view model's LiveData and then fires GetCategoryFromDbEvent. The
 * viewState observer later fills both the adapter and the cached categoryList. IS_FROM_ADMIN_MANGE
 * picks between two modes. In admin mode the add button is shown and taps open editing. Otherwise
 * taps and search open the product list with the whole category array. State messages and progress
 * are forwarded to the host activity through UICommunicationListener.
 */
package com.seldavik.quotationSneh.ui.category

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.di.Injectable
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.ui.UICommunicationListener
import com.seldavik.quotationSneh.ui.category.CategoryActivity.Companion.IS_FROM_ADMIN_MANGE
import com.seldavik.quotationSneh.ui.category.state.CategoryStateEvent
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory

import javax.inject.Inject

class CategoryListFragment
constructor(
) : Fragment()
        , Injectable {

    private val TAG: String = "AppDebug"

    // Assigned from the host activity in onAttach; subscribeObserver sends every state message and
    // progress change through it.
    lateinit var uiCommunicationListener: UICommunicationListener

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestManager: RequestManager

    lateinit var viewModel: CategoryViewModel
    lateinit var categoryAdapter: CategoryAdapter
    // Last list received from viewState, passed as an array to the product list screen; it stays
    // empty until a viewState with a non-null category arrives.
    private var categoryList: List<Category> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity is expected to implement UICommunicationListener; a failed cast is
            // only logged.
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_category_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindUI has to run first because it assigns viewModel and categoryAdapter, which the
        // observers and the initial state event use.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getCategoryData()
    }

    private fun setupChannel() = viewModel.setupChannel()

    private fun bindUI() {
        // Scoping to the activity means fragments of the same activity share one
        // CategoryViewModel; with no activity attached this throws.
        viewModel =
            activity?.run {
                ViewModelProvider(this, providerFactory).get(CategoryViewModel::class.java)
            } ?: throw Exception("Invalid Activity")

        // The add button is shown only in admin mode, but bindViewEvent attaches its click handler
        // in either mode.
        if (IS_FROM_ADMIN_MANGE) {
            requireView().findViewById<FloatingActionButton>(R.id.fb_category_add_category).show()
        }

        setupChannel()
        initRecyclerView()
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private fun bindViewEvent() {
        requireView().findViewById<FloatingActionButton>(R.id.fb_category_add_category)?.setOnClickListener {
            // isForEdit false with a null category opens the add screen for a new category.
            val action =
                CategoryListFragmentDirections.actionCategoryListFragmentToAddCategoryFragment33(
                    isForEdit = false,
                    category = null
                )
            findNavController().navigate(action)
        }
    }

    private fun subscribeObserver() {
        // Each message goes to the host; when the host calls removeMessageFromStack, the view
        // model clears that message.
        viewModel.stateMessage.observe(viewLifecycleOwner, Observer {
            it?.let { stateMessage ->
                uiCommunicationListener.onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // The counter value itself is ignored; each change recomputes progress bar visibility from
        // areAnyJobsActive.
        viewModel.numActiveJobs.observe(viewLifecycleOwner, Observer { jobCounter ->
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        // A null category list is skipped, so the adapter and categoryList keep their previous
        // contents.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            viewState.category?.let { list ->
                this.categoryList = list
                categoryAdapter.updateList(list)
            }
        })
    }

    private fun getCategoryData() {
        // The loaded categories come back asynchronously through viewState, not as a return value.
        viewModel.setStateEvent(CategoryStateEvent.GetCategoryFromDbEvent())
    }

    private fun initRecyclerView() {
        // A span count of 2 lays the categories out two per row.
        requireView().findViewById<RecyclerView>(R.id.rv_category)?.layoutManager =
            GridLayoutManager(activity, 2)

        val listener = object : CategoryAdapter.CategoryListener {
            override fun onCategoryClick(category: Category) {

                // In admin mode a click opens the category for editing instead of its products
                if (IS_FROM_ADMIN_MANGE) {
                    val action = CategoryListFragmentDirections.
                        actionCategoryListFragmentToAddCategoryFragment33(
                            isForEdit = true,
                            category = category
                        )
                    findNavController().navigate(action)
                }
                else{
                    val action = CategoryListFragmentDirections.
                    actionCategoryListFragmentToProductListFragment(
                        category.id, categoryList.toTypedArray()
                    )
                    findNavController().navigate(action)
                }
            }
        }

        // The adapter starts empty and is filled later by the viewState observer through
        // updateList.
        categoryAdapter =
            CategoryAdapter(list = mutableListOf(),
                requestManager = requestManager,
                clickListener = listener)

        requireView().findViewById<RecyclerView>(R.id.rv_category)?.adapter = categoryAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is inflated only outside admin mode, so the search item exists only there.
        if(!IS_FROM_ADMIN_MANGE){
            inflater.inflate(R.menu.menu_all_product, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.id_search -> {
                findNavController().navigate(
                    CategoryListFragmentDirections.actionCategoryListFragmentToProductListFragment(
                    0, categoryList.toTypedArray()
                ))
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
