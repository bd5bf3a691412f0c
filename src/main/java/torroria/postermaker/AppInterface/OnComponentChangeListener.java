/*
 * Two callbacks report a newly picked color or background color as ints.
 */
package torroria.postermaker.AppInterface;

public interface OnComponentChangeListener {

    public void onColorChanged(int color);

    public void onBackColorChanged(int color);
}
