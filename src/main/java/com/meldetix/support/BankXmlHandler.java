/*
 * A SAX handler that turns each bank element of the catalogue XML into a BankCard and appends it
 * to the repository's static list. startElement opens a new card on bank and remembers the current
 * tag. characters fills the card field that tag names. endElement adds the finished card and
 * clears the tag, so text between elements is ignored.
 */
package com.meldetix.support;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.model.BankCard;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class BankXmlHandler extends DefaultHandler {
    final BankRepository owner;

    BankXmlHandler(BankRepository bankRepository) {
        owner = bankRepository;
    }

    private BankCard currentBank;
    private String currentTag;
    // The element's text so far: the parser may hand it over in pieces.
    private final StringBuilder text = new StringBuilder();

    // XML文档开始后执行
    @Override
    public void startDocument() {
        // Replaces the list at the start of every parse, so a second parse does not add to the
        // first.
        owner.banks = new ItemList();
    }

    // SAX解析器发现字符后的动作
    @Override
    public void characters(char[] ch, int start, int length) {
        // 如果存在有效的字符串
        if (currentTag != null) {
            // The whole text gathered so far is reapplied on each call, so after the last piece
            // the field holds the complete value.
            String strValue = text.append(ch, start, length).toString();
            // The text is also looked up as a drawable name. getIdentifier gives 0 when no such
            // drawable exists, and only the logo and colour tags use this id.
            int id = QDWAPP.getAppContext().getResources().getIdentifier(strValue, "drawable", "com.meldetix");
            Logger.log(LogLevel.D, "zj", "get number xml is exceitopn---m_strTagName>" + currentTag + "    " + strValue + "      " + id);

            if (currentTag.equals("bankName")) {
                currentBank.setBankName(strValue);
            } else if (currentTag.equals("bankID")) {
                // A bankID that is not an integer throws, which ends the whole parse.
                currentBank.setBankID(Integer.parseInt(strValue));
            } else if (currentTag.equals("smalllogo")) {
                currentBank.setBankSmallIcon(id);
            } else if (currentTag.equals("biglogo")) {
                currentBank.setBankBigIconID(id);
            } else if (currentTag.equals("bgcolor")) {
                currentBank.setBankNormalID(id);
            } else if (currentTag.equals("bgselect")) {
                currentBank.setBankSelectID(id);
            } else if (currentTag.equals("alreadyID")) {
                currentBank.setBankAlreadyID(id);
            }

        }
    }

    // SAX解析器发现一个XML标签后的动作
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Field elements must sit inside a bank element, because outside one currentBank is null.
        if (localName.equals("bank")) {
            currentBank = new BankCard();
        }

        currentTag = localName;
        // Clears the gathered text so that one element's value does not run into the next.
        text.setLength(0);
    }

    // SAX解析器发现XML结束标签后的动作
    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("bank")) {
            owner.banks.add(currentBank);
            currentBank = null;
        }
        currentTag = null;
    }
}
