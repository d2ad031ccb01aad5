package dialogcommand

import kotlinx.serialization.SerializationException

/**
 * Something went wrong when trying to parse the params of a command
 * */
class CommandParseException(message: String) : SerializationException(message)
