/*
 * Events a speaker can react to; getMessages picks its lines per trigger.
 */
package net.ellazo.title;

public enum TitleTrigger {
    PLAYER_LOW_HEALTH,
    TARGET_LOW_HEALTH,
    PLAYER_DEATH,
    PLAYER_KILL_MOB,
    PLAYER_KILL_BOSS,
    COMBAT_START,
    ENTER_NETHER,
    ENTER_END,
    ENTER_SNOWY,
    ENTER_JUNGLE,
    ENTER_DESERT,
    NIGHT_TIME,
    IDLE
}
