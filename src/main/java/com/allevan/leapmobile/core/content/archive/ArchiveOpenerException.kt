package com.allevan.leapmobile.core.content.archive

/**
 * The exception for handling [ArchiveOpener] errors.
 *
 * @property archive The problematic archive
 * @property cause The problem cause, if there is such or null otherwise
 */
abstract class ArchiveOpenerException(
    val archive: ContentArchive,
    cause: Throwable? = null,
) : Throwable(cause) {
    /**
     * The exception indicating that the version of the archive is different from the expected one.
     *
     * @property actual The version that was found
     * @property expected The version that is expected
     * @property archive The problematic archive
     */
    class WrongVersionException(
        private val actual: Int,
        private val expected: Int,
        archive: ContentArchive,
    ) : ArchiveOpenerException(archive = archive) {
        /**
         * Computed on every read rather than passed to Throwable. $archive goes through
         * ContentArchive.toString, so the secret never appears in this text.
         */
        override val message: String
            get() = "[ArchiveOpenerException] Wrong version in $archive, expected was: $expected, actual was: $actual"
    }

    /**
     * The exception indicating that the schema of the archive is different from the required one.
     *
     * @property actual The schema was found
     * @property expected The schema is expected
     * @property archive The problematic archive
     */
    class WrongSchemaException(
        private val actual: Int,
        private val expected: Int,
        archive: ContentArchive,
    ) : ArchiveOpenerException(archive = archive) {
        /**
         * Expected 3 and actual 2 read "expected was: 3, actual was: 2". Only the file of the
         * archive is shown.
         */
        override val message: String
            get() = "[ArchiveOpenerException] Wrong schema in $archive, expected was: $expected, actual was: $actual"
    }

    /**
     * The exception indicating that an error during an attempt to move archive content.
     *
     * @property archive The problematic archive
     * @property cause The problem cause, if there is such or null otherwise
     */
    class ArchiveMoveException(archive: ContentArchive, cause: Throwable?) : ArchiveOpenerException(archive = archive, cause = cause) {
        /**
         * This replaces the message Throwable(cause) would take from cause.toString(). A null
         * cause is printed as the word "null" after the line break.
         */
        override val message: String
            get() = "[ArchiveOpenerException] Error moving archive $archive: \n $cause"
    }

    /**
     * The exception indicating an error during an attempt to open archive content.
     *
     * @property archive The problematic archive
     * @property cause The problem cause, if there is such or null otherwise
     */
    class ArchiveOpenException(archive: ContentArchive, cause: Throwable?) : ArchiveOpenerException(archive = archive, cause = cause) {
        /**
         * Handles a null cause the same way as ArchiveMoveException.
         */
        override val message: String
            get() = "[ArchiveOpenerException] Error opening archive $archive : \n $cause"
    }

    /**
     * The exception indicating that the archive is broken or incorrect.
     *
     * @property archive The problematic archive
     * @property cause The problem cause, if there is such or null otherwise
     */
    class MalformedArchiveException(archive: ContentArchive, cause: Throwable?) : ArchiveOpenerException(archive = archive, cause = cause) {
        /**
         * Handles a null cause the same way as ArchiveMoveException.
         */
        override val message: String
            get() = "[ArchiveOpenerException] Malformed archive $archive : \n $cause"
    }
}
