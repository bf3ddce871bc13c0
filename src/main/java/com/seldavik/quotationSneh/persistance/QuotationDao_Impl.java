/*
 * Stores Quotation rows in the Room table quotation_table and reads joined quotation listings
 * back. The constructor builds three reusable statement holders bound to one RoomDatabase: an
 * insert-or-replace adapter, an update adapter keyed on id, and a shared delete statement.
 * insertQuotation and deleteQuotation are suspending calls that CoroutinesRoom runs inside a
 * transaction. update and getQuotationListData block the calling thread. getQuotationListData runs
 * a query the caller supplies and turns each cursor row into a QuotationData holding an optional
 * Quotation, Customer and SalesMan, found by column-name prefix.
 */
package com.seldavik.quotationSneh.persistance;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldavik.quotationSneh.models.Customer;
import com.seldavik.quotationSneh.models.Quotation;
import com.seldavik.quotationSneh.models.QuotationData;
import com.seldavik.quotationSneh.models.SalesMan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements QuotationDao. Every method shares the one __db and the statement holders set in the
 * constructor, so an instance is tied to that database for as long as it exists.
 */
public final class QuotationDao_Impl implements QuotationDao {
  /**
   * Every statement compiles against this database, and every write runs inside one of its
   * transactions. It is final, so it is set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Quotation with INSERT OR REPLACE. An insert whose id already exists therefore
   * replaces that row instead of failing with a constraint error.
   */
  private final EntityInsertionAdapter<Quotation> __insertionAdapterOfQuotation;

