/*
 * When a terminal shell starts, this reads the project's Node.js interpreter. It acts only if that
 * interpreter is local and was downloaded. It then puts the folder holding the executable at the
 * front of PATH, so that folder is searched before any other.
 */
package com.intellij.javascript.terminal

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterManager
import com.intellij.javascript.nodejs.interpreter.download.NodeDownloadUtil
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.io.NioFiles

import org.jetbrains.plugins.terminal.starter.ShellCustomizer
import org.jetbrains.plugins.terminal.starter.ShellExecOptions

/**
 * Prepends the directory of the downloaded Node.js interpreter to $PATH.
 */
class DownloadedNodeInterpreterTerminalCustomizer : ShellCustomizer {

  override fun customizeExecOptions(project: Project, shellExecOptions: ShellExecOptions) {
    val interpreter = NodeJsInterpreterManager.getInstance(project).interpreter ?: return
    // Both conditions must hold: an interpreter that is not local, or not downloaded, leaves PATH
    // untouched.
    if (!NodeDownloadUtil.isDownloaded(interpreter) || interpreter !is NodeJsLocalInterpreter) return
    // The parent of the executable path is taken as the bin folder, e.g. /opt/node/bin/node gives
    // /opt/node/bin; a path that cannot be converted or has no parent ends the method.
    val nodeBinDir = interpreter.interpreterSystemIndependentPath
      .let { NioFiles.toPath(it)?.parent }
      ?: return
    shellExecOptions.prependEntryToPATH(nodeBinDir)
  }
}
