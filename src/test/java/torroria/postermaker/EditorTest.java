package torroria.postermaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.soundcloud.android.crop.Crop;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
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

    ActivityController<Editor> controller;
    Editor editor;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(Editor.class).setup();
        editor = controller.get();
    }

    static Object field(Object object, String name) throws Exception {
        Class<?> type = object.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, position, position);
        assertFalse(dialog.isShowing());
    }

    void addText(String text) {
        editor.addText(null);
        type(text);
    }

    static void type(String text) {
        LinearLayout layout = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(text);
        layout.getChildAt(1).performClick();
    }

    void tap(long time) {
        editor.stickerLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        editor.stickerLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void opensWithAdsPermissionsAndFramePicker() {
        assertNotNull(((AdView) editor.findViewById(R.id.adView)).getAdUnitId());
        assertNotNull(shadowOf(editor).getLastRequestedPermission());
        pick(1);
        assertEquals(Constants.FRAMES[1], shadowOf(editor.stickerLayout.getBackground()).getCreatedFromResId());
        editor.templateBtn(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedShapeIsAddedAsImageSticker() throws Exception {
        editor.shapeBtn(null);
        pick(1);
        assertEquals(Constants.SHAPES[1], shadowOf((android.graphics.drawable.Drawable) field(editor.selectedView, "drawable")).getCreatedFromResId());
    }

    @Test
    public void textIsAddedOnlyWhenTyped() {
        addText("");
        assertNull(editor.selectedView);
        addText("Sale");
        assertEquals("Sale", ((TextSticker) editor.selectedView).getText());
    }

    @Test
    public void doubleTapEditsTextInPlace() {
        addText("Sale");
        Sticker sticker = editor.selectedView;
        long now = SystemClock.uptimeMillis();
        tap(now);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(now + 100);
        LinearLayout layout = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sale", ((EditText) layout.getChildAt(0)).getText().toString());
        type("Big Sale");
        assertSame(sticker, editor.selectedView);
        assertEquals("Big Sale", ((TextSticker) sticker).getText());
    }

    @Test
    public void colourAndFontApplyToSelectedText() throws Exception {
        addText("Sale");
        editor.text_color(null);
        pick(2);
        editor.font_btn(null);
        pick(2);
        Paint paint = (Paint) field(editor.selectedView, "paint");
        assertEquals(Constants.COLORS[2], paint.getColor());
        assertEquals(Typeface.MONOSPACE, paint.getTypeface());
    }

    @Test
    public void backColourSetsPosterBackground() {
        editor.back_color(null);
        pick(2);
        assertEquals(Constants.COLORS[2], ((ColorDrawable) editor.stickerLayout.getBackground()).getColor());
    }

    @Test
    public void galleryPanelShowsAndHides() {
        editor.galleryFunc(null);
        assertEquals(View.VISIBLE, editor.galleryDialog.getVisibility());
        assertNotNull(editor.galleryDialog.getAnimation());
        editor.galleryCloseFunc(null);
        assertEquals(View.INVISIBLE, editor.galleryDialog.getVisibility());
    }

    File croppedImage() throws Exception {
        File file = new File(editor.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void croppedPhotoBecomesStickerAndCropErrorIsToasted() throws Exception {
        editor.pickPhoto(null);
        ShadowActivity.IntentForResult pickIntent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pickIntent.requestCode);
        shadowOf(editor).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult cropIntent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, cropIntent.requestCode);
        Uri output = cropIntent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        croppedImage().renameTo(new File(output.getPath()));
        shadowOf(editor).receiveResult(cropIntent.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertNotNull(editor.selectedView);
        shadowOf(editor).receiveResult(cropIntent.intent, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("Bad image")));
        assertEquals("Bad image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void croppedGalleryImageBecomesBackground() throws Exception {
        editor.pickBackFromGallery(null);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(cropper).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        croppedImage().renameTo(new File(output.getPath()));
        shadowOf(cropper).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        assertTrue(cropper.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(40, ((BitmapDrawable) editor.stickerLayout.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void saveWritesPngAndOpensSavedShow() throws Exception {
        addText("Sale");
        editor.save_btn(null);
        Intent shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(SavedShow.class.getName(), shown.getComponent().getClassName());
        File saved = new File(Uri.parse(shown.getStringExtra("SAVED_FILE")).getPath());
        assertEquals("DESIGNMATRIX SAVED FLYERS", saved.getParentFile().getName());
        assertTrue(saved.length() > 0);
        assertEquals("Picture Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(editor.getApplication()).getBroadcastIntents().get(0).getAction());
        SavedShow savedShow = Robolectric.buildActivity(SavedShow.class, shown).setup().get();
        assertNotNull(((android.widget.ImageView) savedShow.findViewById(R.id.saved_image)).getDrawable());
    }

    @Test
    public void backAsksBeforeLeaving() {
        editor.onBackPressed();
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
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        controller.pause();
        assertFalse(editor.stickerLayout.dispatchTouchEvent(down));
        controller.resume();
        assertTrue(editor.stickerLayout.dispatchTouchEvent(down));
    }
}
