/*
 * Where a speaker's line is shown; speakers default to the action bar.
 */
package net.ellazo.title;

public enum TitleDisplayType {
    ACTION_BAR,
    TITLE,
    SUBTITLE
}
