/*
 * Image view that spins a fixed spinner drawable while it is attached to a window. Attaching sets
 * spinning and posts a SpinnerTicker, which advances angle and reposts itself. Detaching stops the
 * ticks, and onDraw rotates the canvas by angle around the view's centre before the image is
 * drawn.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.talleria.guessWhat.R;

@SuppressLint("AppCompatCustomView")
public class SpinnerView
        extends ImageView
        implements Spinnable
{
    public float angle;

    public boolean spinning;

    public int duration;

    public Runnable spinAction;

    public SpinnerView(Context context) {
        super(context);

        setImageResource(R.drawable.kprogresshud_spinner);

        // Integer division gives 83 ms per tick, so twelve 30-degree ticks make one full turn in
        // about a second.
        this.duration = 1000 / 12;
        this.spinAction = new SpinnerTicker(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        spinning = true;

        post(spinAction);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag stops SpinnerTicker from posting again, and a tick still pending is
        // dropped.
        spinning = false;
        removeCallbacks(spinAction);

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(
                this.angle,
                getWidth() / 2,
                getHeight() / 2
        );

        super.onDraw(canvas);
    }
}
