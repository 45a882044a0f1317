/*
 * Returns dir's direct node_modules child, or null if it is absent or not a directory.
 */
package com.intellij.lang.javascript.modules

import com.intellij.openapi.vfs.VirtualFile

object NodeModuleUtil {

  fun findChildNodeModulesDir(dir: VirtualFile): VirtualFile? = dir.findChild("node_modules")?.takeIf { it.isDirectory }
}
