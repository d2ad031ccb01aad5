package app.storage3

/**
 * The full name of one value in local storage: the names of the storage nodes from the root down
 * to the value, joined by '/', e.g. "my-project/user/email".
 *
 * A name written in a template or a recipe may start with a shorthand segment that [create]
 * resolves: '@' for the current project's node, '~' for that project's "user" node and '%' for
 * the installation node shared by all projects.
 */
class StorageKey(val name: String) {

    /** The key of the value [key] below this one. */
    fun child(key: LocalStorageName): StorageKey = StorageKey("$name$SEPARATOR${key.value}")

    /** This key with its shorthand first segment resolved against [projectName]. */
    fun scopedTo(projectName: String): StorageKey = create(this, projectName)

    override fun equals(other: Any?): Boolean = this === other || other is StorageKey && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        const val SEPARATOR = "/"

        /** Name of the root node that holds what is shared by every project. */
        const val INSTALLATION = "installation"

        /** Name of the node below a project that holds the signed-in user's values. */
        const val USER = "user"

        /** The e-mail address the attendee registered with, kept for the current project. */
        @JvmField
        val PELVALIA = StorageKey("@${SEPARATOR}pelvalia")

        /** The ticketing provider's session, kept for the current project. */
        @JvmField
        val TICKET_LEAP_PRO = StorageKey("@${SEPARATOR}ticketLeapPro")

        /**
         * Resolves the shorthand first segment of [storageName]: "@/a" becomes
         * "<projectName>/a", "~/a" becomes "<projectName>/user/a" and "%/a" becomes
         * "installation/a". Any other name is already full and is returned unchanged.
         */
        @JvmStatic
        fun create(storageName: StorageKey, projectName: String): StorageKey {
            val segments = storageName.name.split(SEPARATOR)
            val rest = segments.drop(1)
            val head = when (segments.first()) {
                "@" -> listOf(projectName)
                "~" -> listOf(projectName, USER)
                "%" -> listOf(INSTALLATION)
                else -> return storageName
            }
            return StorageKey((head + rest).joinToString(SEPARATOR))
        }
    }
}
