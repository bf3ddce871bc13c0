/*
 * Implements ProductDao on a Room database, mapping Product objects to and from rows of the
 * product table. Writes go through an insert adapter, an update adapter and two shared statements,
 * all built once in the constructor and reused on every call; each write opens its own
 * transaction. The suspending-style methods take a Continuation and pass a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the caller with the result: writes pass true
 * for the transaction flag, reads pass false. getProductWithCategoryInfo is the one blocking
 * method: it runs a caller-built raw query and splits each row into a Category and a Product,
 * either of which can be null.
 */
package com.seldavik.quotationSneh.persistance;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldavik.quotationSneh.models.Category;
import com.seldavik.quotationSneh.models.Product;
import com.seldavik.quotationSneh.models.ProductWithCategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each instance holds one database reference and four statement helpers. No field is reassigned
 * after the constructor, so one instance can serve every call made against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // Every query, adapter and explicit transaction in this class runs against this database. The
  // read methods also hand it to CoroutinesRoom.execute, which chooses where the Callable runs.
  private final RoomDatabase __db;

  // Wraps the INSERT OR REPLACE statement. insertProduct uses it through insertAndReturnId, which
  // binds one Product and returns the new row id.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Wraps the UPDATE OR ABORT statement that rewrites a whole row matched by product_id.
  // updateProduct drives it through handle.
  private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

  // Holds one compiled DELETE statement for reuse. acquire hands it out and release gives it back,
  // so every acquire must be matched by a release or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveProduct;

  // Holds the compiled statement that changes only the image of one product. It follows the same
  // acquire and release pairing as the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductInfo;

  // Only builds the adapters and statement holders. No SQL runs here; each statement runs only
  // when a DAO method is called.
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 follow the column list in order, and bind below fills them by the
        // same numbers, so adding a column means changing both places together. With OR REPLACE, a
        // row that already has the same product_id or another unique value is deleted and the new
        // row is written instead of the insert failing.
        return "INSERT OR REPLACE INTO `product` (`product_id`,`product_code`,`product_HSNCode`,`product_categoryId`,`product_name`,`description`,`product_image`,`product_gstTax`,`product_price`,`product_discount`,`product_isDeleted`,`product_createdAt`,`product_updatedAt`,`product_deletedAt`,`quantity`,`categoryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Product value) {
        // The id is bound with no null check, unlike every other column here. getId is used as a
        // number that is always present.
        statement.bindLong(1, value.getId());
        // Each nullable field binds SQL NULL explicitly when it is absent. Binding a string or
        // number is done only for present values.
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getHSNCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getHSNCode());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getCategoryId());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        if (value.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImage());
        }
        // GST tax, price and discount are all bound as REAL through bindDouble. The read methods
        // turn the discount back into a Float with getFloat; for example, 12.5 is stored as 12.5
        // and read back as 12.5f.
        if (value.getGstTax() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.getGstTax());
        }
        if (value.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getPrice());
        }
        if (value.getDiscountPer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.getDiscountPer());
        }
        if (value.isDeleted() == null) {
          statement.bindNull(11);
        } else {
          // isDeleted is a boxed integer flag stored as INTEGER. When it is null the column is
          // NULL, which the read methods turn back into a null Integer, not 0.
          statement.bindLong(11, value.isDeleted());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getDeletedAt());
        }
        // Quantity follows the same rule: null becomes SQL NULL, any other value is stored as a
        // long.
        if (value.getQuantity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getQuantity());
        }
        // categoryName is the last column, at placeholder 16, and lives in the product row itself.
        if (value.getCategoryName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCategoryName());
        }
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Sets all 16 columns, including product_id, and uses placeholder 17 in the WHERE clause
        // to find the row. If no row has that id, nothing changes. OR ABORT makes a constraint
        // violation undo this statement and throw, and the surrounding transaction in
        // updateProduct then rolls back.
        return "UPDATE OR ABORT `product` SET `product_id` = ?,`product_code` = ?,`product_HSNCode` = ?,`product_categoryId` = ?,`product_name` = ?,`description` = ?,`product_image` = ?,`product_gstTax` = ?,`product_price` = ?,`product_discount` = ?,`product_isDeleted` = ?,`product_createdAt` = ?,`product_updatedAt` = ?,`product_deletedAt` = ?,`quantity` = ?,`categoryName` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Product value) {
        // Placeholders 1 to 16 are bound exactly as in the insert adapter. Only the extra WHERE
        // key at placeholder 17 differs.
        statement.bindLong(1, value.getId());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getHSNCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getHSNCode());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getCategoryId());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDescription());
        }
        if (value.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImage());
        }
        if (value.getGstTax() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.getGstTax());
        }
        if (value.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getPrice());
        }
        if (value.getDiscountPer() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.getDiscountPer());
        }
        if (value.isDeleted() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, value.isDeleted());
        }
        if (value.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getDeletedAt());
        }
        if (value.getQuantity() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getQuantity());
        }
        if (value.getCategoryName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCategoryName());
        }
        // Placeholder 17 is the WHERE key. Because placeholders 1 and 17 both come from getId, the
        // row keeps its own product_id; for example, id 7 sets product_id = 7 WHERE product_id =
        // 7.
        statement.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfRemoveProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, since the match is on product_id. An id with no row deletes
        // nothing and raises no error.
        final String _query = "DELETE FROM product WHERE product_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProductInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only product_image and leaves every other column as it is. Placeholder 1 is the
        // image and placeholder 2 is the id, and updateProductInfo binds them in that order.
        final String _query = "UPDATE product SET product_image= ? WHERE product_id =?";
        return _query;
      }
    };
  }

  @Override
  public Object insertProduct(final Product product, Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom this work belongs to a transaction. The Callable returns
    // the row id from insertAndReturnId, and execute delivers it through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The commit depends on setTransactionSuccessful being reached before endTransaction. If
        // insertAndReturnId throws, that call is skipped and endTransaction in the finally block
        // rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfProduct.insertAndReturnId(product);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProduct(final Product product, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is dropped here. An update
          // for a product that is not stored finishes normally and changes nothing.
          __updateAdapterOfProduct.handle(product);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object removeProduct(final int productId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins, and only the
        // execution runs inside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveProduct.acquire();
        int _argIndex = 1;
        // productId is widened from int to long for binding. Placeholder 1 is the only placeholder
        // in the DELETE.
        _stmt.bindLong(_argIndex, productId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, and that count is not passed
          // on to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release sits in finally after endTransaction, so the compiled statement goes back
          // for reuse even when the delete throws.
          __preparedStmtOfRemoveProduct.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProductInfo(final int productId, final String image,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductInfo.acquire();
        int _argIndex = 1;
        // A null image binds SQL NULL, which clears the stored image of that product.
        if (image == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, image);
        }
        // Placeholder 2 is the WHERE key, so the image is written only to the row with this
        // productId.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, productId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The rollback or commit happens first, then the release returns the shared statement,
          // which holds on every path out of try.
          __db.endTransaction();
          __preparedStmtOfUpdateProductInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getProductData(Continuation<? super List<Product>> $completion) {
    // COLLATE NOCASE sorts names without regard to letter case, so "apple" comes before "Banana",
    // where a plain sort would put "Banana" first. SQLite's NOCASE folds only ASCII letters.
    final String _sql = "SELECT * FROM product ORDER BY product_name COLLATE NOCASE ASC";
    // The query is taken from Room's pool with zero arguments before the Callable runs. It goes
    // back to the pool only in the Callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks this as a read, so no transaction is requested for it.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // The null argument means no cancellation signal is passed to the query. The cursor is
        // closed in finally whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * must return every mapped column. getColumnIndexOrThrow throws if a column is
          // missing, which surfaces a schema mismatch at once. Each index is looked up once per
          // query, not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfHSNCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_HSNCode");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
          final int _cursorIndexOfGstTax = CursorUtil.getColumnIndexOrThrow(_cursor, "product_gstTax");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfDiscountPer = CursorUtil.getColumnIndexOrThrow(_cursor, "product_discount");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "product_isDeleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "product_createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "product_updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "product_deletedAt");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          // The list is sized from the row count. An empty table returns an empty list, never
          // null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            final int _tmpId;
            // The id is read as an int, although it was bound as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            // getString returns null for a NULL column, so string fields need no isNull check. The
            // numeric fields below check isNull first, because a getter would turn NULL into 0.
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpHSNCode;
            _tmpHSNCode = _cursor.getString(_cursorIndexOfHSNCode);
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Double _tmpGstTax;
            if (_cursor.isNull(_cursorIndexOfGstTax)) {
              _tmpGstTax = null;
            } else {
              _tmpGstTax = _cursor.getDouble(_cursorIndexOfGstTax);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            // The discount is stored as REAL but read into a Float, so a stored value is narrowed
            // to float precision.
            final Float _tmpDiscountPer;
            if (_cursor.isNull(_cursorIndexOfDiscountPer)) {
              _tmpDiscountPer = null;
            } else {
              _tmpDiscountPer = _cursor.getFloat(_cursorIndexOfDiscountPer);
            }
            final Integer _tmpIsDeleted;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpDeletedAt;
            _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            final Integer _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            // The arguments follow the table's column order. Reordering the Product constructor
            // would silently swap values of the same type, such as code and name.
            _item = new Product(_tmpId,_tmpCode,_tmpHSNCode,_tmpCategoryId,_tmpName,_tmpDescription,_tmpImage,_tmpGstTax,_tmpPrice,_tmpDiscountPer,_tmpIsDeleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpQuantity,_tmpCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both sit in finally, so they happen
          // even when the mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProductListByCategoryId(final int categoryId,
      Continuation<? super List<Product>> $completion) {
    // Only products whose category id equals the argument are returned, sorted by name without
    // regard to letter case as in getProductData. Rows with a NULL product_categoryId never match.
    final String _sql = "SELECT * FROM product where product_categoryId = ? ORDER BY product_name COLLATE NOCASE ASC";
    // The pooled query is created with room for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category id is bound to placeholder 1 on the calling side, before the Callable runs.
    _statement.bindLong(_argIndex, categoryId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // From here on, each row is mapped exactly as in getProductData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column must be present in SELECT *, or getColumnIndexOrThrow throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfHSNCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_HSNCode");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_categoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
          final int _cursorIndexOfGstTax = CursorUtil.getColumnIndexOrThrow(_cursor, "product_gstTax");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfDiscountPer = CursorUtil.getColumnIndexOrThrow(_cursor, "product_discount");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "product_isDeleted");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "product_createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "product_updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "product_deletedAt");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          // A category with no products gives an empty list.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpHSNCode;
            _tmpHSNCode = _cursor.getString(_cursorIndexOfHSNCode);
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Double _tmpGstTax;
            if (_cursor.isNull(_cursorIndexOfGstTax)) {
              _tmpGstTax = null;
            } else {
              _tmpGstTax = _cursor.getDouble(_cursorIndexOfGstTax);
            }
            final Double _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
            final Float _tmpDiscountPer;
            if (_cursor.isNull(_cursorIndexOfDiscountPer)) {
              _tmpDiscountPer = null;
            } else {
              _tmpDiscountPer = _cursor.getFloat(_cursorIndexOfDiscountPer);
            }
            final Integer _tmpIsDeleted;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpDeletedAt;
            _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            final Integer _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            // The arguments follow column order, as in getProductData.
            _item = new Product(_tmpId,_tmpCode,_tmpHSNCode,_tmpCategoryId,_tmpName,_tmpDescription,_tmpImage,_tmpGstTax,_tmpPrice,_tmpDiscountPer,_tmpIsDeleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpQuantity,_tmpCategoryName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs a caller-supplied query synchronously on the calling thread and returns the list
  // directly. Because the query is built at run time, the set of columns is not known in advance;
  // any subset of the columns below is accepted.
  @Override
  public List<ProductWithCategoryInfo> getProductWithCategoryInfo(SupportSQLiteQuery query) {
    // Enforces Room's rule against running this blocking query from inside a suspending
    // transaction. The check throws before any query runs.
    __db.assertNotSuspendingTransaction();
    // The caller owns the query object. Unlike the pooled queries above, it is not released here.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for a column that is absent, instead of throwing, so a query
      // that selects only some columns still maps.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "category_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "category_name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "category_image");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "category_code");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "category_isDeleted");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "category_createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "category_updatedAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "category_deletedAt");
      // The _1 suffix separates product indexes from category indexes that share field names such
      // as id, name and image. Columns are found by their distinct SQL names.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "product_id");
      final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndex(_cursor, "product_code");
      final int _cursorIndexOfHSNCode = CursorUtil.getColumnIndex(_cursor, "product_HSNCode");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "product_categoryId");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndex(_cursor, "product_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndex(_cursor, "product_image");
      final int _cursorIndexOfGstTax = CursorUtil.getColumnIndex(_cursor, "product_gstTax");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "product_price");
      final int _cursorIndexOfDiscountPer = CursorUtil.getColumnIndex(_cursor, "product_discount");
      final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndex(_cursor, "product_isDeleted");
      final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndex(_cursor, "product_createdAt");
      final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndex(_cursor, "product_updatedAt");
      final int _cursorIndexOfDeletedAt_1 = CursorUtil.getColumnIndex(_cursor, "product_deletedAt");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "categoryName");
      // The list is sized from the row count, and a query with no rows gives an empty list.
      final List<ProductWithCategoryInfo> _result = new ArrayList<ProductWithCategoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductWithCategoryInfo _item;
        final Category _tmpCategory;
        // A Category is built only if at least one category column is present and non-NULL. If
        // every category column is absent or NULL, as in an outer join row with no matching
        // category, the category is null. For example, category_id 3 with every other category
        // column NULL still builds a Category with id 3 and null fields.
        if (! ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfImage == -1 || _cursor.isNull(_cursorIndexOfImage)) && (_cursorIndexOfCode == -1 || _cursor.isNull(_cursorIndexOfCode)) && (_cursorIndexOfIsDeleted == -1 || _cursor.isNull(_cursorIndexOfIsDeleted)) && (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) && (_cursorIndexOfDeletedAt == -1 || _cursor.isNull(_cursorIndexOfDeletedAt)))) {
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            // An absent id column defaults to 0, because the id is a primitive int. Absent text
            // and boxed columns default to null.
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImage;
          if (_cursorIndexOfImage == -1) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpCode;
          if (_cursorIndexOfCode == -1) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final Integer _tmpIsDeleted;
          if (_cursorIndexOfIsDeleted == -1) {
            _tmpIsDeleted = null;
          } else {
            // A present but NULL isDeleted stays null instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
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
          // The arguments follow the Category field order read above.
          _tmpCategory = new Category(_tmpId,_tmpName,_tmpImage,_tmpCode,_tmpIsDeleted,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
        }  else  {
          _tmpCategory = null;
        }
        final Product _tmpProduct;
        // The same all-absent-or-NULL test is applied to the 16 product columns. A row that
        // carries only category columns therefore yields a null Product next to a built Category.
        if (! ((_cursorIndexOfId_1 == -1 || _cursor.isNull(_cursorIndexOfId_1)) && (_cursorIndexOfCode_1 == -1 || _cursor.isNull(_cursorIndexOfCode_1)) && (_cursorIndexOfHSNCode == -1 || _cursor.isNull(_cursorIndexOfHSNCode)) && (_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId)) && (_cursorIndexOfName_1 == -1 || _cursor.isNull(_cursorIndexOfName_1)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfImage_1 == -1 || _cursor.isNull(_cursorIndexOfImage_1)) && (_cursorIndexOfGstTax == -1 || _cursor.isNull(_cursorIndexOfGstTax)) && (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice)) && (_cursorIndexOfDiscountPer == -1 || _cursor.isNull(_cursorIndexOfDiscountPer)) && (_cursorIndexOfIsDeleted_1 == -1 || _cursor.isNull(_cursorIndexOfIsDeleted_1)) && (_cursorIndexOfCreatedAt_1 == -1 || _cursor.isNull(_cursorIndexOfCreatedAt_1)) && (_cursorIndexOfUpdatedAt_1 == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt_1)) && (_cursorIndexOfDeletedAt_1 == -1 || _cursor.isNull(_cursorIndexOfDeletedAt_1)) && (_cursorIndexOfQuantity == -1 || _cursor.isNull(_cursorIndexOfQuantity)) && (_cursorIndexOfCategoryName == -1 || _cursor.isNull(_cursorIndexOfCategoryName)))) {
          final int _tmpId_1;
          if (_cursorIndexOfId_1 == -1) {
            // An absent product_id becomes 0, in the same way as the category id.
            _tmpId_1 = 0;
          } else {
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          }
          final String _tmpCode_1;
          if (_cursorIndexOfCode_1 == -1) {
            _tmpCode_1 = null;
          } else {
            _tmpCode_1 = _cursor.getString(_cursorIndexOfCode_1);
          }
          final String _tmpHSNCode;
          if (_cursorIndexOfHSNCode == -1) {
            _tmpHSNCode = null;
          } else {
            _tmpHSNCode = _cursor.getString(_cursorIndexOfHSNCode);
          }
          final Integer _tmpCategoryId;
          if (_cursorIndexOfCategoryId == -1) {
            _tmpCategoryId = null;
          } else {
            // A NULL category id stays null, so products without a category can be told apart from
            // id 0.
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
          }
          final String _tmpName_1;
          if (_cursorIndexOfName_1 == -1) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpDescription;
          if (_cursorIndexOfDescription == -1) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImage_1;
          if (_cursorIndexOfImage_1 == -1) {
            _tmpImage_1 = null;
          } else {
            _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
          }
          final Double _tmpGstTax;
          if (_cursorIndexOfGstTax == -1) {
            _tmpGstTax = null;
          } else {
            // Each numeric product field maps both a missing column and a NULL value to null, so a
            // present value is never confused with a default.
            if (_cursor.isNull(_cursorIndexOfGstTax)) {
              _tmpGstTax = null;
            } else {
              _tmpGstTax = _cursor.getDouble(_cursorIndexOfGstTax);
            }
          }
          final Double _tmpPrice;
          if (_cursorIndexOfPrice == -1) {
            _tmpPrice = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            }
          }
          final Float _tmpDiscountPer;
          if (_cursorIndexOfDiscountPer == -1) {
            _tmpDiscountPer = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfDiscountPer)) {
              _tmpDiscountPer = null;
            } else {
              _tmpDiscountPer = _cursor.getFloat(_cursorIndexOfDiscountPer);
            }
          }
          final Integer _tmpIsDeleted_1;
          if (_cursorIndexOfIsDeleted_1 == -1) {
            _tmpIsDeleted_1 = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfIsDeleted_1)) {
              _tmpIsDeleted_1 = null;
            } else {
              _tmpIsDeleted_1 = _cursor.getInt(_cursorIndexOfIsDeleted_1);
            }
          }
          final String _tmpCreatedAt_1;
          if (_cursorIndexOfCreatedAt_1 == -1) {
            _tmpCreatedAt_1 = null;
          } else {
            _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfCreatedAt_1);
          }
          final String _tmpUpdatedAt_1;
          if (_cursorIndexOfUpdatedAt_1 == -1) {
            _tmpUpdatedAt_1 = null;
          } else {
            _tmpUpdatedAt_1 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
          }
          final String _tmpDeletedAt_1;
          if (_cursorIndexOfDeletedAt_1 == -1) {
            _tmpDeletedAt_1 = null;
          } else {
            _tmpDeletedAt_1 = _cursor.getString(_cursorIndexOfDeletedAt_1);
          }
          final Integer _tmpQuantity;
          if (_cursorIndexOfQuantity == -1) {
            _tmpQuantity = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            }
          }
          final String _tmpCategoryName;
          if (_cursorIndexOfCategoryName == -1) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          // Built from the _1-suffixed values, so category fields read above never leak into the
          // product.
          _tmpProduct = new Product(_tmpId_1,_tmpCode_1,_tmpHSNCode,_tmpCategoryId,_tmpName_1,_tmpDescription,_tmpImage_1,_tmpGstTax,_tmpPrice,_tmpDiscountPer,_tmpIsDeleted_1,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpDeletedAt_1,_tmpQuantity,_tmpCategoryName);
        }  else  {
          _tmpProduct = null;
        }
        // Either part may be null, and both are null when a row holds none of the known columns as
        // present and non-NULL. Callers must check both.
        _item = new ProductWithCategoryInfo(_tmpCategory,_tmpProduct);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here. The query belongs to the caller, and no transaction was
      // opened.
      _cursor.close();
    }
  }
}
