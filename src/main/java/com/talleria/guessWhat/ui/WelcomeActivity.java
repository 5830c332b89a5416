/*
 * Runs the game's welcome screen: a description text, a start button, a share button and an info
 * panel holding a swipeable instruction pager. onCreate binds the views, asks for a language if
 * none is stored, and ends with setupPager, which builds the language's instruction list and
 * adapter and then calls loadDescriptions to fill the welcome text from the struct.json asset. The
 * info panel's open or closed state lives in infoShown, which onClick sets and closeInfo clears,
 * so the back key first closes the panel and only then finishes. Fields such as toolbar,
 * preferences, currentActivity and the animations are inherited from BaseActivity.
 */
package com.talleria.guessWhat.ui;

import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.listeners.BaseActivity;
import app.listeners.WelcomeLanguageListener;
import app.listeners.WelcomePageChangeListener;
import app.listeners.WelcomeReceiver;
import app.listeners.WelcomeStartListener;
import app.storage.SettingsStore;
import com.bumptech.glide.Glide;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.autoTextView.AutofitTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page for begin game
 */

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    // Views in welcome page
    public ImageView infoButton, shareButton, previousButton, nextButton;
    public TextView welcomeText, startView;
    public ScrollView scrollLayout;
    public LinearLayout infoLayout;
    public ViewPager viewPager;
    /**
     * Pages shown by the pager, copied from one of the two instruction arrays;
     * updateArrowVisibility uses its size to find the last page.
     */
    public ArrayList<String> instructionList;
    public InstructionPagerAdapter pagerAdapter;
    /**
     * Info panel state: 0 means the welcome scroll view is showing, 1 means the info panel is
     * open. The info click only opens it from 0, and closeInfo only closes it from 1, so taps or
     * back presses in the wrong state do nothing or finish.
     */
    public int infoShown = 0;

    /**
     * Each language array holds three pages; the empty third entry makes the adapter show the
     * instruction image instead of text. The first entry must keep the quoted title starting at
     * index 3, because the pager's spans use fixed character offsets.
     */
    public String[] gujaratiInstructions = new String[] {
            "ai \u2018Guess What?\u2019 rmt oiri si]n[ rmti> rmti> GN&> S)Kvi mLS[ an[ (m#ii[ k[ " +
                    "k&T&>b)jni[ siY[ \naip-l[ krvimi> pN K*b ain>d krivS[. ai mi\u00b9ym oiri si]n[ aipNi (h>d& " +
                    "m*\u00c3yi[, uRsvi[, (v(Fai[, SiA#ii[, AYini[, mi\u00baytiai[ vg[r[ (vP[ GN&> \u00d4Nvi mLS[.",
            "dr[k rmt miT[ b[Y) vFir[ \u00c4yI\u00b1t j$r pDS[. C rmtmi>Y) ki[E pN rmt " +
                    "rm) SkSi[. p\\Ry[k rmtni> S\u00bedi[ a[k srKi j C[, pN t[n) rmvin) r)t alg alg C[. " +
                    "rmtni[ h[t& a[ C[ k[ K[liD)ai[ m&\u00b2y S\u00bed miT[ sici[ jvib aip[. n aivD[ k[ Ki[Ti[ pD[ ti[ " +
                    "aigL vFv&>.",
            ""
    };

    /**
     * Same page layout as the Gujarati array: two text pages, then an empty entry that becomes the
     * image page.
     */
    public String[] englishInstructions = new String[] {
            "This \u2018Guess What?\u2019 game application has been adapted from the original card " +
                    "game and will allow youngsters and adults alike to learn, interact and gain knowledge " +
                    "while having fun in the process. This game app serves as an interactive and entertaining " +
                    "way to better understand our Hindu beliefs, festivals, rituals, times, scriptures, places, " +
                    "people and practices.",
            "All games will require a minimum of 2 players. Play 1 of the 6 games. " +
                    "Choose your level and start. Each game uses the same set of keywords but are played " +
                    "and used in different ways. The aim of each game is for players to guess the keyword at " +
                    "the top. If the answer is correct, click on the tick. If the word is incorrect or to skip " +
                    "a word click on cross.",
            ""
    };

    // Broadcast receiver for the "reFresh" action
    public BroadcastReceiver refreshReceiver = new WelcomeReceiver(this);


    /**
     * The order matters: setContentView must run before initViews and findViewById, and setupPager
     * runs last because it touches welcomeText, both arrow buttons and viewPager, which would
     * still be null if it ran earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initViews(this);

        toolbarTitle.setText(getResources().getString(R.string.app_name));

        // Show toolbar icon and set its click listener
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setOnClickListener(new WelcomeLanguageListener(this));

        // Find layouts
        scrollLayout = (ScrollView) findViewById(R.id.scrl_layout);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);

        // Find and setup views in welcome page
        welcomeText = (TextView) findViewById(R.id.tv_wlcm);
        startView = (TextView) findViewById(R.id.tv_start);
        startView.startAnimation(slideUpAnimation);
        startView.setOnClickListener(this);

        // If no language is set yet then show language select dialog
        if (preferences.getLanguage().equals("")) {
            showLanguageDialog(currentActivity);
        }

        // Find arrows and setup click listeners
        infoButton = (ImageView) findViewById(R.id.img_info);
        shareButton = (ImageView) findViewById(R.id.img_share);
        previousButton = (ImageView) findViewById(R.id.img_pre);
        nextButton = (ImageView) findViewById(R.id.img_next);
        infoButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Setup instruction pager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupPager();

    }

    /**
     * TypefaceSpan that applies a given Typeface object rather than a font family name, so
     * font-file typefaces can be mixed within a single text.
     */
    public class StyledTypefaceSpan extends TypefaceSpan {
        public final Typeface typeface;

        public StyledTypefaceSpan(final String family, Typeface type) {
            super(family);
            typeface = type;
        }

        /**
         * Works out which styles the paint's current typeface has that the new one lacks, and
         * fakes those. Example: old style BOLD_ITALIC (3) and new style NORMAL (0) gives fake = 3
         * & ~0 = 3, so fake bold is switched on and the text is skewed by -0.25. A null current
         * typeface counts as style 0, so nothing is faked.
         */
        public final void applyTypeface(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & android.graphics.Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & android.graphics.Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        /**
         * Measuring uses the same typeface as drawing, so the measured text width matches what is
         * drawn.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }
    }

    // Close info layout or finish
    @Override
    public void onBackPressed() {
        closeInfo();
    }

    // Set click listeners
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // canAnswer blocks repeat taps. Once set here, later taps on start are ignored,
                // and nothing in this class clears it.
                if (!canAnswer) {
                    canAnswer = true;
                    startView.startAnimation(buttonAnimation);
                    checkPermissionsAndStart();
                    startDelayTimer();
                }
                break;
            case R.id.img_info:
                if (infoShown == 0) {
                    scrollLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                    infoLayout.startAnimation(slideUpAnimation);
                    infoShown = 1;
                    // Opening the panel adds a back arrow to the toolbar; closeInfo removes it
                    // again with a null icon.
                    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
                    toolbar.setNavigationOnClickListener(new WelcomeStartListener(this));
                }
                break;
            case R.id.img_share:
                // Builds a plain-text share message that ends with a store link made from this
                // app's package name, and lets the user pick the target app through a chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Hi,\nI'm using the Guess What? application to have fun and improve my knowledge of Hinduism " +
                        "and Satsang. You must try this application.\n" + Uri.parse("http://play.google.com/store/apps/details?id=" +
                        currentActivity.getPackageName());
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
                break;
            case R.id.img_pre:
                // Prev and next move the pager by one page. At the ends the matching arrow is
                // hidden (INVISIBLE), so it cannot be tapped.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.img_next:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    // Handled permission results
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 102 is handled here: if the first permission is granted the start
        // check runs again. If it is denied or the result is empty nothing happens, and any other
        // code is passed to the superclass.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndStart();
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Adapter for the swipe instructions
    public class InstructionPagerAdapter extends PagerAdapter {

        public SettingsStore settings;
        public ArrayList<String> items;
        public Context context;
        public Typeface englishTypeface, gujaratiTypeface;

        /**
         * Both typefaces are loaded from assets once per adapter and then reused for every page.
         */
        public InstructionPagerAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
            englishTypeface = Typeface.createFromAsset(this.context.getAssets(),
                    "fonts/unicode.arialr.ttf");
            gujaratiTypeface = Typeface.createFromAsset(this.context.getAssets(),
                    "fonts/HARIKRIS.TTF");
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated layout itself as the page key, so comparing by
            // identity is enough.
            return view == object;
        }

        // Inflates each new pager and sets text to content
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The language is read again for each page, so pages created after a language change
            // use the new font and image.
            settings = new SettingsStore(context);
            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.swipe_fragment, container, false);
            AutofitTextView textView = (AutofitTextView) layout.findViewById(R.id.auto_fit_tv);
            ImageView imageView = (ImageView) layout.findViewById(R.id.img_inst);

            if (settings.getLanguage().equals("guj")) {
                textView.setTypeface(gujaratiTypeface);
                Glide.with(currentActivity).load(R.drawable.img_info_guj).into(imageView);
            } else {
                textView.setTypeface(englishTypeface);
                Glide.with(currentActivity).load(R.drawable.img_info_eng).into(imageView);
            }

            textView.setText(items.get(position));

            // An empty page string hides the text and shows the language's instruction image; any
            // other string shows the text and hides the image.
            if (!items.get(position).equals("")) {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

            if (items.get(position).contains("\u2018Guess What?\u2019") && settings.getLanguage().equals("guj")) {
                // The fixed ranges come from the first Gujarati entry. The quoted title is 13
                // characters and starts after the 3-character prefix, so it fills [3,16) in the
                // English font. [0,2) and [17,222) use the Gujarati font and skip the spaces at 2
                // and 16. The third range assumes the text is at least 222 characters long.
                SpannableStringBuilder str = new SpannableStringBuilder(items.get(position));
                str.setSpan(new StyledTypefaceSpan("", gujaratiTypeface), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                str.setSpan(new StyledTypefaceSpan("", englishTypeface), 3, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                str.setSpan(new StyledTypefaceSpan("", gujaratiTypeface), 17, 222, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(str);
            }

            container.addView(layout);
            return layout;
        }

        // Destroys this view
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the layout that instantiateItem added, which is also the object it
            // returned.
            container.removeView((View) object);
        }
    }

    // Load json structure and store the descriptions for the current language
    public void loadDescriptions() {
        try {
            // Load json and set text of info container on main screen
            String json = readStructJson();
            JSONObject obj = new JSONObject(json);
            // Find the json array depending on language and store its items
            JSONArray levelsj = obj.optJSONArray(preferences.getLanguage().equals("") ? "eng" : preferences.getLanguage());
            for (int i = 0; i < levelsj.length(); i++) {
                JSONObject data = levelsj.getJSONObject(i);
                preferences.preferences.edit().putString("desc", data.optString("desc")).apply();
                preferences.preferences.edit().putString("Item0", data.optString("item0")).apply();
                preferences.preferences.edit().putString("Item1", data.optString("item1")).apply();
                preferences.preferences.edit().putString("Item2", data.optString("item2")).apply();
                preferences.preferences.edit().putString("Item3", data.optString("item3")).apply();
                preferences.preferences.edit().putString("Item4", data.optString("item4")).apply();
                preferences.preferences.edit().putString("Item5", data.optString("item5")).apply();
            }
            // Reads the description back from preferences rather than from the JSON object, so it
            // shows the value the loop stored last.
            welcomeText.setText(preferences.preferences.getString("desc", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Register and unregister broadcast receiver
    @Override
    public void onResume() {
        super.onResume();
        // The receiver only listens while the activity is resumed; onPause unregisters the same
        // instance, so each register is paired with an unregister.
        LocalBroadcastManager.getInstance(currentActivity).registerReceiver(refreshReceiver, new IntentFilter("reFresh"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(currentActivity).unregisterReceiver(refreshReceiver);
    }

    // Updates arrow visibility depending on pager position
    public void updateArrowVisibility(int position) {
        // Example with three pages: position 2 hides next, position 0 hides previous, and position
        // 1 shows both arrows.
        if (position == instructionList.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    // Reads json file
    public String readStructJson() {
        String json;
        try {
            InputStream is = currentActivity.getAssets().open("struct.json");
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8. Any IOException is logged and null is returned.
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

    // Close info layout when back is pressed
    public void closeInfo() {
        if (infoShown == 1) {
            infoShown = 0;
            toolbar.setNavigationIcon(null);
            scrollLayout.setVisibility(View.VISIBLE);
            scrollLayout.startAnimation(slideDownAnimation);
            infoLayout.setVisibility(View.GONE);
            // Going back to page 0 means the arrows have to be reset to match the first page, in
            // the same way setupPager does.
            viewPager.setCurrentItem(0);
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            // With the panel already closed, the back key leaves the activity.
            finish();
        }
    }

    // Setup instruction pager and listener
    public void setupPager() {
        // The stored language picks both the welcome text's typeface and the instruction set; any
        // value other than "guj", including an empty one, gives English.
        if (preferences.getLanguage().equals("guj")) {
            welcomeText.setTypeface(bodyTypeface);
            instructionList = new ArrayList<>();
            instructionList.addAll(Arrays.asList(gujaratiInstructions));
        } else {
            welcomeText.setTypeface(titleTypeface);
            instructionList = new ArrayList<>();
            instructionList.addAll(Arrays.asList(englishInstructions));
        }
        pagerAdapter = new InstructionPagerAdapter(currentActivity, instructionList);
        viewPager.setAdapter(pagerAdapter);
        // Set page change listener to alter previous next visibility
        viewPager.addOnPageChangeListener(new WelcomePageChangeListener(this));
        loadDescriptions();
        // Set start page at 0 and hide the previous arrow
        viewPager.setCurrentItem(0);
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }


}
