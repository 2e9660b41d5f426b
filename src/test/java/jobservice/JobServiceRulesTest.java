/*
 * Exercises the job service's rules through the app's own SOAP client. call() turns name and value
 * pairs into SoapParams and sends the operation with the action tcrcsc_ plus its name. It requires
 * ERR_NONE and returns the second item of the reply. Within each test the calls share the
 * service's in-memory state, so their order matters: a registration, a password change, an
 * application or a read mark made earlier is seen by every later call.
 */
package jobservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import a.a.a.h;

import android.os.Message;

import com.meldenia.AppTestBase;
import com.meldenia.activity.ErrorCode;
import com.meldenia.soap.SoapParam;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/**
 * The stand-in service's rules that the jobs rest on, through the app's own client.
 */
public class JobServiceRulesTest extends AppTestBase {

	/** Sends one operation through SoapTask, as the screens do, and returns the reply struct. */
	private static h call(String operation, String... namesAndValues) {
		List<SoapParam> params = new ArrayList<SoapParam>();
		// Names and values alternate; an odd count would throw ArrayIndexOutOfBoundsException when
		// reading the value of the last name.
		for (int i = 0; i < namesAndValues.length; i += 2)
			params.add(new SoapParam(namesAndValues[i], namesAndValues[i + 1]));
		Message reply = runSoapTask(params, operation, "tcrcsc_" + operation);
		assertEquals(ErrorCode.ERR_NONE.ordinal(), reply.arg1);
		return (h) ((Vector) reply.obj).get(1);
	}

	/**
	 * Fills every SearchJob parameter, with userID 0 and an empty user name, job name and company,
	 * so only the address, pay, days, order and page can narrow the results.
	 */
	private static h search(String address, String pay, String days, String order, String page) {
		return call("SearchJob", "userID", "0", "userName", "", "jobName", "", "pageNumber", page,
				"jobAddress", address, "jobMonthlyPay", pay, "jobPubdate", days, "order", order, "company", "");
	}

	private static Vector jobs(h reply) {
		Vector list = (Vector) reply.a("search_job_info_list");
		// An absent list is treated as empty so callers can loop without a null check.
		return list == null ? new Vector() : list;
	}

	@Test
	public void namesAreUniqueAndPasswordsMustMatch() {
		h first = call("Register", "userName", "ann", "userPassword", "pw1", "email", "a@b.c", "tel", "13900000000");
		assertTrue(first.a("err_info").toString().startsWith("OK"));
		String id = first.a("user_id").toString();
		assertNotEquals("0", id);
		// A second registration of the same name is refused with user id 0, whatever the other
		// fields hold.
		assertEquals("0", call("Register", "userName", "ann", "userPassword", "x", "email", "", "tel", "").a("user_id"));

		assertEquals("0", call("Login", "userName", "ann", "userPassword", "wrong").a("user_id"));
		assertEquals(id, call("Login", "userName", "ann", "userPassword", "pw1").a("user_id"));

		// The wrong old password must leave the password unchanged; the correct one then changes
		// it, and only the new password logs in.
		assertNotEquals("OK", call("ChangePassword", "userID", id, "userName", "ann", "oldPassword", "bad",
				"newPassword", "pw2").a("err_info"));
		assertEquals("OK", call("ChangePassword", "userID", id, "userName", "ann", "oldPassword", "pw1",
				"newPassword", "pw2").a("err_info"));
		assertEquals(id, call("Login", "userName", "ann", "userPassword", "pw2").a("user_id"));
	}

	@Test
	public void searchFiltersOrdersAndPagesTwentyAtATime() {
		// 太仓市 loses its trailing 市 in the service, so every address containing 太仓 matches. The
		// seed has 24 such jobs, and pages of 20 give 20 on page 1 and 4 on page 2.
		h page1 = search("太仓市", "0", "0", "102", "1");
		assertEquals("24", page1.a("sum"));
		assertEquals("20", page1.a("count"));
		assertEquals(20, jobs(page1).size());
		assertEquals(4, jobs(search("太仓市", "0", "0", "102", "2")).size());
		for (Object job : jobs(page1)) assertTrue(((h) job).a("job_address").toString().contains("太仓"));

		// Pay code 5-8 means 5000 to 8000 yuan and excludes negotiable jobs, which have pay 0.
		// Order 101 sorts pay from high to low, so each pay must fall in that range and be no
		// higher than the one before.
		Vector paid = jobs(search("", "5-8", "0", "101", "1"));
		assertFalse(paid.isEmpty());
		int last = Integer.MAX_VALUE;
		for (Object job : paid) {
			int pay = Integer.parseInt(((h) job).a("job_monthly_pay").toString());
			assertTrue(pay >= 5000 && pay <= 8000 && pay <= last);
			last = pay;
		}
		// The code -1 means below a thousand, that is 1 to 999 yuan.
		for (Object job : jobs(search("", "-1", "0", "102", "1")))
			assertTrue(Integer.parseInt(((h) job).a("job_monthly_pay").toString()) < 1000);

		// Days 7 keeps jobs published on or after today minus 7. Taking since as today minus 8 and
		// testing isAfter accepts exactly that range: a job from today minus 7 passes, and one
		// from today minus 8 fails.
		LocalDate since = LocalDate.now().minusDays(8);
		Vector recent = jobs(search("", "0", "7", "102", "1"));
		assertFalse(recent.isEmpty());
		// The first 10 characters are the yyyy-MM-dd date.
		for (Object job : recent)
			assertTrue(LocalDate.parse(((h) job).a("job_pubtime").toString().substring(0, 10)).isAfter(since));
	}

	@Test
	public void applyingTwiceFailsNoticesAreNewOnceAndOldVersionsMustUpdate() {
		// The first application succeeds with type 1, and the same user applying again for job 2
		// gets 101.
		assertEquals("1", call("ApplyPosition", "userID", "1", "userName", "demo", "positionID", "2", "message", "hi").a("type"));
		assertEquals("101", call("ApplyPosition", "userID", "1", "userName", "demo", "positionID", "2", "message", "hi").a("type"));
		// Job 32 is refused with the same code 101, which the service also gives for a missing or
		// expired job.
		assertEquals("101", call("ApplyPosition", "userID", "1", "userName", "demo", "positionID", "32", "message", "").a("type"));

		// Read 0 lists only unread notices and marks them read, so the seed's one unread notice is
		// returned once.
		h fresh = call("ApplyNotify", "userID", "1", "userName", "demo", "read", "0");
		assertEquals("OK", fresh.a("err_info"));
		assertEquals(1, ((Vector) fresh.a("info_list")).size());
		// The second unread query finds nothing, so the reply carries an error text and no
		// info_list; read 1 then lists all three of the user's notices.
		h again = call("ApplyNotify", "userID", "1", "userName", "demo", "read", "0");
		assertNotEquals("OK", again.a("err_info"));
		assertNull(again.a("info_list"));
		assertEquals(3, ((Vector) call("ApplyNotify", "userID", "1", "userName", "demo", "read", "1").a("info_list")).size());

		// With the seed's oldest supported version 1.0, version 1.1 needs no update and 0.9 must
		// update.
		assertEquals("0", call("UpdateSoftware", "version", "1.1").a("must_update"));
		assertEquals("1", call("UpdateSoftware", "version", "0.9").a("must_update"));
	}
}
