/*
 * Full-screen dialog that lists answer strings from the "array" argument under a prompt taken from
 * "title". onCreate reads the arguments, then onCreateView builds the list with an
 * AnswerClickBinder as the adapter's listener and a StartClickListener on the Start view, and
 * onResume stretches the window to fill the screen. selectedIndex is the state that
 * StartClickListener passes to the answer listener. Cancelling while a close listener is set hands
 * control back to the hosting activity.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;

import app.adapter.TurnAdapter;
import app.listeners.GameEmptyListener;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class TurnDialog extends DialogFragment {

    public TextView startButton;
    public ArrayList<String> answers;
    public String title;
    public TextView askText;

    public AnswerSelectListener answerListener;

    public RecyclerView answerList;
    public TurnAdapter answerAdapter;
    /**
     * Holds 0 until something sets it, so tapping Start before any choice reports row 0.
     */
    public int selectedIndex;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.turn_dialog, container, false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.upDown;
        // requestFeature has to come before the dialog's content is set; the content is set after
        // onCreateView returns, so calling it here is in time.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        startButton=(TextView)view.findViewById(R.id.tv_start);
        askText=view.findViewById(R.id.tv_turn_ask);

        answerList=(RecyclerView)view.findViewById(R.id.rec_ans);
        answerList.setLayoutManager(new LinearLayoutManager(getActivity()));



        answerAdapter = new TurnAdapter(getActivity(),answers);
        answerAdapter.listener = new AnswerClickBinder(this);
        answerList.setAdapter(answerAdapter);

        askText.setText(title);

        startButton.setOnClickListener(new StartClickListener(this));




        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "array" gives an empty list and leaves title null; with no arguments at
            // all, answers stays null when it reaches TurnAdapter.
            if(getArguments().getStringArrayList("array")!=null){
                answers=getArguments().getStringArrayList("array");
                title=getArguments().getString("title");
            }
            else {
                answers=new ArrayList<>();
            }
        }
    }

    /**
     * Told the chosen row when Start is tapped. StartClickListener casts it to GameDialogLauncher.
     */
    public interface AnswerSelectListener{
        void onSelect(int position);
    }
    public interface CloseListener{
    }
    public CloseListener closeListener;


    @Override
    public void onCancel(DialogInterface dialog) {
        if(closeListener!=null){
            // Acts only when a close listener is set, and that listener must be a
            // GameEmptyListener: the dialog closes, the activity's dialogShowing flag is cleared,
            // and the activity's exit confirmation runs.
            dismiss();
            ((GameEmptyListener)closeListener).activity.dialogShowing=false;
            ((GameEmptyListener)closeListener).activity.confirmExit();

        }
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions are set to MATCH_PARENT before super.onResume, so the dialog fills the
        // screen each time it resumes.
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
    public void onDetach() {
        super.onDetach();
    }
}
