/*
 * Keeps notification records in one SQLite table whose columns, apart from the autoincrement id,
 * are all TEXT. Each method opens the database through getWritableDatabase, which on first use
 * runs onCreate to build the table. Rows go in through addNotificationInfo and come out as
 * NotificationInfo lists from the two readers. updateCount rewrites count by package and title,
 * and deleteNotification removes every row. The readers map columns by position, so they depend on
 * the column order in CREATE_TABLE_APP.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade as
	 * written leaves the table as it is.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Notification_DB";
	private static final String TABLE_NOTIFICATION = "Notification";
	private static final String KEY_ID = "id";
	private static final String KEY_APP_PACKAGE = "PackageName";
	private static final String KEY_TIME = "time";
	private static final String KEY_TITLE = "title";
	private static final String KEY_BODY = "body";
	private static final String KEY_COUNT = "count";


	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
    /**
     * Column order here fixes the cursor indexes the readers use: id is 0, PackageName 1, time 2,
     * title 3, body 4, count 5.
     */
    String CREATE_TABLE_APP = "CREATE TABLE " + TABLE_NOTIFICATION + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_APP_PACKAGE + " TEXT,"
            + KEY_TIME + " TEXT,"+ KEY_TITLE + " TEXT,"+ KEY_BODY + " TEXT,"+ KEY_COUNT + " TEXT" + ")";


	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(CREATE_TABLE_APP);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
	}

	/**
	 * Inserts a new row on every call without looking for an existing row, so adding the same
	 * package and title twice gives two rows.
	 */
	public void addNotificationInfo(NotificationInfo notificationInfo) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues notificationvalue = new ContentValues();

		notificationvalue.put(KEY_APP_PACKAGE, notificationInfo.getPacName());
		notificationvalue.put(KEY_TIME, notificationInfo.getTime());
		notificationvalue.put(KEY_TITLE, notificationInfo.getTitle());
		notificationvalue.put(KEY_BODY, notificationInfo.getBody());
		notificationvalue.put(KEY_COUNT, notificationInfo.getCount());
		db.insert(TABLE_NOTIFICATION, null, notificationvalue);
		}
		public List<NotificationInfo> getNotificationData() {
		List<NotificationInfo> notificationList = new ArrayList<NotificationInfo>();

		String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToNext starts before the first row, so an empty table skips the loop and returns an
		// empty list.
		while (cursor.moveToNext()) {

			NotificationInfo notificationInfo = new NotificationInfo();
			notificationInfo.setPacName(cursor.getString(1));
			notificationInfo.setTime(cursor.getString(2));
			notificationInfo.setTitle(cursor.getString(3));
			notificationInfo.setBody(cursor.getString(4));
			notificationInfo.setCount(cursor.getString(5));
			notificationList.add(notificationInfo);

		}
		cursor.close();

		return notificationList;
	}

		public void deleteNotification() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("delete from " + TABLE_NOTIFICATION);
		}
		/**
		 * Matches title exactly through a bound argument; a null data becomes the string "null"
		 * via String.valueOf, so it only finds rows titled "null".
		 */
		public List<NotificationInfo> getNotificationSelectedData(String data) {
		List<NotificationInfo> notificationList = new ArrayList<NotificationInfo>();

		String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION+" where title=?";
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(data)});
		while (cursor.moveToNext()) {

			NotificationInfo notificationInfo = new NotificationInfo();
			notificationInfo.setPacName(cursor.getString(1));
			notificationInfo.setTime(cursor.getString(2));
			notificationInfo.setTitle(cursor.getString(3));
			notificationInfo.setBody(cursor.getString(4));
			notificationInfo.setCount(cursor.getString(5));
			notificationList.add(notificationInfo);

		}
		cursor.close();

		return notificationList;
	}
	/**
	 * Updates every row whose PackageName and title both match; execSQL reports no affected-row
	 * count, so true is returned even when no row matched.
	 */
	public boolean updateCount(String pac,String title,String cnt) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update " + TABLE_NOTIFICATION + " SET count=? where PackageName=? AND title=?",
				new Object[]{String.valueOf(cnt), String.valueOf(pac), String.valueOf(title)});

		return true;
	}
}
