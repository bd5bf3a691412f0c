/*
 * Backs a four-column picker grid in which each position maps to one int in items. cell builds the
 * view for a position, by default an ImageView of that int read as a drawable id. Subclasses
 * override cell to draw colours or fonts from the same array. The static grid method wires any
 * adapter and click listener into a new GridView.
 */
package torroria.postermaker.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The cells of a picker's grid. By default each item is a drawable id shown as an image; a picker
 * of other things overrides cell.
 */
public class GridAdapter extends BaseAdapter {

    protected Context context;
    protected int[] items;

    public GridAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A grid of four columns that shows the adapter's cells and reports taps to the listener.
     */
    public static GridView grid(Context context, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
        return gridView;
    }

    protected View cell(int position) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(items[position]);
        return imageView;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the id a click listener receives equals the tapped position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on every call and convertView is ignored, so a recycled view never
        // shows a stale item.
        return cell(position);
    }
}
