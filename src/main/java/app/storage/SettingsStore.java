package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps a private SharedPreferences file. Writes use apply(), so they are saved asynchronously.
 */
public class SettingsStore {
    public SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences("Guess_what_BAPS", Context.MODE_PRIVATE);
    }

    // Set the timer of the quiz
    public void setTimer(int time) {
        preferences.edit().putInt("timer", time).apply();
    }

    // Get the set timer of the quiz
    public int getTimer() {
        // Returns 0 until a timer has been stored.
        return preferences.getInt("timer", 0);
    }

    // Set the language used for puzzles
    public void setLanguage(String language) {
        preferences.edit().putString("Language", language).apply();
    }

    // Get the language used for puzzles
    public String getLanguage() {
        return preferences.getString("Language", "");
    }

    // Get the level used for the puzzles
    public String getLevel() {
        // Empty when unset. This class reads level but never writes it.
        return preferences.getString("level", "");
    }

    // Store the sound flag
    public void setSoundMuted(boolean muted) {
        preferences.edit().putBoolean("SOUND", muted).apply();
    }

    // Read the sound flag
    public boolean isSoundMuted() {
        // Defaults to false when never set.
        return preferences.getBoolean("SOUND", false);
    }
}
