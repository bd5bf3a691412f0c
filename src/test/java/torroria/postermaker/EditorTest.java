/*
 * Drives the Editor activity under Robolectric with native graphics, going through its real
 * dialogs and activity results rather than calling listeners directly. Helpers tap a grid cell or
 * type into the latest dialog, feed touches to the poster layout, and answer the photo picker and
 * cropper with a generated 40 px PNG. Each test checks one editor path by what it leaves behind:
 * the selected sticker, the poster background, a toast, a started activity or a saved file.
 */
package torroria.postermaker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.soundcloud.android.crop.Crop;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import torroria.postermaker.Utility.Constants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Each test gets a fresh Editor that has gone through create, start and resume; its startup
     * already opens a frame picker, which the first test answers.
     */
    ActivityController<Editor> controller = Robolectric.buildActivity(Editor.class).setup();
    Editor editor = controller.get();

    /** A field of a sticker stand-in that the app itself never reads. */
    static Object field(Class<?> type, Object object, String name) throws Exception {
        // getDeclaredField looks only at the class it is called on, so callers pass the declaring
        // class, Sticker or TextSticker, not the object's runtime class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    static ViewGroup dialogContent() {
        // A dialog's content view sits under android.R.id.content, so child 0 is the view the
        // dialog was built with: the GridView of a GridDialog or the LinearLayout of
        // AddTextDialog.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The position is passed as the id too, matching GridAdapter's ids. A null view is enough,
     * because GridDialog reads only the position.
     */
    static void pick(int position) {
        ((GridView) dialogContent()).performItemClick(null, position, position);
        // Proves the pick closed the dialog, as GridDialog does after every tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static void type(String text) {
        ((EditText) dialogContent().getChildAt(0)).setText(text);
        // Child 0 is the text box and child 1 the Done button, matching the order in which
        // AddTextDialog adds them.
        dialogContent().getChildAt(1).performClick();
    }

    void addText(String text) {
        // A null text opens the dialog for a new sticker rather than an edit.
        editor.addText(null);
        type(text);
    }

    boolean touch(int action, long time) {
        // Every event lands at (5, 5) with down time 0, so paired down and up events are taps on
        // one spot; the caller spaces them by the times it passes.
        return editor.stickerLayout.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 5, 5, 0));
    }

    /** Answers android-crop's picker and crop screen, started by host, with a 40 px image. */
    static Intent pickAndCrop(Activity host) throws Exception {
        // The first started activity must be the android-crop picker. Its result feeds a content
        // Uri back to host, which then starts the crop screen.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        // The crop request names a file output Uri, and a real PNG is written there so host can
        // decode it when the result arrives.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(output.getPath());
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // Returned so a caller can later send a different result for the same request.
        return crop;
    }

    @Test
    public void opensWithAdsPermissionsAndFramePicker() {
        // The banner has an ad unit id, and startup has asked for at least one permission.
        assertNotNull(((AdView) editor.findViewById(R.id.adView)).getAdUnitId());
        assertNotNull(shadowOf(editor).getLastRequestedPermission());
        pick(1);
        // Index 1 of the frame picker open at startup makes the background come from FRAMES[1].
        assertEquals(Constants.FRAMES[1], shadowOf(editor.stickerLayout.getBackground()).getCreatedFromResId());
        // templateBtn reopens the frame picker, which stays showing.
        editor.templateBtn(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedShapeIsAddedAsImageSticker() throws Exception {
        editor.shapeBtn(null);
        pick(1);
        // The sticker's drawable is read by reflection and traced back to SHAPES[1] by its
        // resource id.
        Drawable drawable = (Drawable) field(Sticker.class, editor.selectedView, "drawable");
        assertEquals(Constants.SHAPES[1], shadowOf(drawable).getCreatedFromResId());
    }

    @Test
    public void textIsAddedOnlyWhenTyped() {
        // Typing nothing adds no sticker, because AddTextDialog skips the listener on empty input.
        addText("");
        assertNull(editor.selectedView);
        addText("Sale");
        assertEquals("Sale", ((TextSticker) editor.selectedView).getText());
    }

    @Test
    public void doubleTapEditsTextInPlace() {
        addText("Sale");
        Sticker sticker = editor.selectedView;
        // One tap, down at 0 ms and up at 50 ms, must not open the text dialog.
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 50);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Going down again 50 ms after the first up forms a double tap, which opens the dialog
        // prefilled with the sticker's text.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_UP, 150);
        assertEquals("Sale", ((EditText) dialogContent().getChildAt(0)).getText().toString());
        type("Big Sale");
        // Editing changes the same sticker object instead of adding another.
        assertSame(sticker, editor.selectedView);
        assertEquals("Big Sale", ((TextSticker) sticker).getText());
    }

    @Test
    public void colourAndFontApplyToSelectedText() throws Exception {
        addText("Sale");
        editor.text_color(null);
        // pick(2) on each picker chooses COLORS[2] and then FONTS[2], MONOSPACE; both must land on
        // the text sticker's paint.
        pick(2);
        editor.font_btn(null);
        pick(2);
        Paint paint = (Paint) field(TextSticker.class, editor.selectedView, "paint");
        assertEquals(Constants.COLORS[2], paint.getColor());
        assertEquals(Typeface.MONOSPACE, paint.getTypeface());
    }

    @Test
    public void backColourSetsPosterBackground() {
        editor.back_color(null);
        pick(2);
        // A back colour replaces the poster background with a ColorDrawable of that colour.
        assertEquals(Constants.COLORS[2], ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
    }

    @Test
    public void galleryPanelShowsAndHides() {
        editor.galleryFunc(null);
        assertEquals(View.VISIBLE, editor.galleryDialog.getVisibility());
        // Showing the panel starts an animation on it; closing leaves it INVISIBLE rather than
        // GONE.
        assertNotNull(editor.galleryDialog.getAnimation());
        editor.galleryCloseFunc(null);
        assertEquals(View.INVISIBLE, editor.galleryDialog.getVisibility());
    }

    @Test
    public void croppedPhotoBecomesStickerAndCropErrorIsToasted() throws Exception {
        editor.pickPhoto(null);
        Intent crop = pickAndCrop(editor);
        // The cropped 40 px PNG becomes the new selected sticker's bitmap.
        assertEquals(40, ((BitmapDrawable) field(Sticker.class, editor.selectedView, "drawable")).getBitmap().getWidth());
        // Reusing the crop request with Crop.RESULT_ERROR delivers the exception in the error
        // extra, and the editor toasts its message.
        shadowOf(editor).receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("Bad image")));
        assertEquals("Bad image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void croppedGalleryImageBecomesBackground() throws Exception {
        editor.pickBackFromGallery(null);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The background path uses another cropper, started with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode);
        // The cropper activity actually runs and itself starts android-crop, so pickAndCrop
        // answers with the cropper as host.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        pickAndCrop(cropper);
        // Once cropped, the cropper finishes with its own result, which is handed back to the
        // editor by hand.
        assertTrue(cropper.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(40, ((BitmapDrawable) editor.stickerLayout.getBackground()).getBitmap().getWidth());
    }

    /** Saves, waits for the task's toast and returns the screen it opened, if any. */
    Intent save() throws Exception {
        // Cleared so the activity returned afterwards is one this save started.
        shadowOf(editor).clearNextStartedActivities();
        editor.save_btn(null);
        // The save reports back later with a toast, so this polls up to 100 times, 20 ms apart
        // (about two seconds), running main-looper tasks each round.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when no activity was started, as after a failed save.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void saveWritesPngAndOpensSavedShow() throws Exception {
        addText("Sale");
        Intent shown = save();
        assertEquals(SavedShow.class.getName(), shown.getComponent().getClassName());
        // SAVED_FILE holds a file Uri string whose path is the written PNG.
        File saved = new File(Uri.parse(shown.getStringExtra("SAVED_FILE")).getPath());
        // The PNG lands in the saved-posters folder under external storage.
        assertEquals("DESIGNMATRIX SAVED FLYERS", saved.getParentFile().getName());
        assertEquals("Picture Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The saved file is announced to the media scanner with a broadcast.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(editor.getApplication()).getBroadcastIntents().get(0).getAction());
        SavedShow savedShow = Robolectric.buildActivity(SavedShow.class, shown).setup().get();
        BitmapDrawable poster = (BitmapDrawable) ((ImageView) savedShow.findViewById(R.id.saved_image)).getDrawable();
        // The saved bitmap is as wide as the poster layout, so the layout is drawn at its own
        // size.
        assertEquals(editor.stickerLayout.getWidth(), poster.getBitmap().getWidth());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNothing() throws Exception {
        // A plain file with the folder's name prevents the folder from being created, so the write
        // fails.
        Environment.getExternalStorageDirectory().mkdirs();
        new File(Environment.getExternalStorageDirectory(), "DESIGNMATRIX SAVED FLYERS").createNewFile();
        assertNull(save());
        assertEquals("Picture Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeaving() {
        editor.onBackPressed();
        // The negative answer keeps the editor open; the positive one finishes it once the main
        // looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pauseLocksPoster() {
        addText("Sale");
        controller.pause();
        // While paused, the poster layout refuses touches; resuming makes it handle them again.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 0));
        controller.resume();
        assertTrue(touch(MotionEvent.ACTION_DOWN, 0));
    }
}
