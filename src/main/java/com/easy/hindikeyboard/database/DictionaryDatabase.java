/*
 * Fetches up to four word suggestions for an exact match from a prebuilt SQLite dictionary, opened
 * through DatabaseHelper in the constructor. Table and column names come from string resources.
 * getSuggestions chooses one of three queries by a table key, reads the first column of each row
 * and converts its HTML to plain text. It then closes the cursor. Failures are logged and return
 * whatever was collected, possibly nothing.
 */
package com.easy.hindikeyboard.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.util.Log;

import com.easy.hindi.keyboard.R;

import java.util.ArrayList;

/**
 * Looks up word suggestions in the dictionary database.
 */
public class DictionaryDatabase {
	private final Context context;
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	/**
	 * Shared by queryWords and getSuggestions; each query replaces it and getSuggestions closes
	 * it.
	 */
	private Cursor cursor;

	public DictionaryDatabase(Context context) {
		if (database != null)
			database.close();

		this.context = context;
		String databaseName = getDatabaseName();

		helper = new DatabaseHelper(context, databaseName);

		// Open database
		this.database = helper.openDatabase();

		Log.d("Create Database", "Database");
	}

	private String getDatabaseName() {
		return context.getResources().getString(R.string.database_name);
	}

	private String getEnglishTableName() {
		return context.getResources().getString(R.string.en_table_name);
	}

	private String getFrequencyColumn() {
		return context.getResources().getString(R.string.freq_column);
	}

	private String getUrduTableName() {
		return context.getResources().getString(R.string.ur_table_name);
	}

	private String getWordColumn() {
		return context.getResources().getString(R.string.word_column);
	}

	private String getUrduWordColumn() {
		return context.getResources().getString(R.string.word_urdu_column);
	}

	private void queryWords(String target, String tableName) {

		switch (tableName) {
			case "urdu":
				// Each query binds the target as a parameter for an exact match, keeps rows with
				// frequency above 10 and returns the four most frequent.
				cursor = database.rawQuery("SELECT " + getUrduWordColumn() + " FROM " +
						getUrduTableName() + " WHERE " + getUrduWordColumn() + " = ?" +
						" AND " + getFrequencyColumn() + " > 10 ORDER BY " + getFrequencyColumn() +
						" DESC LIMIT 4", new String[]{target});
				break;
			case "english":
				cursor = database.rawQuery("SELECT " + getWordColumn() + " FROM " + getEnglishTableName() +
						" WHERE " + getWordColumn() + " = ? AND " + getFrequencyColumn() + " > 10 ORDER BY " +
						getFrequencyColumn() + " DESC LIMIT 4", new String[]{target});
				break;
			case "easy_english":
				// This key matches on the English word column of the Urdu table but returns its
				// Urdu word column.
				cursor = database.rawQuery("SELECT " + getUrduWordColumn() + " FROM " + getUrduTableName() +
						" WHERE " + getWordColumn() + " = ? AND " + getFrequencyColumn() + " > 10 ORDER BY " +
						getFrequencyColumn() + " DESC LIMIT 4", new String[]{target});
				break;
		}
	}

	public ArrayList<String> getSuggestions(String word, String tableName) {

		ArrayList<String> suggestions = new ArrayList<>();
		try {
			queryWords(word, tableName);

			// Move to first
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				// String.valueOf turns a null column value into the text "null" before HTML
				// decoding.
				String content = String.valueOf(cursor.getString(0));
				content = String.valueOf(Html.fromHtml(content));
				suggestions.add(content);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DB ERROR", e.toString());
		} finally {
			if (cursor != null) cursor.close();
		}
		return suggestions;
	}


}
