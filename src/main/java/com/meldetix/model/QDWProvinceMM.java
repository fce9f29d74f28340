/*
 * Maps a JSON reply's RECORDS array into an ItemList of QDWProvinceMM entries, each one a row of
 * tb_province keyed by title_id. jsonToModel creates one model per object element and fills it
 * through setters; the other methods only read or write the fields.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.db.DBEntity;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.db.DBTable;

import org.json.JSONArray;
import org.json.JSONObject;

@DBTable(name = "tb_province")
public class QDWProvinceMM extends DBEntity {
	@DBColumn(name = "title_id" , type = DBColumnType.INTTEGER, primaryKey = true)
	public int titleID;
	@DBColumn(name = "self_name" , type = DBColumnType.TEXT,primaryKey = false)
	public String selfName;
	@DBColumn(name = "self_id" , type = DBColumnType.INTTEGER, primaryKey = false)
	public int selfID;
	@DBColumn(name = "record_id" , type = DBColumnType.INTTEGER, primaryKey = false)
	public int recoridID;
	
	public QDWProvinceMM(){
		super();
	}

	public QDWProvinceMM(String json) {
		super(json);
	}
	
	/**
	 * Returns null only for a null input; a missing or empty RECORDS array yields an empty list,
	 * and elements that are not objects are skipped.
	 */
	public static ItemList jsonToModel(JSONObject result){
		if(result == null){
			return null;
		}else{
			ItemList list = new ItemList();
			JSONArray array = result.optJSONArray("RECORDS");
			if(array != null && array.length() > 0){
				for(int i = 0 ; i < array.length(); i++){
					JSONObject objJson = array.optJSONObject(i);
					if(objJson != null){
						QDWProvinceMM model = new QDWProvinceMM();
						// Key test_id fills titleID, pid_id fills selfID, pid_name fills selfName
						// and last_id fills recoridID; absent keys give 0 or an empty string.
						model.setTitleID(objJson.optInt("test_id"));
						model.setSelfID(objJson.optInt("pid_id"));
						model.setSelfName(objJson.optString("pid_name"));
						model.setRecoridID(objJson.optInt("last_id"));
						list.add(model);
					}
				}
			}
			return list;
		}
	}
	
	public String getSelfName() {
		return selfName;
	}

	public int getTitleID() {
		return titleID;
	}
	
	public void setSelfName(String selfName) {
		this.selfName = selfName;
	}

	public void setTitleID(int titleID) {
		this.titleID = titleID;
	}
	
	public void setRecoridID(int recoridID) {
		this.recoridID = recoridID;
	}

	public void setSelfID(int selfID) {
		this.selfID = selfID;
	}

}
