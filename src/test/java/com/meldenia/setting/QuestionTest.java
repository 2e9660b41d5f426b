/*
 * Drives the questions and suggestions screens as a logged-in user. openQuestions logs in, opens
 * settings and taps 问题与建议; write fills in the title and content and submits them. listMine opens
 * one of the two lists and waits for its adapter, which appears only once loading ends. The first
 * test submits, lists, opens a question's conversation and replies. The second reseeds a user with
 * no records to see a refused submission and an empty list.
 */
package com.meldenia.setting;

import static com.meldenia.setting.MessageSteps.openSettings;
import static com.meldenia.setting.MessageSteps.reseed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldenia.AppTestBase;
import com.meldenia.login.LoginSession;
import com.meldenia.tcrcsc.MainActivity;
import com.meldenia.tcrcsc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions and suggestions. */
public class QuestionTest extends AppTestBase {

	private static QuestionSuggestActivity openQuestions(String name, String password) {
		MainActivity main = logIn(startMain(), name, password);
		// Without a session 问题与建议 only asks to log in, so the login must finish before the tap.
		waitUntil(LoginSession::isLoggedIn);
		SettingActivity setting = openSettings(main);
		tapRow(setting.findViewById(R.id.listView_setting), "问题与建议");
		return openNext(setting, QuestionSuggestActivity.class);
	}

	private static void write(QuestionSuggestActivity qs, String title, String content) {
		((EditText) qs.findViewById(R.id.editText_qs_title)).setText(title);
		((EditText) qs.findViewById(R.id.editText_qs_content)).setText(content);
		click(qs, R.id.button_qs_commmit);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Opens the list of "我  的  问  题" or "我  的  建  议" and waits for it. */
	private static ListView listMine(QuestionSuggestActivity qs, String row) {
		tapRow(qs.findViewById(R.id.listView_question_suggest), row);
		MyQuestionActivity mine = openNext(qs, MyQuestionActivity.class);
		ListView list = mine.findViewById(R.id.listView_myquestion);
		waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void submitListOpenAndReply() {
		QuestionSuggestActivity qs = openQuestions("demo", "123456");

		// Both fields empty is refused on the screen with a dialog.
		write(qs, "", "");
		assertEquals("提交的内容不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		((RadioButton) qs.findViewById(R.id.radioButton_suggest)).setChecked(true);
		write(qs, "希望增加夜班岗位", "能否按班次筛选职位？");
		waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) qs.findViewById(R.id.editText_qs_title)).getText().toString());

		ListView suggestions = listMine(qs, "我  的  建  议");
		// Two rows: the one just sent comes first, then the seeded suggestion.
		assertEquals(2, suggestions.getAdapter().getCount());
		View newest = suggestions.getAdapter().getView(0, null, suggestions);
		assertEquals("希望增加夜班岗位", text(newest, R.id.textView_mq_title));
		assertEquals("建议增加按行业搜索", text(suggestions.getAdapter().getView(1, null, suggestions), R.id.textView_mq_title));

		ListView questions = listMine(qs, "我  的  问  题");
		assertEquals(1, questions.getAdapter().getCount());
		View question = questions.getAdapter().getView(0, null, questions);
		assertEquals("如何修改个人简历？", text(question, R.id.textView_mq_title));
		// A set background on imageView_mq marks a service reply not yet seen; the row just sent
		// has none.
		assertTrue("unseen service reply marked new", question.findViewById(R.id.imageView_mq).getBackground() != null);
		assertNull(newest.findViewById(R.id.imageView_mq).getBackground());

		tapRow(questions, 0);
		// The conversation is started from the list screen, which is the list view's context.
		MyQuestionDetailsActivity details = openNext((MyQuestionActivity) questions.getContext(), MyQuestionDetailsActivity.class);
		ListView talk = details.findViewById(R.id.listView_mq_details);
		waitUntil(() -> talk.getAdapter() != null);
		assertEquals("如何修改个人简历？", ((TextView) details.findViewById(R.id.textView_title)).getText().toString());
		assertEquals(2, talk.getAdapter().getCount());
		assertEquals("我在个人中心里找不到修改简历的地方，请问应该怎么操作？",
				text(talk.getAdapter().getView(0, null, talk), R.id.tv_show_comemsg));
		View reply = talk.getAdapter().getView(1, null, talk);
		assertTrue(text(reply, R.id.tv_show_tomsg).startsWith("您好，请进入“我的中心”"));

		((EditText) details.findViewById(R.id.editText_mq_details)).setText("谢谢，已经改好了");
		click(details, R.id.button_mq_commit);
		// The reply is added to the list at once, before the service confirms it with its toast.
		assertEquals(3, talk.getAdapter().getCount());
		assertEquals("谢谢，已经改好了", text(talk.getAdapter().getView(2, null, talk), R.id.tv_show_comemsg));
		waitUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));

		ListView again = listMine(qs, "我  的  问  题");
		View seen = again.getAdapter().getView(0, null, again);
		// The question, the service reply and the reply just sent give 3.
		assertEquals("the reply is counted", "3", text(seen, R.id.textView_mq_num));
		assertNull("the reply was seen", seen.findViewById(R.id.imageView_mq).getBackground());
		// The adapter must clear the mark on a reused view, not only leave it off a new one.
		View recycled = again.getAdapter().getView(0, question, again); // the row that showed it new
		assertNull("a recycled row drops the new mark", recycled.findViewById(R.id.imageView_mq).getBackground());
	}

	@Test
	public void refusedSubmissionAndEmptyListAreShown() throws Exception {
		String demo = "user|1|demo|123456|demo@example.com|13800001234";
		// Adds a second user, lee, whose seed has no questions, as the empty list below shows.
		service = reseed(service, demo, demo + "\nuser|2|lee|654321|lee@example.com|13900001234");
		QuestionSuggestActivity qs = openQuestions("lee", "654321");

		write(qs, "   ", "标题只有空格"); // passes the screen's check, the service refuses it
		waitUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("the typed text stays", "标题只有空格",
				((EditText) qs.findViewById(R.id.editText_qs_content)).getText().toString());

		tapRow(qs.findViewById(R.id.listView_question_suggest), "我  的  问  题");
		MyQuestionActivity mine = openNext(qs, MyQuestionActivity.class);
		// With no records the list screen finishes itself and only the toast remains.
		waitUntil(mine::isFinishing);
		assertEquals("暂无问题记录", ShadowToast.getTextOfLatestToast());
	}
}
