/*
 * Holds app-wide compile-time constants in a companion object: network settings, string keys,
 * request codes, status strings and raw SQL over quotation_table, inquiry, customer_table and
 * salesman_table. The SQL is built to be concatenated: a base SELECT with its joins, then a WHERE
 * or AND suffix carrying the follow-up status filter and ordering. Status values appear both as
 * Kotlin constants and as literals inside the SQL, so the two must be kept in step by hand.
 */
package com.seldavik.quotationSneh.util

class Constants {
    companion object {
        /**
         * Ends with a slash, so relative paths appended to it need no leading slash.
         */
        const val BASE_URL = "https://quotation.example/api/web/v1/"
        const val NETWORK_TIMEOUT = 16000L
        const val PAGINATION_PAGE_SIZE = 10
        const val CACHE_TIMEOUT = 5000L

        // view_states key
        const val AUTH_TOKEN_BUNDLE_KEY = "com.seldavik.quotationSneh.models.AuthToken"
        const val HOME_VIEW_STATE_BUNDLE_KEY = "com.seldavik.quotationSneh.ui.home.state.HomeViewState"

        // permission request code
        const val PERMISSIONS_REQUEST_READ_STORAGE = 301
        const val GALLERY_REQUEST_CODE = 201

        // request code/update code
        const val CUSTOMER_REQUEST_CODE = 101
        /**
         * The request and update codes in this object (101–105, 1046, 201, 301, 901) are all
         * distinct, so a callback switching on the code cannot confuse two callers.
         */
        const val PRODUCT_REQUEST_CODE = 102
        const val TERMS_REQUEST_CODE = 103
        const val SITE_SELECTION_CODE = 104

        const val QUOTATION_DETAIL_UPDATE_CODE = 901
        // inquiry status
        const val INQUIRY_STATUS_NEW = "new"
        /**
         * Inquiry statuses new, assigned, rejected and in-progress use the same strings as the
         * matching quotation statuses, so a status string alone does not show which kind of record
         * it came from.
         */
        const val INQUIRY_STATUS_ASSIGNED = "assigned"
        const val INQUIRY_STATUS_REJECTED = "rejected"
        const val INQUIRY_STATUS_IN_PROGRESS = "in-progress"
        const val INQUIRY_STATUS_ACCEPTED  = "accepted"
        const val INQUIRY_STATUS_SAMPLE_DISPATCHED = "sample-dispatched"

        // quotation status
        const val QUOTATION_STATUS_NEW = "new"
        const val QUOTATION_STATUS_ASSIGNED = "assigned"
        /**
         * The hyphenated "un-assigned" differs from UN_ASSIGNED ("Unassigned") below, so the two
         * never compare equal.
         */
        const val QUOTATION_STATUS_UN_ASSIGNED = "un-assigned"
        const val QUOTATION_STATUS_REJECTED = "rejected"
        const val QUOTATION_STATUS_IN_PROGRESS = "in-progress"
        const val QUOTATION_STATUS_APPROVED  = "approved"
        /**
         * The follow-up SQL filters on new, in-progress and revised, but it spells them as
         * literals, so changing these constants leaves the queries unchanged.
         */
        const val QUOTATION_STATUS_REVISED = "revised"
        const val QUOTATION_STATUS_NEGOTIATION = "negotiation"
        const val QUOTATION_STATUS_TENDER_INQUIRY = "tender-inquiry"

        // follow Up query
        const val followUpQuery:String= "SELECT * FROM quotation_table " +
                "INNER JOIN customer_table " +
                "ON customer_table.customer_id = quotation_table.customerId " +
                "INNER JOIN salesman_table " +
                "ON salesman_table.sales_id = quotation_table.assignedTo"

        /**
         * The OR terms are not bracketed, so a condition appended with AND would bind only to the
         * revised term. There is no ORDER BY here, so row order is left to the database.
         */
        const val followUpQueryStringExcludeFilter: String = "SELECT * FROM quotation_table " +
                "INNER JOIN customer_table " +
                "ON customer_table.customer_id = quotation_table.customerId " +
                "INNER JOIN salesman_table " +
                "ON salesman_table.sales_id = quotation_table.assignedTo " +
                "WHERE quotation_table.status LIKE 'new%' OR " +
                "quotation_table.status LIKE 'in-progress%' OR " +
                "quotation_table.status LIKE 'revised%'"

        /**
         * Suffix for a query that has no WHERE yet, such as followUpQuery. The leading space keeps
         * "assignedTo" from running into "WHERE". Each LIKE is a prefix match: "revised" passes
         * 'revised%', while "approved" matches no term and is dropped. Rows sort by followupDate
         * descending, and id descending breaks ties.
         */
        const val followUpStatusAndOrderByStr = " WHERE quotation_table.status LIKE 'new%' OR " +
                "quotation_table.status LIKE 'in-progress%' OR " +
                "quotation_table.status LIKE 'revised%' ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC"
        /**
         * Meant to be appended after an existing WHERE clause. The status terms are bracketed, so
         * every one of them is combined with the earlier condition.
         */
        const val followUpStatusAndOrderByStr1 = " AND (quotation_table.status LIKE 'new%' OR " +
                "quotation_table.status LIKE 'in-progress%' OR " +
                "quotation_table.status LIKE 'revised%') ORDER BY quotation_table.followupDate DESC, quotation_table.id DESC"
        /**
         * Unlike the quotation queries, this joins salesman_table with a LEFT JOIN, so an inquiry
         * whose assignedTo matches no sales_id still returns, with null salesman columns. A
         * missing customer row still drops the inquiry.
         */
        const val inquiryStringExcludeFilterAndOrderBy: String = "SELECT * FROM inquiry " +
                "INNER JOIN customer_table " +
                "ON customer_table.customer_id = inquiry.customerId " +
                "LEFT JOIN salesman_table " +
                "ON salesman_table.sales_id = inquiry.assignedTo"


        // query
        const val quotationQueryStringExcludeFilterAndOrderBy: String =  "SELECT * FROM quotation_table " +
                "INNER JOIN customer_table " +
                "ON customer_table.customer_id = quotation_table.customerId " +
                "INNER JOIN salesman_table " +
                "ON salesman_table.sales_id = quotation_table.assignedTo"
        /**
         * The text is identical to followUpQuery and quotationQueryStringExcludeFilterAndOrderBy.
         * Its INNER JOIN drops any quotation whose assignedTo has no matching sales_id.
         */
        const val quotationQueryStringExcludeFilter: String = "SELECT * FROM quotation_table " +
                "INNER JOIN customer_table " +
                "ON customer_table.customer_id = quotation_table.customerId " +
                "INNER JOIN salesman_table " +
                "ON salesman_table.sales_id = quotation_table.assignedTo"

        const val UPCOMING:String = "Upcoming"
        const val EXPIRED:String = "Expired"
        const val UN_ASSIGNED:String = "Unassigned"

        // key
        const val SCOPE_MATRIX_SNEH_CODE:Int = 105
        const val SCOPE_MATRIX_OTHER_CODE:Int = 1046
        /**
         * Each key from here on is a distinct snake_case string, so values stored under different
         * keys in one map never overwrite each other.
         */
        const val IS_FOR_EDIT: String = "is_for_edit"
        const val SALES_PERSON: String = "sales_person"

        const val IS_FROM_EDIT_QUOTATION: String = "is_from_edit_quotation"
        const val IS_FROM_EDIT_CUSTOMER: String = "is_from_edit_customer"
        const val IS_FROM_ADMIN_MANAGEMENT: String = "is_from_admin_management"
        const val IS_FROM_SNEH_SCOPE_MATRIX: String = "is_from_sneh_scope_matrix"
        const val IS_FROM_FOLLOWUP: String = "is_from_follow_up"
        const val IS_FROM_MAKE_QUOTATION: String = "is_from_make_quotation"
        const val IS_EDIT_PRODUCT: String = "is_edit_product"
        const val IS_UPDATED_PRODUCT: String = "is_updated_product"
        const val PDF_URL: String = "pdf_url"
        const val QUOTATION_ID: String = "quotation_id"
        const val CATEGORY_LIST: String = "category_list"
        const val SELECTED_PRODUCT_LIST: String = "selected_product_list"
        const val TERM_LIST: String = "term_list"
        const val CUSTOMER: String = "customer"
        const val PRODUCT: String = "product"
        const val QUOTATION: String = "quotation"
        const val SELECTED_SITE: String = "selected_site"
        const val SELECTED_SCOPE_MATRIX_SNEH: String = "selected_scope_matrix_sneh"
        const val SELECTED_SCOPE_MATRIX_OTHER: String = "selected_scope_matrix_other"
    }
}
