/*
 * open starts the picker for a result, passing title, mode, item array and an optional
 * comma-separated preselection as extras. initData reads these extras into a boolean array that
 * runs parallel to the items. The adapter draws one row per item, and in multi-choice mode each
 * row's check box writes its state back into that array by position. The toolbar back handler then
 * joins the checked items in item order.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.detailprice;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * List picker. In single-choice mode a tap returns the string under "RESULT" and finishes. In
 * multi-choice mode taps toggle check boxes and the toolbar back button returns the checked items
 * under "RESULT"; in single-choice mode it returns RESULT_CANCELED.
 */
public class ChoiceActivity extends BaseActivity {

    private LayoutInflater layoutInflater;
    private MyAdapter adapter;
    private boolean isMultiChoice;
    private String[] resources;
    private ListView list;
    /**
     * One flag per entry of resources, same index; stays null when no RESOURCES extra was given.
     */
    private boolean[] selections;

    @Override
    protected void initViewsAndEvents() {
        list = (ListView) findViewById(R.id.list);
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isMultiChoice) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", getMultiChoiceResult());
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        initData();
    }


    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        isMultiChoice = intent.getBooleanExtra("IS_MULTI_CHOICE", false);
        resources = intent.getStringArrayExtra("RESOURCES");
        String preSelection = intent.getStringExtra("PRE_SELECTION");

        layoutInflater = LayoutInflater.from(this);
        if (resources != null) {
            // Every flag starts false, so single-choice mode and a missing preselection both begin
            // with nothing checked.
            selections = new boolean[resources.length];
            if (isMultiChoice && preSelection != null) {
                // Matching is exact after splitting on commas, with no trimming: "A, B" yields "A"
                // and " B", so an item "B" would not be preselected.
                List<String> preSelected = Arrays.asList(preSelection.split(","));
                for (int position = 0; position < resources.length; position++) {
                    selections[position] = preSelected.contains(resources[position]);
                }
            }
        }
        mToolbarTitle.setText(title);

        adapter = new MyAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isMultiChoice) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", resources[position]);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Clicking the row's box routes row taps through the same toggle and listener
                    // as a direct tap on the box.
                    view.findViewById(R.id.cb_choice).performClick();
                }
            }
        });
    }

    private String getMultiChoiceResult() {
        StringBuilder result = new StringBuilder();
        // With nothing checked, or in single-choice mode, the result is the empty string.
        if (isMultiChoice && selections != null) {
            for (int position = 0; position < selections.length; position++) {
                if (selections[position]) {
                    // Each hit is prefixed with a comma and the first one is removed below: flags
                    // [true, false, true] over ["A","B","C"] give ",A,C", then "A,C".
                    result.append(",").append(resources[position]);
                }
            }
        }
        if (result.length() != 0) {
            result.deleteCharAt(0);
        }
        return result.toString();
    }

    /**
     * Convenience overload that always uses request code 0.
     */
    public static void open(Activity activity, String title, boolean isMultiChoice, String[] resources, String preSelection) {
        Intent intent = new Intent(activity, ChoiceActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IS_MULTI_CHOICE", isMultiChoice);
        intent.putExtra("RESOURCES", resources);
        intent.putExtra("PRE_SELECTION", preSelection);
        activity.startActivityForResult(intent, 0);
    }

    public static void open(Activity activity, String title, boolean isMultiChoice, String[] resources, String preSelection, int requestCode) {
        Intent intent = new Intent(activity, ChoiceActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IS_MULTI_CHOICE", isMultiChoice);
        intent.putExtra("RESOURCES", resources);
        intent.putExtra("PRE_SELECTION", preSelection);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_choice;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A missing item array shows an empty list, so getItem is never reached with null.
            return resources == null ? 0 : resources.length;
        }

        @Override
        public String getItem(int position) {
            return resources[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        class ViewHolder {
            TextView tvChoiceName;
            CheckBox cbChoice;

            ViewHolder(View convertView) {
                tvChoiceName = (TextView) convertView.findViewById(R.id.tv_choice_name);
                cbChoice = (CheckBox) convertView.findViewById(R.id.cb_choice);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Passing false attaches the row to the list only through the adapter, while still
                // taking the parent's layout parameters.
                convertView = ChoiceActivity.this.layoutInflater.inflate(R.layout.item_choice, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            String resource = getItem(position);
            initializeViews(position, resource, (ViewHolder) convertView.getTag());

            return convertView;
        }

        private void initializeViews(int position, String resource, ViewHolder holder) {
            holder.tvChoiceName.setText(resource);
            if (isMultiChoice) {
                holder.cbChoice.setVisibility(View.VISIBLE);
                // State is reapplied on every bind because recycled rows still show the previous
                // item's check state.
                holder.cbChoice.setChecked(selections[position]);
                // The position is stored on the box and read back at click time, so a recycled box
                // always updates the row it currently shows.
                holder.cbChoice.setTag(Integer.valueOf(position));
                holder.cbChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer position = ((Integer) v.getTag()).intValue();
                        // A CheckBox has already toggled when its click listener runs, so
                        // isChecked is the new state.
                        selections[position] = ((CheckBox) v).isChecked();
                    }
                });
            } else {
                // Single-choice rows hide the box and rely on the row tap alone.
                holder.cbChoice.setVisibility(View.GONE);
            }
        }

    }
}
