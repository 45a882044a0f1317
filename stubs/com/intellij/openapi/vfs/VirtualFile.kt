// Stand-in for the IDE's virtual files.
package com.intellij.openapi.vfs

import java.io.File

class VirtualFile(private val file: File) {
  /**
   * Keeps OS separators, whereas IDE paths use '/'.
   */
  val path: String = file.path
  val isDirectory get() = file.isDirectory

  fun findChild(name: String) = findFileByRelativePath(name)
  fun findFileByRelativePath(path: String) = File(file, path).takeIf { it.exists() }?.let(::VirtualFile)
  fun toNioPath() = file.toPath()
}
