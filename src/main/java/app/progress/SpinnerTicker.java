/*
 * Turns a SpinnerView 30 degrees per tick, wrapping at 360 so that 330 becomes 0, redraws it, and
 * reposts itself after the view's duration for as long as spinning is true.
 */
package app.progress;

public class SpinnerTicker implements Runnable {
    public final SpinnerView spinner;

    public SpinnerTicker(SpinnerView spinnerView) {
        this.spinner = spinnerView;
    }

    @Override
    public void run() {
        spinner.angle = spinner.angle + 30.0f;

        spinner.angle = spinner.angle < 360.0f
                ? spinner.angle
                : spinner.angle - 360.0f;

        spinner.invalidate();

        if (spinner.spinning) {
            spinner.postDelayed(
                    this,
                    spinner.duration
            );
        }
    }
}
