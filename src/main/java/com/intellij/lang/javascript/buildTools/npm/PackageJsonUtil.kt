/*
 * Returns dir's direct package.json child, or null if it is absent or a directory.
 */
package com.intellij.lang.javascript.buildTools.npm

import com.intellij.openapi.vfs.VirtualFile

object PackageJsonUtil {

  fun findChildPackageJsonFile(dir: VirtualFile): VirtualFile? = dir.findChild("package.json")?.takeIf { !it.isDirectory }
}
