package com.gs.xinmaliu.ui.view.lock;

import java.util.List;

/**
 * Callbacks of LockPatternView.
 */
public interface OnPatternListener {

    /**
     * A new pattern has begun (the first cell was touched).
     */
    void onPatternStart();

    /**
     * The pattern in progress was cancelled.
     */
    void onPatternCleared();

    /**
     * A cell was added to the pattern in progress.
     */
    void onPatternCellAdded(List<Cell> pattern);

    /**
     * The finger was lifted; the pattern is complete.
     */
    void onPatternDetected(List<Cell> pattern);
}
