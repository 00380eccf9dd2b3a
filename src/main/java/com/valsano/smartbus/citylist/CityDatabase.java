/*
 * Opens the city-name SQLite file under the app's data directory, first copying it out of the raw
 * resources when the file is absent. open() builds the path and stores the result in database,
 * which close() later releases.
 */
package com.valsano.smartbus.citylist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * databaseDir is resolved when the class is first loaded, so AppContext.getInstance() must already
 * return the application by then.
 */
public class CityDatabase {
	/**
	 * The app's own data directory, e.g. "/data/data/com.valsano.smartbus".
	 */
	public static final String databaseDir = AppContext.getInstance()
			.getApplicationInfo()
			.dataDir;
	private final int bufferSize = 400000;
	private SQLiteDatabase database;
	private Context context;

	public CityDatabase(Context context) {
		this.context = context;
	}

	// copies the bundled database out of the raw resources on first use
	private SQLiteDatabase copyAndOpen(String databasePath) {
		File file = new File(databasePath);
		if (!file.exists()) {
			InputStream inputstream = this.context.getResources()
					.openRawResource(R.raw.china_city_name);
			try {
				FileOutputStream fileoutputstream = new FileOutputStream(
						databasePath);
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop, and each pass writes only
				// the count of bytes actually read.
				while ((count = inputstream.read(buffer)) > 0) {
					fileoutputstream.write(buffer, 0, count);
				}
				fileoutputstream.close();
				inputstream.close();
				// Opens the database right after a copy; if the file already exists it is
				// opened directly.
				return SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			return SQLiteDatabase.openOrCreateDatabase(databasePath, null);
		}
		// Reached only after a failed copy. It returns the current database field, which is null
		// unless an earlier open() succeeded.
		return this.database;
	}

	public void open() {
		String databasePath = databaseDir + "/" + "china_city_name.db";
		this.database = copyAndOpen(databasePath);
	}

	public void close() {
		// Does nothing before open(), after a failed open, or on a second call.
		if ((this.database != null) && (this.database.isOpen()))
			this.database.close();
	}
}
