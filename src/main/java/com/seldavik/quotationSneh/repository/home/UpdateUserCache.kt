package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.api.main.network_response.UserSync
import com.seldavik.quotationSneh.persistance.SalesManDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.updateUserCache(salesManDao: SalesManDao,userSync: UserSync) {
    userSync.data?.let { data ->

        // user is not an admin: clear the salesman cache
        if (data.isAdmin==0){
            // This runs before the inserts below are launched, so new salesmen arrive in an
            // emptied cache.
            salesManDao.deleteAllSaleMan()
        }

        // when new salesman is added update the salesman cache
        data.add?.salesManList.let {salesManList ->

            salesManList?.forEach{salesMan ->
                try {
                    // Each insert runs in its own child coroutine, so inserts and deletes may
                    // finish in any order. The catch only covers launching; a failure inside the
                    // insert is not caught here.
                    launch{
                        salesManDao.insertSalesMan(salesMan)
                    }
                }catch (e:Exception){}
            }
        }

        // when salesman is deleted
        data.remove?.userIds.let {userIds ->
            userIds?.forEach{ id ->
                try {
                    launch {
                        salesManDao.deleteSalesManById(id)
                    }
                }catch (e:Exception){}
            }
        }
    }
}
