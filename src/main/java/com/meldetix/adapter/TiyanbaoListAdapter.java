/*
 * List adapter that puts a countdown header in row 0 and one QDWInverstTYBMM product row after it
 * for each stored item, so list row n shows stored item n - 1 and getCount is the stored size plus
 * one. bindProductView builds or reuses a row through TiyanbaoViewHolder. It picks the user-type
 * label from the product name, and sets the action button's look and enabled state from the status
 * code and start time. The header is a single RemindCountdownView, created on first use, given the
 * current time and the earliest pending start from getNextStartTimes each time row 0 is bound, and
 * stopped through stopCountdown.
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
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.normal.view.RemindCountdownView;
import com.meldetix.support.AppUtil;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

public class TiyanbaoListAdapter extends QDWBaseAdapter {

    /**
     * Created lazily and reused for every bind of row 0; it is returned in place of convertView.
     */
    private RemindCountdownView timerHeader;

    public TiyanbaoListAdapter(Context context) {
        super(context);

    }

    public TiyanbaoListAdapter(Context context, ItemList items) {
        super(context, items);
    }

    /**
     * The product argument is not read for row 0, so it may be null there; the same header view is
     * returned on each such call.
     */
    public View bindProductView(int position, View convertView, QDWInverstTYBMM qdwInverstTYBMM) {
        if (position == 0) {
            // the first row is the countdown header
            if (timerHeader == null) {
                // The callback links the header's reminder to the cons_remind_tiyanbao preference
                // and to the five-minute notice.
                timerHeader = new RemindCountdownView(context, new TiyanbaoCallback(this));
            }

            // Recomputed on every bind so the header follows the current item list and clock.
            String[] times = getNextStartTimes();

            timerHeader.setBidInfo(times[0], times[1]);

            return timerHeader;

        } else {
            TiyanbaoViewHolder holder;

            // A recycled view is reused only if it carries a holder tag; this class sets no tag on
            // the header, so a view without one gets a freshly inflated row.
            if (convertView != null && convertView.getTag() != null) {
                holder = (TiyanbaoViewHolder) convertView.getTag();
            } else {
                holder = new TiyanbaoViewHolder(this);
                // The row layout is shared with the Licaibao list, but this adapter also uses its
                // paytimeex view for the day unit.
                convertView = inflater.inflate(R.layout.meldetix_inverst_licaibao_item, null);

                holder.nameView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_id);
                holder.userTypeView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_descript);
                holder.rateView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_income);
                holder.actionButton = (Button) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_status);

                holder.dateView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_paytime);
                holder.dayUnitView = (TextView) convertView
                        .findViewById(R.id.meldetix_inverst_licaibao_item_paytimeex);

                // Storing the holder lets later binds skip the findViewById lookups.
                convertView.setTag(holder);
            }

            holder.nameView.setText(qdwInverstTYBMM.getName());

            // A name containing the vip_user string gets the VIP label, colour and icon; any other
            // name gets the new-user ones.
            if (qdwInverstTYBMM.getName().contains(context.getString(R.string.vip_user))) {
                holder.userTypeView.setText(context.getString(R.string.vip_user_ex));
                holder.userTypeView.setTextColor(Color.parseColor("#ffb600"));
                holder.userTypeView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.meldetix_tiyanbao_vip_icon, 0, 0, 0);
            } else {
                holder.userTypeView.setText(context.getString(R.string.new_user));
                holder.userTypeView.setTextColor(Color.parseColor("#2eb0f9"));
                holder.userTypeView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.meldetix_tiyanbao_new_icon, 0, 0, 0);
            }

            // The rate value is placed directly before the percent resource text, e.g. 12 followed
            // by that string.
            holder.rateView.setText(qdwInverstTYBMM.getIncome()
                    + context.getString(R.string.persent));

            holder.dateView.setText(qdwInverstTYBMM.getPayTime() + "");
            // The day-unit label is set again on every bind.
            holder.dayUnitView.setText(context.getString(R.string.day));

            // Stays empty for a code outside 0 to 3, and the button then keeps the styling and
            // enabled state from its previous bind.
            String statusString = "";
            // Codes 0, 2 and 3 show fixed labels on a disabled button; code 1 enables it only once
            // the start time has passed.
            switch (qdwInverstTYBMM.getStaus()) {
            case 0:
                statusString = context.getString(R.string.not_start);
                holder.actionButton.setTextColor(Color.parseColor("#999999"));
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackgroundResource(R.drawable.meldetix_tiyanbao_out_normal);
                break;

            case 1:

                long now = System.currentTimeMillis();
                long startTime = qdwInverstTYBMM.getStartTimeL();

                // A start time equal to now still counts as not started here, whereas
                // getNextStartTimes treats that instant as started.
                if (now > startTime) {
                    statusString = context.getString(R.string.jinxinging);
                    holder.actionButton.setTextColor(Color.parseColor("#f15467"));
                    holder.actionButton
                            .setBackgroundResource(R.drawable.meldetix_licaibao_join_selector);
                    holder.actionButton.setEnabled(true);
                } else {
                    // Before the start, code 1 shows the same not-started label as code 0, but in
                    // #f3b855.
                    statusString = context.getString(R.string.not_start);
                    holder.actionButton.setTextColor(Color.parseColor("#f3b855"));
                    holder.actionButton.setBackgroundResource(R.drawable.meldetix_tiyanbao_out_normal);
                    holder.actionButton.setEnabled(false);
                }

                break;

            case 2:
                statusString = context.getString(R.string.back_ing);
                holder.actionButton.setTextColor(Color.parseColor("#999999"));
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;

            case 3:
                statusString = context.getString(R.string.already_back);
                holder.actionButton.setTextColor(Color.parseColor("#999999"));
                holder.actionButton.setEnabled(false);
                holder.actionButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
                break;
            }

            holder.actionButton.setText(statusString);
            // A new listener is set on every bind, so a recycled button opens the product it now
            // shows.
            holder.actionButton.setOnClickListener(new TiyanbaoClickListener(this,
                    qdwInverstTYBMM));
        }

        return convertView;
    }

    @Override
    public View bindView(int position, View convertView, Object item) {

        // Casting null succeeds, so a null item for row 0 reaches bindProductView without an
        // error.
        return bindProductView(position, convertView, (QDWInverstTYBMM) item);
    }

    @Override
    public Object getItem(int position) {

        // Goes through getProduct so that positions are shifted past the header row.
        return getProduct(position);
    }

    public QDWInverstTYBMM getProduct(int position) {

        // Row 0 is the header and has no product.
        if (position == 0) {
            return null;
        }

        // Shifts by one: list row 3 maps to stored item 2.
        return (QDWInverstTYBMM) super.getItem(position - 1);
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
            QDWInverstTYBMM planInfo = (QDWInverstTYBMM) obj;

            long now = System.currentTimeMillis();

            // A product counts if its status is 0, or if its start time is still ahead; a status 1
            // product that has already started is skipped.
            if (planInfo.getStaus() != 0) {
                if (now >= planInfo.getStartTimeL()) {
                    continue;
                }
            }

            Logger.log(LogLevel.D, "zj", "this min time name is " + planInfo.getName()
                    + "  time : " + planInfo.getStartTimeL());

            // endTime 0 means nothing has been picked yet; after that only a strictly earlier
            // start replaces it, so among equal times the first in list order wins.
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
        // row.
        return getItems() == null ? 0 : getItems().size() + 1;
    }
}
