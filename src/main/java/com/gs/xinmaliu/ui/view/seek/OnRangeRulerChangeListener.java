package com.gs.xinmaliu.ui.view.seek;

/**
 * Receives the value selected on a RangeSeekBar.
 */
public interface OnRangeRulerChangeListener {

    /**
     * @param value the selected value, always min + n * step within [min, max]
     */
    void onValueChanged(double value);
}
