/*
 * Shows one category's drawables in a four-column grid. newInstance stores the category index in
 * the fragment's arguments. onCreateView reads that index back to choose a row of categories(),
 * and a tap sends the same index plus the tapped position to the hosting activity. Subclasses
 * change only categories(), so the grid and the click report always use the same row.
 */
package torroria.postermaker.LogoTabs;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import torroria.postermaker.Adapters.GridAdapter;
import torroria.postermaker.AppInterface.OnDataPassListener;
import torroria.postermaker.Utility.Constants;

/**
 * One logo category's page: its images in a grid. A tap hands the category and index to the
 * activity, an OnDataPassListener.
 */
public class Tab_1 extends Fragment implements AdapterView.OnItemClickListener {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The index is kept in arguments rather than a field, so it survives the framework recreating
     * the fragment. The generic type returns the caller's own subclass instance.
     */
    public static <T extends Tab_1> T newInstance(T tab, int category) {
        Bundle args = new Bundle();
        args.putInt("category", category);
        tab.setArguments(args);
        return tab;
    }

    /**
     * The images of every category; ItemTab_1 gives its own.
     */
    protected int[][] categories() {
        return Constants.LOGOCAT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The category must be a valid row; an index past the end throws when the page is built.
        int[] images = categories()[getArguments().getInt("category")];
        return GridAdapter.grid(getContext(), new GridAdapter(getContext(), images), this);
    }

    /**
     * Requires the host activity to implement OnDataPassListener, or the cast throws on the first
     * tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((OnDataPassListener) getActivity()).onDataPass(getArguments().getInt("category"), position);
    }
}
