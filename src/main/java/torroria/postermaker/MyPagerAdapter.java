/*
 * Supplies ViewPager pages for the saved posters, one ImageView per file in the save folder. The
 * folder is listed once, when the adapter is created, so later changes on disk appear only with a
 * new adapter. getImage maps a page position back to its file.
 */
package torroria.postermaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class MyPagerAdapter extends PagerAdapter {

   Context mContext;

   File[] savedFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "DESIGNMATRIX SAVED FLYERS").listFiles();

   public MyPagerAdapter(Context mContext){
       this.mContext = mContext;
   }

    @Override
    public int getCount() {
        int size = 0;
        try{
            // listFiles yields null for a missing folder; the resulting exception is swallowed and
            // the count stays 0.
            size = savedFiles.length;
        }catch (Exception e){
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        //put image into the new imageview here

        Bitmap bmp = BitmapFactory.decodeFile(  savedFiles[position].getAbsolutePath());
        // Each page decodes its full image file afresh whenever it is instantiated.
        imageView.setImageBitmap(bmp);

        container.addView(imageView, 0);
        return imageView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public File getImage(int position){
       return savedFiles[position];
    }


}
