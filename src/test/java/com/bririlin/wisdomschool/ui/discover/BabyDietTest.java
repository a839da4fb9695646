/*
 * Drives the baby-diet screen reached from the discover tab and checks three things: which day
 * label is highlighted, the date shown for the chosen day, and that day's three meal texts.
 * highlighted finds the highlighted day by scanning the seven day labels for the week color.
 * assertShows compares the screen with a date counted from the Monday of the current week and with
 * that day's row in MEALS. The first test starts on today, then taps one other weekday and one
 * weekend day. The second test stops the server so the menu load fails, then checks that a day tap
 * still updates the date.
 */
package com.bririlin.wisdomschool.ui.discover;

import static org.junit.Assert.assertEquals;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.bririlin.wisdomschool.AppTestBase;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.mainview.MainActivity;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** 发现 → 宝贝饮食: the seed menu has Monday to Friday; the test holds on any day of the week. */
public class BabyDietTest extends AppTestBase {
    /**
     * Day label ids in Monday-to-Sunday order, so an index here is the same zero-based day number
     * used by MEALS and by the day-of-week value minus one.
     */
    private static final int[] DAYS = {R.id.mon_tv, R.id.tues_tv, R.id.wed_tv, R.id.thur_tv, R.id.fri_tv, R.id.sat_tv, R.id.sun_tv};
    /**
     * Expected breakfast, lunch and dinner per day, in DAYS order; the two weekend rows hold the
     * placeholder the screen shows for days with no menu.
     */
    private static final String[][] MEALS = {
            {"牛奶、鸡蛋", "米饭、番茄炒蛋", "小米粥、包子"}, {"豆浆、油条", "米饭、红烧鸡块", "面条"},
            {"八宝粥、馒头", "米饭、清蒸鱼", "饺子"}, {"牛奶、面包", "米饭、土豆牛肉", "南瓜粥"},
            {"豆浆、花卷", "米饭、青菜豆腐", "馄饨"}, {"暂无", "暂无", "暂无"}, {"暂无", "暂无", "暂无"}};

    private BabyDietActivity diet;

    /**
     * Returns the index of the one day label drawn in the week color, or -1 if there is none; a
     * second match fails the assertion.
     */
    private int highlighted() {
        int found = -1;
        for (int i = 0; i < DAYS.length; i++) {
            int color = ((TextView) diet.findViewById(DAYS[i])).getCurrentTextColor();
            if (color == ContextCompat.getColor(diet, R.color.week)) {
                assertEquals("one day highlighted", -1, found);
                found = i;
            }
        }
        return found;
    }

    private void assertShows(int day) {
        // with(MONDAY) moves to the Monday of the current week, so day 2 on a Thursday gives the
        // Wednesday before it.
        LocalDate date = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(day);
        assertEquals(day, highlighted());
        assertEquals(date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日",
                ((TextView) diet.findViewById(R.id.date_tv)).getText().toString());
        List<String> meals = Arrays.asList(((TextView) diet.findViewById(R.id.zao)).getText().toString(),
                ((TextView) diet.findViewById(R.id.wu)).getText().toString(),
                ((TextView) diet.findViewById(R.id.wan)).getText().toString());
        assertEquals(Arrays.asList(MEALS[day]), meals);
    }

    @Test
    public void todayIsHighlightedAndAnotherDayShowsItsDateAndMeals() throws Exception {
        // getValue runs from 1 for Monday to 7 for Sunday, so subtracting one gives the DAYS
        // index.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        diet = openFromFind(PARENT, R.id.diet_ly, BabyDietActivity.class);
        waitFor(() -> highlighted() == today);
        assertShows(today);

        // Picks Wednesday (2), or Thursday (3) when today is Wednesday, so the tap moves to a
        // different weekday.
        int weekday = today == 2 ? 3 : 2;
        click(diet.findViewById(DAYS[weekday]));
        assertShows(weekday);

        // Likewise Sunday (6), or Saturday (5) on a Sunday, so a weekend day with placeholder
        // meals is checked.
        int weekend = today == 6 ? 5 : 6;
        click(diet.findViewById(DAYS[weekend]));
        assertShows(weekend);
    }

    @Test
    public void aDayTapShowsItsDateWhenTheMenuFailedToLoad() throws Exception {
        MainActivity main = login(PARENT);
        // Stopping the server before the screen opens makes the menu request fail, which shows up
        // as the network-failure toast.
        server.stop();
        click(main.findViewById(R.id.find_bt));
        click(main.findViewById(R.id.diet_ly));
        diet = next(main, BabyDietActivity.class);
        waitForToast("网络连接失败,请检查网络");
        // Index 2 is Wednesday; only the date is checked, since no menu was loaded.
        click(diet.findViewById(DAYS[2]));
        LocalDate date = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(2);
        assertEquals(date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日",
                ((TextView) diet.findViewById(R.id.date_tv)).getText().toString());
    }
}
