// Stand-in for the IDE's settings pages.
package com.intellij.openapi.options

import com.intellij.ui.dsl.builder.Panel
import javax.swing.JComponent

/**
 * Unlike the IDE's interface, this one lacks isModified.
 */
interface UnnamedConfigurable {
  fun createComponent(): JComponent?
  fun apply()
  fun reset()
}

interface UiDslUnnamedConfigurable {
  abstract class Simple : UnnamedConfigurable {
    private val panel by lazy { Panel().apply { createContent() } }

    abstract fun Panel.createContent()
    override fun createComponent() = panel.component
    override fun apply() = panel.apply()
    override fun reset() = panel.reset()
  }
}
