/*
 * Declares two constants, AUTO and MANUAL, with no data or behaviour of their own.
 */
package tools;

/** The remove-object screen's two tools: AutoAI (detected objects, text, wires) and manual masking. */
public enum ToolMode {
    AUTO,
    MANUAL
}
