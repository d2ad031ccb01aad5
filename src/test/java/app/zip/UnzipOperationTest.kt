/*
 * Exercises UnzipOperation.unzipEntry against archives built on the fly with zip4j in a temporary
 * folder. A correct password must restore every entry byte for byte, and a wrong one must raise
 * WrongPasswordException. An entry named with "../" must be refused without writing outside the
 * target folder. JUnit makes a new instance per test, so each test gets its own TemporaryFolder,
 * and the "src" and "out" names never collide.
 */
package app.zip

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class UnzipOperationTest {

  @get:Rule
  val temp = TemporaryFolder()

  /**
   * Builds an AES-encrypted archive holding a nested folder and a 70,000-byte binary file. The
   * file's bytes follow i % 251, a pattern that shifts against any chunk size, so a dropped,
   * repeated or reordered chunk fails the check in extractsEveryEntry.
   */
  private fun makeZip(password: String): File {
    val src = temp.newFolder("src")
    File(src, "recipes").mkdirs()
    File(src, "recipes/home.json").writeText("{\"screen\":\"home\"}")
    File(src, "events.db").writeBytes(ByteArray(70_000) { (it % 251).toByte() })
    val zip = File(temp.root, "content.zip")
    val params = ZipParameters().apply {
      isEncryptFiles = true
      encryptionMethod = EncryptionMethod.AES
    }
    ZipFile(zip, password.toCharArray()).use { z ->
      z.addFolder(File(src, "recipes"), params)
      z.addFile(File(src, "events.db"), params)
    }
    return zip
  }

  private val operation = UnzipOperation(ApplicationProvider.getApplicationContext<Application>())

  @Test
  fun extractsEveryEntry() = runBlocking {
    val out = temp.newFolder("out")
    operation.unzipEntry(makeZip("secret"), out, "secret")
    assertEquals("{\"screen\":\"home\"}", File(out, "recipes/home.json").readText())
    val db = File(out, "events.db").readBytes()
    assertEquals(70_000, db.size)
    // Recomputes the expected byte at each index: for example, index 251 must hold 0 and index 300
    // must hold 49.
    assertTrue(db.withIndex().all { (i, b) -> b == (i % 251).toByte() })
  }

  @Test
  fun wrongPasswordIsReported() = runBlocking {
    try {
      operation.unzipEntry(makeZip("secret"), temp.newFolder("out"), "other")
      fail("expected WrongPasswordException")
    } catch (e: UnZipException.WrongPasswordException) {
      assertEquals("[UnZipException] Wrong password", e.message)
    }
  }

  @Test
  fun entriesOutsideTheTargetAreRejected() = runBlocking {
    val zip = File(temp.root, "evil.zip")
    val file = temp.newFile("x.txt").apply { writeText("x") }
    // The archive is written without encryption, so its only unusual feature is the entry name
    // that climbs out of the target folder.
    ZipFile(zip).use { z -> z.addFile(file, ZipParameters().apply { fileNameInZip = "../escape.txt" }) }
    val out = temp.newFolder("out")
    try {
      operation.unzipEntry(zip, out, "")
      fail("expected an error")
    } catch (e: UnZipException.UnknownException) {
      assertTrue(e.message!!.contains("outside of the target directory"))
    }
    // Looks in the output folder's parent, where "../escape.txt" would land, so a write made
    // before the error would still fail the test.
    assertTrue(!File(out.parentFile, "escape.txt").exists())
  }
}
