/*
 * Wraps one Video as a list row; selecting it in VideosFragment starts the ad-then-play flow.
 */
package unnamed;

public class VideoItem extends ListItem {
    private Video video;

    public VideoItem(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    public int getViewType() {
        return TYPE_VIDEO;
    }
}
