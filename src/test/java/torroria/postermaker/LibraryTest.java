/*
 * Runs the Library and ShareActivity screens against real PNG files written into the saved-posters
 * folder under external storage. The tests check three things: an empty start with both banners, a
 * tapped poster opening for sharing at its index, and sharing of the current page as a content
 * Uri. They also check that the library lists the folder again once the share screen returns.
 */
package torroria.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {

    /**
     * Writes a 30 by 40 px PNG with the given name, creating the folder first if needed.
     */
    static void savePoster(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DESIGNMATRIX SAVED FLYERS");
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, name));
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static String shared(ShareActivity share) {
        share.share(null);
        // share starts a chooser, so the ACTION_SEND intent is the one carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The last path segment is compared with a listed file's name to show which poster was
        // shared.
        return uri.getLastPathSegment();
    }

    @Test
    public void noFolderShowsEmptyGridWithBanners() {
        Library library = Robolectric.buildActivity(Library.class).setup().get();
        // No folder exists yet, so the grid has no items.
        assertEquals(0, library.mRecyclerView.getAdapter().getItemCount());
        assertNotNull(((AdView) library.findViewById(R.id.adView)).getAdUnitId());
        assertNotNull(((AdView) library.findViewById(R.id.adView_extra)).getAdUnitId());
    }

    @Test
    public void tappedPosterOpensForSharingAndLibraryRelists() throws Exception {
        savePoster("1.png");
        savePoster("2.png");
        Library library = Robolectric.buildActivity(Library.class).setup().get();
        // The grid has four columns and lists both saved posters.
        assertEquals(4, ((GridLayoutManager) library.mRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, library.mRecyclerView.getAdapter().getItemCount());

        View second = library.mRecyclerView.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, 2 px inside the second cell, make a single tap on it.
        library.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, second.getLeft() + 2, second.getTop() + 2, 0));
        library.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, second.getLeft() + 2, second.getTop() + 2, 0));
        Intent open = shadowOf(library).getNextStartedActivityForResult().intent;
        // The tap opens the share screen for a result, carrying the tapped index, 1.
        assertEquals(1, open.getIntExtra("IMG_ID", -1));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        // The pager starts on the tapped poster, so libraryFiles[1] is shared; after moving to
        // page 0, libraryFiles[0] is shared.
        assertEquals(library.libraryFiles[1].getName(), shared(share));
        share.viewPager.setCurrentItem(0);
        assertEquals(library.libraryFiles[0].getName(), shared(share));

        // A poster saved while the share screen is open shows up once that screen returns, even
        // when it was cancelled.
        savePoster("3.png");
        shadowOf(library).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(3, library.mRecyclerView.getAdapter().getItemCount());
    }
}
