package com.intellij.javascript.nodejs.interpreter.download

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter

object NodeDownloadUtil {

  /** True for a local interpreter under `.nodejs` in the user's home, where Node.js is downloaded to. */
  fun isDownloaded(interpreter: NodeJsInterpreter): Boolean = interpreter is NodeJsLocalInterpreter &&
    interpreter.interpreterSystemIndependentPath.startsWith(System.getProperty("user.home").replace('\\', '/') + "/.nodejs/")
}
