package torroria.postermaker.AppInterface;

import android.graphics.Typeface;

/**
 * Callbacks for adding or picking poster components; the edit flag in onTextSelected is a nullable
 * Boolean.
 */
public interface OnComponentAddedListener {

    public void onTextSelected(String text, Boolean edit);

    public void onIconSelected(int icon);

    public void onLogoSelected(int logo);

    public void onFontSelected(Typeface typeface);

    public void onBnwSelected(int type);

    public void onLogoAdded(int id);

    public void onShapesAdded(int id);

    public void onBackgroundAdded(Integer id);

    public void onGradsAdded(int id);


}
