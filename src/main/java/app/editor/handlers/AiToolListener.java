/*
 * Callback for the bottom tool bar switching between tools.
 */
package app.editor.handlers;

import tools.ToolMode;

/** Told when the bottom tool bar switches between the AUTO and MANUAL tools. */
public interface AiToolListener {
    void onToolSelected(ToolMode tool);
}
