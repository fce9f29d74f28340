/*
 * Runs every second on the owner's Timer thread. It counts the owner's remaining days, hours,
 * minutes and seconds down by one and posts a redraw. It also fires the five-minute callback and
 * stops the timer at zero.
 */
package com.meldetix.normal.view;

import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final RemindCountdownView owner;
	CountdownTask(RemindCountdownView owner){
		this.owner = owner;
	}
	@Override
	public void run() {

		// Borrows upward, so {0,1,0,0} becomes {0,0,59,59}; days never drop below zero.
		owner.remainTime[3] -= 1;
		if (owner.remainTime[3] < 0){
			owner.remainTime[3] = 59;
			owner.remainTime[2] -= 1;
			if(owner.remainTime[2] < 0){
				owner.remainTime[2] = 59;
				owner.remainTime[1] -= 1;
				if(owner.remainTime[1] < 0){
					owner.remainTime[1] = 23;
					owner.remainTime[0] -= 1;
					if(owner.remainTime[0] < 0){
						owner.remainTime[0] = 0;
					}
				}
			}
		}
		// Posted because views may only be touched on the UI thread.
		owner.post(new CountdownRefreshRunnable(this));

		if(owner.callback.isRemindAdded()){
			// Matches a single exact tick, and only while a remind is set.
			if (owner.remainTime[0] == 0 && owner.remainTime[1] == 0 && owner.remainTime[2] == 5 && owner.remainTime[3] == 0){
				owner.callback.onFiveMinutesLeft();
			}
			Logger.log(LogLevel.D,"zj","QDWStartBidTimeView---->real: "+owner.remainTime[0]+"  "+owner.remainTime[1]+"  "+owner.remainTime[2]+"  "+owner.remainTime[3]);
		}

		if (owner.remainTime[0] == 0 && owner.remainTime[1] == 0 && owner.remainTime[2] == 0 && owner.remainTime[3] == 0)
			owner.stopTimer();
	}
}
