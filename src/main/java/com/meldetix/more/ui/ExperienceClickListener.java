/*
 * Click handler on QDWSafeCenterUI that opens QDWBroserUI on a fixed web page, with the
 * safe-center activity as the launching context, whichever view was clicked.
 */
package com.meldetix.more.ui;

import android.view.View;

class ExperienceClickListener implements View.OnClickListener {
    final QDWSafeCenterUI ui;

    ExperienceClickListener(QDWSafeCenterUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(ui, "http://phone.lending.example/Demo/app/WhatExperienceTreasure.htm");
    }
}
