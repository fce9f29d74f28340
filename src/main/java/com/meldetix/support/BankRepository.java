/*
 * Loads the bank catalogue once from a raw XML resource into a static list and looks banks up by
 * id. The private constructor runs a SAX parse with BankXmlHandler, which refills banks as it
 * reads. Any failure during the parse is logged and swallowed, leaving whatever cards the handler
 * had already added.
 */
package com.meldetix.support;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.model.BankCard;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BankRepository {

	private static BankRepository instance ;
	static ItemList banks = new ItemList();
	private static boolean loadFailed = false;

	private BankRepository() {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// BankXmlHandler matches localName, which the parser fills only when namespace-aware.
			spf.setNamespaceAware(true);
			SAXParser parser = spf.newSAXParser();

			BankXmlHandler myHandler = new BankXmlHandler(this);
			InputStream input = QDWAPP.getAppContext().getResources().openRawResource(R.raw.bank);
			parser.parse(input, myHandler);

			input.close();
		} catch (Exception e) {
			Logger.log(LogLevel.D, "zj", "get number xml is exceitopn--->" + e.getMessage());
		}
	}

	public static BankRepository getInstance() {
		if (instance == null) {
			synchronized (BankRepository.class) {
				if (instance == null) {
					try {
						instance = new BankRepository();
					} catch (Exception e) {
						loadFailed = true;
					}
				}
			}
		}
		return instance;
	}

	public BankCard findBank(int bankId) {
		// A linear scan: the first card with a matching id is returned through BankCard.clone, and
		// an unknown id gives null.
		for (BankCard bank : (Iterable<BankCard>) banks) {
			if (bank.getBankID() == bankId) {
				return BankCard.clone(bank);//返回副本
			}
		}
		return null;
	}
	
	public ItemList getBankList() {
		Logger.log(LogLevel.D, "zj", "get number xml is exceitopn---11>" + banks);
		// Callers get a new ItemList built from banks, not the static list object itself.
		return new ItemList(banks);
	}
}
