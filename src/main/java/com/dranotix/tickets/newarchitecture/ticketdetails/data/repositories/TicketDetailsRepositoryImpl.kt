/*
 * Loads ticket details for one event, preferring tickets already stored locally and asking the
 * remote source only when the stored list is empty. Tickets from either source pass through
 * addRetVersion, which maps each one to a domain TicketInfo and attaches a RetVersion; signed
 * tickets need a device key from the authentication object held by TicketsSDKSingleton. Exceptions
 * from either source are returned as BaseResult error values instead of propagating.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.presence.DeviceKey
import com.dranotix.presence.RetVersion
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toAuthSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toDomain
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.BarcodeFormat
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.RetVersion as ApiRetVersion
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class TicketDetailsRepositoryImpl(
    private val remoteDataSource: TicketDetailsRemoteDataSource,
    private val localDataSource: TicketDetailsLocalDataSource,
    private val context: Context,
) : TicketDetailsRepository {

    /**
     * Returns Success with the mapped details, NetworkError for a NetworkException, or
     * GenericError for any other Exception thrown while loading or mapping.
     */
    override suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, Exception> {
        return try {
            val localTicketDetails = localDataSource.loadTicketDetails(
                storedTicketsFileName = storedTicketsFileName,
                filterForSuperbowlOnly = filterForSuperbowlOnly
            )
            // An empty stored list counts as nothing stored, so the remote source is queried; a
            // non-empty one means no network call is made.
            if (localTicketDetails.ticketInfoList.isNotEmpty()) {
                val updatedTicketInfoList = localTicketDetails.ticketInfoList.addRetVersion()
                    BaseResult.Success(localTicketDetails.toDomain().copy(ticketInfoList = updatedTicketInfoList))
            } else {
                val remoteDetails = remoteDataSource.loadTicketDetails(eventInfo, isNfcSupported, filterForSuperbowlOnly)
                val updatedTicketInfoList = remoteDetails.ticketInfoList.addRetVersion()
                BaseResult.Success(remoteDetails.toDomain().copy(ticketInfoList = updatedTicketInfoList))
            }
        }catch (networkError: NetworkException) {
            // A NetworkException keeps its status and message in the NetworkError; its clause
            // precedes the general Exception clause so it is matched first.
            BaseResult.NetworkError(networkError.status, networkError.message)
        } catch (error: Exception) {
            BaseResult.GenericError(error.message, error)
        }
    }

    /**
     * Maps each ApiTicketInfo in order, one at a time, since each getRetVersion call is awaited
     * before the next starts; an empty input yields an empty list.
     */
    suspend fun List<ApiTicketInfo>.addRetVersion(): List<TicketInfo> {
        val listOfTicketDetails: ArrayList<TicketInfo> = arrayListOf()
        forEach { apiTicketInfo ->
            val mappedInfo = apiTicketInfo.toTicketInfo()
            val retVersion: ApiRetVersion = apiTicketInfo.retVersion
            val barcodeFormat: BarcodeFormat = apiTicketInfo.barcodeFormat
            val authSource: AuthSource? = apiTicketInfo.eventSource?.toAuthSource()
            // The RetVersion is assigned onto the already mapped TicketInfo rather than passed to
            // toTicketInfo.
            mappedInfo.retVersion = getRetVersion(context, retVersion, barcodeFormat, authSource)
            listOfTicketDetails.add(mappedInfo)
        }
        return listOfTicketDetails
    }

    /**
     * Chooses the barcode security level: only SIGNED tickets can become SignedAndEncrypted, and
     * any failure on that path degrades to Encrypted with the same barcode format.
     */
    private suspend fun getRetVersion(
        context: Context,
        retVersion: ApiRetVersion,
        barcodeFormat: BarcodeFormat,
        authSource: AuthSource?
    ): RetVersion {
        return when (retVersion) {
            ApiRetVersion.SIGNED -> {
                val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
                // Both the authentication object and the ticket's auth source are needed to look
                // up a device key; if either is null the else branch falls back.
                if (tmAuthentication != null && authSource != null) {
                    // findDeviceKey runs on Dispatchers.IO, and its result is matched over every
                    // BaseResult case, each case without a key yielding Encrypted.
                    withContext(Dispatchers.IO) {
                        when (
                            val result = tmAuthentication.findDeviceKey(context, authSource, context.packageName)
                        ) {
                            is BaseResult.Success -> result.value?.let { deviceKey ->
                                RetVersion.SignedAndEncrypted(
                                    deviceKey = DeviceKey(deviceKey.deviceKeyId, deviceKey.signatureAlgorithmName.algorithmName),
                                    barcodeFormat = getBarcodeFormat(barcodeFormat)
                                )
                            } ?: run {
                                // A Success whose value is null holds no key, so it falls back
                                // like the error cases; for example a PDF_417 ticket becomes
                                // Encrypted(PDF_417).
                                Timber.w("[EmptyAssertion] Barcode generation - device key not available, using fallback")
                                RetVersion.Encrypted(
                                    barcodeFormat = getBarcodeFormat(barcodeFormat)
                                )
                            }
                            is BaseResult.NetworkError -> {
                                Timber.w(
                                    "[EmptyAssertion] Barcode generation - device key retrieval failed due to network error " +
                                            "(status=${result.status}, message=${result.message}), using fallback"
                                )
                                RetVersion.Encrypted(
                                    barcodeFormat = getBarcodeFormat(barcodeFormat),
                                )
                            }
                            is BaseResult.GenericError -> {
                                // Generic errors are logged at debug level with the exception
                                // attached, unlike the warning level used for the other fallbacks.
                                Timber.d(result.exception, "[EmptyAssertion] Barcode generation - device key retrieval failed due to generic error (message=${result.message}), using fallback")
                                RetVersion.Encrypted(
                                    barcodeFormat = getBarcodeFormat(barcodeFormat)
                                )
                            }
                            is BaseResult.SpecificError<*> -> {
                                Timber.w("[EmptyAssertion] Barcode generation - device key retrieval failed due to specific error (error=${result.error}), using fallback")
                                RetVersion.Encrypted(
                                    barcodeFormat = getBarcodeFormat(barcodeFormat)
                                )
                            }
                        }
                    }
                } else {
                    // The two checks run independently, so when both values are null two warnings
                    // are logged before the single fallback.
                    if (tmAuthentication == null) {
                        Timber.w("[EmptyAssertion] Barcode generation - authentication not available, using fallback")
                    }
                    if (authSource == null) {
                        Timber.w("[EmptyAssertion] Barcode generation - auth source not available, using fallback")
                    }
                    RetVersion.Encrypted(
                        barcodeFormat = getBarcodeFormat(barcodeFormat)
                    )
                }
            }
            // Suppressed and Default carry no barcode format, so the ticket's format is ignored
            // for these values.
            ApiRetVersion.SUPPRESSED -> RetVersion.Suppressed
            ApiRetVersion.UNKNOWN, ApiRetVersion.DEFAULT -> RetVersion.Default
        }
    }

    /**
     * Maps the API barcode format to the presence library's enum; only PDF_417 is kept, and every
     * other value becomes AZTEC.
     */
    private fun getBarcodeFormat(barcodeFormat: BarcodeFormat): com.dranotix.presence.BarcodeFormat {
        return when (barcodeFormat) {
            BarcodeFormat.PDF_417 -> com.dranotix.presence.BarcodeFormat.PDF_417
            else -> com.dranotix.presence.BarcodeFormat.AZTEC
        }
    }

}
