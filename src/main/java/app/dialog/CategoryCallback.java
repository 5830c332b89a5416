/*
 * Close listener for WordsDialog that keeps the ResultFragment it was given; onClosed() does
 * nothing.
 */
package app.dialog;

public class CategoryCallback implements WordsDialog.WordsCloseListener{

    public final ResultFragment fragment;

    public CategoryCallback(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public void onClosed() {
    }
}
