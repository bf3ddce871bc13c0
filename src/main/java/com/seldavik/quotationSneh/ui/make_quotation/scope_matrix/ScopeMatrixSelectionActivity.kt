/*
 * Lets the user pick scope-matrix entries for one of two lists, Sneh or other, and hands the picks
 * back to the caller as an activity result under a mode-specific key. The mode comes from an
 * intent extra and is kept in the static IS_FROM_SNEH_SCOPE_MATRIX flag, which the observer, the
 * add dialog and the Done button all read. onCreate restores any saved selection, builds the
 * adapter, subscribes to MakeQuotationViewModel and only then asks it to load the list. When a
 * list arrives, the observer merges it with custom entries held in static lists on
 * MakeQuotationActivity, marks entries already picked, and disables those picked in the opposite
 * list. Custom entries added through the dialog are stored in those static lists so later launches
 * show them again.
 */
package com.seldavik.quotationSneh.ui.make_quotation.scope_matrix

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationActivity
import com.seldavik.quotationSneh.ui.make_quotation.MakeQuotationViewModel
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.quotationSneh.ui.make_quotation.state.MakeQuotationViewState
import com.seldavik.quotationSneh.util.StateMessage
import com.seldavik.quotationSneh.util.StateMessageCallback
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show
import com.seldavik.quotationSneh.viewmodel.ViewModelProviderFactory
import kotlinx.android.synthetic.main.activity_scope_matrix_selection.*
import kotlinx.android.synthetic.main.dialog_add_scope.*
import javax.inject.Inject

/**
 * Screen that shows the loaded scope-matrix entries plus custom ones and tracks which of them the
 * user has selected.
 */
class ScopeMatrixSelectionActivity : BaseActivity() {

