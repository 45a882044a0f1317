// Stand-in for the IDE's project model.
package com.intellij.openapi.project

import com.intellij.openapi.vfs.VirtualFile
import java.io.File

class Project(val basePath: String) {
  val isDisposed = false
  private val services = HashMap<Class<*>, Any>()

  /**
   * Builds any class, whereas the IDE returns only registered services.
   */
  fun <T : Any> getService(serviceClass: Class<T>): T =
    serviceClass.cast(services.getOrPut(serviceClass) { serviceClass.getDeclaredConstructor().newInstance() })
}

object ProjectUtil {
  fun guessProjectDir(project: Project): VirtualFile? = VirtualFile(File(project.basePath).absoluteFile).takeIf { it.isDirectory }
}
