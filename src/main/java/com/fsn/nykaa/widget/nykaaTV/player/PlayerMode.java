package com.fsn.nykaa.widget.nykaaTV.player;

/**
 * How a video plays: a recorded video, or a live stream (no seeking, marked live).
 */
public enum PlayerMode {
    VIDEO,
    LIVE
}
