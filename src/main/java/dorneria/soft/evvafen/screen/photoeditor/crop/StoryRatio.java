/*
 * Crop menu entry with id "Story", its own title string and icon, plus one shared instance.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import dorneria.soft.evvafen.R;

public final class StoryRatio extends CropItem {

    public static final StoryRatio instance = new StoryRatio();

    public StoryRatio() {
        super("Story", R.string.editor_tool_crop_flip_story, R.drawable.ic_ratio_story);
    }
}
