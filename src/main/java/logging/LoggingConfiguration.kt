package logging

import logbuilder.LogSink

/** A log destination the app adds to its LoggingRegistry at start. */
interface LoggingConfiguration : LogSink
