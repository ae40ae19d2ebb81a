package com.video.pelteto;

import a.b.k.h;
import a.j.a.p;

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

/**
 * Screen with a sliding tab bar bound to a ViewPager that has a single "Videos" page.
 */
public class Pelteto_SelectVideoActivity extends h {
    a.b.k.a_2 actionBar;
    private Button backButton;
    private Pelteto_SlidingTabLayout slidingTabs;
    private CharSequence[] tabTitles = {"Videos"};
    private class TitlePagerAdapter extends p {

        TitlePagerAdapter(a.j.a.i fm) {
            super(fm);
        }

        @Override
        public CharSequence a(int position) {
            // This indexes tabTitles directly, so any position past its length throws. The count
            // returned below must not exceed tabTitles.length.
            return tabTitles[position];
        }

        @Override
        public int a() {
            return 1; // total number of tabs
        }

        @Override
        public int a(Object object) {
            // -2: the item's position is treated as no longer present
            return -2;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pelteto_select_video);
        actionBar =  i();
        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.pelteto_appbartitle, null);
        a.b.k.a_2.a_3 lp = new a.b.k.a_2.a_3(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.actionbar_textview);
        mTitleTextView.setText(getResources().getString(R.string.category));
        actionBar.a(mCustomView, lp);
        actionBar.d(true);
        actionBar.e(false);
        actionBar.c(true);
        actionBar.a(R.drawable.back);
        actionBar.f(true);
        // Assiginging the sliding tab layout view
        slidingTabs = (Pelteto_SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Must be set before setViewPager, because the layout reads distributeEvenly only while it
        // builds the tabs.
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabColorizer(new TabColorProvider(Pelteto_SelectVideoActivity.this));
        // Assiging the ViewPager view and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter has to be in place before setViewPager. That method reads the adapter's
        // count to build tabs and would fail on a null adapter.
        pager.setAdapter(new Pelteto_SelectVideoActivity.TitlePagerAdapter(f()));
        // Binding the sliding tabs to the ViewPager
        slidingTabs.setViewPager(pager);
        backButton = (Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new SelectBackListener(this));
    } private ViewPager pager;

    /**
     * On back pressed it will return the mainactivity
     */
    public void onBackPressed() {
        // The screen is finished and the main screen started in a new task, so back never lands on
        // whatever was below.
        this.finish();
        Intent intent = new Intent(Pelteto_SelectVideoActivity.this, Pelteto_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                // Items other than up are reported as unhandled and never reach super.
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
