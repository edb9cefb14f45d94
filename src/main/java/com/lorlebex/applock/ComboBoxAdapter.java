/*
 * Feeds the combo box's items array to its dropdown list, one text row per string, reading the
 * array afresh on every call.
 */
package com.lorlebex.applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * An adapter that lists the items of a combo box.
 * 
 */
final class ComboBoxAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final ComboBox comboBox;

    public ComboBoxAdapter(final ComboBox comboBox, final Context context) {
        this.comboBox = comboBox;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null items array counts as empty, so the list shows no rows instead of failing.
        return comboBox.items == null ? 0 : comboBox.items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; getItem returns null, so callers read comboBox.items by
        // position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemText = null;
        if (convertView == null) {
            // A new row caches its TextView in the view tag so a recycled row skips findViewById;
            // inflating with a null parent leaves the layout root's own layout parameters
            // unapplied.
            convertView = inflater.inflate(R.layout.combobox_item, null);
            itemText = (TextView) convertView.findViewById(R.id.id_txt);
            convertView.setTag(itemText);
        } else {
            itemText = (TextView) convertView.getTag();
        }

        itemText.setText(comboBox.items[position]);

        return convertView;
    }

}
