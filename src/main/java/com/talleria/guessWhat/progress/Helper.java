/*
 * Offers a static conversion from dp to screen pixels.
 */
package com.talleria.guessWhat.progress;

import android.content.Context;

public class Helper {

    /**
     * Converts density-independent pixels to whole pixels for the context's screen.
     */
    public static int dpToPixel(float dp, Context context) {
        // The cast truncates rather than rounds: 1.5 dp at density 1.5 gives 2.25, which is
        // returned as 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
