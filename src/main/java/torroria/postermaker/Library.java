/*
 * Shows the saved posters as a four-column grid of the files in the folder Editor saves into.
 * Tapping a cell opens ShareActivity with that cell's position. Whenever any activity result
 * returns, the folder is listed again and a fresh adapter replaces the old one.
 */
package torroria.postermaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torroria.postermaker.Adapters.LibraryAdapter;
import torroria.postermaker.Adapters.RecyclerItemClickListener;
import torroria.postermaker.Utility.AdsHelper;

import com.google.android.gms.ads.AdView;

import java.io.File;

public class Library extends AppCompatActivity {

    File[] libraryFiles;
    RecyclerView mRecyclerView;
    AdView adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        AdsHelper adsHelper = new AdsHelper(this,0);
        adsHelper.loadExtraBanner();

        // listFiles returns null when the folder is missing or unreadable; otherwise the grid
        // follows whatever order it gives.
        libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DESIGNMATRIX SAVED FLYERS").listFiles();
        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles,this));

        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, mRecyclerView ,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override public void onItemClick(View view, int position) {
                                // Only the grid position travels, as IMG_ID, not the file path.
                                openShareActivity(position);
                            }
                            // Long presses are received but do nothing.
                            @Override public void onLongItemClick(View view, int position) {
                            }
                        })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning result, whatever its request code, re-lists the folder so the grid matches
        // what is now on disk.
        libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DESIGNMATRIX SAVED FLYERS").listFiles();
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles,this));

    }

    public void openShareActivity(int position){
        Intent intent = new Intent(this,ShareActivity.class);
        intent.putExtra("IMG_ID",position);
        startActivityForResult(intent,444);
    }
}
