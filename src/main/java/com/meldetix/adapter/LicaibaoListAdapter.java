/*
 * List adapter that puts a countdown header in row 0 and one QDWInverstLCBMM product row after it
 * for each stored item, so list row n shows stored item n - 1 and getCount is the stored size plus
 * one. bindProductView builds or reuses a row through LicaibaoViewHolder. It sets the status
 * button's text, colour, background and enabled state from the product's status code and start
 * time. The header is a single RemindCountdownView, created on first use, given the current time
 * and the earliest pending start from getNextStartTimes each time row 0 is bound, and stopped
 * through stopCountdown.
 */
package com.meldetix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.normal.view.RemindCountdownView;
import com.meldetix.support.AppUtil;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.util.Calendar;

public class LicaibaoListAdapter extends QDWBaseAdapter {

    /**
     * Created lazily and reused for every bind of row 0; it is returned in place of convertView.
     */
    private RemindCountdownView timerHeader;

    public LicaibaoListAdapter(Context context) {
        super(context);
    }

    public LicaibaoListAdapter(Context context, ItemList items) {
        super(context, items);
    }

    /**
     * The product argument is not read for row 0, so it may be null there; the same header view is
     * returned on each such call.
     */
    public View bindProductView(int position, View convertView, QDWInverstLCBMM qdwInverstLCBMM) {
        if (position == 0) {
            // the first row is the countdown header
            if (timerHeader == null) {
                // The callback links the header's reminder to the cons_remind_licaibao preference
                // and to the five-minute notice.
                timerHeader = new RemindCountdownView(context, new LicaibaoCallback(this));
            }

            // Recomputed on every bind so the header follows the current item list and clock.
            String[] times = getNextStartTimes();

            timerHeader.setBidInfo(times[0], times[1]);

            return timerHeader;

        } else {
            LicaibaoViewHolder holder;

            // A recycled view is reused only if it carries a holder tag; this class sets no tag on
            // the header, so a view without one gets a freshly inflated row.
            if (convertView != null && convertView.getTag() != null) {
                holder = (LicaibaoViewHolder) convertView.getTag();
            } else {
                holder = new LicaibaoViewHolder(this);
                // Inflated with a null parent, so no parent supplies layout params for the row's
                // root.
                convertView = inflater.inflate(R.layout.meldetix_inverst_licaibao_item, null);

                holder.titleView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_id);
                holder.descriptView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_descript);
                holder.incomeView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_income);
                holder.payTimeView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_paytime);
                holder.statusButton = (Button) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_status);

                // Storing the holder lets later binds skip the findViewById lookups.
                convertView.setTag(holder);
            }

            holder.titleView.setText(qdwInverstLCBMM.getName());
            holder.descriptView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.meldetix_licaibao_benxidanbao_icon, 0, 0, 0);
            // Descript code 1 selects one label; any other value, including 0, selects the other.
            holder.descriptView.setText(qdwInverstLCBMM.getDescript() == 1 ? context
                    .getString(R.string.qiye_real_name) : context.getString(R.string.benxi_danbao));
            // The income value is placed directly before the percent resource text, e.g. income
            // 8.5 gives "8.5" followed by that string.
            holder.incomeView.setText(qdwInverstLCBMM.getIncome() + context.getString(R.string.persent));

            // Concatenating with an empty string turns the pay time into text.
            holder.payTimeView.setText(qdwInverstLCBMM.getPayTime() + "");

            // Stays empty for a code outside 0 to 5, and the button then keeps the colour,
            // background and enabled state from its previous bind.
            String statusString = "";

            // Codes 0, 2, 3, 4 and 5 show a fixed label in #999999 on a disabled button; only code
            // 1 enables it, and its look depends on the start time.
            switch (qdwInverstLCBMM.getStaus()) {
            case 0:
                statusString = context.getString(R.string.wait_material);
                holder.statusButton.setTextColor(Color.parseColor("#999999"));
                holder.statusButton.setEnabled(false);
                holder.statusButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;
            case 1:

                long now = System.currentTimeMillis();
                long startTime = qdwInverstLCBMM.getStartTimeL();
                // A start time equal to now still counts as not started here, whereas
                // getNextStartTimes treats that instant as started.
                if (now > startTime) {
                    statusString = context.getString(R.string.jinxinging);
                    holder.statusButton.setTextColor(Color.parseColor("#f15467"));
                    holder.statusButton
                            .setBackgroundResource(R.drawable.meldetix_licaibao_join_selector);
                } else {
                    // show the start time as HH:mm
                    Calendar cal = Calendar.getInstance();
                    // The time is broken into fields in the device's default time zone.
                    cal.setTimeInMillis(startTime);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int min = cal.get(Calendar.MINUTE);
                    String time = "";
                    // Manual zero padding: hour 9 and minute 5 give "09:05"; hour 14 and minute 30
                    // give "14:30".
                    if (hour < 10) {
                        time = "0" + hour;
                    } else {
                        time = hour + "";
                    }

                    if (min < 10) {
                        time += ":" + "0" + min;
                    } else {
                        time += ":" + min;
                    }

                    // The start-sail text is appended after the clock time, e.g. "09:05" followed
                    // by that string.
                    time += context.getString(R.string.start_sail);

                    statusString = time;
                    holder.statusButton.setTextColor(Color.parseColor("#f0a337"));
                    // A code 1 product before its start shows the time label in #f0a337 on the
                    // join-time background.
                    holder.statusButton
                            .setBackgroundResource(R.drawable.meldetix_licaibao_join_time_selector);
                }
                // Both code 1 branches leave the button enabled, whether or not the start time has
                // passed.
                holder.statusButton.setEnabled(true);

                break;
            case 2:
                statusString = context.getString(R.string.lose_biao);
                holder.statusButton.setTextColor(Color.parseColor("#999999"));
                holder.statusButton.setEnabled(false);
                holder.statusButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;
            case 3:
                statusString = context.getString(R.string.out_biao);
                holder.statusButton.setTextColor(Color.parseColor("#999999"));
                holder.statusButton.setEnabled(false);
                holder.statusButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;
            case 4:
                statusString = context.getString(R.string.back_ing);
                holder.statusButton.setTextColor(Color.parseColor("#999999"));
                holder.statusButton.setEnabled(false);
                holder.statusButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;
            case 5:
                statusString = context.getString(R.string.already_back);
                holder.statusButton.setTextColor(Color.parseColor("#999999"));
                holder.statusButton.setEnabled(false);
                holder.statusButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;

            }

            holder.statusButton.setText(statusString);
            // A new listener is set on every bind, so a recycled button opens the product it now
            // shows.
            holder.statusButton.setOnClickListener(new LicaibaoClickListener(this, qdwInverstLCBMM));
        }

        return convertView;
    }

    @Override
    public View bindView(int position, View convertView, Object item) {

        // Casting null succeeds, so a null item for row 0 reaches bindProductView without an
        // error.
        return bindProductView(position, convertView, (QDWInverstLCBMM) item);
    }

    @Override
    public Object getItem(int position) {

        // Goes through getProduct so that positions are shifted past the header row.
        return getProduct(position);
    }

    public QDWInverstLCBMM getProduct(int position) {
        // Row 0 is the header and has no product.
        if (position == 0) {
            return null;
        }

        // Shifts by one: list row 3 maps to stored item 2.
        return (QDWInverstLCBMM) super.getItem(position - 1);
    }

    // Returns the current time text and the earliest start time of the products not yet started
    private String[] getNextStartTimes() {
        // Slot 1 stays empty when no product qualifies.
        String result[] = new String[] {
                "", ""
        };
        result[0] = AppUtil.getInstance().getNowString();
        long endTime = 0;

        // getItems() must be non-null here; it is the stored list without the header row.
        for (Object obj : getItems()) {
            QDWInverstLCBMM planInfo = (QDWInverstLCBMM) obj;

            long now = System.currentTimeMillis();

            // A product counts if its status is 0, or if its start time is still ahead; e.g. a
            // status 1 product starting in an hour counts, but one that has already started does
            // not.
            if (planInfo.getStaus() != 0) {
                if (now >= planInfo.getStartTimeL()) {
                    continue;
                }
            }

            Logger.log(LogLevel.D, "zj", "this min time name is " + planInfo.getName()
                    + "  time : " + planInfo.getStartTimeL());

            // endTime 0 means nothing has been picked yet; after that only a strictly earlier
            // start replaces it, so among equal times the first in list order wins. Example:
            // starts at 14:00, 10:00, 10:00 pick the second product.
            if (endTime == 0) {
                result[1] = planInfo.getStartTimeS();
                endTime = planInfo.getStartTimeL();
            } else {
                if (planInfo.getStartTimeL() < endTime) {
                    result[1] = planInfo.getStartTimeS();
                    endTime = planInfo.getStartTimeL();
                }
            }
        }

        return result;
    }

    /**
     * Does nothing if row 0 was never bound, because the header is only created then.
     */
    public void stopCountdown() {
        if (timerHeader != null)
            timerHeader.stopTimer();
    }

    @Override
    public int getCount() {

        // Adds one for the header: a null list gives 0 rows, while an empty list still gives 1
        // row, the header alone.
        return getItems() == null ? 0 : getItems().size() + 1;
    }

}
