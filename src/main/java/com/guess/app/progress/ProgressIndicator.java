/*
 * Two setters through which callers report a maximum and the progress toward it.
 */
package com.guess.app.progress;

/**
 * A view that shows progress out of a maximum.
 */
public interface ProgressIndicator {
    void setMax(int max);

    void setProgress(int progress);
}
