/*
 * Confirmation callback that deletes every stored record through the shared database's record DAO,
 * then restarts the owning search activity so that it shows the emptied list.
 */
package com.meldenia.search_job;

import com.meldenia.dialog.ConfirmCallback;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.RecordDao;

public final class SearchCallback implements ConfirmCallback {
           final Search_2_1_1Activity activity;
           public SearchCallback(Search_2_1_1Activity activity) {
               super();
               this.activity = activity;
           }
            @Override
            public void onConfirm() {
                try {
                    AppDatabase appDatabase = AppDatabase.getInstance();
                    RecordDao recordDao = appDatabase.recordDao;
                    recordDao.deleteAllRecords();
                    Search_2_1_1Activity.restartActivity(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
