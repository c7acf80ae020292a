/*
 * Bean for one lecture record whose fields parallel the COMM_LECTURE_INFO columns in sqlDbHelper
 * (id, name, key, description, unit, catalog id, point, images, play URL, recommend flag, create
 * date, length, parent). It also carries teacher, catalog name, a total count and a type id, which
 * that table has no columns for. Every field has a plain getter and setter with no validation or
 * conversion.
 */
package com.calbetor.entity;

import org.litepal.crud.DataSupport;

/**
 * Extending LitePal's DataSupport gives instances LitePal's save, update and delete operations.
 */
public class CommLectureInfo extends DataSupport{

    private String lid;

    private String lname;

    private String lkey;

    private String ldesc;

    private String lunit;

    private String catalogid;

    /**
     * Kept as a String although sqlDbHelper declares L_POINT as integer, so any numeric use needs
     * parsing by the caller.
     */
    private String lpoint;

    private String limg;

    private String ldownimg;
    
    private String lteacher;

    private String lplayurl;

    private String lisrecommend;
    
    private String catalogName;

    private String createDate;
	
    private String llength;
    
    private String lparent;
    
    /**
     * The only primitive field, so it reads 0 rather than null when it was never set.
     */
    private int totalCount;
    
    private String TypeId;

	public String getTypeId() {
		return TypeId;
	}

	/**
	 * The field name starts with a capital letter, so the assignment needs no this. qualifier: the
	 * parameter typeId differs from it in case.
	 */
	public void setTypeId(String typeId) {
		TypeId = typeId;
	}

	public String getLparent() {
		return lparent;
	}

	public void setLparent(String lparent) {
		this.lparent = lparent;
	}

	public String getLlength() {
		return llength;
	}

	public void setLlength(String llength) {
		this.llength = llength;
	}

	public String getLteacher() {
		return lteacher;
	}

	public void setLteacher(String lteacher) {
		this.lteacher = lteacher;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getLkey() {
		return lkey;
	}

	public void setLkey(String lkey) {
		this.lkey = lkey;
	}

	public String getLdesc() {
		return ldesc;
	}

	public void setLdesc(String ldesc) {
		this.ldesc = ldesc;
	}

	public String getLunit() {
		return lunit;
	}

	public void setLunit(String lunit) {
		this.lunit = lunit;
	}

	public String getCatalogid() {
		return catalogid;
	}

	public void setCatalogid(String catalogid) {
		this.catalogid = catalogid;
	}

	public String getLpoint() {
		return lpoint;
	}

	public void setLpoint(String lpoint) {
		this.lpoint = lpoint;
	}

	public String getLimg() {
		return limg;
	}

	public void setLimg(String limg) {
		this.limg = limg;
	}

	public String getLdownimg() {
		return ldownimg;
	}

	public void setLdownimg(String ldownimg) {
		this.ldownimg = ldownimg;
	}

	public String getLplayurl() {
		return lplayurl;
	}

	public void setLplayurl(String lplayurl) {
		this.lplayurl = lplayurl;
	}

	public String getLisrecommend() {
		return lisrecommend;
	}

	public void setLisrecommend(String lisrecommend) {
		this.lisrecommend = lisrecommend;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
    
    
    
}
