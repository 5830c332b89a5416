package app.dialog;

import a.b.g.a.p;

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
        // position indexes wordBeans directly, so it must match the adapter's order.
        Section section = fragment.wordBeans.get(position);
        p fragmentManager = fragment.e().d();
        WordsDialog wordsDialog = WordsDialog.newInstance(position, section);
        wordsDialog.a(0, R.style.Dialog_FullScreen);
        wordsDialog.g(true);
        wordsDialog.a(fragmentManager, "");
        // The close listener is attached only after a(fragmentManager, "") has been called with an
        // empty tag.
        wordsDialog.setCloseListener(new CategoryCallback(this.fragment));
    }

}
