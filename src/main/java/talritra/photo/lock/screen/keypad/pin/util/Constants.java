/*
 * Static fields shared across the app: three mutable int flags, string key names, a preferences
 * file name and two request codes.
 */
package talritra.photo.lock.screen.keypad.pin.util;

public class Constants {
	public static int FromActivity = 0,StyleActivity = 0,imageSelectionActivity = 0;
	public static String imgId = "imgId", imgList = "imgList";
	public static String PRFS_ADS1 = "ads1", PRFS_ADS2 = "ads2";
	public static String PRFS_NAME = "MyAppPrfs";
    public static final int PERMISSION_ALL = 200;
    public static final int REQUEST_CODE = 200;
	public static void setFacebookTest(){
	}

}
