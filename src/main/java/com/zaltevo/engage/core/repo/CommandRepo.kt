/*
 * Contract for fetching pending commands, authorized by a JWT and an API key.
 */
package com.zaltevo.engage.core.repo

import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.domain.model.Command
import java.io.IOException
import java.net.SocketTimeoutException

interface CommandRepo {
    @Throws(SocketTimeoutException::class, ApiException::class, IOException::class)
    fun getCommands(jwt: String, apiKey: String): List<Command>
}
