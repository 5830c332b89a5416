/*
 * Full-screen dialog that lists eight activity topics and lets the user back out of a details
 * view. onCreateView builds one Topic per index from the parallel titles, descriptions, hints and
 * images arrays. It hands the list to an ActivityItemAdapter whose item listener is an
 * ActItSelectListener bound to this dialog. The field step records what is shown: handleBack()
 * treats 1 as the details view and 0 or less as the list. The Back key, through BackKeyListener,
 * and the back button, through BackClickListener, both end in handleBack().
 */
package app.dialog;

import android.support.v4.app.DialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ActivityItemAdapter;
import app.model.Topic;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class ActItDialog extends DialogFragment {

    /**
     * Index i of titles, descriptions, hints and images together forms one Topic. The loop runs
     * over titles.length, so the other three arrays need at least as many entries.
     */
    public String[] titles = {
        "Name of a Mandir",
        "Name of a Festival",
        "Name of a Ritual",
        "Name of a Shastra",
        "Name of a Place",
        "Name of a Person",
        "Miscellaneous",
        "(Tap to see and understand more)"
    };

    public String[] descriptions = {
        "Name of a Mandir or something related to it",
        "Name of a Festival or something related to it",
        "Name of a Ritual or something related to it",
        "Name of a Shastra or something related to it",
        "Name of a Place or something related to it",
        "Name of a Person or something related to it",
        "Name of a Miscellaneous item",
        "",
    };

    public String[] hints = {
        "(Display arms as a shikhar as shown)",
        "(Display palms as a divo as shown)",
        "(Display folded hands as shown)",
        "(Display palms opening a granth as shown)",
        "(Display finger on palm of hand as shown)",
        "(Place palm on your head as shown)",
        "(Display hands as shown)",
        "",
    };

    public int[] images = {
        R.drawable.mandir,
        R.drawable.fest,
        R.drawable.rit,
        R.drawable.sastra,
        R.drawable.place,
        R.drawable.per,
        R.drawable.mis,
        R.drawable.akshardari
    };

    public ArrayList<Topic> topics;
    public RecyclerView recyclerView;
    public ActivityItemAdapter adapter;

    public LinearLayout detailsLayout;
    public ImageView backButton,image;
    public TextView descriptionText, titleText, additionalText;
    public Animation slideUpAnimation;

    /**
     * handleBack() acts only on 1 and on values of 0 or less; any larger value makes Back do
     * nothing.
     */
    public int step = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * From step 1 this returns to the list. At 0 or below it resets the title and calls dismiss().
     */
    public void handleBack() {
        if (step == 1) {
            --step;
            titleText.setText(getActivity().getResources().getString(R.string.actit));
            // Shows the list again and takes the details layout out of layout entirely (GONE, not
            // INVISIBLE).
            recyclerView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        } else if (step <= 0) {
            titleText.setText(getActivity().getResources().getString(R.string.actit));
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_act_it, container, false);

        // The window animation and FEATURE_NO_TITLE are set here, before DialogFragment puts this
        // view into the dialog, because requestFeature must come before the window gets its
        // content.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.upDown;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (getDialog() != null)
            getDialog().setOnKeyListener(new BackKeyListener(this));

        recyclerView = root.findViewById(R.id.rec_act_it);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        slideUpAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.slide_up_in);
        image = root.findViewById(R.id.img_);
        backButton = root.findViewById(R.id.iv_back);
        descriptionText = root.findViewById(R.id.tv_desc);
        additionalText = root.findViewById(R.id.tv_add_desc);
        titleText = (TextView) root.findViewById(R.id.tv_title);
        detailsLayout = (LinearLayout) root.findViewById(R.id.ll_view_det);
        // Initial header text; handleBack() sets the same string on both of its paths.
        titleText.setText(getActivity().getResources().getString(R.string.actit));

        // Rebuilt on each onCreateView call, so topics holds exactly titles.length fresh entries.
        topics = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Topic item = new Topic();
            item.title = titles[i];
            item.description = descriptions[i];
            item.hint = hints[i];
            item.imageResId = images[i];
            topics.add(item);
        }

        adapter = new ActivityItemAdapter(this.getActivity(), topics);
        adapter.listener = new ActItSelectListener(this);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new BackClickListener(this));

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Stretches the window to fill the screen in both directions every time onResume() runs.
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

}
