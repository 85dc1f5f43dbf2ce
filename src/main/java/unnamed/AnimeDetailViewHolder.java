/*
 * Fills the detail header row of a list with one anime's description, release text, genres and a
 * status label, taking the data from an AnimeDetailItem; the AppSettings isRelease flag shows or
 * hides the episodes view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.trendingkh.play.animetv.R;

public class AnimeDetailViewHolder extends BaseViewHolder {

    private Context context;

    private TextView descriptionView;
    private TextView statusView;
    private TextView genresView;
    private TextView releasedView;
    private TextView episodesView;

    public AnimeDetailViewHolder(View itemView, OnItemClickListener listener, Context context) {
        super(itemView, listener);
        this.context = context;
        descriptionView = itemView.findViewById(R.id.text_view_description);
        genresView = itemView.findViewById(R.id.text_view_genres);
        statusView = itemView.findViewById(R.id.text_view_status);
        releasedView = itemView.findViewById(R.id.text_view_released);
        episodesView = itemView.findViewById(R.id.text_view_episodes);
    }

    @Override
    public void bind(ListItem item) {
        // Any other kind of list item leaves the views untouched, so the holder keeps whatever it
        // showed before.
        if (!(item instanceof AnimeDetailItem)) return;
        Anime anime = ((AnimeDetailItem)item).getAnime();
        descriptionView.setText(anime.getDescription());
        statusView.setText(anime.getStatus());
        releasedView.setText(anime.getReleased());
        // Only the exact status "ONG" maps to the ongoing label; every other status value shows
        // the completed label, and either label replaces the raw status set just above.
        if (anime.getStatus().equals("ONG")) {
            statusView.setText(context.getString(R.string.ongoing));
        } else {
            statusView.setText(context.getString(R.string.completed));
        }
        genresView.setText(anime.getGenres());
        episodesView.setVisibility(AppSettings.getInstance().isRelease? View.VISIBLE : View.GONE);
    }
}
