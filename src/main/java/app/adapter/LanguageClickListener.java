/*
 * Saves the chosen language when a row is tapped, then sends a local "reFresh" broadcast. It then
 * dismisses the dialog held by the LanguageSelectListener that the adapter's listener is cast to.
 */
package app.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import app.listeners.LanguageSelectListener;
import app.storage.SettingsStore;

public class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;

    public final int position;

    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            LanguageSelectListener selectListener = (LanguageSelectListener) adapter.listener;
            SettingsStore settingsStore = selectListener.activity.preferences;
            // the first entry is English, any other Gujarati
            if (position == 0) {
                settingsStore.setLanguage("eng");
            } else {
                settingsStore.setLanguage("guj");
            }
            Intent intent = new Intent("reFresh");
            // The broadcast goes only to receivers registered with LocalBroadcastManager in this
            // app under the action "reFresh".
            LocalBroadcastManager.getInstance(selectListener.context).sendBroadcast(intent);
            selectListener.dialog.dismiss();
        }
    }
}
