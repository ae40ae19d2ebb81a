/*
 * Screen that hosts the video list as the single page of a ViewPager, with a sliding tab strip
 * above it and a centered custom action bar title. onCreate sets up the action bar and configures
 * the tab layout. It then attaches TitlePagerAdapter to the pager and binds the tabs to the pager,
 * which builds one tab per adapter page. Back from the action bar home item or the system leaves
 * for the main screen. The on-screen back button is handled by SelectBackListener.
 */
package com.video.pelteto;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pelteto.ui.SelectBackListener;
import app.pelteto.ui.TabColorProvider;

import com.video.pelteto.view.Pelteto_SlidingTabLayout;

public class Pelteto_SelectVideoActivity extends AppCompatActivity {
    androidx.appcompat.app.ActionBar actionBar;
    private Button backButton;
    private Pelteto_SlidingTabLayout slidingTabs;
    /**
     * Read by getPageTitle, so it needs at least getCount() entries; here there is exactly one.
     */
    private CharSequence[] tabTitles = {"Videos"};
    /**
     * The FragmentManager asks for pages by position; each getItem call builds a fresh
     * Pelteto_VideoFragment whatever the position.
     */
    private class TitlePagerAdapter extends FragmentPagerAdapter {

        TitlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return 1; // total number of tabs
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as stale, so after notifyDataSetChanged the ViewPager
            // drops and recreates its fragments instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return new Pelteto_VideoFragment();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pelteto_select_video);
        actionBar =  getSupportActionBar();
        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.pelteto_appbartitle, null);
        androidx.appcompat.app.ActionBar.LayoutParams lp = new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.actionbar_textview);
        mTitleTextView.setText(getResources().getString(R.string.category));
        actionBar.setCustomView(mCustomView, lp);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setHomeButtonEnabled(true);
        // Assiginging the sliding tab layout view
        slidingTabs = (Pelteto_SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Must be set before setViewPager, which reads the flag only while it creates the tab
        // views; setting it later would not change existing tabs.
        slidingTabs.setDistributeEvenly(true);
        // The colorizer is built with this activity and supplies the indicator and divider colors
        // for each tab position.
        slidingTabs.setCustomTabColorizer(new TabColorProvider(Pelteto_SelectVideoActivity.this));
        // Assiging the ViewPager view and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter must be set before setViewPager, because the tabs are built from its
        // getCount and getPageTitle. With no adapter, setViewPager would call getCount on null.
        pager.setAdapter(new Pelteto_SelectVideoActivity.TitlePagerAdapter(getSupportFragmentManager()));
        // Binding the sliding tabs to the ViewPager
        slidingTabs.setViewPager(pager);
        backButton = (Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new SelectBackListener(this));
    } private ViewPager pager;

    /**
     * On back pressed it will return the mainactivity
     */
    public void onBackPressed() {
        // The screen is finished and the main screen started with CLEAR_TOP, so a main screen
        // already in the task is brought back instead of a second one stacked on it.
        this.finish();
        Intent intent = new Intent(Pelteto_SelectVideoActivity.this, Pelteto_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Other items return false without calling super.
                return false;
        }
    }

    /**
     * Pause the activity
     */

    @Override
    protected void onPause() {
        super.onPause();
    }
}
