/*
 * Pager callback that reacts only to page selection, passing the new page index to
 * updateArrowVisibility so the arrows match the page. The scroll-state and scroll-offset callbacks
 * have empty bodies.
 */
package app.listeners;

import android.support.v4.view.ViewPager;

import com.talleria.guessWhat.ui.WelcomeActivity;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener{

    public final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity activity){

        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state){

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){


    }

    @Override
    public void onPageSelected(int position){

        activity.updateArrowVisibility(position);
    }
}