    /**
     * Used by bindUI to build the view model, so it must be set before onCreate reaches bindUI.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    private lateinit var viewModel: MakeQuotationViewModel

    lateinit var scopeMatrixAdapter: ScopeMatrixSelectionAdapter

    /**
     * Every entry the adapter shows; each view-state emission replaces it, and the add dialog
     * appends to it.
     */
    var scopeMatrixList = arrayListOf<ScopeMatrix>()
    /**
     * The picks returned by the Done button and saved by onSaveInstanceState; adapter clicks add
     * to it and remove from it.
     */
    var selectedScopeMatrix = arrayListOf<ScopeMatrix>()
    // The selection made here before the screen was recreated, for instance by a rotation; it
    // stands in for the caller's list.
    private var restoredScopeMatrix: ArrayList<ScopeMatrix>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a first launch; a non-null value, even an empty one, takes precedence over the
        // caller's list in the observer.
        restoredScopeMatrix = savedInstanceState?.getSerializable(SELECTED_SCOPE_MATRIX_KEY) as ArrayList<ScopeMatrix>?
        setContentView(R.layout.activity_scope_matrix_selection)
        // bindUI creates the adapter before subscribeObserver registers the observer that uses it,
        // because reading the lateinit adapter before it is set would throw.
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getScopeMatrixList()
    }

    private fun bindUI() {
        // Scoped to this activity, so the state it holds belongs to this screen alone.
        viewModel = ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)
        setupChannel()

        initRecyclerView()

        toolbar?.apply {
            setSupportActionBar(toolbar)
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    finish()
                }
            })
        }
        // The flag changes only when the extra is present; without the extra it keeps the value an
        // earlier launch left in it, and the title is not set.
        if (intent != null && intent.hasExtra(IS_FROM_SNEH_SCOPE_MATRIX_KEY)) {
            IS_FROM_SNEH_SCOPE_MATRIX = intent.getBooleanExtra(IS_FROM_SNEH_SCOPE_MATRIX_KEY, false)
            tv_scope_selection_toolbar?.text = if (IS_FROM_SNEH_SCOPE_MATRIX)
                SCOPE_MATRIX_SNEH_VALUE
            else
                SCOPE_MATRIX_OTHER_VALUE
        }
    }

    private fun setupChannel() {
        viewModel.setupChannel()
    }

    private fun bindViewEvent() {
        btn_scope_matrix_done?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent()
                // The key depends on the mode, so the caller can tell which of its two lists the
                // result belongs to.
                if (IS_FROM_SNEH_SCOPE_MATRIX) {
                    intent.putExtra(SELECTED_SCOPE_MATRIX_SNEH_KEY, selectedScopeMatrix)
                } else {
                    intent.putExtra(SELECTED_SCOPE_MATRIX_OTHER_KEY, selectedScopeMatrix)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        fb_add_scope?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both modes open the same dialog; the dialog reads the flag itself to choose
                // where the new entry is stored.
                if (IS_FROM_SNEH_SCOPE_MATRIX) {
                    showAddScopeDialog()
                } else {
                    showAddScopeDialog()
                }
            }
        })
    }

    private fun subscribeObserver() {
        viewModel.stateMessage.observe(this, object : Observer<StateMessage?> {
            override fun onChanged(stateMessage: StateMessage?) {
                // Null messages are skipped; the callback clears the message from the view model
                // once it has been handled.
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
            }
        })

        viewModel.numActiveJobs.observe(this, object : Observer<Int> {
            override fun onChanged(num: Int?) {
                // Passes on whether any job is running, but displayProgressBar does nothing on
                // this screen.
                displayProgressBar(viewModel.areAnyJobsActive())
            }
        })

        viewModel.viewState.observe(this, object : Observer<MakeQuotationViewState> {
            override fun onChanged(viewStates: MakeQuotationViewState?) {
                viewStates?.let { viewState ->
                    viewState.scopeMatrixList?.let { scopeMatrix ->
                        scopeMatrixList = ArrayList(scopeMatrix)
                        // The next id is one past the largest loaded id: ids 3, 7 and 5 give 8,
                        // and an empty list gives 0.
                        MakeQuotationActivity.value = scopeMatrixList.maxByOrNull { it.id }?.id?.plus(1) ?: 0
                        if (IS_FROM_SNEH_SCOPE_MATRIX) {
                            // Entries already picked in the other list are disabled here, so one
                            // id cannot be chosen in both lists.
                            if (MakeQuotationActivity.selectedOtherScopeMatrixList.isNotEmpty()) {
                                scopeMatrixList.forEach { scope ->
                                    if (MakeQuotationActivity.selectedOtherScopeMatrixList.any { it.id == scope.id }) {
                                        scope.isDisabled = true
                                    }
                                }
                            }
                            // Clears leftover flags on custom entries, so only those matched below
                            // come back selected.
                            MakeQuotationActivity.manuallyAddedSnehScopeMatrixList.forEach { it.isSelected = false }
                            // Without a saved selection the caller's list is used; after a
                            // rotation with nothing selected, the restored empty list wins and
                            // nothing is preselected.
                            if ((restoredScopeMatrix ?: MakeQuotationActivity.selectedSnehScopeMatrixList).isEmpty()) {
                                if (MakeQuotationActivity.manuallyAddedSnehScopeMatrixList.isNotEmpty()) {
                                    scopeMatrixList.addAll(MakeQuotationActivity.manuallyAddedSnehScopeMatrixList)
                                }
                                scopeMatrixAdapter.updateList(scopeMatrixList)
                            } else {
                                // A shallow copy: adding and removing here leaves the caller's
                                // list alone, but both lists hold the same entry objects.
                                selectedScopeMatrix = (restoredScopeMatrix ?: MakeQuotationActivity.selectedSnehScopeMatrixList).clone() as ArrayList<ScopeMatrix>
                                // Loaded entries are matched to the selection by id.
                                scopeMatrixList.forEach { scope ->
                                    selectedScopeMatrix.forEach { selected ->
                                        if (scope.id == selected.id) {
                                            scope.isSelected = true
                                        }
                                    }
                                }
                                if (MakeQuotationActivity.manuallyAddedSnehScopeMatrixList.isNotEmpty()) {
                                    scopeMatrixList.addAll(MakeQuotationActivity.manuallyAddedSnehScopeMatrixList)
                                    // Custom entries are matched by text; because this loop covers
                                    // the whole list, a loaded entry with the same text as a
                                    // selected one is also marked.
                                    scopeMatrixList.forEach { scope ->
                                        selectedScopeMatrix.forEach { selected ->
                                            if (scope.text == selected.text) {
                                                scope.isSelected = true
                                            }
                                        }
                                    }
                                }
                                scopeMatrixAdapter.updateList(scopeMatrixList)
                            }
                        } else {
                            // Mirror of the Sneh branch with the two lists swapped: entries picked
                            // in the Sneh list are disabled.
                            if (MakeQuotationActivity.selectedSnehScopeMatrixList.isNotEmpty()) {
                                scopeMatrixList.forEach { scope ->
                                    if (MakeQuotationActivity.selectedSnehScopeMatrixList.any { it.id == scope.id }) {
                                        scope.isDisabled = true
                                    }
                                }
                            }
                            // Resets flags on the custom entries for this mode before they are
                            // re-marked.
                            MakeQuotationActivity.manuallyAddedOtherScopeMatrixList.forEach { it.isSelected = false }
                            // As in the Sneh branch, a restored selection takes precedence over
                            // the caller's other-mode list.
                            if ((restoredScopeMatrix ?: MakeQuotationActivity.selectedOtherScopeMatrixList).isEmpty()) {
                                if (MakeQuotationActivity.manuallyAddedOtherScopeMatrixList.isNotEmpty()) {
                                    scopeMatrixList.addAll(MakeQuotationActivity.manuallyAddedOtherScopeMatrixList)
                                }
                                scopeMatrixAdapter.updateList(scopeMatrixList)
                            } else {
                                // Shallow copy of the selection to restore, as in the Sneh branch.
                                selectedScopeMatrix = (restoredScopeMatrix ?: MakeQuotationActivity.selectedOtherScopeMatrixList).clone() as ArrayList<ScopeMatrix>
                                scopeMatrixList.forEach { scope ->
                                    selectedScopeMatrix.forEach { selected ->
                                        if (scope.id == selected.id) {
                                            scope.isSelected = true
                                        }
                                    }
                                }
                                // Custom entries are appended after the id matching and then
                                // marked by text.
                                if (MakeQuotationActivity.manuallyAddedOtherScopeMatrixList.isNotEmpty()) {
                                    scopeMatrixList.addAll(MakeQuotationActivity.manuallyAddedOtherScopeMatrixList)
                                    scopeMatrixList.forEach { scope ->
                                        selectedScopeMatrix.forEach { selected ->
                                            if (scope.text == selected.text) {
                                                scope.isSelected = true
                                            }
                                        }
                                    }
                                }
                                scopeMatrixAdapter.updateList(scopeMatrixList)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun getScopeMatrixList() {
        // The result comes back through the viewState observer, not from this call.
        viewModel.setStateEvent(MakeQuotationStateEvent.GetScopeMatrixListEvent())
    }

    private fun initRecyclerView() {
        // The click removes the entry if it is currently flagged as selected and adds it
        // otherwise; removal relies on ScopeMatrix equality to find the entry.
        scopeMatrixAdapter = ScopeMatrixSelectionAdapter(arrayListOf(), object : ScopeMatrixSelectionAdapter.ScopeMatrixClickLister {
            override fun onClick(scopeMatrix: ScopeMatrix) {
                if (scopeMatrix.isSelected) {
                    selectedScopeMatrix.remove(scopeMatrix)
                } else {
                    selectedScopeMatrix.add(scopeMatrix)
                }
            }
        })
        // Only attached when the RecyclerView is present in the layout.
        rv_scope_selection_list?.adapter = scopeMatrixAdapter
    }

    private fun showAddScopeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_add_scope)
        dialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
        )
        dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog.btn_quotation_add_scope?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val scope = (dialog.findViewById(R.id.et_quotation_scope) as EditText).text.toString()
                // Whitespace-only input is rejected: "   " trims to empty, so the error text is
                // shown instead of adding an entry.
                if (!TextUtils.isEmpty(scope.trim())) {
                    // The entry keeps the untrimmed text, takes its id from
                    // MakeQuotationActivity.getNextInt() and sets isCustom to mark it as
                    // user-added.
                    val scopeModel = ScopeMatrix(
                            id = MakeQuotationActivity.getNextInt(),
                            text = (dialog.findViewById(R.id.et_quotation_scope) as EditText).text?.toString(),
                            termId = 0,
                            manDayId = ",",
                            conditionId = ",",
                            extraMilestone = "",
                            isSelected = false,
                            isDisabled = false,
                            isCustom = true
                    )
                    // The static list for the current mode keeps the entry after this screen
                    // closes, and the observer merges it back in on later loads.
                    if (IS_FROM_SNEH_SCOPE_MATRIX) {
                        MakeQuotationActivity.manuallyAddedSnehScopeMatrixList.add(scopeModel)
                    } else {
                        MakeQuotationActivity.manuallyAddedOtherScopeMatrixList.add(scopeModel)
                    }
                    // The new entry is shown but not selected; the user still has to tap it to
                    // include it in the result.
                    scopeMatrixList.add(scopeModel)
                    scopeMatrixAdapter.updateList(scopeMatrixList)
                    dialog.dismiss()
                } else {
                    dialog.tv_quotation_scope_error?.text = getString(R.string.validation_required)
                    dialog.tv_quotation_scope_error?.show()
                }
            }
        })

        dialog.iv_quotation_close_scope_dialog?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        })

        (dialog.findViewById(R.id.et_quotation_scope) as EditText).onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (isFocused && dialog.tv_quotation_scope_error.visibility == View.VISIBLE) {
                dialog.tv_quotation_scope_error?.hide()
            }
        }
        dialog.show()
    }

    /**
     * Loading state is not shown on this screen.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        // do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current picks so onCreate can restore them after the activity is recreated.
        outState.putSerializable(SELECTED_SCOPE_MATRIX_KEY, selectedScopeMatrix)
    }

    companion object {
        const val IS_FROM_SNEH_SCOPE_MATRIX_KEY = "is_from_sneh_scope_matrix"
        /**
         * Static and mutable, so every instance shares it; bindUI sets it from the launching
         * intent.
         */
        var IS_FROM_SNEH_SCOPE_MATRIX = false

        const val SELECTED_SCOPE_MATRIX_SNEH_KEY = "selected_scope_matrix_sneh"
        const val SCOPE_MATRIX_SNEH_VALUE = "Scope Matrix Sneh Selection"

        const val SELECTED_SCOPE_MATRIX_OTHER_KEY = "selected_scope_matrix_other"
        /**
         * Private key used only for the saved instance state, separate from the two result keys.
         */
        private const val SELECTED_SCOPE_MATRIX_KEY = "selected_scope_matrix"
        const val SCOPE_MATRIX_OTHER_VALUE = "Scope Matrix Other Selection"

        @JvmStatic
        fun intentFor(context: Context, isFromSnehScopeMatrix: Boolean = false): Intent {
            val intent = Intent(context, ScopeMatrixSelectionActivity::class.java)
            intent.putExtra(IS_FROM_SNEH_SCOPE_MATRIX_KEY, isFromSnehScopeMatrix)
            return intent
        }
    }
}
