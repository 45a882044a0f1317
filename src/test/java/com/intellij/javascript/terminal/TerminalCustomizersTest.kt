/*
 * Checks two terminal customizers against a temporary project folder: one appends
 * node_modules/.bin to PATH, and a checkbox setting can turn that off; the other prepends the
 * directory of a Node interpreter that sits under the home's .nodejs folder. Each check starts
 * PATH at /bin through pathAfter and compares what the customizer leaves.
 */
package com.intellij.javascript.terminal

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterManager
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter
import com.intellij.openapi.project.Project

import java.io.File.pathSeparator
import javax.swing.JCheckBox

import org.jetbrains.plugins.terminal.starter.ShellCustomizer
import org.jetbrains.plugins.terminal.starter.ShellExecOptions
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class TerminalCustomizersTest {

  @get:Rule
  val dir = TemporaryFolder()
  /**
   * Lazy so the TemporaryFolder rule has created its root before dir.root is read, since reading
   * it earlier throws.
   */
  private val project by lazy { Project(dir.root.path) }

  /**
   * Runs the customizer on fresh options whose PATH is just /bin and returns the PATH it leaves
   * behind.
   */
  private fun pathAfter(customizer: ShellCustomizer) =
    ShellExecOptions(hashMapOf("PATH" to "/bin")).also { customizer.customizeExecOptions(project, it) }.envs["PATH"]

  @Test
  fun nodeModulesBinIsAppended() {
    // With no node_modules/.bin yet, PATH stays unchanged.
    assertEquals("/bin", pathAfter(NodeModulesEnvTerminalCustomizer()))
    val bin = dir.newFolder("node_modules", ".bin")
    assertEquals("/bin$pathSeparator$bin", pathAfter(NodeModulesEnvTerminalCustomizer()))
  }

  @Test
  fun uncheckedSettingLeavesPathAlone() {
    val customizer = NodeModulesEnvTerminalCustomizer()
    // No setting is offered until node_modules/.bin exists.
    assertNull(customizer.getConfigurable(project))
    dir.newFolder("node_modules", ".bin")
    val configurable = customizer.getConfigurable(project)!!
    val checkBox = configurable.createComponent()!!.getComponent(0) as JCheckBox
    configurable.reset()
    assertEquals("Add node_modules/.bin from the project root to \$PATH", checkBox.text)
    assertTrue(checkBox.isSelected)
    checkBox.isSelected = false
    configurable.apply()
    val path = pathAfter(customizer)
    checkBox.isSelected = true
    configurable.apply()
    assertEquals("/bin", path)
  }

  @Test
  fun downloadedNodeDirIsPrepended() {
    // Pointing the home at the temp folder makes only interpreters under its .nodejs count as
    // downloaded.
    System.setProperty("user.home", dir.root.path)
    val manager = NodeJsInterpreterManager.getInstance(project)
    manager.interpreter = NodeJsLocalInterpreter("/usr/bin/node")
    // An interpreter outside that folder leaves PATH unchanged.
    assertEquals("/bin", pathAfter(DownloadedNodeInterpreterTerminalCustomizer()))
    val bin = "${dir.root}/.nodejs/node-v20/bin"
    manager.interpreter = NodeJsLocalInterpreter("$bin/node")
    // The interpreter's directory goes ahead of the existing entry.
    assertEquals("$bin$pathSeparator/bin", pathAfter(DownloadedNodeInterpreterTerminalCustomizer()))
  }
}
