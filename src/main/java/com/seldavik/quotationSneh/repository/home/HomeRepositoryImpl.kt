/*
 * Serves the home screen: each method returns a Flow of DataState<HomeViewState> for one request.
 * Profile, user-sync and customer-list requests go to resource classes, each given an API call and
 * a cache query as lambdas, and the repository exposes their result flow. The other requests build
 * a flow that either hands its collector to a helper block or runs a cache call and emits one
 * handled result. The injected DAOs, API service, session manager and preferences are public
 * properties, so helpers such as AuthUserByTokenLambda reach them through the repository instance.
 * Because flows are cold, no request work starts until a flow is collected.
 */
package com.seldavik.quotationSneh.repository.home

import android.content.SharedPreferences

import com.seldavik.quotationSneh.api.main.MainApiService
import com.seldavik.quotationSneh.models.AuthToken
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.SalesMan
import com.seldavik.quotationSneh.persistance.AuthUserDao
import com.seldavik.quotationSneh.persistance.BusinessDao
import com.seldavik.quotationSneh.persistance.CategoryDao
import com.seldavik.quotationSneh.persistance.CustomerDao
import com.seldavik.quotationSneh.persistance.ProductDao
import com.seldavik.quotationSneh.persistance.RegionDao
import com.seldavik.quotationSneh.persistance.SalesManDao
import com.seldavik.quotationSneh.persistance.ScopeMatrixDao
import com.seldavik.quotationSneh.persistance.TermsAndConditionsDao
import com.seldavik.quotationSneh.session.SessionManager
import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.ui.home.state.HomeViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.repository.safeCacheCall

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeRepositoryImpl
@Inject
constructor(
    val mainApiService: MainApiService,
    val businessDao : BusinessDao,
    val authUserDao: AuthUserDao,
    val categoryDao: CategoryDao,
    val productDao: ProductDao,
    val termsAndConditionsDao:TermsAndConditionsDao,
    val salesManDao: SalesManDao,
    val sessionManager: SessionManager,
    val customerDao: CustomerDao,
    val regionDao: RegionDao,
    val scopeMatrixDao: ScopeMatrixDao,
    val sharedPreferences: SharedPreferences,
    val sharedPrefEditor: SharedPreferences.Editor
) :HomeRepository{

    override fun registerDevice(
        stateEvent: StateEvent,
        registerDeviceInfo: HomeActivity.RegisterDeviceInfo
    ): Flow<DataState<HomeViewState>> {
        return flow {
            // Hands the flow collector to the block, so any emission comes from the block rather
            // than from here.
            RegisterDeviceFlowBlock(this@HomeRepositoryImpl, registerDeviceInfo, stateEvent).invoke(this)
        }
    }

    override fun getUserProfile(stateEvent: StateEvent): Flow<DataState<HomeViewState>> {
        return UserProfileResource(
            this,
            stateEvent,
            Dispatchers.IO,
            stateEvent,
            {
                mainApiService.getUserProfile()
            },
            {
                // The user id is read from shared preferences and defaults to 0 when nothing was
                // stored. The DAO is then queried with that id.
                val authUserId = sharedPreferences.getInt("com.seldavik.quotationSneh.AUTH_USER_ID", 0)
                authUserDao.searchUserByUserId(authUserId)
            }
        ).result
    }

    override fun syncData(
        stateEvent: StateEvent,
        lastTimestamp:Long
    ):Flow<DataState<HomeViewState>>{
        return flow {
            // Runs the sync with the given timestamp inside this flow, so nothing happens until
            // the flow is collected.
            emitSyncData(this@HomeRepositoryImpl, lastTimestamp, stateEvent)
        }
    }

    override fun getAuthUserDetails(
        stateEvent: StateEvent,
        authToken: AuthToken
    ): Flow<DataState<HomeViewState>> {
        return flow {
            // Runs the DAO lookup on Dispatchers.IO and yields a CacheResult. The handler below
            // turns it into a single DataState.
            val cacheResult = safeCacheCall(Dispatchers.IO) {
                AuthUserByTokenLambda(this@HomeRepositoryImpl, authToken)()
            }
            // Exactly one DataState is emitted per collection of this flow.
            emit(
                AuthUserDetailsHandler(
                    stateEvent,
                    cacheResult,
                    cacheResult,
                    stateEvent
                ).getResult()
            )
        }
    }

    override fun userSync(
        stateEvent: StateEvent,
        lastTimestamp: Long
    ): Flow<DataState<HomeViewState>> {
        return UserSyncResource(
            this,
            stateEvent,
            lastTimestamp,
            Dispatchers.IO,
            stateEvent,
            {
                // Only the network call is filtered by lastTimestamp; the cache query reads the
                // stored salesmen with no argument.
                mainApiService.userSync(
                    lastTimestamp
                )
            },
            {
                salesManDao.getSalesmanFromDb()
            }
        ).result
    }

    override fun getCustomerList(
        stateEvent: StateEvent,
        timeStamp: Long
    ): Flow<DataState<HomeViewState>> {
        return CustomerListResource(
            this,
            stateEvent,
            timeStamp,
            Dispatchers.IO,
            stateEvent,
            {
              // As in userSync, the timestamp reaches only the API call;
              // customerDao.getCustomerData takes no filter.
              mainApiService.getCustomerList(timeStamp)
            },
            {
                customerDao.getCustomerData()
            }
        ).result
    }

    override fun logout(stateEvent: StateEvent, uuid: String): Flow<DataState<HomeViewState>> {
        return flow {
            // Like registerDevice, the logout block receives the collector and does its own
            // emitting.
            LogoutFlowBlock(this@HomeRepositoryImpl, uuid, stateEvent).invoke(this)
        }
    }

    override fun removeLocalDbTables(stateEvent: StateEvent): Flow<DataState<HomeViewState>> {
        return flow {
            // clears every locally cached table; the regions ship with the app and stay
            val cacheResult = safeCacheCall(Dispatchers.IO) {
                // All deletions run in one block, so an exception at any step stops the remaining
                // ones. Tables cleared before the failing step stay empty.
                authUserDao.deleteAll()
                businessDao.deleteAll()
                categoryDao.deleteAll()
                // Products are read in full and then removed one by one by id, rather than in a
                // single bulk call.
                productDao.getProductData().forEach { productDao.removeProduct(it.id) }
                termsAndConditionsDao.deleteAll()
                salesManDao.deleteAll()
                customerDao.deleteAll()
                scopeMatrixDao.deleteAll()
            }
            emit(
                RemoveLocalDbTablesResponseHandler(stateEvent, cacheResult, cacheResult, stateEvent).getResult()
            )
        }
    }
}
