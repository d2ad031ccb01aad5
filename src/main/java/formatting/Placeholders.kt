package formatting

/**
 * [template] with its "%s" placeholders filled by [values] in order (written for this build from
 * its caller, the tickets tab's login button: "Log in with %s" and the app's name). Placeholders
 * beyond the values stay as they are.
 */
fun formatPlaceholder(template: String, vararg values: String): String {
    var result = template
    for (value in values) {
        val at = result.indexOf("%s")
        if (at < 0) break
        result = result.substring(0, at) + value + result.substring(at + 2)
    }
    return result
}
