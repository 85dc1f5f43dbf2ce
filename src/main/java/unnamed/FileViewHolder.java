/*
 * Shows a video row as its file name and type joined by a dash, for example "ep1.mp4 - mp4"; items
 * that are not VideoItems are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.trendingkh.play.animetv.R;

public class FileViewHolder extends BaseViewHolder {

    private TextView textView;

    public FileViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        textView = itemView.findViewById(R.id.text_view);
    }

    @Override
    public void bind(ListItem item) {
        if (!(item instanceof VideoItem)) return;
        final Video video = ((VideoItem)item).getVideo();
        textView.setText(String.format("%s - %s", video.getFileName(), video.getType()));
    }
}
