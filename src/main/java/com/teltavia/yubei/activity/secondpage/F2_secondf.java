/*
 * Builds tab 2 as two stacked rows of text tabs read from the columns table. The top row holds the
 * columns under code 671, and the lower row holds the sub-columns of the selected one.
 * jumpToColumn reads the chosen column id and sub-column name from shared preferences and redraws
 * both rows. showColumns fills one row and returns its match. The static instance lets other code
 * call jumpToColumn on this fragment.
 */
package com.teltavia.yubei.activity.secondpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.yubei.config.Configs;
import com.teltavia.yubei.db.DatabaseHelper;
import com.teltavia.yubei.dataclass.GetColumnRequestDataClass.ColumnsInfo;
import com.teltavia.yubei.util.SPreferencesmyy;

import java.sql.SQLException;
import java.util.List;

/**
 * Tab 2, 资讯: its columns, and the sub-columns of the selected one.
 */
public class F2_secondf extends Fragment {
	/**
	 * Parent code of the columns shown in the top row.
	 */
	private static final String NEWS_COLUMN_CODE = "671";
	public static F2_secondf instance;
	private LinearLayout columnBar, subColumnBar;

	/**
	 * Registered at construction, before any view exists, which is why jumpToColumn checks for its
	 * rows first.
	 */
	public F2_secondf() {
		instance = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		columnBar = new LinearLayout(getActivity());
		subColumnBar = new LinearLayout(getActivity());
		root.addView(columnBar);
		root.addView(subColumnBar);
		jumpToColumn();
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Selects the column whose id is stored under Configs.MEDIALSCROLL and, among its sub-columns,
	 * the one named under Configs.NAMEYUBEI.
	 */
	public void jumpToColumn() {
		// Before onCreateView there are no rows to fill, so a call then does nothing.
		if (columnBar == null) {
			return;
		}
		String columnId = (String) SPreferencesmyy.getData(getActivity(), Configs.MEDIALSCROLL, "");
		String subColumnName = (String) SPreferencesmyy.getData(getActivity(), Configs.NAMEYUBEI, "");
		// The top row matches by id only: name is null, and equals(null) is always false. For
		// example, a stored id of 5 selects the column whose id is 5.
		ColumnsInfo selected = showColumns(columnBar, NEWS_COLUMN_CODE, columnId, null);
		// Cleared here too, so the sub row stays empty when no top column matched.
		subColumnBar.removeAllViews();
		if (selected != null) {
			// Sub-columns are those whose parentCode is the selected column's code, and they are
			// matched by name only.
			showColumns(subColumnBar, selected.code, null, subColumnName);
		}
	}

	/** Shows the columns under parentCode and gives the one with the given id or name. */
	@SuppressWarnings("unchecked")
	private ColumnsInfo showColumns(LinearLayout bar, String parentCode, String id, String name) {
		bar.removeAllViews();
		ColumnsInfo selected = null;
		try {
			for (ColumnsInfo column : (List<ColumnsInfo>) DatabaseHelper.getHelper(getActivity())
					.getDao(ColumnsInfo.class).queryForEq("parentCode", parentCode)) {
				TextView tab = new TextView(getActivity());
				tab.setText(column.name);
				tab.setPadding(24, 16, 24, 16);
				// Each matching tab is highlighted, but if several match, the last one in query
				// order is the one returned.
				boolean isSelected = column.id.equals(id) || column.name.equals(name);
				tab.setSelected(isSelected);
				tab.setTextColor(isSelected ? 0xFF01C1F1 : 0xFF666666);
				if (isSelected) {
					selected = column;
				}
				bar.addView(tab);
			}
		} catch (SQLException e) {
			// A failed query leaves the row empty or partly filled and returns whatever matched
			// before the failure.
			e.printStackTrace();
		}
		return selected;
	}
}
