/*
 * Base for the grid pickers. The constructor makes the grid the dialog's whole content, with the
 * dialog itself as the click listener. A tap calls the subclass's picked with the cell position
 * and then closes the dialog.
 */
package torroria.postermaker.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import torroria.postermaker.Adapters.GridAdapter;

/**
 * A dialog that offers its adapter's cells in a grid; a pick is handed to picked and closes it.
 */
abstract class GridDialog extends Dialog implements AdapterView.OnItemClickListener {

    GridDialog(Context context, BaseAdapter adapter) {
        super(context);
        setContentView(GridAdapter.grid(context, adapter, this));
    }

    abstract void picked(int position);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every tap closes the dialog, so a picker takes exactly one choice per opening.
        picked(position);
        dismiss();
    }
}
