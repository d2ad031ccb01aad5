package ota.repository

import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import ota.exception.OtaException
import java.time.Duration
import java.util.zip.ZipInputStream

/**
 * The content repository the app registers (ContentAssembly) lists the project's contents on the
 * content server (the stand-in) and downloads the published archive into the project's cache;
 * a content without a download URL fails before any request.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteOTARepositoryTest {

    @Test
    fun thePublishedArchiveIsDownloadedAndAContentWithoutUrlFails() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val repository = AppUtils.getApp().resolve<OtaRepository>()
        val timeout = Duration.ofSeconds(20)
        CoreServicesStubServer().use { server ->
            runBlocking {
                val contents = repository.getContents("allstar", "${server.baseUrl}ota/projects/allstar/contents", timeout)
                val published = contents.single()
                val file = repository.getArchiveFile("allstar", published, timeout)
                assertTrue(file.path, file.isFile)
                ZipInputStream(file.inputStream()).use { assertTrue(it.nextEntry != null) }

                val noUrl = runCatching { repository.getArchiveFile("allstar", published.copy(downloadUrl = null), timeout) }
                assertEquals(OtaException.MissingUrlException::class, noUrl.exceptionOrNull()!!::class)
            }
        }
    }
}
