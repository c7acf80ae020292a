package com.calbetor.entity;

import org.litepal.crud.DataSupport;

/**
 * LitePal model for a category (dictionary) row.
 */
public class CommSysDict extends DataSupport{

    private String dictid;

    private String dictname;

    private String dictparent;

    private String createDate;

	public String getDictid() {
		return dictid;
	}

	public void setDictid(String dictid) {
		this.dictid = dictid;
	}

	public String getDictname() {
		return dictname;
	}

	public void setDictname(String dictname) {
		this.dictname = dictname;
	}

	public String getDictparent() {
		return dictparent;
	}

	public void setDictparent(String dictparent) {
		this.dictparent = dictparent;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
