/*
 * Horizontally scrolling row of text tabs that mirrors a ViewPager. setViewPager creates one
 * TextView per adapter page inside a SlidingTabStrip and installs InternalPageListener on the
 * pager. As the pager scrolls or settles, that listener updates the strip's position and offset,
 * redraws it, and scrolls this view so the active tab stays visible. Tapping a tab moves the pager
 * to that page through TabClickListener. Because InternalPageListener takes the pager's listener
 * slot, an outside listener goes to setOnPageChangeListener and receives each event after the
 * strip is updated.
 */
package com.video.pelteto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.video.tabs.SlidingTabStrip;

@SuppressLint("NewApi")
public class Pelteto_SlidingTabLayout extends HorizontalScrollView {
    private final SlidingTabStrip tabStrip;
    private int tabScrollOffset;
    private boolean distributeEvenly;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Content descriptions keyed by tab position, read while tabs are built; a position with no
     * entry gets no description.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();

    public Pelteto_SlidingTabLayout(Context context) {
        this(context, null);
    }

    public Pelteto_SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pelteto_SlidingTabLayout(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // 24 dp in pixels: at density 2.0 this is 48 px, the gap kept left of a tab when it is
        // scrolled into view.
        tabScrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Highlights position 0 before any tabs exist; onAttachedToWindow and onPageSelected later
        // highlight the pager's current page.
        tabStrip.highlightTab(0);
    }

    /**
     * Set the colorizer that supplies the indicator and divider colors of the tabs.
     *
     * @param customTabColorizer colors per tab position
     */
    public void setCustomTabColorizer(TabColorizer customTabColorizer) {
        // invalidate() redraws the strip with the new colorizer. The two color setters below set
        // this back to null and write into defaultTabColorizer instead.
        tabStrip.tabColorizer = customTabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Set the color array of the dividers, replacing any custom colorizer.
     */
    public void setDividerColors(int... colors) {
        tabStrip.tabColorizer = null;
        tabStrip.defaultTabColorizer.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Set the color array of the selected indicator, replacing any custom colorizer.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.tabColorizer = null;
        tabStrip.defaultTabColorizer.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * The ViewPager to bind it to this object.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so calling this again rebuilds the row rather than appending
        // to it.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // setOnPageChangeListener replaces any listener already on the pager. With a null
            // pager, the method only clears the tabs.
            viewPager.setOnPageChangeListener(new InternalPageListener());
            androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
            TabClickListener tabClickListener = new TabClickListener();
            // One tab per adapter page, in adapter order. The adapter must already be set, since
            // getCount is called on it directly.
            for (int i = 0; i < adapter.getCount(); i++) {
                View tabView = null;
                // create the tab's text view
                Context context = getContext();
                TextView textView = new TextView(context);
                tabView = textView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setLayoutParams(new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground so tabs show the standard touch
                // feedback. resolveRefs=true yields a resource id that setBackgroundResource can
                // use.
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                        outValue, true);
                tabView.setBackgroundResource(outValue.resourceId);
                textView.setTextColor(Color.WHITE);
                textView.setAllCaps(true);
                float scale = getResources().getDisplayMetrics().density;
                // 16 dp of padding on every side; at density 3.0 that is 48 px.
                int padding = (int) (16 * scale);
                textView.setPadding(padding, padding, padding, padding);
                TextView tab = null;
                // Always true here, since tabView is the TextView just created, so tab is not null
                // when setText runs.
                if (TextView.class.isInstance(tabView)) {
                    tab = (TextView) tabView;
                }

                if (distributeEvenly) {
                    LayoutParams lp = (LayoutParams) tabView.getLayoutParams();
                    lp.width = 0;
                    // The strip is a LinearLayout: width 0 shares its room only with a weight.
                    tabView.setLayoutParams(new LinearLayout.LayoutParams(lp.width, lp.height, 1));
                }
                // The title comes from the adapter's getPageTitle; a null title leaves the tab
                // blank.
                tab.setText(adapter.getPageTitle(i));
                tabView.setOnClickListener(tabClickListener);
                String desc = tabTitles.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }
                tabStrip.addView(tabView);
                // Only the pager's current page starts selected; later changes are made in
                // onPageSelected.
                if (i == viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }
            }
        }
    }

    /**
     * Scrolls so the tab at position, shifted right by offset pixels, sits tabScrollOffset from
     * the left edge; out-of-range positions are ignored. At density 2, position 2 with left 300
     * and offset 0 scrolls to 300 - 48 = 252. Position 0 with offset 0 scrolls to its own left
     * edge with no gap.
     */
    public void scrollToChild(int position, int offset) {
        int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + offset;
            if (position > 0 || offset > 0) {
                targetScrollX -= tabScrollOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the scroll and highlight for the current page once the view is attached. Before
        // setViewPager the field is null and nothing happens.
        if (viewPager != null) {

            scrollToChild(viewPager.getCurrentItem(), 0);
            tabStrip.highlightTab(viewPager.getCurrentItem());
        }
    }

    /**
     * Set the distributeEvenly. If this is set to true, the tabs are given a layout width of 0.
     */

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }
    private ViewPager viewPager;

    /**
     * Supplies indicator and divider colors for each tab position; set through
     * setCustomTabColorizer.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);

    }

    /**
     * Keeps the tab strip in step with the ViewPager and forwards the events to the page change listener.
     */
    public class InternalPageListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state passed to onPageScrollStateChanged(int); onPageSelected(int) checks it for
         * the pager's idle state.
         */
        private int scrollState;
        @Override
        public void onPageScrolled(int position,
                                    float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }
            // During a drag this runs on every scroll event, so the strip is redrawn with the
            // current page and the fraction toward the next.
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();
            View selectedTitle = tabStrip.getChildAt(position);
            // Adds that fraction of the current tab's width to the scroll. For example, 0.5 across
            // a 200 px tab adds 100 px, so the row moves along with the pager.
            int extraOffset = (selectedTitle != null)  ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToChild(position, extraOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position,
                        positionOffset, positionOffsetPixels);
            }
        }
        @Override
        public void onPageSelected(int position) {
            // only move the indicator here while the pager is idle
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = 0f;
                tabStrip.invalidate();
                scrollToChild(position, 0);
            }
            // Selected state is updated whether or not the pager is idle, so exactly one tab is
            // selected when position is in range.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            tabStrip.highlightTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored before forwarding, so the next onPageSelected sees the latest state.
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }
    /**
     * Shows the page of the clicked tab.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Matches the clicked view by identity against the strip's children. The child
                // index equals the page index because tabs were added in adapter order.
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
    /**
     * The listener is not attached to the pager. InternalPageListener calls it for scroll, select
     * and state events after updating the tabs.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
}
