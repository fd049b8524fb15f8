/*
 * Serves as an in-memory calendar ContentProvider under CalendarContract.AUTHORITY, so the app's
 * calendar writes land in lists the tests can read. The first path segment of each URI names the
 * table. insert copies the values and gives them an id from one shared counter. query returns _id
 * and title for every row of a table, ignoring projection, selection and sort. delete removes by
 * the id at the end of the URI, while update changes nothing.
 */
package com.zalsafen.mirror.mvp.ui.live;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The device calendar for the live tests: rows kept per table (calendars, events, reminders). */
public class DeviceCalendar extends ContentProvider {
    /**
     * Tables keyed by the URI's first path segment; rows() creates each list on first use.
     */
    private final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();
    /**
     * A single counter across all tables, so ids are unique over calendars, events and reminders
     * together.
     */
    private long nextId = 1;

    /** Grants the calendar permissions and installs the calendar. */
    public static DeviceCalendar install() {
        // Grants both calendar permissions to the application, then registers a new instance under
        // the calendar authority and returns it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    /** The titles of the events in the calendar. */
    public List<String> eventTitles() {
        List<String> out = new ArrayList<>();
        for (ContentValues row : rows("events")) {
            out.add(row.getAsString(CalendarContract.Events.TITLE));
        }
        return out;
    }

    public List<ContentValues> rows(String table) {
        // An unknown table gets an empty list that is kept, so tests can check sizes before any
        // insert.
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores a copy, so later changes to the caller's ContentValues do not alter the row.
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId);
        rows(uri.getPathSegments().get(0)).add(row);
        // For example, the first insert into events gets _id 1 and returns the events URI ending
        // in /1; a following insert into reminders gets 2.
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Only _id and title are exposed, whatever projection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
        for (ContentValues row : rows(uri.getPathSegments().get(0))) {
            cursor.addRow(new Object[]{row.get("_id"), row.get("title")});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        // The Long from the row is unboxed for the comparison, and every stored row has an _id
        // from insert. At most one row matches, so the count is 1 or 0.
        return rows(uri.getPathSegments().get(0)).removeIf(r -> r.getAsLong("_id") == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates are accepted but change nothing and report zero rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
