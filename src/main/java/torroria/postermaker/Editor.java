/*
 * Runs the poster editing screen: a StickerLayout canvas onto which logos, items, shapes, text and
 * cropped photos are placed as stickers over a chosen background. Buttons open dialogs or picker
 * activities. Their results come back either through the listener methods this activity implements
 * or through onActivityResult, keyed by request code. selectedView is set whenever a sticker is
 * added or tapped, and it is the shared target for font, color and text edits. Saving locks the
 * canvas, takes a snapshot from its drawing cache and writes it as a PNG on a background task,
 * whose completion unlocks the canvas and opens the saved image.
 */
package torroria.postermaker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import torroria.postermaker.AppDialogs.CategoryDialog;
import torroria.postermaker.AppDialogs.Dialogs;
import torroria.postermaker.AppInterface.OnComponentAddedListener;
import torroria.postermaker.AppInterface.OnComponentChangeListener;
import torroria.postermaker.Utility.AdsHelper;
import torroria.postermaker.Utility.AppPermissions;
import torroria.postermaker.Utility.Constants;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.soundcloud.android.crop.Crop;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Editor extends AppCompatActivity implements
        OnComponentChangeListener, OnComponentAddedListener, StickerView.OnStickerOperationListener {

    /**
     * Last sticker added or tapped, and the one that font, color and text edits apply to. It is
     * set only in onStickerAdded and onStickerClicked, and stays null until the first sticker
     * exists.
     */
    Sticker selectedView;

    /**
     * Canvas that holds every sticker and the background; its drawing cache is what save_btn
     * writes to disk.
     */
    StickerLayout stickerLayout;
    RelativeLayout parentLayout;
    /**
     * Panel offering the two gallery actions; galleryFunc shows it, and it is hidden on close or
     * before either picker starts.
     */
    LinearLayout galleryDialog;

    AppPermissions appPermissions;
    AdsHelper interAdsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // This helper is not stored; only the type-1 helper below is kept, for save_btn.
        new AdsHelper(this,0);
        interAdsHelper = new AdsHelper(this,1);

        parentLayout = findViewById(R.id.parent_layout);
        galleryDialog = findViewById(R.id.gallery_dialog);

        MobileAds.initialize(this,getString(R.string.app_id));

        // Read and write permissions are checked here, before the user can pick images or save
        // into external storage.
        appPermissions = new AppPermissions(this);
        appPermissions.checkForReadPermission();
        appPermissions.checkForWritePermission();

        //initializing sticker layout here.
        stickerLayout = findViewById(R.id.drawing_space);
        // Registers this activity for sticker events, which keep selectedView current.
        stickerLayout.setOnStickerOperationListener(this);
        // The frame picker opens each time the activity is created, so a new poster starts from a
        // chosen background.
        showFrameDialog();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Locking while paused and unlocking on resume stops sticker gestures while the screen is
        // not in front; save_btn and the save task use the same lock.
        stickerLayout.setLocked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stickerLayout.setLocked(false);
    }

    /**********************************************************************************************
     *                              This section Deals with Dialogs
     **********************************************************************************************/

    public void logos(View view) {
        //calling activity for getting result
        Intent intent = new Intent(this, LogoCatActivity.class);
        // Request code 1 is matched in onActivityResult, which looks up the chosen logo in
        // Constants.LOGOCAT.
        startActivityForResult(intent, 1);
    }

    public void itemsBtn(View view) {
        Intent intent = new Intent(this, ItemCatActivity.class);
        startActivityForResult(intent, 2);
    }

    public void templateBtn(View view) {
        showFrameDialog();
    }

    public void shapeBtn(View view){
        Dialogs.AddShapesDialog addShapesDialog = new Dialogs.AddShapesDialog(this);
        addShapesDialog.setOnShapesAddedListener(this);
        addShapesDialog.show();
    }

    public void showFrameDialog() {
        CategoryDialog.AddFrameDialog addFrameDialog = new CategoryDialog.AddFrameDialog(this);
        addFrameDialog.setOnBackgroundAddedListener(this);
        addFrameDialog.show();
    }

    public void addText(View view) {
        // A null initial text opens the dialog for a new sticker; onStickerDoubleTapped passes the
        // existing text instead.
        Dialogs.AddTextDialog addTextDialog = new Dialogs.AddTextDialog(this,null);
        addTextDialog.setOnTextAddedListener(this);
        addTextDialog.show();
    }

    public void galleryFunc(View view){
        galleryDialog.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.fade_animation);
        galleryDialog.setAnimation(animation);
    }

    public void galleryCloseFunc(View view){
        galleryDialog.setVisibility(View.INVISIBLE);
    }

    public void pickBackFromGallery(View view){
        galleryDialog.setVisibility(View.INVISIBLE);
        // This picker sets the cropped image as the canvas background; its result arrives under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(Editor.this);
    }

    public void pickPhoto(View view){
        galleryDialog.setVisibility(View.INVISIBLE);
        // This picker adds the photo as a sticker: the pick returns under Crop.REQUEST_PICK, then
        // beginCrop starts a square crop.
        Crop.pickImage(Editor.this);
    }

    public void text_color(View view) {
         Dialogs.AddColorDialog addColorDialog = new Dialogs.AddColorDialog(this);
         // The color is applied in onColorChanged, and only to a selected text sticker.
         addColorDialog.setOnColorChangeListener(this);
         addColorDialog.show();
     }

    public void back_color(View view){
        Dialogs.AddBackColorDialog addBackColorDialog = new Dialogs.AddBackColorDialog(this);
        addBackColorDialog.setOnBackColorChangeListener(this);
        addBackColorDialog.show();
    }

    public void font_btn(View view) {
        //initializing the dialog here
        Dialogs.AddFontDialog addFontDialog = new Dialogs.AddFontDialog(this);
        addFontDialog.setOnFontAddedListener(this);
        addFontDialog.show();
    }

    /**********************************************************************************************
     *                           This section Processes the draw file for saving
     **********************************************************************************************/
    public void save_btn(View view) {
        // Locking first keeps stickers from moving while the snapshot is taken; the save task's
        // onPostExecute unlocks the canvas.
        stickerLayout.setLocked(true);
        //getting the imageBitmap to save file
        // The cache stays enabled until onPostExecute, so the bitmap handed to the task is still
        // backed while it is written.
        stickerLayout.setDrawingCacheEnabled(true);
        stickerLayout.buildDrawingCache();
        Bitmap bitmap = stickerLayout.getDrawingCache();
        try {
            // saveImageInSdCard only starts the background task, so the lines below run before the
            // file is written.
            saveImageInSdCard(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The interstitial appears right after the save starts, not after it completes.
        interAdsHelper.showLoadedInterstitial();
    }

    /**********************************************************************************************
     *                              This section Saves Background Task for saving Image
     **********************************************************************************************/

    private void saveImageInSdCard(final Bitmap bitmap) throws IOException {
        // Local AsyncTask: onPreExecute and onPostExecute run on the main thread around
        // doInBackground, which does the file work. The task captures the bitmap and the enclosing
        // activity.
        class Save extends AsyncTask<Void, Void, File> {
            ProgressDialog dialog;
            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(Editor.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show();
            }

            @Override
            protected File doInBackground(Void... voids) {
                // Library and MyPagerAdapter list this same folder name, so a change here must be
                // made there as well.
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DESIGNMATRIX SAVED FLYERS");
                if (!folder.exists()) {
                    // The mkdirs result is not checked; if the folder cannot be created, opening
                    // the stream below throws FileNotFoundException and the task returns null.
                    folder.mkdirs();
                }
                File file = new File(folder, System.currentTimeMillis() + ".png");
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect. compress returns
                    // false when the bitmap could not be encoded.
                    boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Thrown after close so the stream is released first; the IOException handler
                    // below turns it into a null result.
                    if (!written) throw new IOException("PNG not written");

                } catch (FileNotFoundException e) {
                    Log.e("ERROR: ", " FIle Not Found");
                    return null;
                } catch (IOException e) {
                    Log.e("ERROR: ", "FIle UNKNOWN ERRROR");
                    e.printStackTrace();
                    return null;
                }
                return file;
            }

            // file is null when the folder or the file could not be written.
            @Override
            protected void onPostExecute(File file) {
                dialog.dismiss();
                Toast.makeText(Editor.this, file == null ? "Picture Not Saved" : "Picture Saved Successfully", Toast.LENGTH_SHORT).show();
                //finally scanning path of image after saving
                stickerLayout.setDrawingCacheEnabled(false);
                stickerLayout.setLocked(false);
                if (file == null) return;
                Editor.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                //showing the saved image
                Intent intent = new Intent(getApplicationContext(),SavedShow.class);
                // SavedShow receives the file as a file Uri string under the SAVED_FILE key.
                intent.putExtra("SAVED_FILE",Uri.fromFile(file).toString());
                startActivity(intent);
            }

        }
        new Save().execute();
    }

    /**********************************************************************************************
     *                              This section Deals with data or result passing
     **********************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three independent request groups are checked in turn: the two crop libraries, then the
        // logo and item pickers.
        super.onActivityResult(requestCode, resultCode, data);

        // codes for image cropping
        if(requestCode == Crop.REQUEST_PICK || requestCode == Crop.REQUEST_CROP){
            // A cancelled pick is ignored; a successful one starts the crop step with the picked
            // Uri.
            if(requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK){
                beginCrop(data.getData());
            } else if(requestCode == Crop.REQUEST_CROP){
                handleCrop(resultCode,data);
            }
        }

        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(resultCode == RESULT_OK){
                Uri resultUri = result.getUri();
                // The cropped file is loaded from its path and becomes the drawing space
                // background, replacing any frame or color.
                findViewById(R.id.drawing_space).setBackground(Drawable.createFromPath(resultUri.getPath()));
            }else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                result.getError();
            }
        }

        // Cat and Value come back as strings from LogoCatActivity.onDataPass. For example,
        // category 2 and item 5 arrive as "2" and "5" and select Constants.LOGOCAT[2][5].
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String cat = data.getStringExtra("Cat");
            String value = data.getStringExtra("Value");
            int item_index = Integer.parseInt(value);
            int cat_index = Integer.parseInt(cat);
            stickerLayout.addImageSticker(Constants.LOGOCAT[cat_index][item_index]);
        }
        // Same decoding as above, but against Constants.ITEMSCAT, for results from
        // ItemCatActivity.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String cat = data.getStringExtra("Cat");
            String value = data.getStringExtra("Value");
            int item_index = Integer.parseInt(value);
            int cat_index = Integer.parseInt(cat);
            stickerLayout.addImageSticker(Constants.ITEMSCAT[cat_index][item_index]);
        }
    }

    private void beginCrop(Uri source) {
        // The crop output always goes to the same cache file, so each crop overwrites the previous
        // one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // asSquare fixes the crop to a 1:1 aspect ratio; the result returns under
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);
            // Below Jelly Bean the cropped image is not added; at or above it, the file is decoded
            // and added as a new image sticker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
                stickerLayout.addImageSticker(bitmap);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // On a crop error the library's exception message is shown; a cancelled crop matches
            // neither branch and does nothing.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**********************************************************************************************
     *                              This section Deals with Methods and Propertires
     *                              of Sticker Class.
     **********************************************************************************************/

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
        selectedView = sticker;
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        selectedView = sticker;
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        //edit operations goes in here.
        if (selectedView != null && selectedView instanceof TextSticker){
            // The current text is handed to the dialog, and its result returns through
            // onTextSelected.
            String textofSticker = ((TextSticker) sticker).getText();
            Dialogs.AddTextDialog addTextDialog = new Dialogs.AddTextDialog(this,textofSticker);
            addTextDialog.setOnTextAddedListener(this);
            addTextDialog.show();
        }
    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }
    /**********************************************************************************************
     *                              This section Deals with Interface Interactions
     **********************************************************************************************/

    @Override
    public void onBnwSelected(int index) {
    }

    @Override
    public void onLogoAdded(int id) {
       //getting the drawable data from the interface into the new sticker
       stickerLayout.addImageSticker(id);
    }

    @Override
    public void onTextSelected(String text,Boolean edit) {
       // When edit is true, the selected text sticker has its text replaced in place; otherwise a
       // new text sticker is added.
       if(edit){

           if(selectedView instanceof TextSticker){
               ((TextSticker) selectedView).replaceTextSticker(selectedView,stickerLayout,text);
           }

       } else{
           stickerLayout.addTextSticker(text);
           // The hint points to onStickerDoubleTapped, the only path that reopens the dialog with
           // a sticker's existing words.
           Snackbar.make(parentLayout,"Double Tap To Edit",Snackbar.LENGTH_LONG).show();
       }

    }

    @Override
    public void onGradsAdded(int id) {
        // A gradient resource replaces the canvas background, the same way a frame does in
        // onBackgroundAdded.
        stickerLayout.setBackgroundResource(id);
    }

    @Override
    public void onShapesAdded(int id) {
        stickerLayout.addImageSticker(id);
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        // The instanceof test also fails for null, so nothing changes when no text sticker is
        // selected.
        if (selectedView != null && selectedView instanceof TextSticker){
            ((TextSticker)selectedView).setTypeface(typeface);
            stickerLayout.replace(selectedView);
        }
    }

    @Override
    public void onIconSelected(int index) {

    }

    @Override
    public void onBackgroundAdded(Integer id) {
        stickerLayout.setBackgroundResource(id);
    }


    /**********************************************************************************************
     *                              This section Deals with Temp File and Colors
     **********************************************************************************************/

    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    private File getTempFile() {
        // The file sits at the root of external storage. A failed create is ignored, and the File
        // is returned whether or not it exists.
        File file = new File(Environment.getExternalStorageDirectory(),"temp.jpeg");
        try{
            file.createNewFile();
        }catch (IOException ignored){

        }
        return file;
    }

    @Override
    public void onLogoSelected(int index) {


    }

    @Override
    public void onColorChanged(int color) {
        // Only text stickers take a color; any other selection is left as it is.
        if (selectedView instanceof TextSticker){
            ((TextSticker)selectedView).setTextColor(color);
            stickerLayout.replace(selectedView);
        }
    }

    @Override
    public void onBackColorChanged(int color) {
        // Fills the whole canvas with a plain color, replacing any frame, gradient or cropped
        // background.
        stickerLayout.setBackgroundColor(color);
    }


    @Override
    public void onBackPressed() {
        // Back never calls super, so the activity closes only through the Yes button of this
        // confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Unsaved Data Will Be Lost");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();

    }
}
