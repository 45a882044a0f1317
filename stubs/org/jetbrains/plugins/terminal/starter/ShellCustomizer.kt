// Stand-in for the IDE's terminal and its start.
package org.jetbrains.plugins.terminal.starter

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterManager
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter
import com.intellij.javascript.terminal.DownloadedNodeInterpreterTerminalCustomizer
import com.intellij.javascript.terminal.NodeModulesEnvTerminalCustomizer
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.project.Project
import java.io.File
import java.nio.file.Path
import javax.swing.JCheckBox

interface ShellCustomizer {
  fun customizeExecOptions(project: Project, shellExecOptions: ShellExecOptions)
  fun getConfigurable(project: Project): UnnamedConfigurable? = null
}

class ShellExecOptions(val envs: MutableMap<String, String>) {
  fun prependEntryToPATH(entry: Path) = envs.merge("PATH", "$entry") { path, _ -> "$entry${File.pathSeparator}$path" }
  fun appendEntryToPATH(entry: Path) = envs.merge("PATH", "$entry") { path, _ -> "$path${File.pathSeparator}$entry" }
}

/**
 * Not part of the IDE: applies both customizers to a copy of this process's environment, printing
 * each checkbox label and then PATH, with args giving a base path and an optional Node path.
 */
fun main(args: Array<String>) {
  val project = Project(args[0])
  args.getOrNull(1)?.let { NodeJsInterpreterManager.getInstance(project).interpreter = NodeJsLocalInterpreter(it) }
  val options = ShellExecOptions(HashMap(System.getenv()))
  for (customizer in listOf(NodeModulesEnvTerminalCustomizer(), DownloadedNodeInterpreterTerminalCustomizer())) {
    (customizer.getConfigurable(project)?.createComponent()?.getComponent(0) as? JCheckBox)?.text?.let(::println)
    customizer.customizeExecOptions(project, options)
  }
  println("PATH=${options.envs["PATH"]}")
}
