/*
 * Opens a full-screen, cancelable WordsDialog for the Section at the selected position of the
 * result fragment's wordBeans, then registers a CategoryCallback as its close listener.
 */
package app.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import app.adapter.ResultAdapter;
import app.model.Section;

import com.talleria.guessWhat.R;

public class ItemClickHandler implements ResultAdapter.ResultListener {

    public final ResultFragment fragment;

    public ItemClickHandler(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public void onSelect(int position) {
        // position must be a valid index into wordBeans; the same index also goes to
        // WordsDialog.newInstance.
        Section section = fragment.wordBeans.get(position);
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        WordsDialog wordsDialog = WordsDialog.newInstance(position, section);
        // The style is applied before show(), which is when DialogFragment builds its dialog.
        wordsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        wordsDialog.setCancelable(true);
        wordsDialog.show(fragmentManager, "");
        // The close listener is attached only after show(fragmentManager, "") has been called with
        // an empty tag.
        wordsDialog.setCloseListener(new CategoryCallback(this.fragment));
    }

}
