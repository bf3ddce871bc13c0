/*
 * Stores scope lines with their picker state and upserts them by id.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.seldavik.quotationSneh.models.ScopeMatrix

@Dao
interface ScopeMatrixDao {

    /**
     * isSelected, isDisabled and isCustom are columns, so rows come back with whatever state was
     * last written.
     */
    @Query("SELECT * FROM scope_matrix")
    suspend fun getScopeMatrixList(): List<ScopeMatrix>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertScopeMatrixData(scopeMatrix: ScopeMatrix): Long

    /**
     * Replaces any stored line that has a matching id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertData(scopeMatrixList: List<ScopeMatrix>)

    @Query("DELETE FROM scope_matrix WHERE id = :scopeMatrixId")
    suspend fun removeScopeMatrix(scopeMatrixId: Int)

    @Query("DELETE FROM scope_matrix")
    suspend fun deleteAll()
}
