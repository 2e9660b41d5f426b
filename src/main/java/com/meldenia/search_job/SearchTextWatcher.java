/*
 * On every text change in the keyword input, rebuilds the drop-down suggestions from all key names
 * in the activity's saved search preferences and sets them as the input's adapter.
 */
package com.meldenia.search_job;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

final class SearchTextWatcher implements TextWatcher {
    final Search_2_1_1Activity activity;
    SearchTextWatcher(Search_2_1_1Activity activity) {
        super();
        this.activity = activity;
    }
    @Override
        public void afterTextChanged(Editable s) {

        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

          activity.searchPrefs.getAll().size();
          // Each stored preference key becomes one suggestion. The changed text s plays no part in
          // which keys are listed.
          String[] recordNames =
              activity.searchPrefs.getAll().keySet().toArray(new String[]{});

          ArrayAdapter<String> keywordAdapter = new ArrayAdapter<String>(activity,
                  android.R.layout.simple_dropdown_item_1line, recordNames);
          // 绑定下拉选项适配器
          activity.keywordInput.setAdapter(keywordAdapter);

        }

    }
