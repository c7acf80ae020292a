/*
 * Smaller lecture bean holding a subset of CommLectureInfo's fields (id, name, point, image,
 * teacher, catalog name, create date) plus a commlecttype string. All fields are Strings with
 * plain accessors. Extending LitePal's DataSupport lets it be stored and queried like the other
 * entities.
 */
package com.calbetor.entity;

import org.litepal.crud.DataSupport;

public class CommLectureViewInfo  extends DataSupport{

    private String lid;

    private String lname;

    private String lpoint;

    private String limg;
    
    private String lteacher;
    
    private String catalogName;
    
    private String createDate;
    
    /**
     * The only field here that CommLectureInfo lacks; nothing in this class restricts its values.
     */
    private String commlecttype;

	public String getCommlecttype() {
		return commlecttype;
	}

	public void setCommlecttype(String commlecttype) {
		this.commlecttype = commlecttype;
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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
   
   
}
