/*
 * Contract for requesting a number change session and reporting its outcome for a device.
 */
package com.zaltevo.engage.core.repo

import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.domain.model.ChangeNumberData
import com.zaltevo.engage.core.domain.model.DeviceInfo
import com.zaltevo.engage.core.domain.model.NumberChangeResult

interface SessionRepo {
    /**
     * The result is nullable, so callers must handle a null NumberChangeResult.
     */
    @Throws(ApiException::class, Throwable::class)
    fun requestSession(changeNumberData: ChangeNumberData): NumberChangeResult?
    @Throws(ApiException::class, Throwable::class)
    fun reportResult(deviceInfo: DeviceInfo, deviceId: String)
}
