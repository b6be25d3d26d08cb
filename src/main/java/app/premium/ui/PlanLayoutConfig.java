/*
 * Mutable holder for an enabled flag and three integer settings named horizontal, vertical and
 * elevation; it has no logic.
 */
package app.premium.ui;

public final class PlanLayoutConfig {

    public boolean enabled;

    public int horizontal;

    public int vertical;
    public int elevation;

    public PlanLayoutConfig(boolean enabled, int horizontal, int vertical, int elevation) {
        this.enabled = enabled;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.elevation = elevation;
    }
}
