/*
 * Fetches the terms-of-use JSON through the API and hands callers a TermsOfUseTextResponse. It
 * also exposes the stored terms text and version held by the user info manager. An API error, an
 * empty body or JSON that fails to parse each becomes a response with its error field set, so
 * callers only need to check error.
 */
package com.dranotix.tickets.entrance

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import androidx.core.util.Consumer

class TermsOfUseModel(private val mApi: TermsOfUseApi, private val mUserInfoManager: UserInfoManager) {

  fun loadTermsOfUse(resultConsumer: Consumer<TermsOfUseTextResponse>) {

    val consumer = Consumer<TermsOfUseApi.Response> { response ->
      if (response.error.isNullOrEmpty().not()) {
        resultConsumer.accept(createTermsOfUseErrorResponse(response.error))
        return@Consumer
      }

      if (isEmpty(response.response)) {
        resultConsumer.accept(createTermsOfUseErrorResponse("Empty response"))
        return@Consumer
      }

      val gson = GsonBuilder().create()
      var termsOfUse: TermsOfUseTextResponse? = null

      try {
        termsOfUse = gson.fromJson(response.response, TermsOfUseTextResponse::class.java)
      } catch (ignored: Exception) {
        // A parse failure is reported as "Malformed response" below.
      }

      // A null parse result, such as from a bare JSON null, falls back to the same error as a
      // thrown exception.
      resultConsumer.accept(termsOfUse ?: createTermsOfUseErrorResponse("Malformed response"))
    }

    mApi.loadTermsOfUse(termsOfUseUrl, consumer)
  }

  fun acceptTermsOfUse(termsVersion: String?, resultConsumer: Consumer<String?>?) {
    // Only the error string is forwarded, and a null error is what the presenter treats as
    // success.
    mApi.acceptTermsOfUse(termsVersion, Consumer {
            resultConsumer?.accept(it.error)
    })
  }

  private fun createTermsOfUseErrorResponse(error: String?): TermsOfUseTextResponse {
    return TermsOfUseTextResponse().apply {
      this.error = error
    }
  }

  private fun isEmpty(str: CharSequence?): Boolean {
    return str == null || str.isEmpty()
  }

  data class TermsOfUseTextResponse(
    @field:SerializedName("version")
    val version: String? = null,

    @field:SerializedName("text")
    var text: String = "",

    var error: String? = null
  )

  val termsOfUse: String
    get() = mUserInfoManager.termsOfUse

  val termsOfUseVersion: String
    get() = mUserInfoManager.termsOfUseVersion

  companion object {
      private const val TERMS_OF_USE_PATH = "/member/account/termsOfUse.json"
  }

  /**
   * Built from the shared base URL and config segment plus the fixed JSON path.
   */
  val termsOfUseUrl: String
    get() = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}$TERMS_OF_USE_PATH"
}
