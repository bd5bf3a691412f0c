/*
 * Holds the fixed drawable ids and colour ints that the pickers and category pages index by
 * position. Each picker turns a tapped cell back into a value by indexing the same array it drew,
 * so an array's order is its order on screen.
 */
package torroria.postermaker.Utility;

import android.graphics.Color;

import torroria.postermaker.R;

/**
 * The art and choices that the pickers offer.
 */
public class Constants {

    public static final int[] FRAMES = {R.drawable.frame_sky, R.drawable.frame_sand};

    public static final int[] SHAPES = {R.drawable.shape_circle, R.drawable.shape_triangle};

    /**
     * Plain ARGB ints, drawn as swatches and passed on unchanged; EditorTest expects pick(2) to
     * give COLORS[2].
     */
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /**
     * One tab per entry; LOGOCAT holds the logos of each, in the same order.
     */
    public static final String[] TABS = {"Circles", "Diamonds"};

    public static final int[][] LOGOCAT = {
            {R.drawable.logo_circle_blue, R.drawable.logo_circle_purple},
            {R.drawable.logo_diamond_orange, R.drawable.logo_diamond_teal}};

    /**
     * One tab per entry; ITEMSCAT holds the items of each, in the same order.
     */
    public static final String[] ITEM_TABS = {"Squares", "Triangles"};

    public static final int[][] ITEMSCAT = {
            {R.drawable.item_square_brown, R.drawable.item_square_pink},
            {R.drawable.item_triangle_navy, R.drawable.item_triangle_lime}};
}
