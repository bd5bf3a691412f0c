package torroria.postermaker.AppInterface;

/**
 * Hands a picked category's index and the index of the picked image in it to the activity.
 */
public interface OnDataPassListener {

    public void onDataPass(int cat_index, int item_index);
}
