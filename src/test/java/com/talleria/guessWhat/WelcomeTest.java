/*
 * Robolectric tests of WelcomeActivity, which each start from a fresh launch in startApp, with the
 * language dialog already open. They cover choosing a language, which stores a code and rebuilds
 * the welcome text, the instruction pages and the typefaces. They also cover paging through the
 * info screens and the back and toolbar handling, sharing through a chooser, and the
 * storage-permission flow under request code 102. That flow copies the word bank once, marks it
 * with the "getDB" preference and then opens GameChooseActivity.
 */
package com.talleria.guessWhat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talleria.guessWhat.Flow.dialogWith;
import static com.talleria.guessWhat.Flow.navigationButton;
import static com.talleria.guessWhat.Flow.tapRow;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.storage.WordBankAdapter;
import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.WelcomeActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * JUnit makes a new instance for every test, so this is set again by startApp each time.
     */
    private WelcomeActivity welcome;

    @Before
    public void startApp() throws Exception {
        welcome = LaunchApp.welcome();
    }

    /**
     * Takes the open language dialog, checks that it has two rows and taps the row at position,
     * then checks that the dialog closed. It returns the stored code: position 1 gives "guj" and 0
     * gives "eng".
     */
    private String chooseLanguage(int position) {
        RecyclerView list = dialogWith(R.id.rec_lang).findViewById(R.id.rec_lang);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, position, R.id.ll_item);
        assertNull(dialogWith(R.id.rec_lang));
        return welcome.preferences.getLanguage();
    }

    @Test
    public void choosingGujaratiStoresItAndRebuildsTheTexts() throws Exception {
        // Before any tap, the launch alone must have shown the language dialog.
        assertNotNull(dialogWith(R.id.rec_lang));
        assertEquals("guj", chooseLanguage(1));

        // The expected text comes from the same JSON the activity reads: the "desc" field of the
        // first entry in the "guj" array.
        String json = welcome.readStructJson();
        assertEquals(new JSONObject(json).getJSONArray("guj").getJSONObject(0).getString("desc"),
                welcome.welcomeText.getText().toString());
        assertEquals(Arrays.asList(welcome.gujaratiInstructions), welcome.pagerAdapter.items);
        assertEquals(welcome.bodyTypeface, welcome.welcomeText.getTypeface());

        welcome.infoButton.performClick();
        // An exact 1080x1500 measure makes the pager build its first page, so getChildAt(0) has a
        // view to read.
        welcome.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        TextView page = welcome.viewPager.getChildAt(0).findViewById(R.id.auto_fit_tv);
        assertEquals(welcome.pagerAdapter.gujaratiTypeface, page.getTypeface());
        assertEquals(welcome.gujaratiInstructions[0], page.getText().toString());
    }

    @Test
    public void languageIconReopensTheDialogAndEnglishIsStored() {
        chooseLanguage(1);
        // The play icon must bring the language dialog back, or chooseLanguage would find nothing
        // to tap.
        welcome.playIcon.performClick();
        assertEquals("eng", chooseLanguage(0));
        assertEquals(Arrays.asList(welcome.englishInstructions), welcome.pagerAdapter.items);
    }

    @Test
    public void infoPagesStepWithArrowsAndBackReturnsToTheWelcomeText() {
        welcome.infoButton.performClick();
        assertEquals(View.VISIBLE, welcome.infoLayout.getVisibility());
        assertEquals(View.GONE, welcome.scrollLayout.getVisibility());
        // On page 0 the previous arrow is hidden. After two next taps page 2 is the last, so the
        // next arrow is hidden there.
        assertEquals(View.INVISIBLE, welcome.previousButton.getVisibility());

        welcome.nextButton.performClick();
        assertEquals(1, welcome.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, welcome.previousButton.getVisibility());
        welcome.nextButton.performClick();
        assertEquals(2, welcome.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, welcome.nextButton.getVisibility());

        // The first back press only leaves the info pages and resets the pager to 0. The second
        // one finishes the activity.
        welcome.onBackPressed();
        assertEquals(View.VISIBLE, welcome.scrollLayout.getVisibility());
        assertEquals(View.GONE, welcome.infoLayout.getVisibility());
        assertEquals(0, welcome.viewPager.getCurrentItem());
        assertFalse(welcome.isFinishing());

        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void toolbarArrowClosesTheInfoPages() {
        welcome.infoButton.performClick();
        welcome.nextButton.performClick();
        // The toolbar's navigation arrow must act like the first back press.
        navigationButton(welcome.toolbar).performClick();
        assertEquals(View.VISIBLE, welcome.scrollLayout.getVisibility());
        assertEquals(0, welcome.viewPager.getCurrentItem());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        welcome.shareButton.performClick();
        Intent chooser = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.talleria.guessWhat"));
    }

    @Test
    public void startAsksForStorageThenCopiesTheWordBankOnceAndOpensTheChooser() {
        // Without the permission, the first tap only requests it with code 102. The helper then
        // confirms that no game screen was started.
        welcome.startView.performClick();
        assertEquals(102, shadowOf(welcome).getLastRequestedPermission().requestCode);
        assertPermissionRequestOnly();

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is granted in the shadow and the result callback is called directly, so
        // no system dialog takes part.
        shadowOf(welcome.getApplication()).grantPermissions(permissions);
        welcome.onRequestPermissionsResult(102, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(GameChooseActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // This flag records that the word bank has been copied.
        assertTrue(welcome.preferences.preferences.getBoolean("getDB", false));

        WordBankAdapter words = new WordBankAdapter(welcome).open();
        Cursor cursor = words.queryWords("eng", "l1");
        // The copy holds 20 "eng"/"l1" words.
        assertEquals(20, cursor.getCount());
        // All rows are deleted here so that a later count of 0 proves the second start did not
        // copy again.
        words.database.execSQL("DELETE FROM WordBank");
        words.database.close();

        // Pending main-looper work runs before the second tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        welcome.startView.performClick();
        assertEquals(GameChooseActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, new WordBankAdapter(welcome).open().queryWords("eng", "l1").getCount());
    }

    @Test
    public void startCopiesTheWordBankIntoADatabasesFolderThatIsAlreadyThere() {
        // With the folder already there and the permission granted in advance, the tap goes
        // straight to the copy.
        new File(welcome.getApplicationInfo().dataDir, "databases").mkdirs();
        shadowOf(welcome.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        welcome.startView.performClick();
        assertEquals(20, new WordBankAdapter(welcome).open().queryWords("eng", "l1").getCount());
    }

    @Test
    public void deniedStorageStartsNothing() {
        welcome.startView.performClick();
        assertPermissionRequestOnly();
        // A denied result must leave nothing started after the request itself.
        welcome.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The permission dialog is the only screen started. */
    private void assertPermissionRequestOnly() {
        // Each call consumes one started intent, so the null from the second call shows the
        // request was the only one.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void rationaleAlertAsksAgainWithTheSameCode() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        welcome.startView.performClick();
        assertNull(shadowOf(welcome).getLastRequestedPermission());
        welcome.alertDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The dialog's button handling is posted to the looper, so it has to be idled before the
        // request appears.
        shadowOf(getMainLooper()).idle();
        assertEquals(102, shadowOf(welcome).getLastRequestedPermission().requestCode);
    }
}
