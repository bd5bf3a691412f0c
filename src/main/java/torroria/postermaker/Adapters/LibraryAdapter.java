/*
 * Gives a RecyclerView one cell per file in the listing it was handed, decoding each file into an
 * ImageView when the cell is bound. The array is kept as given and never listed again, so posters
 * saved later appear only once a new listing is supplied.
 */
package torroria.postermaker.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Shows each saved poster's image; a null listing (no folder yet) is an empty grid.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.Holder> {

    File[] files;
    Context context;

    public LibraryAdapter(File[] files, Context context) {
        this.files = files;
        this.context = context;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView imageView) {
            super(imageView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Full column width and content height; with adjustViewBounds, the picture's aspect ratio
        // then sets each row's height.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(files[position].getAbsolutePath()));
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.length;
    }
}