  /**
   * Rewrites all 22 columns of the row whose id matches the entity's id. The entity's id is bound
   * twice: once as a column value and once as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<Quotation> __updateAdapterOfQuotation;

  /**
   * Compiled once and reused by deleteQuotation through acquire and release, so the DELETE is not
   * rebuilt on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuotation;

  /**
   * Creates the three holders but compiles nothing yet. Each createQuery string is compiled
   * against __db the first time its statement is acquired.
   */
  public QuotationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuotation = new EntityInsertionAdapter<Quotation>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind: position 1 is id and
        // position 22 is salesManName. Adding or reordering a column means changing this list,
        // every bind index below and the update adapter, all together.
        return "INSERT OR REPLACE INTO `quotation_table` (`id`,`quotationNumber`,`businessId`,`customerId`,`assignedTo`,`termsIds`,`totalTax`,`totalAmount`,`discountPercentage`,`totalDiscount`,`pdfFile`,`status`,`statusText`,`statusAttachment`,`statusUpdatedBy`,`quotationDate`,`followupDate`,`isDeleted`,`createdAt`,`updatedAt`,`deletedAt`,`salesManName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Quotation entity) {
        // Binds each getter to its placeholder by index. id, customerId and assignedTo are bound
        // with no null check. Every other field binds SQL NULL when its getter returns null.
        statement.bindLong(1, entity.getId());
        // A null quotationNumber is stored as NULL. getQuotationListData reads it back with
        // getString, which returns null for a NULL cell, so the null survives the round trip.
        if (entity.getQuotationNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuotationNumber());
        }
        // bindLong and bindDouble take primitives, so passing a null Integer or Double would fail
        // on unboxing. Nullable numbers therefore go through bindNull instead.
        if (entity.getBusinessId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBusinessId());
        }
        // customerId and assignedTo are bound unconditionally, as id is, so positions 4 and 5
        // always receive a number.
        statement.bindLong(4, entity.getCustomerId());
        statement.bindLong(5, entity.getAssignedTo());
        if (entity.getTermsIds() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTermsIds());
        }
        if (entity.getTotalTax() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalTax());
        }
        if (entity.getTotalAmount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getTotalAmount());
        }
        if (entity.getDiscountPercentage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDiscountPercentage());
        }
        if (entity.getTotalDiscount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getTotalDiscount());
        }
        if (entity.getPdfFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPdfFile());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatus());
        }
        if (entity.getStatusText() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStatusText());
        }
        if (entity.getStatusAttachment() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStatusAttachment());
        }
        if (entity.getStatusUpdatedBy() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getStatusUpdatedBy());
        }
        if (entity.getQuotationDate() == null) {
          statement.bindNull(16);
        } else {
          // quotationDate and followupDate are stored as integers through bindLong.
          // getQuotationListData reads them back with getLong into Long.
          statement.bindLong(16, entity.getQuotationDate());
        }
        if (entity.getFollowupDate() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getFollowupDate());
        }
        if (entity.isDeleted() == null) {
          statement.bindNull(18);
        } else {
          // isDeleted is stored as an integer flag, not a boolean column. Whatever Integer value
          // the entity holds is written as is.
          statement.bindLong(18, entity.isDeleted());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(19);
        } else {
          // createdAt, updatedAt and deletedAt are stored as text, unlike the integer
          // quotationDate and followupDate.
          statement.bindString(19, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDeletedAt());
        }
        if (entity.getSalesManName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSalesManName());
        }
      }
    };
    this.__updateAdapterOfQuotation = new EntityDeletionOrUpdateAdapter<Quotation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation aborts this statement and surfaces as an exception
        // from handle. An id that matches no row is not an error; it just changes nothing.
        return "UPDATE OR ABORT `quotation_table` SET `id` = ?,`quotationNumber` = ?,`businessId` = ?,`customerId` = ?,`assignedTo` = ?,`termsIds` = ?,`totalTax` = ?,`totalAmount` = ?,`discountPercentage` = ?,`totalDiscount` = ?,`pdfFile` = ?,`status` = ?,`statusText` = ?,`statusAttachment` = ?,`statusUpdatedBy` = ?,`quotationDate` = ?,`followupDate` = ?,`isDeleted` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`salesManName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Quotation entity) {
        // Positions 1 to 22 mirror the insert adapter's bind exactly. Keep the two in step
        // whenever the entity's fields change.
        statement.bindLong(1, entity.getId());
        if (entity.getQuotationNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuotationNumber());
        }
        if (entity.getBusinessId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getBusinessId());
        }
        statement.bindLong(4, entity.getCustomerId());
        statement.bindLong(5, entity.getAssignedTo());
        if (entity.getTermsIds() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTermsIds());
        }
        if (entity.getTotalTax() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getTotalTax());
        }
        if (entity.getTotalAmount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getTotalAmount());
        }
        if (entity.getDiscountPercentage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getDiscountPercentage());
        }
        if (entity.getTotalDiscount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getTotalDiscount());
        }
        if (entity.getPdfFile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPdfFile());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatus());
        }
        if (entity.getStatusText() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getStatusText());
        }
        if (entity.getStatusAttachment() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStatusAttachment());
        }
        if (entity.getStatusUpdatedBy() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getStatusUpdatedBy());
        }
        if (entity.getQuotationDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getQuotationDate());
        }
        if (entity.getFollowupDate() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getFollowupDate());
        }
        if (entity.isDeleted() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.isDeleted());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getDeletedAt());
        }
        if (entity.getSalesManName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSalesManName());
        }
        // Position 23 fills the WHERE id = ? key. Position 1 receives the same getId value, so the
        // id column is rewritten with its current value and an update never moves a row to a
        // different id.
        statement.bindLong(23, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteQuotation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single positional parameter is filled on each call with the quotation id. The
        // statement removes every row carrying that id.
        final String _query = "DELETE FROM quotation_table WHERE id= ?";
        return _query;
      }
    };
  }

  /**
   * Suspends until the row is written, then resumes with the value from insertAndReturnId, which
   * is the row id of the inserted or replacing row.
   */
  @Override
  public Object insertQuotation(final Quotation quotation, final Continuation<? super Long> continuation) {
    // The true flag tells CoroutinesRoom to treat the Callable as a transactional operation,
    // dispatched by Room rather than run inline on the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert commits only if setTransactionSuccessful runs before endTransaction. If
        // insertAndReturnId throws, that step is skipped and endTransaction in finally rolls the
        // transaction back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfQuotation.insertAndReturnId(quotation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart to the suspending writes. It returns how many rows the update changed,
   * which is 0 when no row has the quotation's id.
   */
  @Override
  public int update(final Quotation quotation) {
    // Throws when called from a coroutine context inherited from a suspending Room transaction
    // while off that transaction's thread. This stops the write from running outside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE, returning the affected-row count. The count
      // is captured before the commit and returned once endTransaction has run in finally.
      final int _total = __updateAdapterOfQuotation.handle(quotation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspends, then resumes with the number of rows deleted for quotationId. The result is 0 when
   * no row matched.
   */
  @Override
  public Object deleteQuotation(final int quotationId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Every acquire must be balanced by release. The finally block does this after
        // endTransaction, so the statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuotation.acquire();
        // The id is bound before the transaction opens. The int quotationId widens to the long
        // parameter that bindLong takes.
        _stmt.bindLong(1, quotationId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the changed-row count, boxed into the Integer that the
          // continuation expects.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits or rolls back first, and release follows. The shared statement
          // is therefore returned only after the transaction is closed.
          __db.endTransaction();
          __preparedStmtOfDeleteQuotation.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Runs any SupportSQLiteQuery synchronously and maps its rows. The query decides which columns
   * exist, and this method tolerates any of them being absent.
   */
  @Override
  public List<QuotationData> getQuotationListData(final SupportSQLiteQuery query) {
    // Same check as in update: a coroutine context inherited from a suspending transaction is
    // refused when it is off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as returned instead of copying it first, and null means no
    // cancellation signal. The cursor therefore stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Columns are found by name. getColumnIndex yields -1 for a name the query did not return,
      // and every read below checks for -1 before touching the cursor. The unprefixed names feed
      // Quotation.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuotationNumber = CursorUtil.getColumnIndex(_cursor, "quotationNumber");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(_cursor, "customerId");
      final int _cursorIndexOfAssignedTo = CursorUtil.getColumnIndex(_cursor, "assignedTo");
      final int _cursorIndexOfTermsIds = CursorUtil.getColumnIndex(_cursor, "termsIds");
      final int _cursorIndexOfTotalTax = CursorUtil.getColumnIndex(_cursor, "totalTax");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndex(_cursor, "totalAmount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
      final int _cursorIndexOfTotalDiscount = CursorUtil.getColumnIndex(_cursor, "totalDiscount");
      final int _cursorIndexOfPdfFile = CursorUtil.getColumnIndex(_cursor, "pdfFile");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfStatusText = CursorUtil.getColumnIndex(_cursor, "statusText");
      final int _cursorIndexOfStatusAttachment = CursorUtil.getColumnIndex(_cursor, "statusAttachment");
      final int _cursorIndexOfStatusUpdatedBy = CursorUtil.getColumnIndex(_cursor, "statusUpdatedBy");
      final int _cursorIndexOfQuotationDate = CursorUtil.getColumnIndex(_cursor, "quotationDate");
      final int _cursorIndexOfFollowupDate = CursorUtil.getColumnIndex(_cursor, "followupDate");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "isDeleted");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "deletedAt");
      final int _cursorIndexOfSalesManName = CursorUtil.getColumnIndex(_cursor, "salesManName");
      // Names prefixed customer_ feed Customer. The prefix keeps them apart from the quotation's
      // id, status and timestamp columns, which share the same base names.
      final int _cursorIndexOfId1 = CursorUtil.getColumnIndex(_cursor, "customer_id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "customer_email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "customer_firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "customer_lastName");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(_cursor, "customer_phoneNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "customer_address");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndex(_cursor, "customer_profilePic");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "customer_companyName");
      final int _cursorIndexOfGstNumber = CursorUtil.getColumnIndex(_cursor, "customer_gstNumber");
      final int _cursorIndexOfPanNumber = CursorUtil.getColumnIndex(_cursor, "customer_panNumber");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "customer_country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "customer_state");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "customer_city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndex(_cursor, "customer_pincode");
      final int _cursorIndexOfStatus1 = CursorUtil.getColumnIndex(_cursor, "customer_status");
      final int _cursorIndexOfAddedBy = CursorUtil.getColumnIndex(_cursor, "customer_addedBy");
      final int _cursorIndexOfIsDeleted1 = CursorUtil.getColumnIndex(_cursor, "customer_isDeleted");
      final int _cursorIndexOfCreatedAt1 = CursorUtil.getColumnIndex(_cursor, "customer_createdAt");
      final int _cursorIndexOfUpdatedAt1 = CursorUtil.getColumnIndex(_cursor, "customer_updatedAt");
      final int _cursorIndexOfDeletedAt1 = CursorUtil.getColumnIndex(_cursor, "customer_deletedAt");
      // Names prefixed sales_ feed SalesMan, kept apart from the quotation and customer columns in
      // the same way.
      final int _cursorIndexOfId2 = CursorUtil.getColumnIndex(_cursor, "sales_id");
      final int _cursorIndexOfEmail1 = CursorUtil.getColumnIndex(_cursor, "sales_email");
      final int _cursorIndexOfFirstName1 = CursorUtil.getColumnIndex(_cursor, "sales_firstName");
      final int _cursorIndexOfLastName1 = CursorUtil.getColumnIndex(_cursor, "sales_lastName");
      final int _cursorIndexOfPhoneNumber1 = CursorUtil.getColumnIndex(_cursor, "sales_phoneNumber");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndex(_cursor, "sales_address");
      final int _cursorIndexOfProfilePic1 = CursorUtil.getColumnIndex(_cursor, "sales_profilePic");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndex(_cursor, "sales_designation");
      final int _cursorIndexOfCountry1 = CursorUtil.getColumnIndex(_cursor, "sales_country");
      final int _cursorIndexOfState1 = CursorUtil.getColumnIndex(_cursor, "sales_state");
      final int _cursorIndexOfCity1 = CursorUtil.getColumnIndex(_cursor, "city");
      final int _cursorIndexOfPincode1 = CursorUtil.getColumnIndex(_cursor, "sales_pincode");
      final int _cursorIndexOfStatus2 = CursorUtil.getColumnIndex(_cursor, "sales_status");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndex(_cursor, "sales_isAdmin");
      final int _cursorIndexOfIsDeleted2 = CursorUtil.getColumnIndex(_cursor, "sales_isDeleted");
      final int _cursorIndexOfCreatedAt2 = CursorUtil.getColumnIndex(_cursor, "sales_createdAt");
      final int _cursorIndexOfUpdatedAt2 = CursorUtil.getColumnIndex(_cursor, "sales_updatedAt");
      final int _cursorIndexOfDeletedAt2 = CursorUtil.getColumnIndex(_cursor, "sales_deletedAt");
      // Sized to the row count up front. An empty result set gives an empty list, never null.
      final List<QuotationData> _result = new ArrayList<QuotationData>(_cursor.getCount());
      // Each pass builds one QuotationData from the current row, so the list keeps the query's row
      // order.
      while(_cursor.moveToNext()) {
        final Quotation _tmpQuotation;
        // A Quotation is built unless all 22 of its columns are absent or NULL. A single non-null
        // column is enough: for example, a row with only totalAmount = 120.5 and no id column
        // builds a Quotation with id 0, totalAmount 120.5 and every other nullable field null.
        if ((!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfQuotationNumber == -1 || _cursor.isNull(_cursorIndexOfQuotationNumber)) && (_cursorIndexOfBusinessId == -1 || _cursor.isNull(_cursorIndexOfBusinessId)) && (_cursorIndexOfCustomerId == -1 || _cursor.isNull(_cursorIndexOfCustomerId)) && (_cursorIndexOfAssignedTo == -1 || _cursor.isNull(_cursorIndexOfAssignedTo)) && (_cursorIndexOfTermsIds == -1 || _cursor.isNull(_cursorIndexOfTermsIds)) && (_cursorIndexOfTotalTax == -1 || _cursor.isNull(_cursorIndexOfTotalTax)) && (_cursorIndexOfTotalAmount == -1 || _cursor.isNull(_cursorIndexOfTotalAmount)) && (_cursorIndexOfDiscountPercentage == -1 || _cursor.isNull(_cursorIndexOfDiscountPercentage)) && (_cursorIndexOfTotalDiscount == -1 || _cursor.isNull(_cursorIndexOfTotalDiscount)) && (_cursorIndexOfPdfFile == -1 || _cursor.isNull(_cursorIndexOfPdfFile)) && (_cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus)) && (_cursorIndexOfStatusText == -1 || _cursor.isNull(_cursorIndexOfStatusText)) && (_cursorIndexOfStatusAttachment == -1 || _cursor.isNull(_cursorIndexOfStatusAttachment)) && (_cursorIndexOfStatusUpdatedBy == -1 || _cursor.isNull(_cursorIndexOfStatusUpdatedBy)) && (_cursorIndexOfQuotationDate == -1 || _cursor.isNull(_cursorIndexOfQuotationDate)) && (_cursorIndexOfFollowupDate == -1 || _cursor.isNull(_cursorIndexOfFollowupDate)) && (_cursorIndexOfIsDeleted == -1 || _cursor.isNull(_cursorIndexOfIsDeleted)) && (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) && (_cursorIndexOfDeletedAt == -1 || _cursor.isNull(_cursorIndexOfDeletedAt)) && (_cursorIndexOfSalesManName == -1 || _cursor.isNull(_cursorIndexOfSalesManName))))) {
          final int _tmpId;
          // Primitive int fields fall back to 0 only when the column is absent. A column that is
          // present but holds NULL is read through getInt with no isNull check, so the result is
          // never null.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpQuotationNumber;
          if (_cursorIndexOfQuotationNumber == -1) {
            _tmpQuotationNumber = null;
          } else {
            // String fields need no isNull check because getString returns null for a NULL cell.
            // The only special case is an absent column.
            _tmpQuotationNumber = _cursor.getString(_cursorIndexOfQuotationNumber);
          }
          final Integer _tmpBusinessId;
          // Boxed numeric fields check isNull as well as -1. A NULL cell therefore maps to null
          // rather than to a number read by getInt or getDouble.
          if (_cursorIndexOfBusinessId == -1 || _cursor.isNull(_cursorIndexOfBusinessId)) {
            _tmpBusinessId = null;
          } else {
            _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
          }
          final int _tmpCustomerId;
          if (_cursorIndexOfCustomerId == -1) {
            _tmpCustomerId = 0;
          } else {
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
          }
          final int _tmpAssignedTo;
          if (_cursorIndexOfAssignedTo == -1) {
            _tmpAssignedTo = 0;
          } else {
            _tmpAssignedTo = _cursor.getInt(_cursorIndexOfAssignedTo);
          }
          final String _tmpTermsIds;
          if (_cursorIndexOfTermsIds == -1) {
            _tmpTermsIds = null;
          } else {
            _tmpTermsIds = _cursor.getString(_cursorIndexOfTermsIds);
          }
          final Double _tmpTotalTax;
          if (_cursorIndexOfTotalTax == -1 || _cursor.isNull(_cursorIndexOfTotalTax)) {
            _tmpTotalTax = null;
          } else {
            _tmpTotalTax = _cursor.getDouble(_cursorIndexOfTotalTax);
          }
          final Double _tmpTotalAmount;
          if (_cursorIndexOfTotalAmount == -1 || _cursor.isNull(_cursorIndexOfTotalAmount)) {
            _tmpTotalAmount = null;
          } else {
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
          }
          final Float _tmpDiscountPercentage;
          if (_cursorIndexOfDiscountPercentage == -1 || _cursor.isNull(_cursorIndexOfDiscountPercentage)) {
            _tmpDiscountPercentage = null;
          } else {
            _tmpDiscountPercentage = _cursor.getFloat(_cursorIndexOfDiscountPercentage);
          }
          final Double _tmpTotalDiscount;
          if (_cursorIndexOfTotalDiscount == -1 || _cursor.isNull(_cursorIndexOfTotalDiscount)) {
            _tmpTotalDiscount = null;
          } else {
            _tmpTotalDiscount = _cursor.getDouble(_cursorIndexOfTotalDiscount);
          }
          final String _tmpPdfFile;
          if (_cursorIndexOfPdfFile == -1) {
            _tmpPdfFile = null;
          } else {
            _tmpPdfFile = _cursor.getString(_cursorIndexOfPdfFile);
          }
          final String _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final String _tmpStatusText;
          if (_cursorIndexOfStatusText == -1) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _cursor.getString(_cursorIndexOfStatusText);
          }
          final String _tmpStatusAttachment;
          if (_cursorIndexOfStatusAttachment == -1) {
            _tmpStatusAttachment = null;
          } else {
            _tmpStatusAttachment = _cursor.getString(_cursorIndexOfStatusAttachment);
          }
          final Integer _tmpStatusUpdatedBy;
          if (_cursorIndexOfStatusUpdatedBy == -1 || _cursor.isNull(_cursorIndexOfStatusUpdatedBy)) {
            _tmpStatusUpdatedBy = null;
          } else {
            _tmpStatusUpdatedBy = _cursor.getInt(_cursorIndexOfStatusUpdatedBy);
          }
          // getLong into Long matches the bindLong used on write, so stored date values come back
          // at full long width.
          final Long _tmpQuotationDate;
          if (_cursorIndexOfQuotationDate == -1 || _cursor.isNull(_cursorIndexOfQuotationDate)) {
            _tmpQuotationDate = null;
          } else {
            _tmpQuotationDate = _cursor.getLong(_cursorIndexOfQuotationDate);
          }
          final Long _tmpFollowupDate;
          if (_cursorIndexOfFollowupDate == -1 || _cursor.isNull(_cursorIndexOfFollowupDate)) {
            _tmpFollowupDate = null;
          } else {
            _tmpFollowupDate = _cursor.getLong(_cursorIndexOfFollowupDate);
          }
          final Integer _tmpIsDeleted;
          if (_cursorIndexOfIsDeleted == -1 || _cursor.isNull(_cursorIndexOfIsDeleted)) {
            _tmpIsDeleted = null;
          } else {
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
          }
          final String _tmpCreatedAt;
          if (_cursorIndexOfCreatedAt == -1) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpUpdatedAt;
          if (_cursorIndexOfUpdatedAt == -1) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          final String _tmpDeletedAt;
          if (_cursorIndexOfDeletedAt == -1) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
          }
          final String _tmpSalesManName;
          if (_cursorIndexOfSalesManName == -1) {
            _tmpSalesManName = null;
          } else {
            _tmpSalesManName = _cursor.getString(_cursorIndexOfSalesManName);
          }
          // The arguments are positional and must follow the Quotation constructor's parameter
          // order. Swapping two neighbouring arguments of the same type, such as the status
          // strings, would still compile.
          _tmpQuotation = new Quotation(_tmpId,_tmpQuotationNumber,_tmpBusinessId,_tmpCustomerId,_tmpAssignedTo,_tmpTermsIds,_tmpTotalTax,_tmpTotalAmount,_tmpDiscountPercentage,_tmpTotalDiscount,_tmpPdfFile,_tmpStatus,_tmpStatusText,_tmpStatusAttachment,_tmpStatusUpdatedBy,_tmpQuotationDate,_tmpFollowupDate,_tmpIsDeleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSalesManName);
        } else {
          // Reached only when every quotation column is absent or NULL, as in a row that carries
          // only customer_ and sales_ values.
          _tmpQuotation = null;
        }
        final Customer _tmpCustomer;
        // The same all-absent-or-NULL rule applies over the 20 customer_ columns. A row whose
        // customer_ cells are all NULL yields a null Customer, while its Quotation and SalesMan
        // may still be set.
        if ((!((_cursorIndexOfId1 == -1 || _cursor.isNull(_cursorIndexOfId1)) && (_cursorIndexOfEmail == -1 || _cursor.isNull(_cursorIndexOfEmail)) && (_cursorIndexOfFirstName == -1 || _cursor.isNull(_cursorIndexOfFirstName)) && (_cursorIndexOfLastName == -1 || _cursor.isNull(_cursorIndexOfLastName)) && (_cursorIndexOfPhoneNumber == -1 || _cursor.isNull(_cursorIndexOfPhoneNumber)) && (_cursorIndexOfAddress == -1 || _cursor.isNull(_cursorIndexOfAddress)) && (_cursorIndexOfProfilePic == -1 || _cursor.isNull(_cursorIndexOfProfilePic)) && (_cursorIndexOfCompanyName == -1 || _cursor.isNull(_cursorIndexOfCompanyName)) && (_cursorIndexOfGstNumber == -1 || _cursor.isNull(_cursorIndexOfGstNumber)) && (_cursorIndexOfPanNumber == -1 || _cursor.isNull(_cursorIndexOfPanNumber)) && (_cursorIndexOfCountry == -1 || _cursor.isNull(_cursorIndexOfCountry)) && (_cursorIndexOfState == -1 || _cursor.isNull(_cursorIndexOfState)) && (_cursorIndexOfCity == -1 || _cursor.isNull(_cursorIndexOfCity)) && (_cursorIndexOfPincode == -1 || _cursor.isNull(_cursorIndexOfPincode)) && (_cursorIndexOfStatus1 == -1 || _cursor.isNull(_cursorIndexOfStatus1)) && (_cursorIndexOfAddedBy == -1 || _cursor.isNull(_cursorIndexOfAddedBy)) && (_cursorIndexOfIsDeleted1 == -1 || _cursor.isNull(_cursorIndexOfIsDeleted1)) && (_cursorIndexOfCreatedAt1 == -1 || _cursor.isNull(_cursorIndexOfCreatedAt1)) && (_cursorIndexOfUpdatedAt1 == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt1)) && (_cursorIndexOfDeletedAt1 == -1 || _cursor.isNull(_cursorIndexOfDeletedAt1))))) {
          final int _tmpId_1;
          if (_cursorIndexOfId1 == -1) {
            _tmpId_1 = 0;
          } else {
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId1);
          }
          final String _tmpEmail;
          if (_cursorIndexOfEmail == -1) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpFirstName;
          if (_cursorIndexOfFirstName == -1) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_cursorIndexOfLastName == -1) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          final String _tmpPhoneNumber;
          if (_cursorIndexOfPhoneNumber == -1) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          final String _tmpAddress;
          if (_cursorIndexOfAddress == -1) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpProfilePic;
          if (_cursorIndexOfProfilePic == -1) {
            _tmpProfilePic = null;
          } else {
            _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
          }
          final String _tmpCompanyName;
          if (_cursorIndexOfCompanyName == -1) {
            _tmpCompanyName = null;
          } else {
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          final String _tmpGstNumber;
          if (_cursorIndexOfGstNumber == -1) {
            _tmpGstNumber = null;
          } else {
            _tmpGstNumber = _cursor.getString(_cursorIndexOfGstNumber);
          }
          final String _tmpPanNumber;
          if (_cursorIndexOfPanNumber == -1) {
            _tmpPanNumber = null;
          } else {
            _tmpPanNumber = _cursor.getString(_cursorIndexOfPanNumber);
          }
          final String _tmpCountry;
          if (_cursorIndexOfCountry == -1) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final String _tmpState;
          if (_cursorIndexOfState == -1) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          final String _tmpCity;
          if (_cursorIndexOfCity == -1) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpPincode;
          if (_cursorIndexOfPincode == -1) {
            _tmpPincode = null;
          } else {
            _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
          }
          final String _tmpStatus_1;
          if (_cursorIndexOfStatus1 == -1) {
            _tmpStatus_1 = null;
          } else {
            _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus1);
          }
          // addedBy and isDeleted are the customer's only boxed fields, so only they turn a NULL
          // cell into null. The customer id falls back to 0 only when its column is missing.
          final Integer _tmpAddedBy;
          if (_cursorIndexOfAddedBy == -1 || _cursor.isNull(_cursorIndexOfAddedBy)) {
            _tmpAddedBy = null;
          } else {
            _tmpAddedBy = _cursor.getInt(_cursorIndexOfAddedBy);
          }
          final Integer _tmpIsDeleted_1;
          if (_cursorIndexOfIsDeleted1 == -1 || _cursor.isNull(_cursorIndexOfIsDeleted1)) {
            _tmpIsDeleted_1 = null;
          } else {
            _tmpIsDeleted_1 = _cursor.getInt(_cursorIndexOfIsDeleted1);
          }
          final String _tmpCreatedAt_1;
          if (_cursorIndexOfCreatedAt1 == -1) {
            _tmpCreatedAt_1 = null;
          } else {
            _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfCreatedAt1);
          }
          final String _tmpUpdatedAt_1;
          if (_cursorIndexOfUpdatedAt1 == -1) {
            _tmpUpdatedAt_1 = null;
          } else {
            _tmpUpdatedAt_1 = _cursor.getString(_cursorIndexOfUpdatedAt1);
          }
          final String _tmpDeletedAt_1;
          if (_cursorIndexOfDeletedAt1 == -1) {
            _tmpDeletedAt_1 = null;
          } else {
            _tmpDeletedAt_1 = _cursor.getString(_cursorIndexOfDeletedAt1);
          }
          // The argument order mirrors the customer lookups above and must follow the Customer
          // constructor's parameter order.
          _tmpCustomer = new Customer(_tmpId_1,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPhoneNumber,_tmpAddress,_tmpProfilePic,_tmpCompanyName,_tmpGstNumber,_tmpPanNumber,_tmpCountry,_tmpState,_tmpCity,_tmpPincode,_tmpStatus_1,_tmpAddedBy,_tmpIsDeleted_1,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpDeletedAt_1);
        } else {
          _tmpCustomer = null;
        }
        final SalesMan _tmpSalesMan;
        // SalesMan follows the same rule over its 18 columns and is null only when none of them
        // holds a value.
        if ((!((_cursorIndexOfId2 == -1 || _cursor.isNull(_cursorIndexOfId2)) && (_cursorIndexOfEmail1 == -1 || _cursor.isNull(_cursorIndexOfEmail1)) && (_cursorIndexOfFirstName1 == -1 || _cursor.isNull(_cursorIndexOfFirstName1)) && (_cursorIndexOfLastName1 == -1 || _cursor.isNull(_cursorIndexOfLastName1)) && (_cursorIndexOfPhoneNumber1 == -1 || _cursor.isNull(_cursorIndexOfPhoneNumber1)) && (_cursorIndexOfAddress1 == -1 || _cursor.isNull(_cursorIndexOfAddress1)) && (_cursorIndexOfProfilePic1 == -1 || _cursor.isNull(_cursorIndexOfProfilePic1)) && (_cursorIndexOfDesignation == -1 || _cursor.isNull(_cursorIndexOfDesignation)) && (_cursorIndexOfCountry1 == -1 || _cursor.isNull(_cursorIndexOfCountry1)) && (_cursorIndexOfState1 == -1 || _cursor.isNull(_cursorIndexOfState1)) && (_cursorIndexOfCity1 == -1 || _cursor.isNull(_cursorIndexOfCity1)) && (_cursorIndexOfPincode1 == -1 || _cursor.isNull(_cursorIndexOfPincode1)) && (_cursorIndexOfStatus2 == -1 || _cursor.isNull(_cursorIndexOfStatus2)) && (_cursorIndexOfIsAdmin == -1 || _cursor.isNull(_cursorIndexOfIsAdmin)) && (_cursorIndexOfIsDeleted2 == -1 || _cursor.isNull(_cursorIndexOfIsDeleted2)) && (_cursorIndexOfCreatedAt2 == -1 || _cursor.isNull(_cursorIndexOfCreatedAt2)) && (_cursorIndexOfUpdatedAt2 == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt2)) && (_cursorIndexOfDeletedAt2 == -1 || _cursor.isNull(_cursorIndexOfDeletedAt2))))) {
          final int _tmpId_2;
          if (_cursorIndexOfId2 == -1) {
            _tmpId_2 = 0;
          } else {
            _tmpId_2 = _cursor.getInt(_cursorIndexOfId2);
          }
          final String _tmpEmail_1;
          if (_cursorIndexOfEmail1 == -1) {
            _tmpEmail_1 = null;
          } else {
            _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail1);
          }
          final String _tmpFirstName_1;
          if (_cursorIndexOfFirstName1 == -1) {
            _tmpFirstName_1 = null;
          } else {
            _tmpFirstName_1 = _cursor.getString(_cursorIndexOfFirstName1);
          }
          final String _tmpLastName_1;
          if (_cursorIndexOfLastName1 == -1) {
            _tmpLastName_1 = null;
          } else {
            _tmpLastName_1 = _cursor.getString(_cursorIndexOfLastName1);
          }
          final String _tmpPhoneNumber_1;
          if (_cursorIndexOfPhoneNumber1 == -1) {
            _tmpPhoneNumber_1 = null;
          } else {
            _tmpPhoneNumber_1 = _cursor.getString(_cursorIndexOfPhoneNumber1);
          }
          final String _tmpAddress_1;
          if (_cursorIndexOfAddress1 == -1) {
            _tmpAddress_1 = null;
          } else {
            _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress1);
          }
          final String _tmpProfilePic_1;
          if (_cursorIndexOfProfilePic1 == -1) {
            _tmpProfilePic_1 = null;
          } else {
            _tmpProfilePic_1 = _cursor.getString(_cursorIndexOfProfilePic1);
          }
          final String _tmpDesignation;
          if (_cursorIndexOfDesignation == -1) {
            _tmpDesignation = null;
          } else {
            _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
          }
          final String _tmpCountry_1;
          if (_cursorIndexOfCountry1 == -1) {
            _tmpCountry_1 = null;
          } else {
            _tmpCountry_1 = _cursor.getString(_cursorIndexOfCountry1);
          }
          final String _tmpState_1;
          if (_cursorIndexOfState1 == -1) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _cursor.getString(_cursorIndexOfState1);
          }
          final String _tmpCity_1;
          if (_cursorIndexOfCity1 == -1) {
            _tmpCity_1 = null;
          } else {
            _tmpCity_1 = _cursor.getString(_cursorIndexOfCity1);
          }
          final String _tmpPincode_1;
          if (_cursorIndexOfPincode1 == -1) {
            _tmpPincode_1 = null;
          } else {
            _tmpPincode_1 = _cursor.getString(_cursorIndexOfPincode1);
          }
          final String _tmpStatus_2;
          if (_cursorIndexOfStatus2 == -1) {
            _tmpStatus_2 = null;
          } else {
            _tmpStatus_2 = _cursor.getString(_cursorIndexOfStatus2);
          }
          // isAdmin is read as text rather than as a number, so whatever the column stores reaches
          // SalesMan as a String.
          final String _tmpIsAdmin;
          if (_cursorIndexOfIsAdmin == -1) {
            _tmpIsAdmin = null;
          } else {
            _tmpIsAdmin = _cursor.getString(_cursorIndexOfIsAdmin);
          }
          // isDeleted is the only boxed number among the sales fields, so it alone turns a NULL
          // cell into null. The sales id falls back to 0 only when its column is missing.
          final Integer _tmpIsDeleted_2;
          if (_cursorIndexOfIsDeleted2 == -1 || _cursor.isNull(_cursorIndexOfIsDeleted2)) {
            _tmpIsDeleted_2 = null;
          } else {
            _tmpIsDeleted_2 = _cursor.getInt(_cursorIndexOfIsDeleted2);
          }
          final String _tmpCreatedAt_2;
          if (_cursorIndexOfCreatedAt2 == -1) {
            _tmpCreatedAt_2 = null;
          } else {
            _tmpCreatedAt_2 = _cursor.getString(_cursorIndexOfCreatedAt2);
          }
          final String _tmpUpdatedAt_2;
          if (_cursorIndexOfUpdatedAt2 == -1) {
            _tmpUpdatedAt_2 = null;
          } else {
            _tmpUpdatedAt_2 = _cursor.getString(_cursorIndexOfUpdatedAt2);
          }
          final String _tmpDeletedAt_2;
          if (_cursorIndexOfDeletedAt2 == -1) {
            _tmpDeletedAt_2 = null;
          } else {
            _tmpDeletedAt_2 = _cursor.getString(_cursorIndexOfDeletedAt2);
          }
          // The arguments must follow the SalesMan constructor's parameter order, which matches
          // the sequence of sales_ lookups above.
          _tmpSalesMan = new SalesMan(_tmpId_2,_tmpEmail_1,_tmpFirstName_1,_tmpLastName_1,_tmpPhoneNumber_1,_tmpAddress_1,_tmpProfilePic_1,_tmpDesignation,_tmpCountry_1,_tmpState_1,_tmpCity_1,_tmpPincode_1,_tmpStatus_2,_tmpIsAdmin,_tmpIsDeleted_2,_tmpCreatedAt_2,_tmpUpdatedAt_2,_tmpDeletedAt_2);
        } else {
          _tmpSalesMan = null;
        }
        // A QuotationData exists for every row, but any of its three parts may be null. Code that
        // reads the list must check each part before using it.
        final QuotationData _item = new QuotationData(_tmpQuotation,_tmpCustomer,_tmpSalesMan);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even if a read or a constructor throws partway
      // through. In that case the partly filled list is discarded.
      _cursor.close();
    }
  }
}
