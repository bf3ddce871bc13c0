/*
 * Keeps terms_and_conditions: reads, upserts by id, updates and deletes.
 */
package com.seldavik.quotationSneh.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.seldavik.quotationSneh.models.TermsAndConditions

@Dao
interface TermsAndConditionsDao {

    /**
     * isSelected is not stored, so each term read back is unticked.
     */
    @Query("SELECT * FROM terms_and_conditions")
    suspend fun getTermsAndConditionsData(): List<TermsAndConditions>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTerms(termsAndConditions: TermsAndConditions): Long

    /**
     * Terms whose id is already stored are replaced, so a synced list can be written whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertData(termsList: List<TermsAndConditions>)

    @Update
    suspend fun updateTerms(termsAndConditions: TermsAndConditions)

    /**
     * An unknown id deletes nothing.
     */
    @Query("DELETE FROM terms_and_conditions WHERE id = :termsId")
    suspend fun removeTermsAndCondition(termsId: Int)

    @Query("DELETE FROM terms_and_conditions")
    suspend fun deleteAll()
}
