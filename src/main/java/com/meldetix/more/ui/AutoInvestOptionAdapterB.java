package com.meldetix.more.ui;

import com.meldetix.ItemList;
import com.meldetix.WheelListAdapter;
import com.meldetix.model.Range;

class AutoInvestOptionAdapterB extends WheelListAdapter
{
	final QDWAutoInverstUI ui;
	
	AutoInvestOptionAdapterB(QDWAutoInverstUI ui, ItemList dataList)
	{
		super(dataList);
		this.ui = ui;
	}
	
	public String showText(Range object)
	{
		return object.getShowText();
	}

	@Override
	public String formatItem(Object object)
	{
		return showText((Range)object);
	}
}
