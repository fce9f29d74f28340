/*
 * Holds the signed-in user's account figures as a row of tb_meldetix_wealth, keyed by user id,
 * with every amount kept as text. Both the no-argument constructor and jsonToModel read the
 * current user id from QDWMasterMGR and a placeholder string from the app context, so the
 * application and a master record must exist before either runs. jsonToModel starts from the
 * constructor's defaults and then overwrites them from the reply's account object.
 */
package com.meldetix.model;

import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.db.DBEntity;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.db.DBTable;

import org.json.JSONObject;

@DBTable(name = "tb_meldetix_wealth")
public class QDWWeathMM extends DBEntity {
	@DBColumn(name="meldetix_user_id",type= DBColumnType.INTTEGER, primaryKey=true)
	public int userID;
	/**
	 * Stored as 1 or 0; jsonToModel sets it from the reply's is_auto_bid string.
	 */
	@DBColumn(name = "meldetix_auto_inverst",type=DBColumnType.INTTEGER, primaryKey=false)
	public int autoInverst;  
	@DBColumn(name = "meldetix_account_money",type=DBColumnType.TEXT, primaryKey=false)
	public String accountMoney; // 账户总金额 

	@DBColumn(name = "meldetix_canuse_money",type=DBColumnType.TEXT, primaryKey=false)
	public String canUseMoney; // 可用余额
	@DBColumn(name = "meldetix_inverst_project",type=DBColumnType.TEXT, primaryKey=false)
	public String inverstProject;//投资项目

	@DBColumn(name = "meldetix_total_income",type=DBColumnType.TEXT, primaryKey=false)
	public String totalIncome; //全部收益
	@DBColumn(name = "meldetix_wait_income",type=DBColumnType.TEXT, primaryKey=false)
	public String waitIncome; //待收收益总计
	
	@DBColumn(name = "meldetix_free_cash",type=DBColumnType.TEXT, primaryKey=false)
	public String freeCash;//免费提现额度
	@DBColumn(name = "meldetix_tiyan_cash",type=DBColumnType.TEXT, primaryKey=false)
	public String tiyanMoney;//体验金
	
	@DBColumn(name = "meldetix_free_lock_money",type=DBColumnType.TEXT, primaryKey=false)
	public String lockMoney;//锁定金额
	@DBColumn(name = "meldetix_free_brezz_cash",type=DBColumnType.TEXT, primaryKey=false)
	public String freeBrezzCash;//待收本金
	
	/**
	 * Fills 0.00 defaults so a fresh model shows zero amounts before any reply arrives; tiyanMoney
	 * and lockMoney stay null here and autoInverst stays 0.
	 */
	public QDWWeathMM(){
		super();
		setAccountMoney("0.00");
		setCanUseMoney("0.00");
		setInverstProject(QDWAPP.getAppContext().getString(R.string.temp_not_inverst));
		setTotalIncome("0.00");
		setWaitIncome("0.00");
		// Ties the row to whichever user QDWMasterMGR holds at construction time.
		setUserID(QDWMasterMGR.getInstance().getMasterInfo().getUserID());
		setFreeCash("0.00");
		setFreeBrezzCash("0.00");
		
	}

	public QDWWeathMM(String json) {
		super(json);
	}

	/**
	 * Returns null for a null reply, a reply without an account object, or any exception while
	 * mapping; the catch discards the error without logging.
	 */
	public static QDWWeathMM jsonToModel(JSONObject result) {
		if(result == null){
			return null;
		}else{ 
			try {
				JSONObject json = result.optJSONObject("account");
				if(json == null){
					return null; 
				}else{
					QDWWeathMM model = new QDWWeathMM();
					// Each amount falls back to 0.00 when its key is missing, matching the
					// constructor defaults.
					model.setAccountMoney(json.optString("totalassets","0.00"));
					model.setCanUseMoney(json.optString("money","0.00"));
					// An investcount of 3 is stored as the text 3, while 0, a negative value or a
					// missing key (optInt gives 0) stores the temp_not_inverst string instead.
					model.setInverstProject(json.optInt("investcount") <= 0 ? QDWAPP.getAppContext().getString(R.string.temp_not_inverst): String.valueOf(json.optInt("investcount")));
					model.setTotalIncome(json.optString("loadearnings","0.00"));
					model.setWaitIncome(json.optString("loadwaitrepayearnings","0.00"));
					// The user id always comes from QDWMasterMGR, never from the reply.
					model.setUserID(QDWMasterMGR.getInstance().getMasterInfo().getUserID());
					model.setFreeCash(json.optString("carryablemoney","0.00"));
					model.setFreeBrezzCash(json.optString("loadwaitrepaymoney","0.00"));
					model.setTiyanMoney(json.optString("expmoney","0.00"));
					model.setLockMoney(json.optString("lockmoney","0.00"));
					// Only the exact string false gives 0; a missing key yields an empty string
					// from optString and so counts as 1, as does true or any other text.
					model.setAutoInverst(!json.optString("is_auto_bid").equals("false")?1:0);
					return model;
				}
			} catch (Exception e) {
				return null;
			}
		}
	}
	
	public String getAccountMoney() {
		return accountMoney;
	}

	public int getAutoInverst() {
		return autoInverst;
	}
	
	public String getCanUseMoney() {
		return canUseMoney;
	}
	public String getFreeBrezzCash() {
		return freeBrezzCash;
	}

	public String getFreeCash() {
		return freeCash;
	}
	public String getInverstProject() {
		return inverstProject;
	}

	public String getTiyanMoney() {
		return tiyanMoney;
	}
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}
	public void setAutoInverst(int autoInverst) {
		this.autoInverst = autoInverst;
	}
	public void setCanUseMoney(String canUseMoney) {
		this.canUseMoney = canUseMoney;
	}
	public void setFreeBrezzCash(String freeBrezzCash) {
		this.freeBrezzCash = freeBrezzCash;
	}
	public void setFreeCash(String freeCash) {
		this.freeCash = freeCash;
	}

	public void setInverstProject(String inverstProject) {
		this.inverstProject = inverstProject;
	}

	public void setLockMoney(String lockMoney) {
		this.lockMoney = lockMoney;
	}

	public void setTiyanMoney(String tiyanMoney) {
		this.tiyanMoney = tiyanMoney;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
	public void setWaitIncome(String waitIncome) {
		this.waitIncome = waitIncome;
	}
}
