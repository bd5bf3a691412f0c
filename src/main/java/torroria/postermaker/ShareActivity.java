/*
 * Opens a pager of saved posters at the IMG_ID extra, or at the first poster when the extra is
 * absent. share sends whichever page is current to a chooser as a PNG, taking the file from the
 * adapter at the pager's current index.
 */
package torroria.postermaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the saved posters from position IMG_ID of the folder's listing, and shares the one on
 * screen.
 */
public class ShareActivity extends AppCompatActivity {

    ViewPager viewPager;
    MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        viewPager = findViewById(R.id.pager);
        adapter = new MyPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the pager has pages to move to; ViewPager clamps an index past
        // the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("IMG_ID", 0));
    }

    public void share(View view) {
        // Android refuses file Uris that leave the app, so the poster goes out as a content Uri.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                adapter.getImage(viewPager.getCurrentItem()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the app that receives the intent could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Poster"));
    }
}
