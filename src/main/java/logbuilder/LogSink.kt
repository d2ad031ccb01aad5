package logbuilder

import app.util.Logger2

/** One destination of the app's log lines (logcat, Crashlytics ...), held by [LoggingRegistry]. */
interface LogSink : Logger2
