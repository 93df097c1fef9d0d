package com.gs.xinmaliu.ui.view.lock;

/**
 * How LockPatternView draws the current pattern.
 */
public enum DisplayMode {
    /**
     * Normal colours (also while drawing).
     */
    Correct,
    /**
     * The pattern was wrong: cells and lines in red until the pattern is cleared.
     */
    Wrong
}
