// Stand-in for the IDE's logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

object Logger {
  fun warn(message: String, t: Throwable) = java.util.logging.Logger.getGlobal().log(Level.WARNING, message, t)
}

fun fileLogger(): Logger = Logger
