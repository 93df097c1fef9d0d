/*
 * One-method callback, with no arguments or result, left to the host to handle.
 */
package com.gs.xinmaliu.ui.home.inface;

public interface OnRecommendViewClickInface {
    /**
     * 换一批调用
     */
    void anotherBatch();
}
