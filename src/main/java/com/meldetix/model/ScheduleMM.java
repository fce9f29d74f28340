/*
 * Base for DBEntity models exposing a time of day, with hour and minute defaulting to 0.
 */
package com.meldetix.model;

import com.meldetix.utils.db.DBEntity;

public abstract class ScheduleMM extends DBEntity {

	public ScheduleMM() {
		super();
	}

	public ScheduleMM(String json) {
		super(json);
	}
	
	public int getHour(){
		return 0;
	}
	public int getMin(){
		return 0;
	}

}
