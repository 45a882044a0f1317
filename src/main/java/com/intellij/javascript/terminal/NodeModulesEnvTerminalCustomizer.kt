/*
 * Appends the project's node_modules/.bin folder to the terminal shell's PATH, gated by an
 * application-wide flag that defaults to on. The project root is guessed and accepted only if it
 * directly contains a node_modules folder or a package.json, and the same check decides whether a
 * settings checkbox is offered at all. The checkbox is bound straight to the persisted
 * TerminalSettings service, which the customizer reads each time a shell starts.
 */
package com.intellij.javascript.terminal

import com.intellij.lang.javascript.JavaScriptBundle
import com.intellij.lang.javascript.buildTools.npm.PackageJsonUtil
import com.intellij.lang.javascript.modules.NodeModuleUtil
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.RoamingType
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.fileLogger
import com.intellij.openapi.options.UiDslUnnamedConfigurable
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.eel.EelOsFamily
import com.intellij.platform.eel.isWindows
import com.intellij.platform.eel.provider.EelProviderUtil
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.bindSelected

import java.nio.file.Path

import org.jetbrains.plugins.terminal.starter.ShellCustomizer
import org.jetbrains.plugins.terminal.starter.ShellExecOptions

class NodeModulesEnvTerminalCustomizer : ShellCustomizer {

  override fun customizeExecOptions(project: Project, shellExecOptions: ShellExecOptions) {
    // Appended rather than prepended, so executables already on PATH keep priority over the
    // project's package binaries; disposed projects are skipped.
    if (project.isDisposed || !TerminalSettings.getInstance().isNodeModulesBinAdded) return
    val binDirPath = findBinDirPath(project) ?: return
    shellExecOptions.appendEntryToPATH(binDirPath)
  }

  private fun findBinDirPath(project: Project): Path? {
    val root = guessNodeModulesRoot(project) ?: return null
    // Looked up only relative to the guessed root, so just the top-level node_modules/.bin is
    // used.
    val binDirVirtualFile = root.findFileByRelativePath("node_modules/.bin") ?: return null
    // toNioPath can throw when the virtual file system has no NIO path; the failure is logged and
    // PATH is left unchanged.
    try {
      return binDirVirtualFile.toNioPath()
    }
    catch (e: Exception) {
      fileLogger().warn("Cannot find Path for ${binDirVirtualFile.path}", e)
      return null
    }
  }

  private fun guessNodeModulesRoot(project: Project): VirtualFile? = ProjectUtil.guessProjectDir(project)?.takeIf {
    NodeModuleUtil.findChildNodeModulesDir(it) != null || PackageJsonUtil.findChildPackageJsonFile(it) != null
  }

  override fun getConfigurable(project: Project): UnnamedConfigurable? {
    val descriptor = EelProviderUtil.getEelDescriptor(project)
    // Projects without node_modules or package.json at the root get no settings UI; the OS family
    // only chooses how PATH is spelled in the label.
    if (guessNodeModulesRoot(project) == null) return null
    return NodeModulesBinConfigurable(descriptor.osFamily)
  }

  private class NodeModulesBinConfigurable(private val osFamily: EelOsFamily) : UiDslUnnamedConfigurable.Simple() {

    override fun Panel.createContent() {
      row {
        checkBox(JavaScriptBundle.message("terminal.add_node_modules_bin_to_path.label", if (osFamily.isWindows) "%PATH%" else "\$PATH"))
          .bindSelected(TerminalSettings.getInstance()::isNodeModulesBinAdded)
      }
    }
  }

  @Service(Service.Level.APP)
  @State(name = "NodeModulesEnvTerminalCustomizer", storages = [Storage(value = "other.xml", roamingType = RoamingType.DISABLED)])
  private class TerminalSettings : PersistentStateComponent<TerminalSettings.SettingsState> {

    /**
     * Reads and writes the single SettingsState instance, so a change made through the checkbox is
     * what getState hands over for saving.
     */
    var isNodeModulesBinAdded: Boolean
      get() = myState.myAddNodeModulesBin
      set(value) {
        myState.myAddNodeModulesBin = value
      }

    private val myState: SettingsState = SettingsState()

    override fun getState(): SettingsState {
      return myState
    }

    override fun loadState(state: SettingsState) {
      // Copies the field into the existing instance because myState is a val and cannot be
      // replaced.
      myState.myAddNodeModulesBin = state.myAddNodeModulesBin
    }

    class SettingsState {
      /**
       * True by default, so PATH is extended until the user clears the checkbox.
       */
      var myAddNodeModulesBin: Boolean = true
    }

    companion object {
      fun getInstance(): TerminalSettings = service()
    }
  }
}
