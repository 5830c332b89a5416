/*
 * Feeds a ViewPager with pages from a caller-filled list of fragments, and tags each page's
 * fragment with the container id and its position. instantiateItem and destroyItem queue add,
 * attach and detach steps on one shared FragmentTransaction, and finishUpdate commits them all at
 * once. Pages are detached rather than removed, so they come back from the FragmentManager by tag.
 * setPrimaryItem and instantiateItem together keep menu visibility and the user-visible hint on
 * only for the current primary fragment. Fill fragments and titles before the pager asks for
 * getCount().
 */
package app.adapter;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimary = null;

    /**
     * The adapter's size comes from fragments, but getPageTitle(int) reads titles at the same
     * position, so titles must hold at least as many entries as fragments.
     */
    public final List<Fragment> fragments;
    public final List<String> titles;

    public FragmentTabAdapter(FragmentManager fm) {
        this.fragmentManager = fm;

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The transaction is created lazily and shared by every call until finishUpdate(ViewGroup)
        // runs it and resets it to null.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detach, not remove: the fragment stays in the FragmentManager under its tag with its
        // view torn down, so instantiateItem later finds it and reattaches it instead of adding
        // fragments.get(position) again.
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimary = (Fragment) object;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            // executes the pending transaction right away
            transaction.commitNowAllowingStateLoss();
            // Cleared so that the next instantiateItem or destroyItem begins a new transaction
            // instead of reusing a committed one.
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity against the fragment's own root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // The tag uses the position as its id, so container id 2131 and position 3 give
        // android:switcher:2131:3. A fragment already held under that tag wins over whatever
        // fragments now holds at that index.
        final long itemId = position;
        final String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = fragments.get(position);
            currentTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }
        // Every fragment except the current primary gets setMenuVisibility(false) and
        // setUserVisibleHint(false); setPrimaryItem(...) switches these to true for the new primary
        // and back for the old one.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Both the tags and the add(...) call use the container id, so a pager without one is
        // rejected before any page is built.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
