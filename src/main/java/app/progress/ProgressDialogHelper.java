/*
 * Builds a progress dialog. The constructor makes a title-less dialog, sets a rounded panel as its
 * content and clears the window background. The chainable setters then fill that panel with a
 * spinner and dim the screen behind the dialog.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.progress.BackgroundLayout;

/**
 * A title-less dialog holding a rounded panel with the indicator of the chosen style.
 */
public class ProgressDialogHelper {

    public enum Style {
        SPIN_INDETERMINATE
    }

    public Dialog dialog;
    public BackgroundLayout panel;

    public ProgressDialogHelper(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel = new BackgroundLayout(context);
        panel.setBaseColor(context.getResources().getColor(R.color.kprogresshud_default_color));
        panel.setCornerRadius(10);
        dialog.setContentView(panel);
        // A transparent window background leaves only the panel's rounded shape visible instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Replaces the panel's indicator; SPIN_INDETERMINATE is the only style
    public ProgressDialogHelper setStyle(Style style) {
        // Removing all views first means that calling this twice still leaves a single spinner in
        // the panel.
        panel.removeAllViews();
        panel.addView(new SpinnerView(dialog.getContext()));
        return this;
    }

    // Dims the screen behind the dialog, from 0 (clear) to 1 (black)
    public ProgressDialogHelper setDimAmount(float dimAmount) {
        // The dim amount only takes effect while FLAG_DIM_BEHIND is set, so the flag is added
        // before the amount is set.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }
}
