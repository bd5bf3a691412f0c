/*
 * Holds the frame picker: a GridDialog over the FRAMES drawables. A pick passes the chosen
 * drawable id to the listener as the poster's new background.
 */
package torroria.postermaker.AppDialogs;

import android.content.Context;

import torroria.postermaker.Adapters.GridAdapter;
import torroria.postermaker.AppInterface.OnComponentAddedListener;
import torroria.postermaker.Utility.Constants;

/**
 * Pickers of the poster's background frames.
 */
public class CategoryDialog {

    public static class AddFrameDialog extends GridDialog {

        OnComponentAddedListener listener;

        public AddFrameDialog(Context context) {
            super(context, new GridAdapter(context, Constants.FRAMES));
        }

        public void setOnBackgroundAddedListener(OnComponentAddedListener listener) {
            this.listener = listener;
        }

        @Override
        void picked(int position) {
            // Requires setOnBackgroundAddedListener to have been called first. The position
            // indexes the same FRAMES array the adapter drew, so the id is the tapped image's.
            listener.onBackgroundAdded(Constants.FRAMES[position]);
        }
    }
}
