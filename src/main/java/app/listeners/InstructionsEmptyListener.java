/*
 * Implements PlayerAdapter.PlayerListener and keeps an InstructionsActivity reference. Its body
 * declares no methods.
 */
package app.listeners;

import app.adapter.PlayerAdapter;
import com.talleria.guessWhat.ui.InstructionsActivity;

public class InstructionsEmptyListener implements PlayerAdapter.PlayerListener{

    public final InstructionsActivity activity;

    public InstructionsEmptyListener(InstructionsActivity activity){

        this.activity = activity;
    }
}
