/*
 * Watches app bar scrolling to place the title. When the bar is fully collapsed, the activity's
 * toolbar TextView shows activity.title. On the first offset after leaving that state, the text is
 * cleared. The collapsing layout's own title stays a single space throughout.
 */
package app.listeners;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;

import com.talleria.guessWhat.ui.InstructionsActivity;

public class InstructionsOffsetListener implements AppBarLayout.OnOffsetChangedListener{

    public final InstructionsActivity activity;
    public final CollapsingToolbarLayout layout;
    /**
     * expanded is true while the toolbar text shows the title, so the clearing branch runs once
     * per exit from the collapsed state.
     */
    public int scrollRange;
    public boolean expanded;

    public InstructionsOffsetListener(InstructionsActivity activity, CollapsingToolbarLayout layout){

        this.activity = activity;
        this.layout = layout;

        expanded = false;
        // -1 means the scroll range has not been measured yet. It is read on the first callback,
        // after the app bar has been laid out.
        scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset){

        if (scrollRange == -1){

            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // Show the title in the toolbar only while the app bar is fully collapsed
        if (scrollRange + verticalOffset == 0){

            layout.setTitle(" ");
            activity.toolbarTitle.setText(activity.title);
            expanded = true;
        }
        else if (expanded){

            layout.setTitle(" ");
            activity.toolbarTitle.setText("");
            expanded = false;
        }
    }
}
