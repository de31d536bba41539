// Replacement of B4A's TabStripViewPager: a strip of tab titles (field tabStrip, its tabs in tabsContainer)
// over an androidx ViewPager whose pages are loaded from layouts; raises <event>_pageselected(position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class TabStripViewPager implements Common.DesignerCustomView {
    public TabStrip tabStrip;
    private ViewPager pager;
    private final ArrayList<View> pages = new ArrayList<View>();
    private final ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
    private BA ba;
    private String eventName;
    private int pageWidth, pageHeight;

    @Override
    public void _initialize(BA ba, Object activityClass, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        Context ctx = ba.context;
        int stripHeight = Common.DipToCurrent(48);
        pageWidth = base.getWidth();
        pageHeight = base.getHeight() - stripHeight;
        tabStrip = new TabStrip(ctx);
        base.AddView(tabStrip, 0, 0, pageWidth, stripHeight);
        pager = new ViewPager(ctx);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ba.raiseEventFromUI(TabStripViewPager.this, eventName + "_pageselected", position);
            }
        });
        base.AddView(pager, 0, stripHeight, pageWidth, pageHeight);
    }

    public void LoadLayout(String layout, CharSequence tabText) throws Exception {
        BALayout page = new BALayout(ba.context);
        page.setLayoutParams(new ViewPager.LayoutParams());
        LayoutBuilder.loadLayout(layout, ba, page, pageWidth, pageHeight);
        pages.add(page);
        titles.add(tabText);
        final int index = pages.size() - 1;
        TextView tab = new TextView(ba.context);
        tab.setText(tabText);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(index);
            }
        });
        tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        pager.getAdapter().notifyDataSetChanged();
    }

    public void ScrollTo(int page, boolean smooth) {
        pager.setCurrentItem(page, smooth);
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    public static class TabStrip extends HorizontalScrollView {
        private final LinearLayout tabsContainer;

        public TabStrip(Context context) {
            super(context);
            setFillViewport(true);
            tabsContainer = new LinearLayout(context);
            addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
