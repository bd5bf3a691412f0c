/*
 * Feeds a ViewPager one logo page per tab. Each page is a new Tab_1 whose arguments hold its own
 * position as the category index, and the page count is fixed when the adapter is built.
 */
package torroria.postermaker.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import torroria.postermaker.LogoTabs.Tab_1;

/**
 * One logo page per tab.
 */
public class CatPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public CatPagerAdapter(FragmentManager fragmentManager, int count, Context context) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // The position doubles as the row of LOGOCAT that the page shows, so count must not exceed
        // that array's rows.
        return Tab_1.newInstance(new Tab_1(), position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
