/*
 * Shows a two-column grid of badges, one per entry of the inherited imageIds. Each badge pairs its
 * image with the title at the same index of instructionTitles and a name read from preferences.
 * Tapping a badge goes to InstructionsOpenListener. The back key leaves through goBack, and the
 * toolbar navigation icon is handled by ChooseClickListener.
 */
package com.talleria.guessWhat.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.adapter.GridAdapter;
import app.listeners.BaseActivity;
import app.listeners.ChooseClickListener;
import app.listeners.InstructionsOpenListener;
import app.model.Badge;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class GameChooseActivity extends BaseActivity {

    public GridAdapter adapter;
    public ArrayList<Badge> items;
    public RecyclerView itemList;

    public ArrayList<String> itemNames;

    public void loadItemNames() {
        // Always six names, read from keys Item0 to Item5; a missing key gives an empty string.
        itemNames = new ArrayList<>();
        itemNames.add(preferences.preferences.getString("Item0", ""));
        itemNames.add(preferences.preferences.getString("Item1", ""));
        itemNames.add(preferences.preferences.getString("Item2", ""));
        itemNames.add(preferences.preferences.getString("Item3", ""));
        itemNames.add(preferences.preferences.getString("Item4", ""));
        itemNames.add(preferences.preferences.getString("Item5", ""));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_choose);

        initViews(this);

        toolbarTitle.setText(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new ChooseClickListener(this));

        loadItemNames();

        itemList = (RecyclerView)findViewById(R.id.rec_list);
        itemList.setLayoutManager(new GridLayoutManager(currentActivity, 2));

        items = new ArrayList<>();
        // imageIds sets the count, so it may hold at most six entries to match itemNames, and
        // instructionTitles needs at least as many entries, or the lookups throw.
        for(int i = 0; i < imageIds.length; i++){
            Badge item = new Badge();
            item.imageId = imageIds[i];
            item.label = instructionTitles[i];
            item.description = itemNames.get(i);
            // position records the badge's index in the grid.
            item.position = i;

            items.add(item);
        }

        adapter = new GridAdapter(currentActivity, items);

        adapter.listener = new InstructionsOpenListener(GameChooseActivity.this);
        itemList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        finish();
        // The transition is applied right after finish, so the closing screen uses left_in and
        // right_out.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
