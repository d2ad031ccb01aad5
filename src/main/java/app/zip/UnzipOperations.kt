package app.zip

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import java.io.File

/**
 * The [UnzipOperation] the toolkit registers: each call extracts every entry of a (possibly
 * password-protected) zip file into a directory with [TKZipExtractor]. The context is the
 * application's; extraction works on the files it is given.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UnzipOperation(context: Context): UnzipOperation = ZipUnzipOperation

private object ZipUnzipOperation : UnzipOperation {

    /**
     * A wrong password gives [UnZipException.WrongPasswordException]; any other failure gives
     * [UnZipException.UnknownException] with the failure as its cause.
     */
    override suspend fun unzipEntry(localFile: File, destLocal: File, password: String) {
        try {
            coroutineScope {
                TKZipExtractor(this, ZipFile(localFile), password.toCharArray(), destLocal).extract()
            }
        } catch (e: ZipException) {
            if (e.type == ZipException.Type.WRONG_PASSWORD) throw UnZipException.WrongPasswordException()
            throw UnZipException.UnknownException(e)
        } catch (e: UnZipException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnZipException.UnknownException(e)
        }
    }
}
