/*
 * Fetches the server's command list with a blocking Retrofit call and turns each command string
 * into a Command value. The API key is encoded only when one is given. The jwt is passed
 * unchanged. An absent command list yields an empty list, while an unknown command or an
 * unsuccessful response throws an ApiException.
 */
package com.zaltevo.engage.core.network.commands

import com.zaltevo.engage.core.domain.model.ApiException
import com.zaltevo.engage.core.domain.model.Command
import com.zaltevo.engage.core.network.ApiKeyCodec
import com.zaltevo.engage.core.repo.CommandRepo
import com.zaltevo.engage.core.util.log.L
import java.util.Locale

class CommandsFetcher(private val commandsDTO: CommandsDTO) : CommandRepo {
  override fun getCommands(jwt: String, apiKey: String?): List<Command> {
    val encodedApiKey = apiKey?.let(ApiKeyCodec.ApiSupportHelper::encode)
    val response = commandsDTO.getCommands(encodedApiKey, jwt).execute()

    if (response.isSuccessful) {
      val commandsResponse = response.body()?.commands
      return commandsResponse?.map {
        // Matching ignores case, so "RefreshToken" and "REFRESHTOKEN" both become
        // RefreshTokenCommand. Locale.US keeps the lowercasing the same whatever the device locale
        // is.
        when (it.lowercase(Locale.US)) {
          "getremoteconfig" -> Command.RemoteConfigCommand
          "getundeliveredcontent" -> Command.UndeliveredContentCommand
          "refreshtoken" -> Command.RefreshTokenCommand
          else -> throw ApiException.ContentException("Unknown command: $it")
        }
      } ?: run {
        L.i("Commands in response was null. Returning empty list")
        listOf()
      }
    } else {
      L.e("(${response.code()}) Commands could not be fetched.\n ${response.errorBody()?.string()}")
      L.e(response.message())
      // Callers get the HTTP message and status code, which are already logged above.
      throw ApiException.ApiError(
          response.message(), response.code())
    }
  }
}
