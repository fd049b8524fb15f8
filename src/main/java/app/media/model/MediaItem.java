/*
 * Holds one media library entry (a folder, an image or a video) as plain Serializable fields
 * filled through setters. Only name has a getter here. id and duration are longs, dateAdded is
 * kept as text, and video is a flag.
 */
package app.media.model;

import java.io.Serializable;

/**
 * 媒体库中的图片目录、图片或视频
 */
public class MediaItem implements Serializable {
    private String bucketId;
    private String name;
    private String displayName;
    private String path;
    private int count;
    private boolean video;
    private long id;
    private String dateAdded;
    private long duration;

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
