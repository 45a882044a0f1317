// Stand-in for the IDE's environment lookup.
package com.intellij.platform.eel.provider

import com.intellij.openapi.project.Project
import com.intellij.platform.eel.EelOsFamily
import java.io.File

class EelDescriptor(val osFamily: EelOsFamily)

object EelProviderUtil {
  /**
   * Reports the local OS, not the project's environment.
   */
  fun getEelDescriptor(project: Project) = EelDescriptor(if (File.separatorChar == '\\') EelOsFamily.Windows else EelOsFamily.Posix)
}
