/*
 * Shows the chosen game's title, picture and rules, then lets the player pick the basic or
 * advanced level and move on to the player chooser or to SpellPronounceActivity. The rules come
 * from a JSON string saved under "Instructions" in preferences, and the player list comes from the
 * struct.json asset. The step field ties the screens together: 0 shows the description and 1 shows
 * the player chooser. Back presses step down one screen before leaving the activity.
 */
package com.talleria.guessWhat.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.PlayerAdapter;
import app.dialog.ActItDialog;
import app.listeners.BaseActivity;
import app.listeners.InstructionsClickListener;
import app.listeners.InstructionsEmptyListener;
import app.listeners.InstructionsOffsetListener;
import app.model.Tally;
import com.bumptech.glide.Glide;

import com.talleria.guessWhat.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstructionsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * step is 0 while the description shows and 1 once a level has been chosen; position is the
     * game index read from the saved "pos" value, and it picks the backdrop image, whether hints
     * show and which screen opens next.
     */
    public int step,position;
    public LinearLayout choosePlayersLayout,singleLayout,descLayout;
    public ImageView backdrop,logo;

    public TextView contName,instructions,timeTag,timeLimit,advanced,hints,basic,playersLabel;
    public String title,description;

    public RecyclerView playersList;
    public ArrayList<Tally> playerItems;
    public PlayerAdapter adapter;

    @Override
    public void onClick(View view) {
        // Setting canAnswer drops further taps until DelayTimer clears it; startDelayTimer runs
        // after every guarded tap, even one whose id no case matches.
        if (!canAnswer) {
            canAnswer = true;
            switch (view.getId()) {
                case R.id.tv_hints:
                    showDialog();
                    break;
                case R.id.tv_basic:
                    basic.startAnimation(buttonAnimation);
                    // The chosen level is stored as "l1" for basic and "l2" for advanced before
                    // the next screen opens.
                    preferences.preferences.edit().putString("level", "l1").apply();
                    step = 1;
                    playersLabel.setBackground(getResources().getDrawable(R.drawable.ic_purple));
                    playersLabel.setText(getResources().getString(R.string.basic));
                    openNextScreen();
                    break;
                case R.id.tv_adv:
                    advanced.startAnimation(buttonAnimation);
                    preferences.preferences.edit().putString("level", "l2").apply();
                    step = 1;
                    playersLabel.setBackground(getResources().getDrawable(R.drawable.ic_blue));
                    playersLabel.setText(getResources().getString(R.string.adv));
                    openNextScreen();
                    break;
                case R.id.img_logo:
                    // The logo returns to WelcomeActivity: CLEAR_TOP removes activities stacked
                    // above an existing WelcomeActivity, and this one finishes.
                    Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    break;

            }
            startDelayTimer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        initViews(this);

        // The title is set to one space, and InstructionsOffsetListener receives this layout so it
        // can react as the app bar collapses or expands.
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(" ");
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new InstructionsOffsetListener(this,collapsingToolbarLayout));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new InstructionsClickListener(this));

        // Start on the description screen; goBackStep reads step to decide between returning to it
        // and finishing.
        step = 0;
        choosePlayersLayout = (LinearLayout) findViewById(R.id.ll_choose_players);
        singleLayout = (LinearLayout) findViewById(R.id.ll_one);
        descLayout = (LinearLayout) findViewById(R.id.ll_desc);
        backdrop = (ImageView) findViewById(R.id.backdrop);
        logo = (ImageView) findViewById(R.id.img_logo);
        contName = (TextView) findViewById(R.id.tv_cont_name);
        instructions = (TextView) findViewById(R.id.tv_instructions);
        timeTag = (TextView) findViewById(R.id.tv_time_tag);
        timeLimit = (TextView) findViewById(R.id.tv_time_limit);
        advanced = (TextView) findViewById(R.id.tv_adv);
        hints = (TextView) findViewById(R.id.tv_hints);
        basic = (TextView) findViewById(R.id.tv_basic);
        playersLabel = (TextView) findViewById(R.id.tv_players);

        //setting onClickListeners and animation
        basic.startAnimation(slideUpAnimation);
        advanced.startAnimation(slideDownAnimation);
        logo.setOnClickListener(this);
        basic.setOnClickListener(this);
        advanced.setOnClickListener(this);
        hints.setOnClickListener(this);

        // Hints start hidden, and loadInstructions shows them only for game position 2, so this
        // line must run before that call.
        hints.setVisibility(View.GONE);

        // Runs after the backdrop and text views are found, because it writes into them.
        loadInstructions();

        playersList = (RecyclerView) findViewById(R.id.rec_players);
        playersList.setLayoutManager(new LinearLayoutManager(currentActivity));

        // The chooser stays hidden until a level tap sets step to 1 and openNextScreen calls
        // updateVisibility.
        choosePlayersLayout.setVisibility(View.GONE);

        loadPlayers();
    }

    /**
     * Builds the player list from the "players" array of struct.json: each entry's "name" becomes
     * the Tally label and its "id" becomes the count, so {"name":"Two","id":2} gives label Two and
     * count 2. A JSONException leaves playerItems partly filled and the RecyclerView without an
     * adapter. playersList must already be set, as onCreate does before calling this.
     */
    public void loadPlayers(){
        playerItems = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(readAssetJson());
            JSONArray array = obj.optJSONArray("players");

            for(int i = 0; i < array.length(); i++)
            {
                JSONObject object = array.getJSONObject(i);
                Tally tally = new Tally();
                tally.label = object.getString("name");
                tally.count = object.getInt("id");
                playerItems.add(tally);
            }

            adapter = new PlayerAdapter(currentActivity, playerItems);
            adapter.listener = new InstructionsEmptyListener(this);
            playersList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadInstructions(){
        playerItems = new ArrayList<>();
        try {
            // With nothing saved, the default "" is not a JSON object, so the constructor throws
            // and the catch leaves the views as laid out. Missing keys fall back to "" for the
            // strings and 0 for position.
            JSONObject array = new JSONObject(preferences.preferences.getString("Instructions", ""));
            title = array.optString("title");
            position = array.optInt("pos");
            description = array.optString("desc");

            // position indexes imageIds, so it must lie within that array's bounds.
            Glide.with(currentActivity).load(imageIds[position]).into(backdrop);
            contName.setText(title);

            // The first three newline-separated lines of desc fill the instructions, time tag and
            // time limit views in that order, so desc needs at least three lines; any further
            // lines are not shown.
            String[] str = description.split("\n");

            int i = 0;
            instructions.setText(str[i++]);
            timeTag.setText(str[i++]);
            timeLimit.setText(str[i++]);

            if(position == 2){
                hints.setVisibility(View.VISIBLE);
            }else{
                hints.setVisibility(View.GONE);
            }

            // For language "guj" the body typeface is used with sizes set here (25, 30 and 25 sp).
            // Other languages use the title typeface and keep the layout's sizes.
            if(preferences.getLanguage().equals("guj")){
                instructions.setTypeface(bodyTypeface);
                timeTag.setTypeface(bodyTypeface);
                timeLimit.setTypeface(bodyTypeface);
                instructions.setTextSize(25);
                timeTag.setTextSize(30);
                timeLimit.setTextSize(25);
            }else{
                instructions.setTypeface(titleTypeface);
                timeTag.setTypeface(titleTypeface);
                timeLimit.setTypeface(titleTypeface);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        goBackStep();
    }

    /**
     * Opens ActItDialog full screen with empty arguments and an empty tag; because it is
     * cancelable, back can dismiss it.
     */
    public void showDialog(){
        // Create the fragment and show it as a dialog.
        FragmentManager fragmentManager = getSupportFragmentManager();
        ActItDialog customDialogFragment = new ActItDialog();
        customDialogFragment.setArguments(new Bundle());
        customDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        customDialogFragment.setCancelable(true);
        customDialogFragment.show(fragmentManager,"");
    }

    /**
     * From the player chooser (step 1), back returns to the description. From any other step it
     * finishes with the reverse slide animation.
     */
    public void goBackStep(){
        if (step == 1){
            step-=1;
            updateVisibility();
        }else {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    /**
     * Any step other than 1 restores the description, so goBackStep can call this after lowering
     * step to 0.
     */
    public void updateVisibility(){
        if(step == 1){
            choosePlayersLayout.setVisibility(View.VISIBLE);
            singleLayout.setVisibility(View.GONE);
            descLayout.setVisibility(View.GONE);
            choosePlayersLayout.startAnimation(slideUpAnimation);
        }else{
            singleLayout.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.VISIBLE);
            choosePlayersLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Positions up to 3 stay in this activity and show the player chooser. Higher positions go
     * straight to SpellPronounceActivity with the position as an extra, leaving step at 1 and this
     * activity on the stack.
     */
    public void openNextScreen() {
        if (position <= 3) {
            updateVisibility();
        }else{
            final Intent intent = new Intent(currentActivity,SpellPronounceActivity.class);
            intent.putExtra("position",position);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in,R.anim.left_out);
        }
    }

    /**
     * Returns the whole struct.json asset decoded as UTF-8, or null if it cannot be opened or
     * read.
     */
    public String readAssetJson(){
        String json = null;
        try {
            InputStream is = getAssets().open("struct.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
