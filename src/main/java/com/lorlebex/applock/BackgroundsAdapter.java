/*
 * Lays out the activity's background ids as list rows that each pair three images with three
 * checkboxes. Every call rebinds the whole row and attaches fresh click listeners, which write the
 * chosen flat index back to the activity and to preferences. Those listeners then call
 * notifyDataSetChanged, so rows are rebound and only the box matching selected stays checked.
 */
package com.lorlebex.applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

/**
 * Adapter showing the selectable backgrounds, three per row.
 * 
 */
final class BackgroundsAdapter extends BaseAdapter {

    final BackgroundsActivity activity;

    BackgroundsAdapter(BackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Integer division drops leftover ids: 10 ids give 3 rows and the tenth is never shown.
        return activity.backgroundIds.length / 3;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object and every id is 0, so callers must work from the position
        // alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled one keeps its views, and the lookups below run
        // on every call either way.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_backgrounds, parent, false);
        }
        ImageView[] imageView = new ImageView[3];
        CheckBox[] checkBox = new CheckBox[3];
        imageView[0] = (ImageView) convertView.findViewById(R.id.bg_iv1);
        imageView[1] = (ImageView) convertView.findViewById(R.id.bg_iv2);
        imageView[2] = (ImageView) convertView.findViewById(R.id.bg_iv3);
        checkBox[0] = (CheckBox) convertView.findViewById(R.id.bg_cb1);
        checkBox[1] = (CheckBox) convertView.findViewById(R.id.bg_cb2);
        checkBox[2] = (CheckBox) convertView.findViewById(R.id.bg_cb3);
        
        for (int i = 0; i < imageView.length; i++) {
            // The checked state is set both ways because a recycled row may still show an old
            // tick. Example: selected 7 ticks row 2, column 1.
            if(activity.selected == position * 3 + i) {
                checkBox[i].setChecked(true);
            } else {
                checkBox[i].setChecked(false);
            }
            // The bitmap is loaded again on every bind; the index position * 3 + i stays in range
            // because getCount drops partial rows.
            imageView[i].setImageBitmap(activity.backgroundHelper.loadBitmap(activity.backgroundIds[position * 3 + i], 2));
            // New listeners replace those of a recycled row, so each tap reports this row's
            // position.
            imageView[i].setOnClickListener(new BackgroundClickListener(this, i, position));
            checkBox[i].setOnClickListener(new BackgroundCheckListener(this, checkBox, i, position));
        }
        return convertView;
    }

}
