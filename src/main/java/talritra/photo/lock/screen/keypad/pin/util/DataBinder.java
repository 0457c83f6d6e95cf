/*
 * Builds fixed catalogs of styles, themes, security questions and shapes from resource ids, plus a
 * round trip between a Bitmap and Base64 text. Each catalog method creates a new list on every
 * call, so a caller can change its copy without affecting others. In the style, theme and shape
 * lists the first constructor argument equals the item's list index, so an id can index a fresh
 * list from the same method.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.model.Shape;
import talritra.photo.lock.screen.keypad.pin.model.Style;
import talritra.photo.lock.screen.keypad.pin.model.Theme;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DataBinder {

    /**
     * Eight styles, ids 0 to 7, each pairing a thumbnail drawable with a layout; for example id 3
     * sits at index 3 with style_thumb_4 and style_layout_4.
     */
    public static ArrayList<Style> fetchStyle(){
       ArrayList<Style> list = new ArrayList<>();
        list.add(new Style(0,R.drawable.style_thumb_1, R.layout.style_layout_1));
        list.add(new Style(1,R.drawable.style_thumb_2, R.layout.style_layout_2));
        list.add(new Style(2,R.drawable.style_thumb_3, R.layout.style_layout_3));
        list.add(new Style(3,R.drawable.style_thumb_4, R.layout.style_layout_4));
        list.add(new Style(4,R.drawable.style_thumb_5, R.layout.style_layout_5));
        list.add(new Style(5,R.drawable.style_thumb_6, R.layout.style_layout_6));
        list.add(new Style(6,R.drawable.style_thumb_7, R.layout.style_layout_7));
        list.add(new Style(7,R.drawable.style_thumb_8, R.layout.style_layout_8));
        return list;
    }

    /**
     * Ten themes, ids 0 to 9, each pairing a thumbnail drawable with a full theme drawable.
     */
    public static ArrayList<Theme> fetchTheme(){
        ArrayList<Theme> list = new ArrayList<>();
        list.add(new Theme(0, R.drawable.theme_thunmb_1, R.drawable.theme_1));
        list.add(new Theme(1, R.drawable.theme_thunmb_2, R.drawable.theme_2));
        list.add(new Theme(2, R.drawable.theme_thunmb_3, R.drawable.theme_3));
        list.add(new Theme(3, R.drawable.theme_thunmb_4, R.drawable.theme_4));
        list.add(new Theme(4, R.drawable.theme_thunmb_5, R.drawable.theme_5));
        list.add(new Theme(5, R.drawable.theme_thunmb_6, R.drawable.theme_6));
        list.add(new Theme(6, R.drawable.theme_thunmb_7, R.drawable.theme_7));
        list.add(new Theme(7, R.drawable.theme_thunmb_8, R.drawable.theme_8));
        list.add(new Theme(8, R.drawable.theme_thunmb_9, R.drawable.theme_9));
        list.add(new Theme(9, R.drawable.theme_thunmb_10, R.drawable.theme_10));

        return list;
    }

    /**
     * Questions carry no id, so list position is their only handle: index 2 is the birth-city
     * question, and reordering changes what an index means.
     */
    public static ArrayList<String> fetchQue() {
            ArrayList<String> que = new ArrayList<String>();
            que.add("What was your childhood nickname?");
            que.add("What is your favorite color?");
            que.add("In which city were you born?");
            que.add("What is your dream job?");
            que.add("What is your favorite movie?");
            return que;
    }
    /**
     * Eight shapes, ids 0 to 7, each with an icon, a frame and a mask drawable.
     */
    public static ArrayList<Shape> fetchShape() {
        ArrayList<Shape> shape = new ArrayList<Shape>();
        shape.add(new Shape(0, R.drawable.icon_01,R.drawable.frame_01,R.drawable.mask_01));
        shape.add(new Shape(1, R.drawable.icon_02,R.drawable.frame_02,R.drawable.mask_02));
        shape.add(new Shape(2, R.drawable.icon_03,R.drawable.frame_03,R.drawable.mask_03));
        shape.add(new Shape(3, R.drawable.icon_04,R.drawable.frame_04,R.drawable.mask_04));
        shape.add(new Shape(4, R.drawable.icon_05,R.drawable.frame_05,R.drawable.mask_05));
        shape.add(new Shape(5, R.drawable.icon_06,R.drawable.frame_06,R.drawable.mask_06));
        shape.add(new Shape(6, R.drawable.icon_07,R.drawable.frame_07,R.drawable.mask_07));
        shape.add(new Shape(7, R.drawable.icon_08,R.drawable.frame_08,R.drawable.mask_08));
        return shape;
    }

    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored and the bitmap's pixels, including
        // transparency, are kept.
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
        // The whole image is held in memory twice, as PNG bytes and as the encoded string, which
        // is about a third larger than the bytes.
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Base64.DEFAULT accepts the newlines written by encodeToBase64. Returns
     * null if the bytes are not a decodable image; malformed Base64 throws
     * IllegalArgumentException.
     */
    public static Bitmap decodeFromBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

}
