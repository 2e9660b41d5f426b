/*
 * Runs the job search screen, which has a keyword box with comma-separated autocomplete, a
 * three-row condition list and a list of recent searches with a clear button in its footer.
 * Tapping a condition row opens a picker, and its result comes back through onActivityResult and
 * replaces that row's value. The search button stores the chosen labels in SearchDefaults, turns
 * them into codes and starts the job info screen. When that screen returns a search record, the
 * record is saved to the Record table unless a matching row exists, and the history list is
 * rebuilt. setListViewHeight stretches both lists to fit all their rows.
 */
package com.meldenia.search_job;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenia.activity.AppConfig;
import com.meldenia.activity.BaseActivity;
import com.meldenia.job_info.Search_3_1_1Activity;
import com.meldenia.storage.AppDatabase;
import com.meldenia.storage.JobRecord;
import com.meldenia.storage.RecordCache;
import com.meldenia.storage.RecordDao;
import com.meldenia.tcrcsc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Search_2_1_1Activity extends BaseActivity {

	// 控件变量
	private ListView conditionListView = null;
	private ListView recordListView = null;
	// 数据集合
	private ArrayList conditionItems = null;
	/**
	 * Holds the row maps for the history list, rebuilt by loadRecords, each with the keys
	 * textView1_item1 and textView2_item2.
	 */
	private ArrayList recordItems = null;
	// 文本输入框
	MultiAutoCompleteTextView keywordInput = null;
	// 条件使用变量
	private TextView payTextView = null;
	private TextView dateTextView = null;
	private TextView addressTextView = null;
	/**
	 * Holds the keyword, area code, salary code and date code, in that order, for the job info
	 * screen.
	 */
	String[] searchParams = null;
	/**
	 * Points to the preference file "SearchText", where each searched text is stored as a key with
	 * an empty value.
	 */
	SharedPreferences searchPrefs = null;
	private String keyword = null;
	// 适配器
	private SearchResultAdapter recordAdapter = null;
	// 搜索近期记录变量
	private String[] recordValues = null;
	// 清除搜索历史记录
	private View footerView = null;
	private Button recordButton = null;

	/**
	 * 动态设置ListView的高度
	 */
	private static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Measures each row with an unspecified size and adds the heights plus one divider between
		// each pair of rows: three 60-pixel rows with 1-pixel dividers give 60*3 + 2*1 = 182.
		if (listAdapter != null) {
			int totalHeight = 0;
			// listAdapter.getCount()返回数据项的数目
			try {
				for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
					View item = listAdapter.getView(i, null, listView);
					item.measure(0, 0);
					// 累计所有子项的高度
					totalHeight += item.getMeasuredHeight();
					System.out.println(item.getMeasuredHeight() + "===========" + i);
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				int dividerHeight = listView.getDividerHeight();
				params.height = totalHeight
						+ (listAdapter.getCount() - 1) * dividerHeight;
				listView.setLayoutParams(params);
			} catch (Exception e) {
				System.err.print("");
			}
		}
	}

	/**
	 * 关闭并重新打开本页面
	 */
	static void restartActivity(Search_2_1_1Activity activity) {
		// Finishing before starting a new instance makes onCreate run again, so it rereads the
		// history count and rows from the database.
		activity.finish();
		activity.startActivity(new Intent(activity, Search_2_1_1Activity.class));
	}

	/**
	 * 添加到数据集中
	 */
	private static void addMapItem(String signValue, String optValue,
			ArrayList arrayList) {
		Map<String, Object> map = new HashMap<String, Object>();
		// These keys are the ones handed to both list adapters: the first holds the row title and
		// the second holds its value.
		map.put("textView1_item1", signValue);
		map.put("textView2_item2", optValue);
		arrayList.add(map);
	}

	/**
	 * 加载搜索历史记录
	 */
	private List loadRecords() {
		// Refreshes RecordCache.records through the DAO, then turns the newest entries into rows
		// showing key/area/salary/date, with the result count as the value.
		recordItems = new ArrayList();
		try {
			// 查询近期搜索记录
			RecordDao recordDao = AppDatabase.getInstance().recordDao;
			recordDao.loadRecords();
			int startNumber = 0;
			int endNumber = 0;
			// With five or fewer records all of them are listed. With more, the list starts at
			// size minus 6: for 8 records that is indexes 2 to 7, which is six rows.
			if (RecordCache.records.size() <= 5) {
				startNumber = 0;
				endNumber = RecordCache.records.size();
			} else if (RecordCache.records.size() > 5) {
				startNumber = RecordCache.records.size() - 6;
				endNumber = RecordCache.records.size();
			}
			for (int i = startNumber; i < endNumber; i++) {
				String searchKey = RecordCache.records.get(i).searchKey;
				String area;
				// An empty address is the all-areas code, so it is turned into its label; any
				// other address was stored as a city name and is shown unchanged.
				if (RecordCache.records.get(i).jobAddress.length() == 0) {
					area = AreaType
							.codeToLabel(RecordCache.records.get(i).jobAddress);
				} else {
					area = RecordCache.records.get(i).jobAddress;
				}
				String salary = SalaryRange
						.codeToLabel(RecordCache.records.get(i).jobMonthlyPay);
				// The publish date is stored as an int day count, so it is turned back into a
				// string code for DateRange to look up.
				String date = DateRange
						.codeToLabel(Integer
								.toString(RecordCache.records.get(i).jobPubdate));
				String sum = Integer.toString(RecordCache.records
						.get(i).sum);

				addMapItem(searchKey + "/" + area + "/"
						+ salary + "/" + date, sum,
						recordItems);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The footer is removed here, and both callers add it again after loading, so it appears
		// only once.
		recordListView.removeFooterView(footerView);
		return recordItems;
	}
	
	/**
	 * 回退按钮
	 */
	public void bt_Back(View v) {
		finish();
	}

	/**
	 * 搜索按钮
	 */
	public void bt_Search_2_1_1(View view) {
		// The search runs only when isNetworkAvailable returns true.
		if (isNetworkAvailable()) {
			// The rows are read by child index 0, 1 and 2, so all three condition rows must be on
			// screen. Their labels are saved in SearchDefaults, so a recreated screen starts with
			// them.
			payTextView = (TextView) conditionListView.getChildAt(0)
					.findViewById(R.id.textView_item2);
			SearchDefaults.defaultSalary = payTextView.getText().toString();
			addressTextView = (TextView) conditionListView.getChildAt(1)
					.findViewById(R.id.textView_item2);
			SearchDefaults.defaultArea = addressTextView.getText()
					.toString();
			dateTextView = (TextView) conditionListView.getChildAt(2)
					.findViewById(R.id.textView_item2);
			SearchDefaults.defaultDate = dateTextView.getText()
					.toString();
			// 取得输入框内容
			if (keywordInput.getText().toString().lastIndexOf(",") != -1) {
				keyword = keywordInput.getText()
						.toString()
						.substring(
								0,
								keywordInput.getText()
										.toString()
										.lastIndexOf(
												","));

			} else {
				keyword = keywordInput.getText().toString();
			}
			// 选择地区
			String area;
			// The all-areas label becomes its empty code through AreaType; a chosen city is sent
			// as its name.
			if (addressTextView.getText()
					.toString().equals("所有地区")) {
				area = AreaType
						.labelToCode(SearchDefaults.defaultArea);
			} else {
				area = addressTextView.getText().toString();
			}
			//设定条件
			AppConfig.appCode="102";
			searchParams = new String[] {
					keyword,
					area,
					SalaryRange.labelToCode(
							SearchDefaults.defaultSalary),
					DateRange.labelToCode(
							SearchDefaults.defaultDate) };
			Intent jobInfoIntent = new Intent(
					Search_2_1_1Activity.this,
					Search_3_1_1Activity.class);
			jobInfoIntent.putExtra("SearchJobInfo", searchParams);
			// Request code 6 is passed here, but onActivityResult switches on the result code, not
			// on this value.
			startActivityForResult(jobInfoIntent, 6);
		}
	}

	/**
	 * 此方法响应其他页面返回的调用
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cases 3, 4 and 5 carry the pay, address and date extras from the picker screens and
		// write them into the matching condition row. Case 7 means the search found nothing, and
		// case 6 brings back the searched record.
		switch (resultCode) {
		case 3:
			// 月薪
			payTextView = (TextView) conditionListView.getChildAt(0)
					.findViewById(R.id.textView_item2);
			payTextView.setText(data.getStringExtra("payselected"));
			break;
		case 4:
			// 地区
			addressTextView = (TextView) conditionListView.getChildAt(1)
					.findViewById(R.id.textView_item2);
			addressTextView.setText(data.getStringExtra("addressselected"));
			break;
		case 5:
			// 日期
			dateTextView = (TextView) conditionListView.getChildAt(2)
					.findViewById(R.id.textView_item2);
			dateTextView.setText(data.getStringExtra("dateselected"));
			break;
		case 7:
			Toast.makeText(this, "无搜索数据,请重新搜索！",
					Toast.LENGTH_SHORT).show();
			break;
		case 6:
			// Each distinct searched text becomes one preference key, so searching the same text
			// again overwrites the key rather than adding one.
			SharedPreferences.Editor setSearchText = searchPrefs.edit();
			setSearchText.putString(data.getStringExtra("MultiText"), "")
					.commit();
			// return_records holds six strings in this order: key, address, pay code, day count,
			// sort and sum; the last three are parsed as ints.
			recordValues = data.getStringArrayExtra("return_records");
			JobRecord record = new JobRecord();
			record.searchKey = recordValues[0];
			record.jobAddress = recordValues[1];
			record.jobMonthlyPay = recordValues[2];
			record.jobPubdate = Integer.parseInt(recordValues[3]);
			record.sort = Integer
					.parseInt(recordValues[4]);
			record.sum = Integer.parseInt(recordValues[5]);

			// 更新搜索历史
			try {
				// 判断Record表中有无记录
				if (AppDatabase.getInstance().recordDao.getRecordCount() == 0) {
					RecordDao recordDao = AppDatabase.getInstance().recordDao;
					recordDao.insertRecord(record);
				} else {
					RecordDao recordDao = AppDatabase.getInstance().recordDao;
					// 打开数据库
					SQLiteDatabase db = null;
					Cursor cursor = null;
					try {
						db = AppDatabase.peekInstance()
								.openReadable();
						cursor = db.query("Record", new String[] {
								"searchKey",
								"jobAddress",
								"jobMonthlyPay",
								"jobPubdate",
								"sort",
								"sum" }, null,
								null, null, null, null);
						// sortCount counts the rows that differ from the new record, so it equals
						// the row count only when no row matches: with 4 rows and one match it
						// reaches 3 and nothing is inserted.
						int sortCount = 0;
						if (cursor.getCount() != 0) {
							cursor.moveToFirst();
							do {
								if (!(record.searchKey).equals(cursor
										.getString(0))
										|| !(record.jobAddress).equals(cursor
												.getString(1))
										|| !(record.jobMonthlyPay).equals(cursor
												.getString(2))
										|| !((record.jobPubdate) == cursor
												.getInt(3))) {
									sortCount++;
								}
							} while (cursor.moveToNext());
							if (sortCount == cursor.getCount()) {
								recordDao.insertRecord(record);
							}
							// The count was taken before any insert, and saveRecentRecords is
							// called only when it is above 20.
							if (cursor.getCount() > 20) {
								recordDao.saveRecentRecords();
							}
						}
					} catch (Exception ex) {
						Log.i("LOG_I_TCRCSC", ex.getMessage());
					} finally {
						if (cursor != null) {
							cursor.close();
						}
						// The cursor and the database are closed however the query ends.
						if (db != null) {
							db.close();
						}
					}
				}
				// Rebuilds the history rows, adds back the footer that loadRecords removed and
				// attaches a new adapter, then resizes the list to its new row count.
				loadRecords();
				recordButton
						.setBackgroundResource(R.drawable.search_2_no_record1_1);
				recordButton.setEnabled(true);
				recordListView.addFooterView(footerView);
				recordAdapter = new SearchResultAdapter(
						Search_2_1_1Activity.this, Search_2_1_1Activity.this,
						recordItems, new String[] { "textView1_item1",
								"textView2_item2" });
				// This second background replaces the one set just above, so the button ends up
				// showing the clear-history image and enabled.
				recordButton
						.setBackgroundResource(R.drawable.search_2_clear_search_record1_1);
				recordAdapter.notifyDataSetChanged();
				recordListView.setAdapter(recordAdapter);
				setListViewHeight(recordListView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 页面创建时调用此方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_2_1_1);
		// 按键输入框
		keywordInput = (MultiAutoCompleteTextView) Search_2_1_1Activity.this
				.findViewById(R.id.multiAutoCompleteTextView_search_2_1_1);
		// 获取搜索框的输入记录
		searchPrefs = Search_2_1_1Activity.this.getSharedPreferences(
				"SearchText", MODE_PRIVATE);
		keywordInput.setFocusableInTouchMode(false);
		// With threshold 1, suggestions appear after one typed character, and the comma tokenizer
		// lets several keywords be picked in turn.
		keywordInput.setThreshold(1);
		keywordInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

		// 监听弹出记录
		keywordInput
				.setOnTouchListener(new SearchTouchListener(this));
		// 监听输入框内容变化
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
		// 筛选条件
		conditionListView = (ListView) findViewById(R.id.listView_search_2_1_1_1);

		// MenuItemClickListener's positions and the child indexes in bt_Search_2_1_1 and
		// onActivityResult all rely on this order: salary, then area, then date.
		conditionItems = new ArrayList();
		// 添加到数据集中
		addMapItem("月薪", SearchDefaults.defaultSalary, conditionItems);
		addMapItem("地区", SearchDefaults.defaultArea, conditionItems);
		addMapItem("日期", SearchDefaults.defaultDate, conditionItems);

		SimpleAdapter conditionAdapter = new SimpleAdapter(this, conditionItems,
				R.layout.search_2_1_1_listview_item1, new String[] {
						"textView1_item1", "textView2_item2" }, new int[] {
						R.id.textView_item1, R.id.textView_item2 });
		conditionListView.setAdapter(conditionAdapter);
		// 设置ListView高度
		setListViewHeight(conditionListView);
		// 搜索历史记录ListView
		recordListView = (ListView) findViewById(R.id.listView_search_2_1_1_2);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.search_2_1_1_footview, null);
		recordButton = (Button) footerView.findViewById(R.id.button_record);
		try {
			// With no stored records the clear button is disabled, and the list gets only the
			// footer with a null adapter, because recordAdapter has not been built yet.
			if (AppDatabase.getInstance().recordDao.getRecordCount() == 0) {
				recordButton
						.setBackgroundResource(R.drawable.search_2_no_record1_1);
				recordButton.setEnabled(false);
				recordListView.addFooterView(footerView);
				recordListView.setAdapter(recordAdapter);
			} else {
				loadRecords();
				recordAdapter = new SearchResultAdapter(this, this, recordItems,
						new String[] { "textView1_item1", "textView2_item2" });
				recordButton
						.setBackgroundResource(R.drawable.search_2_clear_search_record1_1);
				recordButton.setEnabled(true);
				recordListView.addFooterView(footerView);
				recordListView.setAdapter(recordAdapter);
			}
			// Runs in both branches, so the history list is sized to its rows plus the footer.
			setListViewHeight(recordListView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 设置清除搜索历史按钮
		recordButton.setOnClickListener(new ClearHistoryClickListener(this));
		// 设置搜索历史记录点击事件
		recordListView.setOnItemClickListener(new SearchItemClickListener(this));
		// 设置菜单的点击事件响应
		conditionListView
				.setOnItemClickListener(new MenuItemClickListener(this));
	}
}
