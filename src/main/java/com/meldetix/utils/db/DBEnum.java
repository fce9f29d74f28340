/*
 * Column types whose values are the SQL type words that DBUtils.create writes into the table
 * definition.
 */
package com.meldetix.utils.db;

public class DBEnum {
	public static enum DBColumnType {
		TEXT("text"), INTTEGER("integer"), LONG("long"), FLOAT("float");
		
		private String value;

		private DBColumnType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
		
	}
	
}
