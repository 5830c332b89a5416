/*
 * Full-screen dialog that shows one Section, with its name as the title and its items as a list of
 * hints. newInstance packs the Section under "dataBean" and a position under "pos"; onCreate
 * unpacks only the Section, and onCreateView styles the title and Done button from the stored
 * language and level before binding the list. Done only dismisses. A cancel dismisses and then
 * calls the close listener, when one has been set through setCloseListener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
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

import app.adapter.HintAdapter;
import app.model.Section;
import app.storage.SettingsStore;

import com.talleria.guessWhat.R;

public class WordsDialog extends DialogFragment {

    public TextView titleView;
    public TextView doneButton;

    public HintAdapter hintAdapter;

    public RecyclerView hintList;

    public Section wordBean;

    public Typeface altFont;


    public Typeface normalFont;

    public SettingsStore preferences;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_view_words, container, false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.upDown;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Both fonts are loaded from assets each time the view is created; which one is used
        // depends on the stored language.
        normalFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/unicode.arialr.ttf");
        altFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HARIKRIS.TTF");

        preferences =new SettingsStore(getActivity());

        titleView=(TextView)view.findViewById(R.id.tv_title);
        doneButton=(TextView)view.findViewById(R.id.tv_done);
        hintList=(RecyclerView)view.findViewById(R.id.rec_hints);

        hintList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only "eng" gets the normal font; every other language value uses altFont.
        if(preferences.getLanguage().equals("eng")) {
            titleView.setTypeface(normalFont);
        }
        else{
            titleView.setTypeface(altFont);
        }
        // Only "l1" gets the level-1 colour and purple button; every other level gets the level-2
        // colour and blue button.
        if(preferences.getLevel().equals("l1")) {
            titleView.setBackgroundColor(getResources().getColor(R.color.tool_lv_1));
            doneButton.setBackground(getResources().getDrawable(R.drawable.ic_purple));

        }
        else{
            titleView.setBackgroundColor(getResources().getColor(R.color.tool_lv_2));
            doneButton.setBackground(getResources().getDrawable(R.drawable.ic_blue));

        }


        // Needs arguments: a dialog created without them leaves wordBean null at this point.
        hintAdapter=new HintAdapter(getActivity(),wordBean.items);
        hintList.setAdapter(hintAdapter);
        titleView.setText(wordBean.name);

        doneButton.setOnClickListener(new DoneClickListener(this));

        return view;
    }

    /**
     * Putting the Section in the arguments lets it be restored when the fragment is recreated;
     * putSerializable requires Section to be Serializable. "pos" is stored but never read back in
     * this class.
     */
    public static WordsDialog newInstance(int position,Section wd) {
        WordsDialog frag = new WordsDialog();
        Bundle args = new Bundle();
        args.putInt("pos",position);
        args.putSerializable("dataBean",wd);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if(getArguments().getSerializable("dataBean")!=null){
                wordBean=(Section)getArguments().getSerializable("dataBean");
            }
            else {
                wordBean=new Section();
            }
        }
    }

    public interface WordsCloseListener{
        void onClosed();
    }
    public WordsCloseListener closeListener;


    @Override
    public void onCancel(DialogInterface dialog) {
        // With no close listener, a cancel does nothing beyond the framework's own handling; with
        // one set, the dialog is dismissed first and the listener is told afterwards.
        if(closeListener!=null){

            dismiss();
            closeListener.onClosed();

        }
    }

    @Override
    public void onResume() {

        // Same full-screen sizing as TurnDialog, applied on every resume before super.onResume.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setCloseListener(WordsCloseListener closeListener) {
        this.closeListener = closeListener;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
