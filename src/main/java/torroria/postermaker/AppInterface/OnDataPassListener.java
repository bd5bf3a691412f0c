package torroria.postermaker.AppInterface;

/**
 * Hands over a width and height together in one call.
 */
public interface OnDataPassListener {

    public void onDataPass(int width, int height);
}
