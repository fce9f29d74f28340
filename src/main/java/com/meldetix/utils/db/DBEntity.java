/*
 * Base for table entities; DBUtils select builds each row through a subclass's public String
 * (JSON) constructor.
 */
package com.meldetix.utils.db;

import com.meldetix.QDWObject;

import java.io.Serializable;

public abstract class DBEntity extends QDWObject implements Serializable{
	
	public DBEntity() {
		super();
	}
	
	public DBEntity(String json) {
		super(json);
	}
}
