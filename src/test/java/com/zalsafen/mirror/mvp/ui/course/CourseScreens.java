package com.zalsafen.mirror.mvp.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.main.MainScreen;
import com.zalsafen.mirror.mvp.ui.main.fragment.CourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the course screens: the main screen and the screens it starts, all destroyed by
 * closeAll() (see Stage.closeAll);
 * the Course tab once loaded, a loaded course list, and list rows.
 */
public final class CourseScreens {
    private CourseScreens() {
    }

    /** Signs the user in and follows the splash to the main screen, as MainScreen.open does; closeAll() destroys it. */
    public static MainActivity openMain(String phone) {
        return launch(MainScreen.fromSplash(phone));
    }

    /** Creates, starts and resumes the screen the intent names; closeAll() destroys it. */
    public static <T extends Activity> T launch(Intent intent) {
        return Stage.launch(intent);
    }

    /** Destroys the screens opened here, newest first. */
    public static void closeAll() {
        Stage.closeAll();
    }

    /** The Course tab of the main screen once its categories have arrived. */
    public static View courseTab(MainActivity main) {
        View page = MainScreen.tab(main, 1, CourseFragment.class).getView();
        RecyclerView categories = page.findViewById(R.id.rv_course);
        Stage.waitUntil(() -> categories.getAdapter().getItemCount() > 0);
        return page;
    }

    /** Opens the course list the activity started, once its first page has arrived. */
    public static CourseListActivity openList(android.app.Activity from) {
        CourseListActivity list = launch(Stage.nextStarted(from));
        RecyclerView rows = list.findViewById(R.id.rv_course);
        Stage.waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        return list;
    }

    /** The bound view of one row of a list, scrolled into place. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        Stage.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in every row of a list. */
    public static List<String> texts(RecyclerView rv, int view) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(view)).getText().toString());
        }
        return out;
    }
}
