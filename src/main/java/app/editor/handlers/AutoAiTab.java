/*
 * Lists the AutoAI tool's tabs in their fixed order.
 */
package app.editor.handlers;

/** The AutoAI tool's tabs; callers rely on this order (OBJECTS 0, TEXT 1, WIRE 2). */
public enum AutoAiTab {
    OBJECTS,
    TEXT,
    WIRE
}
