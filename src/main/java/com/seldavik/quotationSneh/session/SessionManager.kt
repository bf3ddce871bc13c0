package com.seldavik.quotationSneh.session

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.persistance.AuthTokenDao
import com.seldavik.quotationSneh.persistance.AuthUserDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the signed-in user's token for the whole app. AuthActivity opens the home screen when a
 * valid token arrives, and HomeActivity returns to AuthActivity when it becomes null.
 */
@Singleton
class SessionManager
@Inject
constructor(
    val authTokenDao: AuthTokenDao,
    val application: Application,
    val authUserDao: AuthUserDao,
    val sharedPreferences: SharedPreferences,
    val sharedPrefEditor: SharedPreferences.Editor
) {

    // Only this class writes the token; others observe cachedToken.
    private val _cachedToken = MutableLiveData<AuthToken?>()

    val cachedToken: LiveData<AuthToken?>
        get() = _cachedToken

    /**
     * The token is stored in the local table by the caller before this is called.
     */
    fun login(newValue: AuthToken) {
        setValue(newValue)
    }

    /**
     * Keeps the user's token row with a null token, which reads as signed out, and clears the
     * session.
     */
    fun logout() {
        // Read before setValue(null) below clears it; with no token, nothing is written.
        cachedToken.value?.let { authToken ->
            CoroutineScope(Dispatchers.IO).launch {
                // Runs in the background; the session is cleared at once without waiting for this
                // write.
                authTokenDao.insert(AuthToken(authToken.userId, null))
            }
        }
        setValue(null)
    }

    /**
     * Observers are told only when the token changes. Must be called on the main thread.
     */
    fun setValue(newValue: AuthToken?) {
        // Relies on AuthToken's equals to tell whether the token changed.
        if (_cachedToken.value != newValue) {
            _cachedToken.value = newValue
        }
    }
}
