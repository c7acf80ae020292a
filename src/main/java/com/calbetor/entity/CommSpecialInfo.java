/*
 * Bean for one special record: number, type, description, id, name and image, all Strings with
 * plain accessors, and extending LitePal's DataSupport. specialid and specialimg parallel
 * Constans.specialId and specialImg, but nothing here copies values between them.
 */
package com.calbetor.entity;

import org.litepal.crud.DataSupport;

public class CommSpecialInfo extends DataSupport{

    /**
     * Stored as a String, so numeric ordering or arithmetic needs conversion by the caller.
     */
    private String specialNum;

    private String specialType;

    private String specialdesc;

    private String specialid;

    private String specialname;
    
    private String specialimg;

	public String getSpecialNum() {
		return specialNum;
	}

	public void setSpecialNum(String specialNum) {
		this.specialNum = specialNum;
	}

	public String getSpecialType() {
		return specialType;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public String getSpecialdesc() {
		return specialdesc;
	}

	public void setSpecialdesc(String specialdesc) {
		this.specialdesc = specialdesc;
	}

	public String getSpecialid() {
		return specialid;
	}

	public void setSpecialid(String specialid) {
		this.specialid = specialid;
	}

	public String getSpecialname() {
		return specialname;
	}

	public void setSpecialname(String specialname) {
		this.specialname = specialname;
	}

	public String getSpecialimg() {
		return specialimg;
	}

	public void setSpecialimg(String specialimg) {
		this.specialimg = specialimg;
	}
    
    
    
}
