/*
 * Stand-in for LitePal's DataSupport (no registry serves LitePal). Each model class listed in
 * assets/litepal.xml gets one SQLite table named after the class, with one column per field and
 * an autoincrement id; conditions are a clause with ? placeholders and their arguments, bound as
 * parameters. All calls share one lock, so the main thread and workers may call it together.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {

	private static final Object LOCK = new Object();
	private static SQLiteOpenHelper helper;
	private static Context helperContext;

	/**
	 * Inserts the row but never writes the new id back to the model, unlike LitePal, whose save
	 * records the id on the saved object.
	 */
	public boolean save() {
		synchronized (LOCK) {
			return db().insert(getClass().getSimpleName(), null, values(this)) != -1;
		}
	}

	public static <T extends DataSupport> void saveAll(Collection<T> collection) {
		synchronized (LOCK) {
			SQLiteDatabase db = db();
			db.beginTransaction();
			try {
				for (T model : collection) {
					db.insert(model.getClass().getSimpleName(), null, values(model));
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		synchronized (LOCK) {
			return db().delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
		}
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return query(modelClass, null, null);
	}

	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	static String clause(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	static String[] args(String[] conditions) {
		return conditions == null || conditions.length < 2 ? null
				: Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
		List<T> list = new ArrayList<T>();
		synchronized (LOCK) {
			Cursor cursor = db().query(modelClass.getSimpleName(), null, where, args, null, null, "id");
			try {
				List<Field> fields = fields(modelClass);
				while (cursor.moveToNext()) {
					T model = modelClass.newInstance();
					for (Field f : fields) {
						int col = cursor.getColumnIndex(f.getName());
						if (col < 0 || cursor.isNull(col)) {
							continue;
						}
						// Only int and long fields are read as numbers; any other field is set
						// from getString, so a boolean, float, double or Date field makes f.set
						// throw here, unlike LitePal, which maps those types.
						if (f.getType() == int.class) {
							f.setInt(model, cursor.getInt(col));
						} else if (f.getType() == long.class) {
							f.setLong(model, cursor.getLong(col));
						} else {
							f.set(model, cursor.getString(col));
						}
					}
					list.add(model);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	private static List<Field> fields(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	private static ContentValues values(Object model) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(model.getClass())) {
				Object v = f.get(model);
				if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof Number) {
					values.put(f.getName(), ((Number) v).longValue());
				} else {
					values.put(f.getName(), v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	private static SQLiteDatabase db() {
		Context context = LitePalApplication.getContext();
		if (helper == null || helperContext != context) {
			helper = open(context);
			helperContext = context;
		}
		return helper.getWritableDatabase();
	}

	/** Reads dbname, version and the mapped classes from assets/litepal.xml. */
	private static SQLiteOpenHelper open(Context context) {
		String name = "litepal";
		int version = 1;
		final List<String> classes = new ArrayList<String>();
		try {
			InputStream in = context.getAssets().open("litepal.xml");
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
					if (e != XmlPullParser.START_TAG) {
						continue;
					}
					if (parser.getName().equals("dbname")) {
						name = parser.getAttributeValue(null, "value");
					} else if (parser.getName().equals("version")) {
						version = Integer.parseInt(parser.getAttributeValue(null, "value"));
					} else if (parser.getName().equals("mapping")) {
						classes.add(parser.getAttributeValue(null, "class"));
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("assets/litepal.xml", e);
		}
		return new SQLiteOpenHelper(context, name + ".db", null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String className : classes) {
					try {
						Class<?> c = Class.forName(className);
						StringBuilder sql = new StringBuilder("CREATE TABLE " + c.getSimpleName()
								+ " (id INTEGER PRIMARY KEY AUTOINCREMENT");
						for (Field f : fields(c)) {
							boolean number = f.getType() == int.class || f.getType() == long.class;
							sql.append(", ").append(f.getName()).append(number ? " INTEGER" : " TEXT");
						}
						db.execSQL(sql.append(")").toString());
					} catch (ClassNotFoundException e) {
						throw new RuntimeException(e);
					}
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				for (String className : classes) {
					// Every mapped table is dropped and recreated empty, so all stored rows are
					// lost on a version change, unlike LitePal, which alters the tables and keeps
					// their data.
					db.execSQL("DROP TABLE IF EXISTS " + className.substring(className.lastIndexOf('.') + 1));
				}
				onCreate(db);
			}
		};
	}
}
