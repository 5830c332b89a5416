/*
 * Full-screen dialog that counts down over four seconds, with a zoom animation and a sound on each
 * tick, then reports to an optional finish listener. onCreateView prepares both animations, two
 * MediaPlayers and the level colour, and starts a CounterTimer last. The timer is started last
 * because it reads counterText, the players, the animations and preferences straight from this
 * dialog. cancelListener and finishListener are public fields set by the caller. onCancel and
 * onDestroy both cancel the timer, and onDestroy releases both players.
 */
package app.dialog;

import android.support.v4.app.DialogFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.storage.SettingsStore;

import com.talleria.guessWhat.R;

import java.io.IOException;

public class CounterDialog extends DialogFragment {

    public TextView counterText;

    public CancelListener cancelListener;
    public interface CancelListener{
        void onCancelled();
    }

    public FinishListener finishListener;
    public interface FinishListener{
        void onFinished();
    }

    public Animation zoomInAnimation, zoomOutAnimation;
    public CountDownTimer countDownTimer;
    public MediaPlayer goPlayer, tickPlayer;
    public SettingsStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_counter, container, false);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.fdInOut;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        preferences = new SettingsStore(this.getActivity());
        zoomInAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.zoom_out);
        goPlayer = createPlayer("timer_go");
        tickPlayer = createPlayer("timer_t");

        counterText = root.findViewById(R.id.tv_counter);
        // Level "l1" gets the tool_lv_1 colour on a purple round background; any other level gets
        // the tool_lv_2 colour on a blue one.
        if (preferences.getLevel().equals("l1")) {
            counterText.setTextColor(getActivity().getResources().getColor(R.color.tool_lv_1));
            counterText.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_round_counter_purple));
        } else {
            counterText.setTextColor(getActivity().getResources().getColor(R.color.tool_lv_2));
            counterText.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_round_counter_blue));
        }

        // 4000 ms total with 1000 ms ticks. The timer starts as soon as the view is built, so
        // onDestroy() and onCancel must cancel it.
        countDownTimer = new CounterTimer(this, 4000, 1000).start();

        return root;
    }

    /**
     * Maps the two known sound names to android.resource URIs for this package and prepares a
     * player synchronously. On IOException the stack trace is printed and the player is still
     * returned, unprepared, with its completion listener set.
     */
    public MediaPlayer createPlayer(String player) {
        String link = "";
        switch (player) {
            case "timer_t":
                link = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.timer_t;
                break;
            case "timer_go":
                link = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.timer_go;
                break;
        }
        Uri audioUri = Uri.parse(link);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // setAudioStreamType has to come before prepare(); it plays the sounds on the music stream
        // and its volume.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(getActivity(), audioUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        return mediaPlayer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without a cancelListener, the dialog's own cancel still closes it, and onDestroy() then
        // stops the timer. With one, the dialog is dismissed before the listener runs, and the
        // timer is cancelled last.
        if(cancelListener!=null){
            dismiss();
            cancelListener.onCancelled();
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // The same full-screen stretch as in ActItDialog, reapplied on every resume.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the superclass call. The players are paused, then released,
        // since each new view makes its own.
        countDownTimer.cancel();
        if (goPlayer.isPlaying()) {
            goPlayer.pause();
        }
        if (tickPlayer.isPlaying()) {
            tickPlayer.pause();
        }
        goPlayer.release();
        tickPlayer.release();
        super.onDestroy();
    }
}
