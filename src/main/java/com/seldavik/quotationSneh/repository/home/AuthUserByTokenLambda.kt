/*
 * Looks up the locally stored user whose id matches the token's user id; a null id throws.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.AuthToken

class AuthUserByTokenLambda(
    private val repository: HomeRepositoryImpl,
    private val authToken: AuthToken
) {
    suspend operator fun invoke() = repository.authUserDao.searchUserByUserId(authToken.userId!!)
}
