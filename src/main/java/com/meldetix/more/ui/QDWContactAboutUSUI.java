/*
 * Shows either the contact-us or the about-us content, chosen by an int extra. createContent
 * builds the content object before the layout is set. initViews then adds the view that object
 * builds into the container, and onLayoutReady picks the title from the content object's class.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.normal.view.QDWAboutUS;
import com.meldetix.normal.view.QDWContactUS;

public class QDWContactAboutUSUI extends QDWBaseUI {
    private LinearLayout container;
	/**
	 * Holds the contact or about object built in createContent; initViews asks it for the view to
	 * show.
	 */
	private QDWUpdateUIInterface  contentView;
	private int contentType;
	
	/**
	 * type is a layout resource id: R.layout.meldetix_contact_us_view selects the contact view, and
	 * any other positive value selects the about view.
	 */
	public static void start(Context context, int type) {
        Intent intent = new Intent(context, QDWContactAboutUSUI.class);
        intent.putExtra("cons_update_password_type", type);
        context.startActivity(intent);
    }

    private void createContent() {
    	// A missing extra reads as -1; any value of 0 or below finishes the screen and returns
    	// before building content.
    	contentType = getIntent().getIntExtra("cons_update_password_type", -1);
    	if(contentType <= 0) {
    	    finish();
    	    return;
    	}
    	// Only an exact match with the contact layout id gives the contact view, e.g. any other
    	// positive id gives the about view.
    	if(contentType ==R.layout.meldetix_contact_us_view) {
    		contentView = new QDWContactUS(this);
    	}else {
    		contentView = new QDWAboutUS(this);
    	}
    }


	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		// The title follows the object's class, so every non-contact type gets the about title.
		if(contentView instanceof QDWContactUS) {
			getHeaderViews().titleView.setText(getString(R.string.contact_us));
		}else {
			getHeaderViews().titleView.setText(getString(R.string.about_us));
		}
	}
	

	@Override
	public void initViews() {
	    container = (LinearLayout)findViewById(R.id.meldetix_contact_about_ui_contaner);
	    // The built view's listener is given this activity.
	    container.addView(contentView.buildView(new ContactAboutUsListener(this)));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}
	
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // contentView must exist before initViews adds it to the container, so createContent runs
    // before setContentView.
    createContent();
    setContentView(R.layout.meldetix_contact_about_us_ui);
}

	
}
