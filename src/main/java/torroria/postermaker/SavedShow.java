/*
 * Displays one saved poster. It reads the SAVED_FILE extra, parses it as a Uri and decodes the
 * file at that Uri's path into the image view.
 */
package torroria.postermaker;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the poster that Editor has just saved; SAVED_FILE holds its file Uri as a string.
 */
public class SavedShow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_show);
        ImageView imageView = findViewById(R.id.saved_image);
        // getPath drops the file scheme, because decodeFile takes a plain path. The extra must be
        // present, or parsing it fails.
        imageView.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(getIntent().getStringExtra("SAVED_FILE")).getPath()));
    }
}
