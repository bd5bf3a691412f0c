/*
 * Works like CatPagerAdapter, but each page is an ItemTab_1, so the position indexes ITEMSCAT
 * instead of LOGOCAT. The count and the constructor are inherited unchanged.
 */
package torroria.postermaker.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import torroria.postermaker.ItemTabs.ItemTab_1;
import torroria.postermaker.LogoTabs.Tab_1;

/**
 * One item page per tab.
 */
public class ItemCatPagerAdapter extends CatPagerAdapter {

    public ItemCatPagerAdapter(FragmentManager fragmentManager, int count, Context context) {
        super(fragmentManager, count, context);
    }

    @Override
    public Fragment getItem(int position) {
        // The generic newInstance returns the ItemTab_1 it was given, with the position stored as
        // its category.
        return Tab_1.newInstance(new ItemTab_1(), position);
    }
}
