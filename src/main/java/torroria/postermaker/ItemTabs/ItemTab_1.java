/*
 * Reuses the logo page unchanged except for its source: categories returns ITEMSCAT, so the
 * category argument picks a row of item drawables instead.
 */
package torroria.postermaker.ItemTabs;

import torroria.postermaker.LogoTabs.Tab_1;
import torroria.postermaker.Utility.Constants;

/**
 * One item category's page: the logo page over ITEMSCAT. Its activity implements the inherited
 * OnFragmentInteractionListener.
 */
public class ItemTab_1 extends Tab_1 {

    @Override
    protected int[][] categories() {
        return Constants.ITEMSCAT;
    }
}
