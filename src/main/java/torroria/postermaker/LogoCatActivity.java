/*
 * Builds a logo picker with one tab per Constants.TABS entry, kept in step with a ViewPager backed
 * by CatPagerAdapter, which gets this activity as its data listener. The chosen category and logo
 * indices come back as string extras in the result Intent. Editor decodes them against
 * Constants.LOGOCAT for request code 1.
 */
package torroria.postermaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import torroria.postermaker.Adapters.CatPagerAdapter;
import torroria.postermaker.AppInterface.OnDataPassListener;
import torroria.postermaker.LogoTabs.Tab_1;
import torroria.postermaker.Utility.AdsHelper;
import torroria.postermaker.Utility.Constants;

import com.google.android.material.tabs.TabLayout;

/*
This Class Just Holds A Single ViewPager of logo category tabs and passes the chosen logo
back to the calling activity.
 */

public class LogoCatActivity extends AppCompatActivity implements Tab_1.OnFragmentInteractionListener, OnDataPassListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);
        new AdsHelper(this,0);

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setInlineLabel(true);
        tabLayout.setHorizontalScrollBarEnabled(true);

        // The tab count after this loop sizes CatPagerAdapter, so each tab index matches a pager
        // page.
        for (int i=0;i<Constants.TABS.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(Constants.TABS[i]));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);

        CatPagerAdapter adapter = new CatPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount(), this);
        viewPager.setAdapter(adapter);
        // Swipes update the selected tab here, while taps move the pager through the listener
        // below.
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
    public void onDataPass(int cat_index, int item_index) {
        Intent intent = new Intent();
        intent.putExtra("Cat",""+cat_index);
        intent.putExtra("Value", ""+item_index);
        // Setting the result does not close the screen; it is delivered on finish, and the latest
        // call wins.
        setResult(RESULT_OK,intent);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
