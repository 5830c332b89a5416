/*
 * Built by showLanguageDialog with the activity, context and language dialog so that
 * LanguageAdapter selections can reach them. Its body has only the constructor and these fields.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;

import app.adapter.LanguageAdapter;

public class LanguageSelectListener implements LanguageAdapter.LanguageListener{

    public final BaseActivity activity;
    public final Context context;
    public final Dialog dialog;

    public LanguageSelectListener(BaseActivity activity, Context context, Dialog dialog){

        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

}
