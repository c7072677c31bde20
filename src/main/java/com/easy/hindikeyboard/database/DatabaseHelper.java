package com.easy.hindikeyboard.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A Dictionary DatabaseHelper
 */
class DatabaseHelper extends SQLiteOpenHelper {
	//The Android's default system path of your application database.
	private static String databasePath;
	/**
	 * These are static, so all instances share one path and name, and the last constructed helper
	 * sets them.
	 */
	private static String databaseName;
	public final Context context;
	private SQLiteDatabase database;

	DatabaseHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.context = context;
		// The database file is databasePath + databaseName under the app's databases directory.
		databasePath = context.getDatabasePath(dbName).getParent() + "/";
		databaseName = dbName;
		// Opening in the constructor copies the bundled database on first use.
		openDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {


	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 *
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDatabaseExists() {
		// Existence is tested by opening read-only; any failure to open counts as absent. The
		// handle is closed straight away.
		SQLiteDatabase dbCheck = null;
		try {
			String dbPathFile = databasePath + databaseName;
			dbCheck = SQLiteDatabase.openDatabase(dbPathFile, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.toString(), "Error while checking db");
		}
		//Android doesn't like resource leaks, everything should be closed
		if (dbCheck != null) {
			dbCheck.close();
		}
		return dbCheck != null;
	}

	/**
	 * Copies the database from the assets folder into an empty database in the
	 * system folder, so it can be accessed and handled.
	 *
	 * @throws IOException if there is a copying error
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream myInput;
		try {
			// Open local db as the input stream
			myInput = context.getAssets().open(databaseName);

			// Path to the just created empty db
			String outFileName = databasePath + databaseName;
			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, so the loop stops there.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.close();
			myInput.close();
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Creates the database in the system folder and fills it from the assets
	 * folder if it doesn't exist yet.
	 */
	private void prepareDatabase() {
		boolean dbExist = checkDatabaseExists();
		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path of your application.
			this.getReadableDatabase();
			try {
				// Copy pre-created db.
				copyDatabaseFromAssets();
			} catch (IOException e) {
				Log.e(DatabaseHelper.class.toString(), "Copying error");
				// A failed copy becomes an Error, which aborts construction of the helper.
				throw new Error("Error copying database!");
			}
		} else {
			Log.i(DatabaseHelper.class.toString(), "Database already exists");
		}
	}

	@Override
	public synchronized void close() {
		// Closes the handle opened directly in openDatabase as well as the helper's own.
		if (database != null) {
			database.close();
		}
		super.close();
	}

	SQLiteDatabase openDatabase() {
		//Open database
		String dbPathFile = databasePath + databaseName;
		// Opened and prepared only once; later calls return the cached handle.
		if (database == null) {
			prepareDatabase();
			database = SQLiteDatabase.openDatabase(dbPathFile, null,
					SQLiteDatabase.OPEN_READWRITE);
		}

		return database;
	}
}
