/*
 * Calls the registration endpoints to unregister an old number or to move a registration to a new
 * number, each as a blocking request. Before sending, both methods encode the API key held in the
 * supplied model through ApiKeyCodec. An unsuccessful response is logged and thrown as
 * ApiException.ApiError with the server's message and code.
 */
package com.zaltevo.engage.core.network.registration

import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.domain.model.ChangeNumberData
import com.zaltevo.engage.core.domain.model.DeviceInfo
import com.zaltevo.engage.core.domain.model.NumberChangeResult
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.SessionRepo
import com.zaltevo.engage.core.util.log.L

class RegistrationStatusFetcher(private val dto: RegistrationStatusDTO) : SessionRepo {
  /**
   * Unregisters deviceInfo.oldPhoneNumber for this device, authorized with the encoded
   * deviceInfo.apiKey.
   * Throws ApiError on failure.
   */
  override fun reportResult(deviceInfo: DeviceInfo, deviceId: String) {
    val response =
        dto.unregisterNumber(
                ApiKeyCodec.ApiSupportHelper.encode(deviceInfo.apiKey),
                UnregisterRequest(deviceInfo.oldPhoneNumber, deviceId = deviceId))
            .execute()

    if (response.isSuccessful) {
      L.i("Number unregistered successfully.")
    } else {
      L.e("(${response.code()}) Number could not be unregistered.\n ${response.errorBody()?.string()}")
      L.e(response.message())
      throw ApiException.ApiError(response.message(), response.code())
    }
  }

  override fun requestSession(changeData: ChangeNumberData): NumberChangeResult? {
    val changeNumberRequest =
        ChangeNumberRequest(
            changeData.oldPhoneNumber,
            changeData.newPhoneNumber,
            changeData.carrierInfo,
            deviceIdentifier = changeData.deviceIdentifier)

    val response =
        dto.changeNumber(
                ApiKeyCodec.ApiSupportHelper.encode(changeData.apiKey),
                changeNumberRequest)
            .execute()

    // A successful response with no body returns null rather than throwing, so callers must handle
    // a missing result.
    return if (response.isSuccessful) {
      // apiKey and platformIdentifier are copied as they are, so either can still be null.
      response.body()?.let {
        NumberChangeResult(
            apiKey = it.apiKey,
            platformIdentifier = it.platformIdentifier,
        )
      }
    } else {
      L.e("(${response.code()}) Number could not be changed.\n ${response.errorBody()?.string()}")
      L.e(response.message())
      throw ApiException.ApiError(response.message(), response.code())
    }
  }
}
