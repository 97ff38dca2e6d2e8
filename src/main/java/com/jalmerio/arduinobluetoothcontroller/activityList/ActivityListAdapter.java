/*
 * Binds a list of ActivityItem to rows of R.layout.activity_list_item, filling each row's icon
 * from the item's image resource id and its text from the item's name.
 */
package com.jalmerio.arduinobluetoothcontroller.activityList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmerio.arduinobluetoothcontroller.R;

import java.util.List;

/**
 * Shows each ActivityItem as its icon and name. getItem returns the ActivityItem itself.
 */
public class ActivityListAdapter extends ArrayAdapter<ActivityItem> {

    public ActivityListAdapter(Context context, List<ActivityItem> items) {
        super(context, R.layout.activity_list_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView's recycled row is reused, and a new row is inflated only when none is
        // given; attachToRoot is false so the parent adds the row itself. Both the icon and the
        // name are set on every call, so a reused row never keeps the previous item's content.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.activity_list_item, parent, false);
        }
        ActivityItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.item_icon)).setImageResource(item.getImageId());
        ((TextView) row.findViewById(R.id.item_name)).setText(item.getName());
        return row;
    }
}
