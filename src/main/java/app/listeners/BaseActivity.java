/*
 * Shared base for the game's activities. It holds the toolbar views, preferences, typefaces,
 * animations, sound players and timer state that the listeners in this package read and write, and
 * adds helpers for dialogs, the one-time database copy, the storage-permission gate and sound
 * resource URIs. initViews has to run after the subclass sets its content view and before the
 * other helpers, because it finds the toolbar and creates preferences and currentActivity.
 * copyDatabase, checkPermissionsAndStart and createSoundPlayer dereference those, so calling them
 * before initViews throws a NullPointerException. showAlert keeps the last alert in alertDialog so
 * that onStop can dismiss it.
 */
package app.listeners;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameChooseActivity;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import app.adapter.LanguageAdapter;
import app.progress.ProgressDialogHelper;
import app.storage.SettingsStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity{

    /**
     * Set by initViews. It is the context for the chooser intent, the sound player data source and
     * the animation loads.
     */
    public Activity currentActivity;
    public SettingsStore preferences;
    public Typeface titleTypeface, bodyTypeface;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ProgressDialogHelper progressDialog;
    /**
     * GameTimer writes running on every tick and at finish. A tick that sees paused set cancels
     * the timer instead of updating the display.
     */
    public boolean running = false;
    public boolean paused = false;
    public ImageView playIcon;
    /**
     * Holds only the most recent showAlert dialog. An earlier alert is no longer referenced, so
     * onStop cannot dismiss it.
     */
    public AlertDialog alertDialog;
    public CountDownTimer timer;
    public Animation slideUpAnimation, slideDownAnimation, buttonAnimation;
    public MediaPlayer rightPlayer, wrongPlayer, bellPlayer, backgroundPlayer, tickPlayer;
    /**
     * Both arrays hold six entries, so an index valid for one is valid for the other.
     */
    public int[] imageIds = new int[]{R.drawable.it_1, R.drawable.it_2, R.drawable.it_3, R.drawable.it_4, R.drawable.it_5, R.drawable.it_6};
    public String[] instructionTitles = new String[]{"Describe It", "Guess It", "Act It", "Draw It", "Spell It", "Pronounce It"};

    /**
     * Cleared by DelayTimer when its countdown ends.
     */
    public boolean canAnswer = false;

    /**
     * Builds a cancelable dialog with no title that lists two language names in a vertical
     * RecyclerView. LanguageSelectListener receives this activity, the given context and the
     * dialog, so a row selection can act on all three.
     */
    public void showLanguageDialog(Context context){

        Dialog dialog = new Dialog(context);
        ArrayList<String> names = new ArrayList<String>();

        names.add("English");
        names.add("Gujarati");

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_dial);
        // The window animation style is set before show so that the opening animation uses it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialog;
        dialog.setCancelable(true);
        // With a transparent window background, only what language_dial draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView recyclerView = (RecyclerView)dialog.findViewById(R.id.rec_lang);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        LanguageAdapter adapter = new LanguageAdapter(context, names);

        adapter.listener = new LanguageSelectListener(this, context, dialog);

        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Creates a non-cancelable spinner that dims the screen behind it to 50% and keeps it in
     * progressDialog. It is not shown here.
     */
    public void showProgress(Activity activity){

        ProgressDialogHelper helper = new ProgressDialogHelper(activity);

        helper.setStyle(ProgressDialogHelper.Style.SPIN_INDETERMINATE);
        helper.setDimAmount(0.5f);

        progressDialog = helper;
        progressDialog.dialog.setCancelable(false);
    }

    // Copies the bundled word database into the app's databases folder
    public void copyDatabase(){

        try{
            // The target file is <dataDir>/databases/GuessWords.db.
            String destPath = getApplicationInfo().dataDir + "/databases";
            File fileDir = new File(destPath);

            // The copy runs until one has succeeded and set getDB, whether or not the databases
            // folder already exists.
            if (!preferences.preferences.getBoolean("getDB", false)){

                // mkdirs creates the folder if it is missing. createNewFile returns false without
                // changing anything when the path already exists, as it does after mkdirs.
                fileDir.mkdirs();
                fileDir.createNewFile();

                // copyStream closes both streams once the copy completes.
                InputStream in = getBaseContext().getAssets().open("GuessWords.db");
                OutputStream out = new FileOutputStream(destPath + "/GuessWords.db");

                copyStream(in, out);

                // The flag is written only after copyStream returns. If an IOException escapes,
                // the flag stays false and the next call tries again.
                preferences.preferences.edit().putBoolean("getDB", true).apply();
            }
        }
        catch (FileNotFoundException ex){

            ex.printStackTrace();
        }
        catch (IOException e){

            e.printStackTrace();
        }
    }

    /**
     * Gate before the chooser screen. Without the storage permission on API 23 or newer, this only
     * requests it with code 102 and does not navigate. Otherwise it makes sure the database is
     * copied and then opens GameChooseActivity with a slide transition.
     */
    public void checkPermissionsAndStart(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

                requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
            }
            else{

                // copyDatabase checks the same flag itself, so this outer check only skips the
                // call.
                if (!preferences.preferences.getBoolean("getDB", false)){

                    copyDatabase();
                }

                Intent intent = new Intent(currentActivity, GameChooseActivity.class);

                startActivity(intent);
                // Called right after startActivity so that the launch uses the right-in/left-out
                // slide.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
        else{

            if (!preferences.preferences.getBoolean("getDB", false)){

                copyDatabase();
            }
            Intent intent = new Intent(currentActivity, GameChooseActivity.class);

            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Builds, shows and records a two-button alert. A null listener still gives a button that only
     * dismisses the dialog, which is how requestPermissionWithRationale's Cancel behaves.
     */
    public void showAlert(String subject, String message, DialogInterface.OnClickListener listener, String positiveButton,
                          DialogInterface.OnClickListener cancelListener, String negativeButton){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(subject);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButton, listener);
        builder.setNegativeButton(negativeButton, cancelListener);

        AlertDialog alert = builder.create();

        alert.show();
        alertDialog = alert;
    }

    @Override
    public void onStop(){
        super.onStop();

        if (alertDialog != null && alertDialog.isShowing()){

            alertDialog.dismiss();
        }
    }

    /**
     * The DelayTimer runs for 2000 ms with ticks every 500 ms and is kept in a local, not in the
     * timer field. When it finishes it clears canAnswer.
     */
    public void startDelayTimer(){

        DelayTimer timer = new DelayTimer(this, 2000, 500);

        timer.start();
    }

    /**
     * Returns a music-stream player that is already prepared synchronously for the named sound. If
     * setDataSource or prepare throws an IOException, the trace is printed and the player is still
     * returned.
     */
    public MediaPlayer createSoundPlayer(String sound){

        Uri uri = Uri.parse(soundUri(sound));
        MediaPlayer mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try{

            mediaPlayer.setDataSource(currentActivity, uri);
            mediaPlayer.prepare();
        }
        catch(IOException ex){

            ex.printStackTrace();
        }

        mediaPlayer.setOnCompletionListener(new SilentCompletionListener(this));
        return mediaPlayer;
    }

    public String soundUri(String sound){

        String uri = "";

        int sound_int = -1;

        switch (sound){

            case "right": sound_int = 0; break;
            case "tick": sound_int = 1; break;
            case "winning": sound_int = 2; break;
            case "wrong": sound_int = 3; break;
            case "bell": sound_int = 4; break;
            case "mBack": sound_int = 5; break;
        }

        switch (sound_int){

            case 0: uri = "android.resource://" + getPackageName() + "/" + R.raw.right; break;
            case 1: uri = "android.resource://" + getPackageName() + "/" + R.raw.tick; break;
            case 2: uri = "android.resource://" + getPackageName() + "/" + R.raw.winning; break;
            case 3: uri = "android.resource://" + getPackageName() + "/" + R.raw.wrong; break;
            case 4: uri = "android.resource://" + getPackageName() + "/" + R.raw.bell; break;
            case 5: uri = "android.resource://" + getPackageName() + "/" + R.raw.guess_what; break;
        }

        return uri;
    }

    public void initViews(Activity activity){

        // Assigned first because the animation loads below use currentActivity as their context.
        currentActivity = activity;
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The built-in title is emptied; the tv_tool TextView inside the toolbar carries the title
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbarTitle = (TextView)toolbar.findViewById(R.id.tv_tool);
        playIcon = (ImageView)toolbar.findViewById(R.id.tv_play_inst);
        preferences = new SettingsStore(activity);
        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/unicode.arialr.ttf");
        bodyTypeface = Typeface.createFromAsset(getAssets(), "fonts/HARIKRIS.TTF");
        // Only creates the progress helper; it is not shown here.
        showProgress(activity);
        slideUpAnimation = AnimationUtils.loadAnimation(currentActivity, R.anim.slide_up_in);
        slideDownAnimation = AnimationUtils.loadAnimation(currentActivity, R.anim.slide_down_out);
        buttonAnimation = AnimationUtils.loadAnimation(currentActivity, R.anim.button);
    }

    /**
     * Copies in 1024-byte chunks until read returns end of stream (-1). For example, a 2500-byte
     * asset is written as 1024, 1024 and 452 bytes. Both streams are closed at the end, so callers
     * must not reuse them.
     */
    public void copyStream(InputStream is, OutputStream os) throws IOException{

        int size = 1024;
        byte[] bytes = new byte[size];
        int read = 0;

        while ((read = is.read(bytes)) > 0){

            os.write(bytes, 0, read);
        }

        is.close();
        os.close();
    }

    /**
     * If ActivityCompat.shouldShowRequestPermissionRationale(this, permission) returns true, an
     * alert shows the rationale. Its OK button leads to the same three-argument
     * ActivityCompat.requestPermissions call as the else branch, and Cancel has no listener.
     */
    public void requestPermissionWithRationale(String permission, String rationale, final int requestCode){

        if (ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission)){

            showAlert(getString(R.string.permission_title_rationale), rationale, new PermissionRationaleListener(this, permission, requestCode), getString(R.string.label_ok),
                    null, getString(R.string.label_cancel));
        }
        else{

            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
