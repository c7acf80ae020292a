/*
 * Keeps a local SQLite store of lectures, dictionary entries, viewing history, search keywords and
 * a help flag, and fetches the same kinds of data as JSON from a web service through
 * HttpUtilService. The web parsers turn each response array into CommLectureInfo, CommSysDict or
 * CommSpecialInfo models or plain maps, and several of them also write their results to LitePal
 * through DataSupport. The two sync methods chain a parser with IsExistData and IsNeedUpdate to
 * insert new rows into COMM_LECTURE_INFO and COMM_SYS_DICT, or to overwrite older ones. All SQLite
 * access goes through the one sqlDbHelper made in the constructor, and most image URLs are
 * rewritten using the imgPath and bigImgPath fields. queryLectureInfoByID reads the local table
 * first and calls the web detail parser only when no local row is found.
 */
package com.calbetor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calbetor.entity.CommLectureInfo;
import com.calbetor.entity.CommSpecialInfo;
import com.calbetor.entity.CommSysDict;
import com.calbetor.utils.HttpUtilService;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class minutesCrudService {

	/**
	 * One helper is shared by every local read and write in this class. Each method asks it for a
	 * readable or writable handle per call instead of keeping one in a field.
	 */
	private sqlDbHelper dbhelper;
	/**
	 * Image URLs that contain imgPath are rewritten to this path by every parser below.
	 */
	private String bigImgPath="Web/big_img";
	/**
	 * Each parser searches every "imgurl" value for this substring and replaces it with
	 * bigImgPath. For example, ".../Web/img/a.jpg" becomes ".../Web/big_img/a.jpg".
	 */
	private String imgPath="Web/img";
	/**
	 * Each service instance builds and owns its own sqlDbHelper from the given Context.
	 */
	public minutesCrudService(Context ctx) {

		dbhelper = new sqlDbHelper(ctx);

	}

	/**
	 * 新增
	 * 
	 * @return
	 */
	public int insertDataRow(String tablename, ContentValues newrow) {
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. The cast to
		// int truncates ids that lie beyond the int range.
		return (int) db.insert(tablename, null, newrow);
	}

	/**
	 * 查询
	 * 
	 * @return
	 */
	public Cursor findList(String tableName, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {

		// The database handle is left open here. Once the query succeeds, the caller owns the
		// returned cursor and must close it.
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = null;

		try {
			// 开始作查询
			mCursor = db.query(tableName, columns, selection, selectionArgs,
					groupBy, having, orderBy);

		} catch (SQLException err) {
			Log.v("Get findList:", "findList->findList.SQLException");
		}

		// The result is null when the query threw SQLException, so callers must check for null
		// before moving the cursor.
		return mCursor;
	}



	/**
	 * 删除全部
	 */
	public void deleteAllDataRows(String tablename) {
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		// Removes every row but keeps the table itself. The name is concatenated straight into the
		// SQL text, so it must be an exact table name.
		db.execSQL("delete  from " + tablename);
		// The handle is closed once the delete has run.
		db.close();
	}

	/**
	 * 修改 一行数据
	 * 
	 */
	public int updateDataRows(String tablename, ContentValues newrow,
			String whereClauses) {
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		// whereClauses is used as the complete WHERE text with no bound arguments, so any values
		// in it must already be quoted. A null clause updates every row. The return value is the
		// number of rows changed.
		return db.update(tablename, newrow, whereClauses, null);
	}




	/**
	 * 删除 一行数据
	 * 
	 */
	public int deleteDataRow(String rowId, String tableName,
			String tableIndex) {

		SQLiteDatabase db = dbhelper.getWritableDatabase();

		// rowId is bound as an argument, not concatenated. The return value is the number of rows
		// removed, which is 0 when no row has that value in the tableIndex column.
		return db.delete(tableName, tableIndex + " = ?" , new String[] {String.valueOf(rowId)});

	}




    /**
     * 将课程加入历史记录（已存在则不处理）
     * @param cliInfo
     * @return
     */
    public int InsertHistoryFromLecture(CommLectureInfo cliInfo)
    {
		// The insert is skipped entirely when a history row with this L_ID already exists. So this
		// method never adds a second row for the same course, and the stored time stays that of
		// the first add.
		if(!queryHistoryExits(cliInfo.getLid()))
    	{
	        SQLiteDatabase db = dbhelper.getWritableDatabase();
	        //记录加入时间
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The add time is local time in "yyyy-MM-dd HH:mm:ss" form. This fixed-width text
			// sorts in the same order as the times it represents.
			String ly_time = sdf.format(new Date());
	
			// With no column list, the eight values bind to the table's columns in their declared
			// order. The values are given as lecture id, name, point, image, teacher, catalog
			// name, length, then the add time.
			String sql= "INSERT INTO PAD_HISTORY_INFO values(?,?,?,?,?,?,?,?)";
			Log.i("INSERT Sql:",sql);
			
			db.execSQL(sql, new Object[] {cliInfo.getLid(), cliInfo.getLname(), cliInfo.getLpoint(), cliInfo.getLimg(),
					cliInfo.getLteacher(), cliInfo.getCatalogName(), cliInfo.getLlength(), ly_time});
    	}
		// Returns 0 whenever it returns normally. A failure inside execSQL is not caught here and
		// leaves the method as an exception.
		return 0;
	}
    /**
     * 保存搜索关键字，已存在则次数加一
     * @param searchKey
     * @return
     */
    public int InsertSearchInfo(String searchKey)
    {
    	// An empty key is ignored. A null key throws NullPointerException at this line, because
    	// equals is called on it.
    	if(!searchKey.equals(""))
    	{
			// A new keyword gets a fresh row, while a known keyword has its K_COUNT raised by one.
			// For example, searching "java" three times leaves one row with K_COUNT 3.
			if(!querySearchKeyExits(searchKey))
	    	{
		        SQLiteDatabase db = dbhelper.getWritableDatabase();
				// Only the keyword is bound as a parameter. The first column is always written as
				// an empty string, and the count starts at 1.
				String sql= "INSERT INTO SEARCH_HISTORY_INFO values('',?,1)";
				Log.i("INSERT Sql:",sql);
				
				db.execSQL(sql, new Object[] {searchKey});
	    	}else
	    	{
	    		 SQLiteDatabase db = dbhelper.getWritableDatabase();
		            // The increment is done inside SQL, so the count is never read back into Java
		            // first.
		            String sql= "UPDATE SEARCH_HISTORY_INFO SET K_COUNT=K_COUNT+1 WHERE K_NAME=?" ;
		            db.execSQL(sql, new Object[] {searchKey});
	    	}
    	}
		// Returns 0 whenever it returns normally, whether the key was inserted, counted or
		// skipped.
		return 0;
	}
    /**
     * 查询搜索关键字是否存在
     * 
     * @param lid 关键字
     * @return 是否存在
     */
    public boolean querySearchKeyExits( String lid)
    {

	 	Cursor cursor = null;
	 	SQLiteDatabase db = dbhelper.getReadableDatabase();
	 	boolean value=false;
	 	try
	 	{	
	 		// String.valueOf passes the key through unchanged, or yields the text "null" for a
	 		// null key. Only whether a row exists matters, not the column value.
	 		cursor = db.query("SEARCH_HISTORY_INFO", new String[] {"K_NAME"}, "K_NAME=?", new String[] {String.valueOf(lid)}, null, null, null);
	 		if(0 < cursor.getCount())
	 		{
				value = true;
	 		}	 		
	 		else
	 			value = false;    	
	 	}
	 	catch (SQLException err)
	 	{
			// On SQLException the result stays false, so a failed lookup reads as "not present"
			// and InsertSearchInfo then tries an insert.
			Log.v("Get querySearchKeyExits:", "querySearchKeyExits->querySearchKeyExits.SQLException");
	 	}
	 	finally
	 	{
	 		// The finally block closes the cursor on both the success and the failure path.
	 		if(cursor != null && !cursor.isClosed())
	 		{
	 			cursor.close();
	 		}
	 	}
	    	
    	return value;


	
    }
    
    /** 
     * 本地不存在时从网络获取
     * @param id 课程的ID
     * @return 课程model
     */
    public CommLectureInfo queryLectureInfoByID(String id)
    {
    	CommLectureInfo lectureModel = null;
        Cursor cursor = null;
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        try
        {
        	// The projection order fixes the indexes read below, from 0 for L_ID through 12 for
        	// L_LENGTH. Adding or moving a column here needs the getString indexes changed to
        	// match.
        	cursor = db.query("COMM_LECTURE_INFO", new String[] { "L_ID", "L_NAME","L_KEY","L_DESC","L_UNIT","CATALOG_ID","L_POINT","L_IMG","L_DOWN_IMG",
        			"L_PLAY_URL","CREATE_DATE","IS_RECOMMEND","L_LENGTH"}, "L_ID=?", new String[] {String.valueOf(id)}, null, null, null);
        	if(0<cursor.getCount())
        	{
        		// When several rows share the id, only the first one is used.
        		cursor.moveToFirst();
        		lectureModel = new CommLectureInfo();
        		lectureModel.setLid(cursor.getString(0));
        		lectureModel.setLname(cursor.getString(1));
        		lectureModel.setLkey(cursor.getString(2));
        		lectureModel.setLdesc(cursor.getString(3));
        		lectureModel.setLunit(cursor.getString(4));
        		lectureModel.setCatalogid(cursor.getString(5));
        		lectureModel.setLpoint(cursor.getString(6));
        		lectureModel.setLimg(cursor.getString(7));
        		lectureModel.setLdownimg(cursor.getString(8));
        		lectureModel.setLplayurl(cursor.getString(9));
        		lectureModel.setCreateDate(cursor.getString(10));
        		lectureModel.setLisrecommend(cursor.getString(11));
        		lectureModel.setLlength(cursor.getString(12));
        	}
        }
        catch (SQLException err)
        {
			Log.v("Get CommLectureInfo By Id:", "queryLectureInfoByID->queryLectureInfoByID.SQLException");

        } 
        finally
        {
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        // A local miss, or a local query error, falls back to the web. The fetched model is
        // returned but not written to COMM_LECTURE_INFO, so the next call for the same id fetches
        // it again.
        if(lectureModel==null)
        {
        	try {
        		// A network or parse failure is printed and swallowed, which leaves the result
        		// null. A web response with an empty BaseData still yields a non-null model on
        		// which no setter was called.
        		lectureModel=this.getLectureInfoByIdFromWeb(id);
			} catch (Exception e) {

				e.printStackTrace();
			}
        }
        return lectureModel;
    }
    
    /**
     * 查询用户是否已经读过帮助
     * @return 已读返回true
     */
	public boolean isAlreadyReadHelp()
    {
        Cursor cursor = null;
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        try
        {
            // The setting is looked up by the fixed SYS_ID 'ALREADY_READ_HELP'. Only a SYS_INDEX
            // equal to "1" counts as read.
            cursor = db.query("SYS_SETTING_INFO", new String[] { "SYS_INDEX" }, "SYS_ID='ALREADY_READ_HELP'", null, null, null, null);
            if(0 < cursor.getCount())
            {
                cursor.moveToFirst();
                String currentValue = cursor.getString(0);
                // A NULL SYS_INDEX makes equals throw NullPointerException, which the SQLException
                // handler below does not catch.
                if(currentValue.equals("1"))
                {
                	// The finally block still closes the cursor after this early return.
                	return true;
                }
            }
        }
        catch (SQLException err)
        {
           
        } 
        finally
        {
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        // A missing row, any value other than "1", or a swallowed SQLException all give false.
        return false;
    }
	/**
	 * 用户已经读过帮助
	 */
	public void UpdateUserAleadyReadHelp()
	{
	        try
	        {
	            SQLiteDatabase db = dbhelper.getWritableDatabase();
	            // This only changes an existing ALREADY_READ_HELP row. When that row is absent,
	            // nothing is written and isAlreadyReadHelp keeps returning false.
	            String updateSql= "UPDATE SYS_SETTING_INFO SET SYS_INDEX='1' WHERE SYS_ID='ALREADY_READ_HELP'" ;
	            db.execSQL(updateSql);
	            // The handle is closed right after the update. Any exception is swallowed, so
	            // callers get no sign that the write failed.
	            db.close();
	        }
	        catch(Exception err)
	        {
	
	        } 
	}
    /**
     * 根据ID查询
     * @param id
     * @return CommSysDict
     */
    public CommSysDict queryDictInfoById(String id)
    {
        Cursor cursor = null;
        CommSysDict dictInfo = null;
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        try
        {
            // Only the first matching row is read. The result stays null when no row matches or
            // the query throws SQLException.
            cursor = db.query("COMM_SYS_DICT", new String[] { "DICT_ID","DICT_NAME","DICT_PARENT"},"DICT_ID=?", new String[] {String.valueOf(id)}, null, null, null);
            if(0 < cursor.getCount())
            {
                cursor.moveToFirst();
                dictInfo = new CommSysDict();
                dictInfo.setDictid(cursor.getString(0));
                dictInfo.setDictname(cursor.getString(1));
                dictInfo.setDictparent(cursor.getString(2));

            }
        }
        catch (SQLException err)
        {
			Log.v("Get Dict Info By Id:", "queryDictInfoById->queryByID.SQLException");
        } 
        finally
        {
            if(cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return dictInfo;
    }
    
    /**
     * 查询历史记录是否存在
     * 
     * @param lid 课程ID
     * @return 是否存在
     */
    public boolean queryHistoryExits( String lid)
    {

	 	Cursor cursor = null;
	 	SQLiteDatabase db = dbhelper.getReadableDatabase();
	 	boolean value=false;
	 	try
	 	{	
	 		// Uses the same pattern as querySearchKeyExits, against PAD_HISTORY_INFO. An
	 		// SQLException yields false, which lets InsertHistoryFromLecture go ahead with its
	 		// insert.
	 		cursor = db.query("PAD_HISTORY_INFO", new String[] {"L_ID"}, "L_ID=?", new String[] {String.valueOf(lid)}, null, null, null);
	 		if(0 < cursor.getCount())
	 		{
				value = true;
	 		}	 		
	 		else
	 			value = false;    	
	 	}
	 	catch (SQLException err)
	 	{
			Log.v("Get queryHistoryExits:", "queryHistoryExits->queryHistoryExits.SQLException");
	 	}
	 	finally
	 	{
	 		if(cursor != null && !cursor.isClosed())
	 		{
	 			cursor.close();
	 		}
	 	}
	    	
    	return value;


	
    }

    /**
     * 查询是否存在
     * @return
     */
   private boolean IsExistData(String tableName , String PrimayColumn,String PrimayIndex)
    {
    	// Returns true when at least one row has PrimayColumn equal to PrimayIndex. The descending
    	// sort passed in has no effect on the count.
    	boolean isExsit=false;
    	SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
		// This is the helper's own findList, which takes an already open database, not the
		// findList defined in this class.
		Cursor cursorinfo = dbhelper.findList(dbRead, tableName, new String[] {PrimayColumn}, PrimayColumn + "=?", new String[] {String.valueOf(PrimayIndex)}, null, null, PrimayColumn + " desc");
    	try{
	    	if(cursorinfo.getCount()>0)
	    		isExsit = true;
    	}
    	catch(SQLException err){
			// An SQLException yields false, so the sync methods treat the row as new and attempt
			// an INSERT for it.
			Log.v("Get Cf Info By Id:", "queryUserInfoByName->queryByName.SQLException");
    	} 		finally
		{
			if(cursorinfo != null && !cursorinfo.isClosed())
		 	{
		 		cursorinfo.close();
		 	}
		}
    	return isExsit;
    }

    /**
     * 查询本地记录是否早于指定日期，需要更新
     * @return
     */
   private boolean IsNeedUpdate(String currentDate, String tableName , String PrimayColumn,String PrimayIndex)
    {
    	// Returns true when a row with this key has a CREATE_DATE that SQLite orders below
    	// currentDate. An equal or later stored value gives false, so an unchanged server row is
    	// not rewritten. For dates written as text in one fixed-width year-month-day form, this
    	// text order matches time order.
    	boolean needUpdate=false;
    	SQLiteDatabase dbRead = dbhelper.getReadableDatabase();
		// String.valueOf turns a null incoming date into the text "null", which is then compared
		// like any other value.
		Cursor cursorinfo = dbhelper.findList(dbRead, tableName, new String[] {PrimayColumn}, PrimayColumn + "=? AND CREATE_DATE < ?", new String[] {String.valueOf(PrimayIndex), String.valueOf(currentDate)}, null, null, PrimayColumn + " desc");
    	try{
	    	if(cursorinfo.getCount()>0)
	    		needUpdate = true;
    	}
    	catch(SQLException err){
			// On SQLException the result is false, so the existing row is left untouched.
			Log.v("Get " + tableName + " By Id:", "query" + tableName + "->IsNeedUpdate.SQLException");
    	} 		finally
		{
			if(cursorinfo != null && !cursorinfo.isClosed())
		 	{
		 		cursorinfo.close();
		 	}
		}
    	return needUpdate;
    }
    /**
     * 从网络获取课程信息并同步到本地
     * @return 课程总数，失败时为-1
     */
    public int InsertCommLectureInfoFromWeb(int PageIndex)
    {
    	CommLectureInfo p=null;
    	int count=0;
        try
        {
            // The whole body is one try block. The first exception from the fetch, the parse or
            // the SQL stops the loop and returns -1. Rows written before the failure remain,
            // because no transaction wraps them.
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            // All courses arrive from a single request. The list is fully parsed before any local
            // write starts.
            List  <CommLectureInfo>listLectureInfo = this.getLectureInfoByUrl();
            
            Iterator it =listLectureInfo.iterator();
            while(it.hasNext()){         
             p= (CommLectureInfo)it.next();
             // The returned count is the server total from the last row read, not the number of
             // rows processed. An empty list returns 0, and a failure -1.
             count=p.getTotalCount();
	            // Each element is either inserted or updated. A new L_ID is inserted, and an
	            // existing one is overwritten only when IsNeedUpdate finds its stored CREATE_DATE
	            // older than the server's.
	            if(!IsExistData("COMM_LECTURE_INFO","L_ID",p.getLid()))
	            {
	            	// The fourteen values bind to COMM_LECTURE_INFO's columns in declared order,
	            	// so their order here follows the table layout, with L_PARENT last.
	            	String sql= "INSERT INTO COMM_LECTURE_INFO values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					db.execSQL(sql, new Object[] {p.getLid(), p.getLname(), p.getLkey(), p.getLdesc(), p.getLunit(),
							p.getCatalogid(), p.getLimg(), p.getLdownimg(), p.getLplayurl(), p.getLpoint(),
							p.getCreateDate(), p.getLisrecommend(), p.getLlength(), p.getLparent()});
	            }
	            else
	            {
	            	if(this.IsNeedUpdate(p.getCreateDate(),"COMM_LECTURE_INFO","L_ID",p.getLid()))
	            	{
	            		// The update rewrites every column except L_ID and L_PARENT, so an
	            		// existing row keeps its stored L_PARENT.
	            		String updateSql= "UPDATE COMM_LECTURE_INFO SET L_NAME=?,L_KEY=?,L_DESC=?," +
	            				"L_UNIT=?,CATALOG_ID=?,L_IMG=?,"+
	            				"L_DOWN_IMG=?,L_PLAY_URL=?,L_POINT=?,"+
	            				"CREATE_DATE=?,IS_RECOMMEND=?,L_LENGTH=?"+
	            				" WHERE L_ID=?" ;
			            // L_POINT is bound through String.valueOf. L_ID comes last so that it
			            // fills the WHERE placeholder.
			            db.execSQL(updateSql, new Object[] {p.getLname(), p.getLkey(), p.getLdesc(),
			            		p.getLunit(), p.getCatalogid(), p.getLimg(),
			            		p.getLdownimg(), p.getLplayurl(), String.valueOf(p.getLpoint()),
			            		p.getCreateDate(), p.getLisrecommend(), p.getLlength(),
			            		p.getLid()});
	            	}
	            }
            
            
            }
            db.close();
        }
        catch(Exception err)
        {
            count=-1;
        } 
        return count;
    }
    /**
     * 从网络获取字典信息并同步到本地
     * @return 处理的条数，失败时为-1
     */
    public int InsertCommSysDictFromWeb(String PadCode)
    {
        int count=0;
        try
        {
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            // getDictInfoByUrl also clears and refills the LitePal CommSysDict store before this
            // loop starts. That side effect stays even if the SQLite writes below fail.
            List  <CommSysDict>listDictInfo = this.getDictInfoByUrl(PadCode);
            CommSysDict p=null;
            Iterator it =listDictInfo.iterator();
            while(it.hasNext()){         
             p= (CommSysDict)it.next();
            	
            	
	            // Follows the same insert-or-update rule as the lecture sync, keyed on DICT_ID.
	            // The date compared is the server's MODIFY_DATE, which the parser stores as
	            // createDate.
	            if(!IsExistData("COMM_SYS_DICT","DICT_ID",p.getDictid()))
	            {
	            	String sql= "INSERT INTO COMM_SYS_DICT values(?,?,?,?)";

	                // The four values are given in table order: id, name, parent, then date.
	                db.execSQL(sql, new Object[] {p.getDictid(), p.getDictname(), p.getDictparent(), p.getCreateDate()});
	            }
	            else
	            {
	            	if(this.IsNeedUpdate(p.getCreateDate(),"COMM_SYS_DICT","DICT_ID",p.getDictid()))
	            	{
		            	// DICT_ID is set to its own value, so only DICT_NAME and DICT_PARENT can
		            	// change.
		            	String sql= "UPDATE COMM_SYS_DICT SET DICT_ID=?,DICT_NAME=?," +
		            				  "DICT_PARENT=?"+
		            				  "  WHERE DICT_ID=?" ;
	
				        db.execSQL(sql, new Object[] {p.getDictid(), p.getDictname(), p.getDictparent(), p.getDictid()});
	            	}
	            }
	            
	            // Counts every element the server returned, whether it was inserted, updated or
	            // left alone. For example, five elements with two new and three up to date return
	            // 5.
	            ++count;
            }
            db.close();
            return count;
        }
        catch(Exception err)
        {
            // Any failure in fetching, parsing or writing turns the result into -1.
            count=-1;
        } 
        return count;
    }
    
    /**
     * 根据类别ID从pad数据库得到该类型下所有课程名及图片
     * @param CatalogId 分类ID
     * @return 课程列表
     */
    public List<CommLectureInfo> getCourselistCursor(String CatalogId)
    {
        List<CommLectureInfo> lstCourse = new ArrayList<CommLectureInfo>();
        try
        {
        	SQLiteDatabase db = dbhelper.getReadableDatabase();
            // Selects courses whose L_PARENT equals CatalogId, in the table's own row order. Each
            // model gets only its name, image and id.
            Cursor cursor = db.query("COMM_LECTURE_INFO", new String[] { "L_NAME","L_IMG","L_ID"},
            		"L_PARENT=?", new String[] {String.valueOf(CatalogId)}, null, null, null);
            int count = 0;
            CommLectureInfo lectureModel = null;
            while (cursor.moveToNext())
            {
            	count++;
            	lectureModel = new CommLectureInfo();
            	lectureModel.setLname(cursor.getString(0));
            	lectureModel.setLimg(cursor.getString(1));
            	lectureModel.setLid(cursor.getString(2));
            	lstCourse.add(lectureModel);
            }
            if(cursor!=null){
                cursor.close();
            }
            // Both the cursor and the handle are closed only on the success path.
            db.close();
            
        }
        catch(Exception e)
        {

        }
        // Exceptions were swallowed above, so an error gives back an empty or partial list rather
        // than a failure.
        return lstCourse;
    }
    /**
     * 获取所有课程
     * @return
     */
      public List<CommLectureInfo> getLectureInfoByUrl() throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      String parseUrl = "GetCourseType";
  	      // Only the endpoint name is passed; HttpUtilService builds the request and returns the
  	      // JSON text.
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      // getJSONArray throws JSONException when BaseData or BaseCount is missing or is not an
  	      // array. Because the method declares throws Exception, that exception goes straight to
  	      // the caller.
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      // Only the Count of the last BaseCount element is kept, and an empty BaseCount leaves
  	      // the total at 0. A Count that is not a number throws NumberFormatException.
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    // Each getString throws JSONException when its key is absent. So a single incomplete
      	    // element fails the whole call, and no partial list is returned.
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	      LectureInfoModel.setLunit(product.getString("Orgname"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      // Image URLs that contain imgPath ("Web/img") are redirected to the bigImgPath ("Web/big_img")
	      // path, and any other URL is kept as it is. Every parser in this class applies the same
	      // rule.
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setLparent(product.getString("CourseParent"));
	      // All models in one response carry the same total, read once from BaseCount.
	      LectureInfoModel.setTotalCount(totalCount);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }


  	      return lstLectureInfo;
      }
      /**
       * 获取课程详细信息
       */
        public CommLectureInfo getLectureInfoByIdFromWeb(String lectureId) throws Exception
        {
        	// lectureId is appended to the query text exactly as given.
        	String parseUrl = "SelectCourse&courseid="+lectureId;
    	    String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
    	    JSONObject jsonObject = new JSONObject(jsonString);
    	    JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
    	    // BaseCount must exist as an array for the call to succeed, even though its entries
    	    // are not read.
    	    JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
    	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
    	    // Every element writes into the same model, so with several elements the last one's
    	    // fields win. With no elements, the model is returned without any setter having been
    	    // called.
    	    for (int i = 0; i < jsonarray.length(); i++) {
        	    JSONObject product = jsonarray.getJSONObject(i);
	      	    LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      	    LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      	    LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      	    LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	      	    LectureInfoModel.setLunit(product.getString("Orgname"));
	      	    LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      	    LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      	    LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      	    LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      	  if(product.getString("imgurl").indexOf(imgPath)==-1){
	        	  LectureInfoModel.setLimg(product.getString("imgurl"));
	          }
	          else{
	        	  LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	          }
	      	 
          	    
	      	    LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      	    LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      	    // Unlike the list parsers, this one fills the catalog name and teacher but sets
	      	    // neither a total count nor a parent.
	      	    LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      	    LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
        	}
				
				
	  	      return LectureInfoModel;
        }
      
      /**
       * 获取课程标签信息
       */
        public List<CommLectureInfo> getTagInfoFromWeb() throws Exception
        {
  	      // Tags are carried in CommLectureInfo objects: TAG_ID goes into the lecture id and
  	      // TAG_NAME into the name. Only these two fields and CREATE_DATE are set, and nothing is
  	      // stored locally.
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      String parseUrl = "SelectTagList";
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("TAG_ID"));
	      LectureInfoModel.setLname(product.getString("TAG_NAME"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      
      	   lstLectureInfo.add(LectureInfoModel);
      	  }
  	      return lstLectureInfo;
        }

      
      /**
       * 根据课程分类获取课程list
       * @param CatalogId
       * @return
       * @throws Exception
       */
      public List<CommLectureInfo> getLectureInfoByCatalogId(String CatalogId) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // Fetches a whole category in one request, with no paging parameters. Unit and parent
  	      // are left unset, while teacher and catalog name are filled.
  	      String parseUrl = "CourseTypeList&coursetypeid="+CatalogId;
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	     
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setTotalCount(totalCount);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }


  	      return lstLectureInfo;
      }
      
      
      /**
       * 根据课程分类id和页码获取课程信息
       * @param CatalogId   分类id
       * @param Pager   页码
       * @return
       */
      public List<CommLectureInfo> getLectureInfoByCatalogIdAndPager(String CatalogId, int Pager) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // Asks the server for page Pager at 10 rows per page. Which number counts as the first
  	      // page is decided by the server.
  	      String parseUrl = "SelectTypeCourse&coursetypeid="+CatalogId+"&pageSize=10&pageIndex="+String.valueOf(Pager);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	     
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setTotalCount(totalCount);  
	      // Each model records the category id it was fetched for, and that id is saved with it
	      // below.
	      LectureInfoModel.setTypeId(CatalogId);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }
      	// Every call appends this page to LitePal storage without deleting earlier rows. None of
      	// the other list parsers for lectures saves anything.
      	DataSupport.saveAll(lstLectureInfo);

  	      return lstLectureInfo;
      }
      
      /**
       * 根据课程分类id和页码获取课程信息.s=20
       * @param CatalogId   分类id
       * @param Pager   页码
       * @return
       */
      public List<CommLectureInfo> getLectureInfoByCatalogIdAndPager2(String CatalogId, int Pager) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // Works like getLectureInfoByCatalogIdAndPager but asks for 20 rows per page, and sets
  	      // no typeId.
  	      String parseUrl = "SelectTypeCourse&coursetypeid="+CatalogId+"&pageSize=20&pageIndex="+String.valueOf(Pager);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	     
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setTotalCount(totalCount);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }


  	      return lstLectureInfo;
      }
      
      /**
       * 最热课程信息
       * @param Pager   页码
       * @return
       */
      public List<CommLectureInfo> getLectureInfoOrderByHits(int Pager) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // The ordering by hits comes from the server endpoint; this method only maps the 10 rows
  	      // of the requested page.
  	      String parseUrl = "SelectCourseCountHits&pageSize=10&pageIndex="+String.valueOf(Pager);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	     
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setTotalCount(totalCount);
	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }
  	      return lstLectureInfo;
      }
      
      /**
       * 最热课程信息20
     * @throws Exception 
       */
      public List<CommLectureInfo> getLectureInfoOrderByHits2(int Pager) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // Uses the same endpoint and mapping as getLectureInfoOrderByHits, with a page size of
  	      // 20.
  	      String parseUrl = "SelectCourseCountHits&pageSize=20&pageIndex="+String.valueOf(Pager);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	     
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setTotalCount(totalCount);
	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }
  	      return lstLectureInfo;
      }

      /**
       * 关键字搜索信息
       * @param searchKey   关键字
       * @param Pager   页码
       * @return
       */
      public List<CommLectureInfo> getLectureInfoBySearchKey(String searchKey, int Pager) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // The one-argument URLEncoder.encode uses the platform default charset. It
  	      // percent-encodes spaces and non-ASCII characters in the key before the key is appended,
  	      // and the page size is 10.
  	      String parseUrl = "SelectCourseCountName&pageSize=10&pageIndex="+String.valueOf(Pager)+"&coursename="+URLEncoder.encode(searchKey);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      // Search results also set the parent, which the category and hits lists leave unset.
	      LectureInfoModel.setLparent(product.getString("CourseParent"));
	      LectureInfoModel.setTotalCount(totalCount);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }


  	      return lstLectureInfo;
      }
      
      /**
       * 20条一页的关键字搜索
       * @throws Exception 
       */
      
      public List<CommLectureInfo> getLectureInfoBySearchKey2(String searchKey, int Pager) throws Exception
      {
  	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
  	      // Uses the same search as getLectureInfoBySearchKey, with 20 rows per page.
  	      String parseUrl = "SelectCourseCountName&pageSize=20&pageIndex="+String.valueOf(Pager)+"&coursename="+URLEncoder.encode(searchKey);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
  	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
      	  for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      LectureInfoModel.setLkey(product.getString("LECTURE_KEY"));
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setLisrecommend(product.getString("IS_ADMIN_RECOMMEND"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setLparent(product.getString("CourseParent"));
	      LectureInfoModel.setTotalCount(totalCount);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }


  	      return lstLectureInfo;
      }
      
      
      
      
      /**
       * 根据父级编码获取字典list，并替换本地保存的字典
       * @param Dictparent
       * @return
       * @throws Exception
       */
      public List<CommSysDict> getDictInfoByUrl(String Dictparent) throws Exception
      {
  	      List<CommSysDict> lstDictInfo = new ArrayList<CommSysDict>();
  	      // Dictparent is appended without encoding. getCatalogIndex calls the same endpoint but
  	      // builds index arrays instead of models.
  	      String parseUrl = "CourseType&coursetype="+Dictparent;
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      for (int i = 0; i < jsonarray.length(); i++) {
  	    	  JSONObject product = jsonarray.getJSONObject(i);
  	    	  CommSysDict dictModel = new CommSysDict();
  	    	  dictModel.setDictid(product.getString("DICT_ID"));
  	    	  dictModel.setDictname(product.getString("DICT_NAME"));
  	    	  dictModel.setDictparent(product.getString("DICT_PARENT"));
  	    	  // MODIFY_DATE is stored as createDate. InsertCommSysDictFromWeb later compares it
  	    	  // with the local CREATE_DATE to decide whether to update.
  	    	  dictModel.setCreateDate(product.getString("MODIFY_DATE"));
  	    	  lstDictInfo.add(dictModel);


  	      }
  	      // Every saved CommSysDict is deleted before the save, so afterwards the LitePal store
  	      // holds only this parent's entries. For example, fetching parent A and then parent B
  	      // leaves only B's entries. Both steps run only after the whole response has parsed, so a
  	      // parse error leaves the old rows in place.
  	      DataSupport.deleteAll(CommSysDict.class);
  	      DataSupport.saveAll(lstDictInfo);
  	      return lstDictInfo;
      }
      
      /**
       * 专栏
     * @throws Exception 
       */
      public List<CommSpecialInfo> getSpecialByUrl() throws Exception
      {
  	      List<CommSpecialInfo> lstSpecialInfo = new ArrayList<CommSpecialInfo>();
  	      String parseUrl = "IndexSpeciallist";
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      for (int i = 0; i < jsonarray.length(); i++) {
  	    	  JSONObject product = jsonarray.getJSONObject(i);
  	    	  CommSpecialInfo specialModel = new CommSpecialInfo();
  	    	  // The id is taken from NEWS_SOURCE_ID and the name from NEWS_TITLE, not from the
  	    	  // SPECIAL_* keys that the other special parsers use.
  	    	  specialModel.setSpecialid(product.getString("NEWS_SOURCE_ID"));
  	    	  if(product.getString("imgurl").indexOf(imgPath)==-1){
  	    		  specialModel.setSpecialimg(product.getString("imgurl"));
  	    	  }
  	    	  else{
  	    		specialModel.setSpecialimg(product.getString("imgurl").replace(imgPath, bigImgPath));
  	    	  }
  	    	  specialModel.setSpecialname(product.getString("NEWS_TITLE"));
  	    	  lstSpecialInfo.add(specialModel);


  	      }
  	    // deleteAll clears every CommSpecialInfo row before the save, including rows saved by
  	    // getSecialList and getSpecialInfoByUrl.
  	    DataSupport.deleteAll(CommSpecialInfo.class);
  		DataSupport.saveAll(lstSpecialInfo);
  	      return lstSpecialInfo;
      }
      
      /**
       * 专栏list
     * @throws Exception 
       */
      public List<CommSpecialInfo> getSecialList(int pageindex,String specialename) throws Exception
      {
  	      List<CommSpecialInfo> lstSpecialInfo = new ArrayList<CommSpecialInfo>();
  	      // pageindex is appended as a plain int, and specialename is URL-encoded with the
  	      // platform default charset.
  	      String parseUrl = "SelectSpecialList&pageSize=10&pageIndex="+pageindex+"&specialename="+URLEncoder.encode(specialename);
  	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
  	      JSONObject jsonObject = new JSONObject(jsonString);
  	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
  	      for (int i = 0; i < jsonarray.length(); i++) {
  	    	  JSONObject product = jsonarray.getJSONObject(i);
  	    	  CommSpecialInfo specialModel = new CommSpecialInfo();
  	    	  specialModel.setSpecialid(product.getString("SPACIAL_ID"));
  	    	  if(product.getString("imgurl").indexOf(imgPath)==-1){
  	    		  specialModel.setSpecialimg(product.getString("imgurl"));
  	    	  }
  	    	  else{
  	    		specialModel.setSpecialimg(product.getString("imgurl").replace(imgPath, bigImgPath));
  	    	  }
  	    	  specialModel.setSpecialname(product.getString("SPECIAL_NAME"));
  	    	  specialModel.setSpecialdesc(product.getString("SPECIAL_DESC"));
  	    	  specialModel.setSpecialNum(product.getString("SPECIAL_COUNT"));
  	    	  // The page index is stored as the type. For example, page 3 saves its rows with
  	    	  // specialType "3", which keeps rows from different pages apart in storage.
  	    	  specialModel.setSpecialType(pageindex+"");
  	    	  lstSpecialInfo.add(specialModel);


  	      }
  		// Rows are appended without deleting earlier ones.
  		DataSupport.saveAll(lstSpecialInfo);
  	      return lstSpecialInfo;
      }
       
      /**
       * 获取专辑的详细介绍
       */
        public CommSpecialInfo getSpecialInfoByUrl(String Special_ID) throws Exception
        {
        	CommSpecialInfo specialModel = new CommSpecialInfo();
        	String parseUrl = "SelectSpecial&specialId="+Special_ID;
        	String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
    	    JSONObject jsonObject = new JSONObject(jsonString);
    	    JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
    	    
    	    for (int i = 0; i < jsonarray.length(); i++) {
        	    JSONObject product = jsonarray.getJSONObject(i);
        	    String currentID=product.getString("SPACIAL_ID");
        	    // Only elements whose SPACIAL_ID equals the requested id are used. When none
        	    // match, the empty model is returned without being saved.
        	    if(currentID.equals(Special_ID))
        	    {
        	    	specialModel.setSpecialid(product.getString("SPACIAL_ID"));
        	    	specialModel.setSpecialname(product.getString("SPECIAL_NAME"));
        	    	// This path rewrites image URLs by inserting a "/sample" prefix before
        	    	// "/UploadFile/". It does not use the imgPath-to-bigImgPath swap the other parsers use.
        	    	specialModel.setSpecialimg(product.getString("imgurl").replace("/UploadFile/", "/sample/UploadFile/"));
        	    	specialModel.setSpecialdesc(product.getString("SPECIAL_DESC"));
        	    	// The type is set to the album id itself, and save() then writes the model
        	    	// through LitePal for each matching element.
        	    	specialModel.setSpecialType(Special_ID);
        	    	specialModel.save();
        	    }
        	  }
  	      return specialModel;
        }
        
        /**
         * 根据专辑ID获取专辑下课程表
         */
          public List<CommLectureInfo> getSpecialCourseLstBySpecialId(String Special_ID) throws Exception
          {
      	      List<CommLectureInfo> lstLectureInfo = new ArrayList<CommLectureInfo>();
      	      String parseUrl = "SpecialCourseList&specialid="+Special_ID;
      	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
      	      JSONObject jsonObject = new JSONObject(jsonString);
          	  // The full response text is logged at info level before parsing.
          	  Log.i("SpecialCourse", jsonString);
      	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
      	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
     	       int totalCount=0;
  	      for (int i = 0; i < jsonarrayCount.length(); i++) {
      	    JSONObject product = jsonarrayCount.getJSONObject(i);
      	   // As in the other parsers, the last BaseCount entry sets the total given to every
      	   // model.
      	   totalCount=Integer.parseInt(product.getString("Count"));
      	  }
  	      for (int i = 0; i < jsonarray.length(); i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    CommLectureInfo LectureInfoModel = new CommLectureInfo();
      	  LectureInfoModel.setLid(product.getString("LECTURE_ID"));
	      LectureInfoModel.setLname(product.getString("LECTURE_NAME"));
	      // This mapping sets no key, recommend flag or parent.
	      LectureInfoModel.setLdesc(product.getString("LECTURE_DESC"));
	      LectureInfoModel.setCreateDate(product.getString("CREATE_DATE"));
	      LectureInfoModel.setCatalogid(product.getString("LECTURE_SORT"));
	      LectureInfoModel.setLpoint(product.getString("LECTURE_POINT"));
	      if(product.getString("imgurl").indexOf(imgPath)==-1){
	    	  LectureInfoModel.setLimg(product.getString("imgurl"));
	      }
	      else{
	      LectureInfoModel.setLimg(product.getString("imgurl").replace(imgPath, bigImgPath));
	      }
	      LectureInfoModel.setLlength(product.getString("CourseLenth"));
	      LectureInfoModel.setLplayurl(product.getString("VIDEOPATH"));
	      LectureInfoModel.setCatalogName(product.getString("CourseSortName"));
	      LectureInfoModel.setLteacher(product.getString("LECTURE_TEACHER"));
	      LectureInfoModel.setTotalCount(totalCount);
      	      
      	      lstLectureInfo.add(LectureInfoModel);
      	  }


  	      return lstLectureInfo;
          }

          /**
           * 根据课程分类ID获取二级课程类
           */
            public HashMap<String, String[]> getCatalogIndex(String Parent_ID) throws Exception
            {
            	HashMap<String, String[]> maps=new HashMap<String, String[]>();
        	      String parseUrl = "CourseType&coursetype="+Parent_ID;
        	      String jsonString =HttpUtilService.getJsonByUrl(parseUrl);
        	      JSONObject jsonObject = new JSONObject(jsonString);
            	  Log.i("SpecialCourse", jsonString);
        	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
        	      JSONArray jsonarrayCount=jsonObject.getJSONArray("BaseCount");
        	      // The arrays are one slot longer than BaseData so that slot 0 can hold the "全部"
        	      // entry with id "0". For example, three server entries give arrays of length 4,
        	      // with the server entries at indexes 1 to 3. The arrays are stored under "ids"
        	      // and "names", and the same index in each belongs to the same entry.
        	      String[] arrID=new String[jsonarray.length()+1];
        	      String[] arrName=new String[jsonarray.length()+1];
        	      arrID[0]="0";
        	      arrName[0]="全部";
      	  for (int i = 0; i < jsonarray.length(); i++) {
        	    JSONObject product = jsonarray.getJSONObject(i);
        	    arrID[i+1]=product.getString("DICT_ID");
        	    arrName[i+1]=product.getString("DICT_NAME");


      	      }
      	      maps.put("ids", arrID);
      	      maps.put("names", arrName);
      	      


      	      return maps;
            }
            
            /**
             * 根据课程类型和子课程类获取相关课程
             * @param Parent_ID
             * @return
             * @throws Exception
             */
            public ArrayList<HashMap<String, Object>> GetRealateLecture(String Parent_ID) throws Exception
            {
            	 
        	      // Parent_ID is handed to getJsonByUrl2 directly; how the request is built is
        	      // left to HttpUtilService.
        	      String jsonString =HttpUtilService.getJsonByUrl2(Parent_ID);
        	      JSONObject jsonObject = new JSONObject(jsonString);
        	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
        	      int pageSize=jsonarray.length();
        	      // One map is built per element, with the keys lectureId, lectureImg,
        	      // lectureName, lectureTime (from LECTURE_LENTH) and lectureType.
        	      ArrayList<HashMap<String, Object>> lstLecture = new ArrayList<HashMap<String, Object>>(pageSize);
      	    
      	  for (int i = 0; i< pageSize; ++i) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    HashMap<String, Object> map=new HashMap<String, Object>();
      	    map.put("lectureId", product.getString("LECTURE_ID"));
      	    if(product.getString("imgurl").indexOf(imgPath)==-1){
      	    	map.put("lectureImg", product.getString("imgurl"));
            }
            else{
            	map.put("lectureImg", product.getString("imgurl").replace(imgPath, bigImgPath));
            }
      	    map.put("lectureName", product.getString("LECTURE_NAME"));
      	    map.put("lectureTime", product.getString("LECTURE_LENTH"));
      	    map.put("lectureType", product.getString("CourseSortName"));
    	    lstLecture.add(map);
      	  }


  	      return lstLecture;
            }
            
            /**
             * 根据课程类型和子课程类获取相关课程（分页）
             * @param Parent_ID
             * @return
             * @throws Exception
             */
            public ArrayList<HashMap<String, String>> GetRealateLecture(String Parent_ID,int currentPage,int pageSize) throws Exception
            {
            	 
        	      // The full list is fetched and paged on the client, so every page request
        	      // downloads all rows again.
        	      String jsonString =HttpUtilService.getJsonByUrl2(Parent_ID);
        	      JSONObject jsonObject = new JSONObject(jsonString);
        	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
        	      int maxSize=jsonarray.length();
        	      ArrayList<HashMap<String, String>> lstLecture = new ArrayList<HashMap<String, String>>(maxSize);
      	    
      	  // currentPage is 1-based: page p covers indexes (p-1)*pageSize to p*pageSize-1, cut off
      	  // at the end of the list. With 25 items and pageSize 10, page 2 gives items 10 to 19,
      	  // page 3 gives 20 to 24, and page 4 gives an empty list. With a positive pageSize, a
      	  // currentPage of 0 or less starts at a negative index, and getJSONObject throws
      	  // JSONException.
      	  for (int i = (currentPage-1)*pageSize; (i< maxSize)&&(i<currentPage*pageSize);i++) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      	    HashMap<String, String> map=new HashMap<String, String>();
      	    map.put("lectureId", product.getString("LECTURE_ID"));
      	    if(product.getString("imgurl").indexOf(imgPath)==-1){
      	    	map.put("lectureImg", product.getString("imgurl"));
            }
            else{
            	map.put("lectureImg", product.getString("imgurl").replace(imgPath, bigImgPath));
            }
      	    // Paged maps carry only the id, image and name keys, without time or type.
      	    map.put("lectureName", product.getString("LECTURE_NAME"));
    	    lstLecture.add(map);
      	  }


  	      return lstLecture;	

            }
            
            /**
             * 获取相关课程总数
             * @param Parent_ID
             * @return
             * @throws Exception
             */
            public int GetRealateCount(String Parent_ID) throws Exception
            {
            	 
        	      // The whole list is downloaded just to count it, so each call costs a full
        	      // request. The result is the number of items that the paged GetRealateLecture
        	      // splits into pages.
        	      String jsonString =HttpUtilService.getJsonByUrl2(Parent_ID);
        	      JSONObject jsonObject = new JSONObject(jsonString);
        	      JSONArray jsonarray=jsonObject.getJSONArray("BaseData");
      	  return jsonarray.length();	

            }
            
            
            
            /**
             * 获取相关课程，仅第一页有数据，之后返回空列表
             * @param SpecialID
             * @return
             * @throws Exception
             */
            public ArrayList<HashMap<String, Object>> GetPullRealateLecture(String SpecialID,int pageIndex) throws Exception
            {
            	ArrayList<HashMap<String, Object>> lstLecture = new ArrayList<HashMap<String, Object>>();
            	// Any pageIndex above 1 returns the empty list without making a request. Only
            	// pageIndex 1 or lower ever reaches the server.
            	if(pageIndex>1)
            	{
            		return lstLecture;
            	}
        	      String jsonString =HttpUtilService.getJsonByUrl3(SpecialID,pageIndex);
        	      // This response is parsed as a top-level JSON array, not as an object holding
        	      // BaseData. Any other shape throws JSONException.
        	      JSONArray jsonarray=new JSONArray(jsonString);
        	      int pageSize=jsonarray.length();
        	      ArrayList<HashMap<String, Object>> lstSession = new ArrayList<HashMap<String, Object>>(pageSize);
      	    
      	  for (int i = 0; i< pageSize; ++i) {
      	    JSONObject product = jsonarray.getJSONObject(i);
      					HashMap<String, Object> map = new HashMap<String, Object>();
      					// Session fields are stored under the lecture key names lectureId,
      					// lectureImg and lectureTitle. Unlike the other parsers, this one does not
      					// rewrite the image URL.
      					map.put("lectureId", product.getString("sessionId"));
      					map.put("lectureImg", product.getString("sessionImg"));
    					map.put("lectureTitle", product.getString("sessionName"));
      					lstSession.add(map);
      	  }


  	      return lstSession;
            }
            
           
           
    
}
