/*
 * The tools the editing strip can offer; ToolsAdapter lists all of them except STICKER.
 */
package app.core.main.lib.common.ui.screens.tools;

/** The mapper's tools; Mapper_Activity.onToolSelected switches on these ordinals. */
public enum ToolType {
    BRUSH, TEXT, ERASER, FILTER, STICKER, EMOJI, STICKER_TH, STICKER_BH, STICKER_TEMPORARY
}
