/*
 * Reads and writes one private preferences file, MyPref, keyed by the string constants below.
 * getData and setData handle single string values. setPinColors and getPinColors store a PinColor
 * list as Gson JSON under the list key.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import talritra.photo.lock.screen.keypad.pin.model.PinColor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class sharedPref {

    public static final String MyPref = "MyPref";

    public static final String doubleTap = "doubleTap";
    public static final String oneTime = "oneTime";
    public static final String hour24Format = "hour24Format";
    public static final String notification = "notification";
    public static final String vibrate = "vibrate";
    public static final String activateLock = "activateLock";

    public static final String securityQue = "securityQue";
    public static final String securityAns = "securityAns";

    public static final String themeLock = "themeLock";
    public static final String styleLock = "styleLock";

    /**
     * Holds the JSON pin-colour list; calling setData with this key would replace that JSON with
     * plain text.
     */
    public static final String list = "list";
    public static final String pinLock = "pinLock";


    /**
     * A missing key returns "0", so an absent value and a stored "0" read the same.
     */
    public static String getData(Context context, String variable) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(variable, "0");
    }
    public static void setData(Context context, String variable, String data) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(variable, data);
        // commit writes to disk before returning, blocking the calling thread.
        editor.commit();
    }
    /**
     * A null list serialises to the text "null", which getPinColors then reads back as null; if
     * serialisation throws, the editor still commits and the old value stays.
     */
    public static void setPinColors(Activity activity, ArrayList<PinColor> pinColors) {
        SharedPreferences sharedpreferences = activity.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        try {
            Gson gson = new Gson();
            String json = gson.toJson(pinColors);
            editor.putString(list, json);
        } catch (Exception e) {

        }
        editor.commit();
    }

    public static ArrayList<PinColor> getPinColors(Activity activity) {
        ArrayList<PinColor> pinColors = new ArrayList<>();
        SharedPreferences sharedpreferences = activity.getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        try {
            Gson gson = new Gson();
            String json = sharedpreferences.getString(list, "");
            // An empty or missing entry yields an empty list; malformed JSON throws inside the try
            // and also ends with the empty list made above.
            if (json.isEmpty()) {
                pinColors = new ArrayList<PinColor>();
            } else {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds PinColor
                // objects rather than maps.
                Type type = new TypeToken<List<PinColor>>() {
                }.getType();
                pinColors = gson.fromJson(json, type);
            }
        } catch (Exception e) {

        }
        return pinColors;
    }
}
