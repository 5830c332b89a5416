/*
 * Shows one tab per result category passed in the "data" extra, each backed by a ResultFragment,
 * and sends the player to the instructions screen on back or on the toolbar arrow. Each time it is
 * created it also stores 90 as the timer value.
 */
package com.talleria.guessWhat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.adapter.FragmentTabAdapter;
import app.dialog.ResultFragment;
import app.listeners.BaseActivity;
import app.listeners.ResultClickListener;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class ResultActivity extends BaseActivity {

    public ArrayList<String> items;
    public String selectedItem;
    public TabLayout tabs;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initViews(this);
        preferences.setTimer(90);
        toolbarTitle.setText(getResources().getString(R.string.result));

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new ResultClickListener(this));

        // With no "data" extra the list is empty, and the pager gets an adapter with no tabs.
        items = getIntent().hasExtra("data") ? getIntent().getStringArrayListExtra("data") : new ArrayList<String>();


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        if (savedInstanceState == null) {
            ResultFragment fragment = new ResultFragment();
            Bundle args = new Bundle();
            args.putString("param1", selectedItem);
            fragment.setArguments(args);
        }

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        // Each item becomes a fragment with the item as "param1" and a tab title with underscores
        // turned into spaces, so "best_actor" becomes "best actor". Fragments and titles are added
        // in pairs so that their indexes match.
        for (int i = 0; i < items.size(); i++) {
            ResultFragment resultFragment = new ResultFragment();
            Bundle args = new Bundle();
            args.putString("param1", items.get(i));
            resultFragment.setArguments(args);

            adapter.fragments.add(resultFragment);
            adapter.titles.add(items.get(i).replace("_"," "));
        }

        viewPager.setAdapter(adapter);
    }

    /**
     * CLEAR_TOP removes activities above an existing InstructionsActivity, and this activity
     * finishes, so results are not kept on the back stack.
     */
    public void openInstructions(){
        final Intent intent = new Intent(getApplicationContext(),InstructionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        openInstructions();
    }
}
