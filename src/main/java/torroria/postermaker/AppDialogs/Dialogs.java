/*
 * Builds the editor's pickers and its text box as small dialogs. Each grid picker extends
 * GridDialog, which closes after handing picked a position. Each picker turns that position back
 * into a value from the same array that drew its cells: a drawable id, a colour int or a Typeface.
 * Results go to a listener set after construction. The shape, text and font dialogs report to
 * OnComponentAddedListener, and the colour dialogs report to OnComponentChangeListener.
 */
package torroria.postermaker.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import torroria.postermaker.Adapters.GridAdapter;
import torroria.postermaker.AppInterface.OnComponentAddedListener;
import torroria.postermaker.AppInterface.OnComponentChangeListener;
import torroria.postermaker.Utility.Constants;

/**
 * The editor's dialogs for shapes, text, colours and fonts.
 */
public class Dialogs {

    public static class AddShapesDialog extends GridDialog {

        OnComponentAddedListener listener;

        public AddShapesDialog(Context context) {
            super(context, new GridAdapter(context, Constants.SHAPES));
        }

        public void setOnShapesAddedListener(OnComponentAddedListener listener) {
            this.listener = listener;
        }

        @Override
        void picked(int position) {
            // The position indexes the same SHAPES array the adapter shows, so the id passed on is
            // the drawable in the tapped cell.
            listener.onShapesAdded(Constants.SHAPES[position]);
        }
    }

    /**
     * A null text opens it empty for a new sticker; a sticker's text opens it for editing that one.
     */
    public static class AddTextDialog extends Dialog implements View.OnClickListener {

        OnComponentAddedListener listener;
        EditText editText;
        /**
         * Tells the listener whether to change the selected sticker or add a new one. It depends
         * only on whether a text was passed, not on what that text contains.
         */
        boolean edit;

        public AddTextDialog(Context context, String text) {
            super(context);
            edit = text != null;
            editText = new EditText(context);
            editText.setText(text);
            Button done = new Button(context);
            done.setText("Done");
            done.setOnClickListener(this);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(editText);
            layout.addView(done);
            // A vertical layout with the box as child 0 and Done as child 1, the order EditorTest
            // relies on when it types and clicks.
            setContentView(layout);
        }

        public void setOnTextAddedListener(OnComponentAddedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            String text = editText.getText().toString();
            // Empty input closes the dialog without calling the listener: no blank sticker is
            // added, and an edited sticker keeps its old text. Whitespace alone still counts as
            // text.
            if (!text.isEmpty()) {
                listener.onTextSelected(text, edit);
            }
            dismiss();
        }
    }

    public static class AddColorDialog extends GridDialog {

        OnComponentChangeListener listener;

        public AddColorDialog(Context context) {
            // cell is overridden so each colour int is drawn as a filled swatch instead of being
            // read as a drawable id.
            super(context, new GridAdapter(context, Constants.COLORS) {
                @Override
                protected View cell(int position) {
                    View swatch = new View(context);
                    // A bare View has no content size, so this minimum height is the only thing
                    // that gives the swatch its 120 px in the grid.
                    swatch.setMinimumHeight(120);
                    swatch.setBackgroundColor(items[position]);
                    return swatch;
                }
            });
        }

        public void setOnColorChangeListener(OnComponentChangeListener listener) {
            this.listener = listener;
        }

        @Override
        void picked(int position) {
            listener.onColorChanged(Constants.COLORS[position]);
        }
    }

    /**
     * Shows the same swatches and writes the same listener field as AddColorDialog. Only picked
     * differs: it reports the colour as a background change.
     */
    public static class AddBackColorDialog extends AddColorDialog {

        public AddBackColorDialog(Context context) {
            super(context);
        }

        public void setOnBackColorChangeListener(OnComponentChangeListener listener) {
            this.listener = listener;
        }

        @Override
        void picked(int position) {
            listener.onBackColorChanged(Constants.COLORS[position]);
        }
    }

    /**
     * Offers the typefaces that Android has, each shown as a sample.
     */
    public static class AddFontDialog extends GridDialog {

        /**
         * An index here is both the cell's position and the pick's position, so reordering changes
         * the sample and the result together. For example, pick(2) in EditorTest yields MONOSPACE.
         */
        static final Typeface[] FONTS = {Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
                Typeface.DEFAULT_BOLD, Typeface.create(Typeface.SERIF, Typeface.ITALIC)};

        OnComponentAddedListener listener;

        public AddFontDialog(Context context) {
            // The cells are drawn from FONTS; the adapter's items only give their count.
            super(context, new GridAdapter(context, new int[FONTS.length]) {
                @Override
                protected View cell(int position) {
                    TextView sample = new TextView(context);
                    // Every cell shows the same sample text, so only the typeface tells the cells
                    // apart.
                    sample.setText("Aa");
                    sample.setTextSize(28);
                    sample.setTypeface(FONTS[position]);
                    return sample;
                }
            });
        }

        public void setOnFontAddedListener(OnComponentAddedListener listener) {
            this.listener = listener;
        }

        @Override
        void picked(int position) {
            listener.onFontSelected(FONTS[position]);
        }
    }
}
