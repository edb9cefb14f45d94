/*
 * Text field with a drop-down list. Both constructors attach touch and click listeners, then build
 * a ListView inside an inflated layout, backed by ComboBoxAdapter, with an item listener and a
 * drop-down icon at the right edge. The popup, items, dropdown view and selection listener are
 * package-visible fields, available to the helper listener classes that receive this instance.
 */
package com.lorlebex.applock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

public class ComboBox extends EditText {
	private Context context;
	ComboBoxSelectionListener listener;
	private ComboBoxAdapter adapter;
	View dropdownView;
	PopupWindow popup;
	private ListView dropdownList;

	String[] items;

	public ComboBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// context must be set before initDropdown, which inflates the layout and loads the icon
		// with it.
		this.context = context;
		initListeners();
		initDropdown();
	}

	public ComboBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initListeners();
		initDropdown();
	}

	private void initDropdown() {
		adapter = new ComboBoxAdapter(this, context);
		// The layout is inflated without a parent and is held in dropdownView for the popup to
		// show.
		dropdownView = LayoutInflater.from(context).inflate(R.layout.combobox_listview, null);

		setGravity(Gravity.LEFT);

		dropdownList = (ListView) dropdownView.findViewById(R.id.id_listview);
		dropdownList.setAdapter(adapter);
		dropdownList.setClickable(true);
		dropdownList.setOnItemClickListener(new ComboBoxItemListener(this));

		Drawable imgBackground = context.getResources().getDrawable(R.drawable.icon_dropdown);
		// A drawable needs bounds before setCompoundDrawables will draw it. Here it takes its
		// minimum width and height.
		imgBackground.setBounds(0, 0, imgBackground.getMinimumWidth(), imgBackground.getMinimumHeight());
		this.setCompoundDrawables(null, null, imgBackground, null);
	}

	private void initListeners() {
		setOnTouchListener(new ComboBoxTouchListener(this));
		setOnClickListener(new ComboBoxClickListener(this));
	}
}
