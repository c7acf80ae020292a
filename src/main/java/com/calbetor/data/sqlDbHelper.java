/*
 * Creates and versions the app's local SQLite database through Android's SQLiteOpenHelper.
 * onCreate builds five tables and seeds two rows in SYS_SETTING_INFO. onUpgrade drops every table
 * and calls onCreate again, so an upgrade always starts from a fresh schema. findList wraps
 * SQLiteDatabase.query so that an SQLException gives a null cursor instead of propagating.
 */
package com.calbetor.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class sqlDbHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME="5minutesDb.db";
	/**
	 * Raising VERSION makes SQLiteOpenHelper call onUpgrade on existing installs, and here that
	 * discards all stored rows.
	 */
	private final static int VERSION=1;

	public sqlDbHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);	
	}

	//定义课程类
	@Override
	public void onCreate(SQLiteDatabase db) {
		String LectureInfoSql="CREATE TABLE COMM_LECTURE_INFO (L_ID VARCHAR PRIMARY KEY, L_NAME varchar," +
				"L_KEY varchar, L_DESC VARCHAR,L_UNIT varchar,CATALOG_ID varchar,L_IMG varchar," +
				"L_DOWN_IMG varchar,L_PLAY_URL varchar,L_POINT integer,CREATE_DATE DATETIME,IS_RECOMMEND VARCHAR,L_LENGTH VARCHAR,L_PARENT VARCHAR)";
		//定义课程类型
		String DictInfoSql="CREATE TABLE COMM_SYS_DICT (DICT_ID VARCHAR PRIMARY KEY , DICT_NAME varchar,DICT_PARENT varchar," +
				"CREATE_DATE DATETIME);";
		//定义最近学习表
		String HistoryInfoSql="CREATE TABLE PAD_HISTORY_INFO (L_ID VARCHAR,L_NAME VARCHAR," +
				"L_POINT VARCHAR,L_IMG VARCHAR,L_TEACHER VARCHAR,L_CATALOG VARCHAR,L_LENGTH VARCHAR, CREATE_DATE DATETIME);";
		//定义搜索记录表
		String SearchInfoSql="CREATE TABLE SEARCH_HISTORY_INFO (K_ID VARCHAR,K_NAME VARCHAR,K_COUNT integer);";
		//定义系统更新表
		String SystemSetting="CREATE TABLE SYS_SETTING_INFO (SYS_ID VARCHAR,SYS_INDEX VARCHAR," +
				"UPDATE_DATE DATETIME)";
		
		Log.i("exce:", LectureInfoSql);
		//创建相应的表
		db.execSQL(LectureInfoSql);
		db.execSQL(DictInfoSql);
		db.execSQL(HistoryInfoSql);
		db.execSQL(SearchInfoSql);
		db.execSQL(SystemSetting);
		
		//初始化设置信息
		String insertDataSql="INSERT INTO SYS_SETTING_INFO VALUES('UPDATE_INDEX_COURSE','0','2013-08-08 00:00:00')";
		// These two settings rows, each with SYS_INDEX '0', are inserted only when the tables are
		// created, either on first open or after onUpgrade rebuilds them, never into an existing
		// database.
		db.execSQL(insertDataSql);
		insertDataSql=" INSERT INTO SYS_SETTING_INFO VALUES('ALREADY_READ_HELP','0','2013-08-08 00:00:00')";
		db.execSQL(insertDataSql);
	}

	@Override
	//若当前数据表改变时，相应更新所有的数据表
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The upgrade ignores oldVersion and newVersion: all five tables are dropped, so lecture,
		// history, search and settings data are lost before onCreate recreates empty tables.
		db.execSQL("drop table if exists COMM_LECTURE_INFO");
		db.execSQL("drop table if exists COMM_SYS_DICT");
		db.execSQL("drop table if exists PAD_HISTORY_INFO");
		db.execSQL("drop table if exists SEARCH_HISTORY_INFO");
		db.execSQL("drop table if exists SYS_SETTING_INFO");
		onCreate(db);
	}
	
	/**
	 * Arguments go straight to SQLiteDatabase.query. On SQLException it only logs and returns
	 * null, so callers must null-check the cursor and close it themselves.
	 */
	public Cursor findList(SQLiteDatabase db,String table, String[] columns, String selection,  
            String[] selectionArgs, String groupBy, String having,  
            String orderBy) {
		Cursor cursor=null;
		try{
			cursor=db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		}catch(SQLException e){
			Log.v("Get findList:", "findList->findList.SQLException");
		}
		return cursor;
	}

}
