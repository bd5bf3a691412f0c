/*
 * Lets the user choose an item image by category. Tabs built from Constants.ITEM_TABS drive a
 * ViewPager backed by ItemCatPagerAdapter, which receives this activity as its listener. A choice
 * comes back through onDataPass as a category index and an item index. These are stored as string
 * extras in the result that Editor reads for request code 2.
 */
package torroria.postermaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import torroria.postermaker.Adapters.ItemCatPagerAdapter;
import torroria.postermaker.AppInterface.OnDataPassListener;
import torroria.postermaker.ItemTabs.ItemTab_1;
import torroria.postermaker.Utility.AdsHelper;
import torroria.postermaker.Utility.Constants;

import com.google.android.material.tabs.TabLayout;

public class ItemCatActivity extends AppCompatActivity implements ItemTab_1.OnFragmentInteractionListener, OnDataPassListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_cat);
        new AdsHelper(this,0);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setInlineLabel(true);
        tabLayout.setHorizontalScrollBarEnabled(true);

        // One tab per Constants.ITEM_TABS entry; the resulting tab count sizes the pager adapter,
        // so tabs and pages line up by index.
        for (int i=0;i<Constants.ITEM_TABS.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(Constants.ITEM_TABS[i]));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);

        ItemCatPagerAdapter adapter = new ItemCatPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount(), this);
        viewPager.setAdapter(adapter);
        // The page listener moves the tab strip on swipes, and the tab listener below moves the
        // pager on taps, keeping both in step.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onDataPass(int cat_index, int item_index) {
        //trying to send some data back to calling intent
        Intent intent = new Intent();
        // Indices travel as decimal strings that Editor parses back, so 3 becomes "3".
        intent.putExtra("Cat",""+cat_index);
        intent.putExtra("Value", ""+item_index);
        // This only sets the result; it reaches Editor when this activity finishes, and a later
        // selection replaces an earlier one.
        setResult(RESULT_OK,intent);
    }
}
