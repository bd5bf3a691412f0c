/*
 * Calls Editor's logo and item actions, builds the picker named by each started-for-result Intent,
 * and hands the picker's result back to the Editor. pickSecondOfSecondTab checks that the tabs and
 * pager follow each other, clicks entry 1 of tab 1's grid, and matches the new sticker's drawable
 * against images[1][1]. The last test backs out of the picker instead and expects no selection.
 */
package torroria.postermaker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import torroria.postermaker.Utility.Constants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editor's logo and item buttons, through the picker screens and back.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /**
     * JUnit makes a new instance for each test, so no Editor state carries over between tests.
     */
    Editor editor = Robolectric.buildActivity(Editor.class).setup().get();

    @SuppressWarnings("unchecked")
    void pickSecondOfSecondTab(Runnable button, String[] tabs, int[][] images) throws Exception {
        button.run();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The class comes from the Intent's component, so one helper serves both pickers, and the
        // picker is built with the Editor's own Intent, as the system would start it.
        Activity picker = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName()), request.intent).setup().get();
        TabLayout tabLayout = picker.findViewById(R.id.tab_layout);
        ViewPager pager = picker.findViewById(R.id.pager);
        assertEquals(tabs.length, tabLayout.getTabCount());
        tabLayout.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabLayout.getSelectedTabPosition());
        pager.setCurrentItem(1);
        // Runs pending main-thread work so that page 1's fragment has created its view before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        grid.performItemClick(null, 1, 1);
        assertFalse(picker.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Sticker.drawable is package-private in another package, so it is read by name.
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        assertEquals(images[1][1], shadowOf((Drawable) EditorTest.field(Sticker.class, editor.selectedView, "drawable")).getCreatedFromResId());
    }

    @Test
    public void pickedLogoIsAdded() throws Exception {
        pickSecondOfSecondTab(() -> editor.logos(null), Constants.TABS, Constants.LOGOCAT);
    }

    @Test
    public void pickedItemIsAdded() throws Exception {
        pickSecondOfSecondTab(() -> editor.itemsBtn(null), Constants.ITEM_TABS, Constants.ITEMSCAT);
    }

    @Test
    public void leavingWithoutPickAddsNothing() {
        editor.logos(null);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(LogoCatActivity.class, request.intent).setup().get();
        // With no pick, the result stays RESULT_CANCELED with a null Intent unless the picker sets
        // another.
        picker.onBackPressed();
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNull(editor.selectedView);
    }
}
