/*
 * Reads the device media store through a ContentResolver and turns cursor rows into MediaItem
 * lists: image folders with per-folder counts, all images, the images of one folder, and videos.
 * Each public method is synchronized on the class and hands off to one private loader. That loader
 * builds a fresh list, walks its cursor row by row into new MediaItem objects, closes the cursor
 * and returns the list. Folder items carry the bucket display name as their name, and that name is
 * what the per-folder image query filters on, so a folder from the folder load can be passed back
 * in.
 */
package com.lib.utils.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.media.model.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description  媒体类{@link MediaUtils} 图片，视频文件夹
 */
public class MediaUtils {

    /**
     * Lists that each load replaces with a new list, so a list returned earlier is left as it
     * was. The public entry points are synchronized on the class around each reload.
     */
    private static List<MediaItem> imageFolders = new ArrayList<MediaItem>();
    private static List<MediaItem> videos = new ArrayList<MediaItem>();

    /**
     * Groups image rows by folder name, so each returned item stands for one folder; with three
     * images in Camera, one item named Camera comes back with count 3.
     */
    private static List<MediaItem> loadImageFolders(Context context) {
        imageFolders = new ArrayList<MediaItem>();
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA, "count(" + MediaStore.Images.ImageColumns._ID + ")"};
        // 在 selection 中提前闭合 WHERE 以追加 group by / order by，结尾的 --( 注释掉其余部分
        String selection = " 0==0" + ") group by " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " order by " + MediaStore.Images.ImageColumns._ID + " desc --(";
        // The sort order is passed empty because the ordering travels inside the selection string.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                String buckedId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String buckName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long Id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // The count column is read by position because its name is the expression text; it
                // is the sixth projection entry, so reordering the projection would make this read
                // a different column.
                int count = cursor.getInt(5);
                item.setBucketId(buckedId);
                item.setName(buckName);
                item.setDisplayName(name);
                item.setPath(data);
                item.setCount(count);
                imageFolders.add(item);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }
        return imageFolders;
    }

    /**
     * Returns the images whose folder display name equals the given item's name, newest taken
     * first.
     */
    public synchronized static List<MediaItem> getImagesInFolder(Context context, MediaItem item) {
        return queryImages(context, item);
    }


    /**
     * Returns every image across all folders, newest taken first.
     */
    public synchronized static List<MediaItem> getAllImages(Context context) {
        return queryImages(context, null);
    }

    private static List<MediaItem> loadVideos(Context context) {
        videos = new ArrayList<MediaItem>();
        String state = Environment.getExternalStorageState();
        // When external storage isn't mounted, no query runs and an empty list comes back.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Uri orginUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // A null projection asks for every column, so the lookups below find their columns by
            // name.
            Cursor cursor = context.getApplicationContext().getContentResolver().query(orginUri, null, null, null, null);
            // A null cursor ends the load early; the field then points at the new empty list.
            if (cursor == null) {
                return videos;
            }
            // On an empty cursor, moveToFirst leaves the position after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // which aborts the whole load.
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                long fileDuration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String addDate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                MediaItem item = new MediaItem();
                item.setVideo(true);
                item.setName(fileName);
                item.setPath(filePath);
                item.setId((long) mediaId);
                item.setDateAdded(addDate);
                item.setDuration(fileDuration);
                videos.add(item);
                cursor.moveToNext();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    public synchronized static List<MediaItem> getVideos(Context context) {
        return loadVideos(context);
    }

    /**
     * Each call reloads the folders, and callers keep whichever list they were given.
     */
    public synchronized static List<MediaItem> getImageFolders(Context context) {
        return loadImageFolders(context);
    }

    private static List<MediaItem> queryImages(Context context, MediaItem item) {
        // Like the folder and video loads, each call gets its own new list.
        List<MediaItem> items = new ArrayList<MediaItem>();
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        // With no folder given, only the always-true condition remains; once the sort is appended
        // below, it reads " 0==0 ) order by ... desc --(".
        String selection = " 0==0 )";
        String[] selectionArgs = null;
        if (item != null) {
            selection = " 0==0  and " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? ) ";
            // String.valueOf turns a null name into the text null, so that case matches only a
            // folder literally named null; a name such as Camera binds as the single argument
            // Camera.
            selectionArgs = new String[]{String.valueOf(item.getName())};
        }
        // Both branches get the same sort and trailing comment marker, so the empty sort order
        // passed to query below has no effect.
        selection = selection + " order by " + MediaStore.Images.Media.DATE_TAKEN + " desc --(";
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, "");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaItem photoItem = new MediaItem();
                String buckedId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                String buckName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long Id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                String date_added = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                photoItem.setBucketId(buckedId);
                photoItem.setId(Id);
                photoItem.setName(buckName);
                photoItem.setDisplayName(name);
                photoItem.setPath(data);
                photoItem.setDateAdded(date_added);
                items.add(photoItem);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return items;
    }


}
