/*
 * Applies a list-page reply to the QDWZhaiQuanZRUI screen. It stops the pull-to-refresh and picks
 * the PageParams for the category: 1000 is transferableData, 1001 is inProgressData and anything
 * else is endedData. It merges the parsed items into that set and always ends with showData. A
 * failed code, null body, null list or empty later page leaves the set unchanged, but it is still
 * shown.
 */
package com.meldetix.more.ui;

import com.meldetix.ItemList;
import com.meldetix.model.InvestAssetItem;

import org.json.JSONObject;

class ZhaiQuanListUpdater implements Runnable
{
	private final int category, resultCode, pageIndex;
	final ZhaiQuanListCallback owner;
	private final JSONObject json;
	
	ZhaiQuanListUpdater(ZhaiQuanListCallback owner, int category, int resultCode, JSONObject json,int pageIndex)
	{
		this.owner = owner;
		this.category = category;
		this.resultCode = resultCode;
		this.json = json;
		this.pageIndex = pageIndex;
	}
	
	@Override
	public void run()
	{
		// Refresh is completed first, so the pull indicator stops even when the reply failed.
		owner.ui.pullListView.onRefreshComplete();
		
    	// This fresh object is always replaced by one of the three branches below.
    	PageParams data = new PageParams();
    	int type = category;
    	if(type == 1000)
    	{
    		data = owner.ui.transferableData;
    	}
    	else if(type == 1001)
    	{
    		data = owner.ui.inProgressData;
    	}
    	else
    	{
    		data = owner.ui.endedData;
    	}
    	
    	if(resultCode == 0)
    	{
    		if(json != null)
    		{
    			int totalPage = json.optInt("totalpage");
    			int index = json.optInt("currentpage");
    			// totalMoney is taken from summation before the list is checked, so it updates
    			// even when no items come back.
    			owner.ui.totalMoney = json.optString("summation");
    			ItemList list = InvestAssetItem.jsonToModel(json);
    			if(list != null)
    			{
    				// For example, an empty list for pageIndex 3 skips the update, so rows already
    				// loaded stay and currentPage and totalPage keep their old values.
    				if(list.size() > 0 || pageIndex == 1)
    				{
    					// page 1 replaces the list (an empty page 1 empties it), later pages are appended
    					if (type == 1000) 
    					{
    						if(pageIndex == 1)
    						{
    							owner.ui.transferableData.pager = list;
    						}
    						else
    						{
    							// Appending requires pager to already hold a list, normally set by
    							// an earlier page 1 reply.
    							owner.ui.transferableData.pager.addAll(list);
    						}
    						// currentPage and totalPage come from the server's currentpage and
    						// totalpage fields, not from the requested pageIndex.
    						owner.ui.transferableData.currentPage = index;
    						owner.ui.transferableData.totalPage = totalPage;
    						data = owner.ui.transferableData;
    					}
    					else if (type == 1001)
    					{
    						if(pageIndex == 1)
    						{
    							owner.ui.inProgressData.pager = list;
    						}
    						else
    						{
    							owner.ui.inProgressData.pager.addAll(list);
    						}
    						owner.ui.inProgressData.currentPage = index;
    						owner.ui.inProgressData.totalPage = totalPage;
    						data = owner.ui.inProgressData;
    					}
    					else 
    					{
    						if(pageIndex == 1)
    						{
    							owner.ui.endedData.pager = list;
    						}
    						else
    						{
    							owner.ui.endedData.pager.addAll(list);
    						}
    						owner.ui.endedData.currentPage = index;
    						owner.ui.endedData.totalPage = totalPage;
    						data = owner.ui.endedData;
    					}
    				}
    			}
    		}
    	}
		owner.ui.showData(data);
	}

}
