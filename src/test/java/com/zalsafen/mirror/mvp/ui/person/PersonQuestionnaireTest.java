/*
 * Drives the training questionnaire through Robolectric. Each test signs a user in through Stage
 * and launches one step activity, then acts on its views. It moves to the next step by launching
 * the intent that expect reports the current step started, and ends by checking what
 * MirrorApiServer stored or received. Steps pass their answers forward through the intent, and the
 * last step submits them. The After method closes the launched activities and clears any failure
 * set with failPath, so neither carries into the next test. The helpers below read chosen rows by
 * their text colour, find the prompt by its message, and turn the date picker's wheels with real
 * touches.
 */
package com.zalsafen.mirror.mvp.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.req.person.PersonPefectReq;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.standin.MirrorApiServer;
import com.zalsafen.mirror.standin.PersonRoutes;
import com.zalsafen.mirror.widget.RulerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalsafen.mirror.Stage.expect;

/** The training questionnaire (A6): MainActivity's prompt, the four steps and the submit. */
@RunWith(RobolectricTestRunner.class)
public class PersonQuestionnaireTest {
    /**
     * Tests seed users with setUserField and read them back with user or getUserField. paramsOf
     * gives one parameter map per call to a path, so its size counts calls and its last element is
     * the latest call.
     */
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        // Closes every activity the test launched before the next test starts on the same server.
        Stage.closeAll();
        // Drops failures set with failPath, as the refused-submit test sets one for the modify
        // path.
        server.clearFailures();
    }

    @Test
    public void questionnaireFromPromptStoresTheAnswersAndTheMainScreenNoLongerPrompts() throws Exception {
        String phone = "13900090001";
        // The second argument is 20 days written in seconds: 20 × 86400 = 1,728,000.
        Stage.signIn(phone, 20 * 86400L);
        MainActivity main = Stage.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity shows the settings prompt only after its own loading, so the test waits for
        // the dialog instead of checking at once.
        Stage.waitUntil(() -> prompt() != null);
        // Confirming the prompt dismisses it and starts the first step, which the next assertion
        // and the expect call check.
        prompt().findViewById(R.id.dialog_positive_btn).performClick();
        assertNull(prompt());

        Activity info = Stage.launch(expect(main, PersonInfoActivity.class));
        // Waits for the profile fetch, then idles, so the loaded profile fills the step before the
        // taps below change it.
        Stage.waitUntil(() -> server.paramsOf("v1/user/profile").size() > 0);
        Stage.idleFor(500);
        click(info, R.id.person_female_rb);
        click(info, R.id.person_birthday_tv);
        // The birthday text shows the picked date as yyyy/MM/dd, with month and day zero-padded.
        pickDate(info, 1990, 5, 20);
        assertEquals("1990/05/20", ((TextView) info.findViewById(R.id.person_birthday_tv)).getText().toString());
        RulerView height = info.findViewById(R.id.person_height);
        // Draws the ruler first, so that it has a size before it is dragged.
        Stage.frames(height);
        // The drag distance is −5 × 10 × 20dp in pixels, which is −1000 px at a density of 1. The
        // height assertion further down expects this drag to leave the ruler at 175.
        Stage.drag(height, -5 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                info.getResources().getDisplayMetrics()) * 10);
        // Weight is never dragged; drawing it lets its starting reading, checked as 60 below, be
        // what is submitted.
        Stage.frames(info.findViewById(R.id.person_weight));
        click(info, R.id.person_next_btn);

        Activity sport = Stage.launch(expect(info, PersonSportExperienceActivity.class));
        click(sport, R.id.persong_sport_rich_rb);
        click(sport, R.id.person_sport_next_btn);

        Activity train = Stage.launch(expect(sport, PersonTrainActivity.class));
        RecyclerView purposes = train.findViewById(R.id.person_train_rv);
        // The purpose rows come from the server, so the test waits for all six before tapping them
        // by label.
        Stage.waitUntil(() -> purposes.getAdapter() != null && purposes.getAdapter().getItemCount() == 6);
        Stage.tapRow(purposes, "减脂");
        Stage.tapRow(purposes, "塑形");
        click(train, R.id.person_train_next_btn);

        // The last step shows five minute rows; waiting for them ensures the lists are laid out
        // before rows are tapped by text.
        Activity time = Stage.launch(expect(train, PersonTimeActivity.class));
        RecyclerView minutes = time.findViewById(R.id.person_time_minute_rv);
        Stage.waitUntil(() -> minutes.getChildCount() == 5);
        Stage.tapRow(time.findViewById(R.id.person_time_day_rv), "3天");
        Stage.tapRow(minutes, "45分钟");
        click(time, R.id.person_info_complete_btn);
        // The completed questionnaire returns to MainActivity. The intent is kept so that a fresh
        // MainActivity can be launched after the checks.
        Intent back = expect(time, MainActivity.class);

        // Gender 2 is what the female radio button stores, while the next test shows 1 for male.
        assertEquals(2, server.user(phone).getInt("gender"));
        // The date is parsed in the default time zone and turned from milliseconds into seconds,
        // the unit the server field is compared in.
        long birthday = new SimpleDateFormat("yyyy/MM/dd").parse("1990/05/20").getTime() / 1000;
        assertEquals(birthday, server.user(phone).getInt("birthday"));
        assertEquals(175.0, ((Number) server.getUserField(phone, "height")).doubleValue(), 0.01);
        assertEquals(60.0, ((Number) server.getUserField(phone, "weight")).doubleValue(), 0.01);
        // The rich-experience radio button stores 3, and the next test shows 1 for the novice
        // button.
        assertEquals(3, server.user(phone).getInt("sport_exp"));
        // The two tapped labels are stored as purpose ids 1 and 3.
        assertEquals(Arrays.asList(1, 3), PersonRoutes.purposeIds(server.user(phone)));
        // "3天" is stored as week_day 3, and "45分钟" as duration_id 3.
        assertEquals(3, server.user(phone).getInt("week_day"));
        assertEquals(3, server.user(phone).getInt("duration_id"));
        // Saving clears is_setting_motion; the refused-submit test shows that it stays 1 when the
        // save fails.
        assertEquals(0, server.user(phone).getInt("is_setting_motion"));

        // Counting the info calls first lets the wait below detect the relaunched MainActivity's
        // own fetch. The idle afterwards gives it time to show the prompt if it still would.
        int infoCalls = server.paramsOf("v1/user/info").size();
        Stage.launch(back);
        Stage.waitUntil(() -> server.paramsOf("v1/user/info").size() > infoCalls);
        Stage.idleFor(1000);
        assertNull(prompt());
    }

    @Test
    public void everyStepStartsFromTheAnswersTheProfileHolds() throws Exception {
        String phone = "13900090002";
        Stage.signIn(phone, 20 * 86400L);
        long birthday = new SimpleDateFormat("yyyy/MM/dd").parse("1985/03/15").getTime() / 1000;
        server.setUserField(phone, "gender", 1);
        server.setUserField(phone, "birthday", birthday);
        server.setUserField(phone, "height", 181);
        server.setUserField(phone, "weight", 72.5);
        server.setUserField(phone, "sport_exp", 1);
        server.setUserField(phone, "purpose_ids", Arrays.asList(2, 4));
        server.setUserField(phone, "week_day", 5);
        server.setUserField(phone, "duration_id", 4);

        Activity info = Stage.launch(new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class));
        // The male button becoming checked is the sign that the profile has loaded into the step.
        Stage.waitUntil(() -> ((RadioButton) info.findViewById(R.id.persong_male_rb)).isChecked());
        assertEquals("1985/03/15", ((TextView) info.findViewById(R.id.person_birthday_tv)).getText().toString());
        RulerView height = info.findViewById(R.id.person_height);
        RulerView weight = info.findViewById(R.id.person_weight);
        Stage.frames(height);
        Stage.frames(weight);
        // The ruler values are read from currentValue only after frames have been drawn, so that
        // the seeded 181 and 72.5 have been applied.
        assertEquals(181.0f, height.currentValue, 0.01f);
        assertEquals(72.5f, weight.currentValue, 0.01f);
        click(info, R.id.person_next_btn);

        Activity sport = Stage.launch(expect(info, PersonSportExperienceActivity.class));
        // sport_exp 1 shows as the novice button.
        assertTrue(((RadioButton) sport.findViewById(R.id.persong_sport_novice_rb)).isChecked());
        click(sport, R.id.person_sport_next_btn);

        Activity train = Stage.launch(expect(sport, PersonTrainActivity.class));
        RecyclerView purposes = train.findViewById(R.id.person_train_rv);
        Stage.waitUntil(() -> purposes.getAdapter() != null && purposes.getAdapter().getItemCount() == 6);
        // Purpose ids 2 and 4 show as these two labels, listed in row order.
        assertEquals(Arrays.asList("增肌", "增强体能"), selected(purposes));
        click(train, R.id.person_train_next_btn);

        Activity time = Stage.launch(expect(train, PersonTimeActivity.class));
        RecyclerView minutes = time.findViewById(R.id.person_time_minute_rv);
        Stage.waitUntil(() -> minutes.getChildCount() == 5);
        assertEquals(Collections.singletonList("5天"), selected(time.findViewById(R.id.person_time_day_rv)));
        assertEquals(Collections.singletonList("60分钟"), selected(minutes));
        click(time, R.id.person_info_complete_btn);
        expect(time, MainActivity.class);

        List<Map<String, Object>> calls = server.paramsOf("v1/user/profile/modify");
        // The last modify call is the submit made by the complete button.
        Map<String, Object> sent = calls.get(calls.size() - 1);
        assertEquals(1, ((Number) sent.get("gender")).intValue());
        assertEquals(birthday, ((Number) sent.get("birthday")).longValue());
        assertEquals(181.0, ((Number) sent.get("height")).doubleValue(), 0.01);
        assertEquals(72.5, ((Number) sent.get("weight")).doubleValue(), 0.01);
        assertEquals(1, ((Number) sent.get("sport_exp")).intValue());
        // The day and duration shown chosen are sent, though neither list was tapped.
        assertEquals(5, ((Number) sent.get("week_day")).intValue());
        assertEquals(4, ((Number) sent.get("duration_id")).intValue());
        // The server keeps the seeded purposes unchanged, since none were tapped.
        assertEquals(Arrays.asList(2, 4), PersonRoutes.purposeIds(server.user(phone)));
        assertEquals(5, server.user(phone).getInt("week_day"));
        assertEquals(4, server.user(phone).getInt("duration_id"));
    }

    @Test
    public void bodyDataStepNeedsGenderAndBirthdayAndPurposesStopAtTwo() {
        Stage.signIn("13900090003", 20 * 86400L);
        Activity info = Stage.launch(new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class));
        Stage.waitUntil(() -> server.paramsOf("v1/user/profile").size() > 0);
        // With nothing chosen, the step names gender first. Only once gender is set does it name
        // the birthday. No activity starts until both are set.
        click(info, R.id.person_next_btn);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(info, R.id.persong_male_rb);
        click(info, R.id.person_next_btn);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.person_birthday_tv);
        pickDate(info, 2000, 1, 31);
        click(info, R.id.person_next_btn);
        Intent sportIntent = expect(info, PersonSportExperienceActivity.class);

        Activity sport = Stage.launch(sportIntent);
        // The sport step advances without a choice being made.
        click(sport, R.id.person_sport_next_btn);
        Activity train = Stage.launch(expect(sport, PersonTrainActivity.class));
        RecyclerView purposes = train.findViewById(R.id.person_train_rv);
        Stage.waitUntil(() -> purposes.getAdapter() != null && purposes.getAdapter().getItemCount() == 6);
        Stage.tapRow(purposes, "增肌");
        Stage.tapRow(purposes, "塑形");
        // A third choice is refused with the maximum toast, and the first two stay chosen.
        Stage.tapRow(purposes, "减脂");
        assertEquals(train.getString(R.string.person_train_max), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("增肌", "塑形"), selected(purposes));
        // Untapping one purpose frees a slot, so the refused label can now be chosen. selected
        // lists the rows in row order, not in tap order.
        Stage.tapRow(purposes, "增肌");
        Stage.tapRow(purposes, "减脂");
        assertEquals(Arrays.asList("减脂", "塑形"), selected(purposes));
        click(train, R.id.person_train_next_btn);
        // The answers travel as a Serializable extra named personPefectReq. The two chosen labels
        // map to ids 1 and 3, as in the first test.
        PersonPefectReq req = (PersonPefectReq) expect(train, PersonTimeActivity.class).getSerializableExtra("personPefectReq");
        assertEquals(Arrays.asList(1, 3), req.getPurpose_ids());
    }

    @Test
    public void refusedSubmitStaysOnTheLastStepAndKeepsThePrompt() {
        String phone = "13900090004";
        Stage.signIn(phone, 20 * 86400L);
        // Makes calls to the modify path fail, with 1500 and the message that the toast is later
        // expected to show.
        server.failPath("/v1/user/profile/modify", 1500, "保存失败，请稍后重试");
        PersonPefectReq req = new PersonPefectReq();
        req.setGender(1);
        req.setSport_exp(2);
        req.setPurpose_ids(Arrays.asList(1));
        // Starts at the last step with a partial request, as the earlier steps would pass it
        // through the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonTimeActivity.class)
                .putExtra("personPefectReq", req);
        Activity time = Stage.launch(intent);
        RecyclerView minutes = time.findViewById(R.id.person_time_minute_rv);
        Stage.waitUntil(() -> minutes.getChildCount() == 5);
        Stage.tapRow(time.findViewById(R.id.person_time_day_rv), "4天");
        Stage.tapRow(minutes, "30分钟");
        click(time, R.id.person_info_complete_btn);

        // Waits for the failure toast. The step then must neither start MainActivity nor finish,
        // and the server keeps the user unsaved: is_setting_motion stays 1 and week_day stays
        // unset.
        Stage.waitUntil(() -> "保存失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(time).getNextStartedActivity());
        assertFalse(time.isFinishing());
        assertEquals(1, server.user(phone).getInt("is_setting_motion"));
        assertNull(server.getUserField(phone, "week_day"));
    }

    /** The labels of the rows shown as chosen (white text on the dark background). */
    private static List<String> selected(RecyclerView list) {
        int white = list.getResources().getColor(R.color.white);
        List<String> out = new ArrayList<>();
        // Only the rows attached as children are checked, so a chosen row scrolled out of view is
        // not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_option_tv);
            // A row counts as chosen when its label's current colour equals R.color.white.
            if (label.getCurrentTextColor() == white) {
                out.add(label.getText().toString());
            }
        }
        return out;
    }

    /** The shown dialog that prompts for the training settings, or null. */
    private static Dialog prompt() {
        // Finds the dialog by its dialog_user_info message; null means no such dialog is showing.
        return Stage.dialogShowing(RuntimeEnvironment.getApplication().getString(R.string.dialog_user_info));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle lets work that the click posted run before the caller checks the result.
        Stage.idleFor(100);
    }

    /** Turns the picker's wheels to the date (tapping each so the later wheels follow), then confirms. */
    private static void pickDate(Activity activity, int year, int month, int day) {
        // Idles so the picker opened by the birthday tap is showing before its wheels are looked
        // up.
        Stage.idleFor(100);
        // Year, month and day are set in that order, so that the later wheels are tapped after the
        // wheels they follow.
        spin(activity.findViewById(R.id.year), year);
        spin(activity.findViewById(R.id.month), month);
        spin(activity.findViewById(R.id.day), day);
        click(activity, R.id.tv_finish);
    }

    private static void spin(WheelView wheel, int value) {
        // Scans the wheel's items, which are Integers, for the wanted value.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (((Integer) wheel.getAdapter().getItem(i)) == value) {
                // After setting the item, a down and an up at the wheel's vertical centre, 50 ms
                // apart, count as a tap on the wheel.
                wheel.setCurrentItem(i);
                long t = SystemClock.uptimeMillis();
                float y = wheel.getHeight() / 2f;
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
                return;
            }
        }
        // A value missing from the wheel fails the test instead of confirming a wrong date.
        throw new AssertionError("no wheel item " + value);
    }
}
