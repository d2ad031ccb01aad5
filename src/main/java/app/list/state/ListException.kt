package app.list.state

/**
 * ListException
 * 목록 예외
 *
 * An exception carrying a message.
 * 메시지를 담는 예외입니다.
 */
class ListException(msg: String) : Exception(msg)
