/*
 * Backs a RecyclerView list of customers in which a null entry stands for a loading row.
 * getItemViewType maps each entry to a customer or progress type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only customer rows through ViewHolder.bind. The
 * adapter works on the customerList it is given: progressShow appends to it and updateCustomerList
 * swaps it for another list. Row and edit-icon clicks go to the CustomerListener, and authUser
 * decides whether the edit icon shows.
 */
package com.seldavik.quotationSneh.ui.customer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class CustomerListAdapter(val context:Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * View type for customer rows; it must differ from VIEW_TYPE_LOADING, because getItemViewType
     * and onCreateViewHolder tell rows apart only by these two values.
     */
    private var CUSTOMER_ITEM: Int = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * The adapter holds the caller's list itself, so changes made elsewhere show only after a
     * notify call; a null element marks the loading row.
     */
    lateinit var customerList:ArrayList<Customer?>
    lateinit var authUser:AuthUser
    lateinit var clickListener: CustomerListener
    lateinit var requestManager: RequestManager

    init {
        // Stable ids let RecyclerView match rows to customers across notifyDataSetChanged;
        // getItemId supplies them.
        setHasStableIds(true)
    }

    /**
     * An instance built with the context alone leaves the lateinit fields unset, so customerList,
     * authUser and clickListener must be assigned before the list is measured or bound, or the
     * first access throws.
     */
    constructor(
        context: Context,
        customerList: ArrayList<Customer?>,
        authUser: AuthUser,
        requestManager: RequestManager,
        clickListener: CustomerListener
        ) : this(context) {
        setHasStableIds(true)
        this.clickListener = clickListener
        this.authUser = authUser
        this.customerList = customerList
        this.requestManager = requestManager
    }

    /**
     * create view holder based on the viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LOADING) {
            ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false))

        } else if (viewType == CUSTOMER_ITEM) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customer_info, parent, false))
        } else {
            // Unknown view types fall back to the customer layout, so a progress holder is created
            // only for VIEW_TYPE_LOADING.
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customer_info, parent, false))

        }
    }

    override fun getItemCount(): Int {
        return customerList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (customerList[position] == null) {
            VIEW_TYPE_LOADING
        } else CUSTOMER_ITEM
    }

    /**
     * make visible item progressbar and view the last item
     */
    fun progressShow() {
        // The null sentinel becomes the last position and getItemViewType turns it into the
        // progress row; with 10 customers it lands at index 10 and the count becomes 11.
        customerList.add(null)
        notifyItemInserted(customerList.size - 1)
    }


    override fun getItemId(position: Int):Long {
        val customer=customerList[position]
        // The loading row always reports id 0.
        if (customer==null){
            return 0
        }
        else{
            return customer.id.toLong()
        }
    }

    fun updateCustomerList(customerList: ArrayList<Customer?>){
        // The new list replaces the old reference, and every row is redrawn because no per-item
        // changes are computed.
        this.customerList=customerList
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        // Progress holders carry no data, so only customer holders are bound.
        if (viewholder is ViewHolder) {
            val customer=customerList[position]
            viewholder.bind(customer)
        }
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(customer: Customer?) {
            // A null customer leaves the recycled views showing whatever they held before.
            if (customer != null) {
                itemView.findViewById<TextView>(R.id.tv_customer_name)?.apply {
                    text = "${customer.firstName} ${customer.lastName}"
                }
                itemView.findViewById<TextView>(R.id.tv_customer_company_name)?.apply {
                    // A null company name or email is shown as a dash.
                    text = customer.companyName ?: "-"
                }
                itemView.findViewById<TextView>(R.id.tv_customer_contact_no)?.apply {
                    text = customer.phoneNumber.toString()
                }
                itemView.findViewById<TextView>(R.id.tv_customer_email)?.apply {
                    text = customer.email ?: "-"
                }
                // Non-empty parts are joined with commas and the pin code goes last; address "12
                // Main St", city "Pune", empty state, country "India" and pin "411001" give "12
                // Main St, Pune, India - 411001".
                val addressBuilder=StringBuilder()
                val address = customer.address
                addressBuilder.append(if (!address.isNullOrEmpty()) "${customer.address}, " else "")
                val city = customer.city
                addressBuilder.append(if (!city.isNullOrEmpty()) "${customer.city}, " else "")
                val state = customer.state
                addressBuilder.append(if (!state.isNullOrEmpty()) "${customer.state}, " else "")
                val country = customer.country
                addressBuilder.append(if (!country.isNullOrEmpty()) customer.country else "")
                val pinCode = customer.pinCode
                addressBuilder.append(if (!pinCode.isNullOrEmpty()) {
                    // The pin code gets a dash in front only when some text comes before it, so a
                    // pin code alone prints with no dash.
                    if (addressBuilder.isNotEmpty())" - ${customer.pinCode}" else "${customer.pinCode}"
                } else "")
                itemView.findViewById<TextView>(R.id.tv_customer_address)?.apply {
                    // When every address part is null or empty, the builder is blank and a dash is
                    // shown.
                    text = if (addressBuilder.isBlank()) "-" else addressBuilder
                }
                // When the admin-manage flag is set, bind does not change the edit icon's
                // visibility, so it stays as the layout or an earlier bind left it.
                if (!CustomerManagementActivity.IS_FROM_ADMIN_MANGE){
                    // Admins (isAdmin equal to 1) see the edit icon on every row; other users see
                    // it only on customers whose addedBy matches their own id.
                    if (authUser.isAdmin == 1){
                        itemView.findViewById<ImageView>(R.id.iv_customer_edit)
                            ?.show()
                    }else{
                        if (authUser.id == customer.addedBy){
                            itemView.findViewById<ImageView>(R.id.iv_customer_edit)
                                ?.show()
                        }else{
                            itemView.findViewById<ImageView>(R.id.iv_customer_edit)
                                ?.hide()
                        }
                    }
                }
                // Listeners are set again on each bind, so a recycled view reports the customer it
                // currently shows and not one it showed before.
                itemView.setOnClickListener {
                    clickListener.onCustomerListClick(customer)
                }
                itemView.findViewById<ImageView>(R.id.iv_customer_edit)?.apply {
                    setOnClickListener {
                        clickListener.onEditCustomerClick(customer)
                    }
                }
            }
        }
    }
    /**
     * Both callbacks receive a non-null customer, because bind returns early for null entries.
     */
    interface CustomerListener {
        fun onCustomerListClick(customer: Customer)
        fun onEditCustomerClick(customer: Customer)
    }
}
