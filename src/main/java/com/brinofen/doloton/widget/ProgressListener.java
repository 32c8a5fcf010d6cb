/*
 * Callback that receives an integer progress value.
 */
package com.brinofen.doloton.widget;

public interface ProgressListener {
    /**
     * @param progress
     *            进度
     */
    void onProgress(int progress);
}
