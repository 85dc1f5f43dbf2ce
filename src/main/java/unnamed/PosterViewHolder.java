/*
 * Binds an anime row in a card: the poster image, title, status label, rating percentage and
 * genres, with a flat card for watched items. The poster's size is set once per holder from
 * AppSettings values chosen by screen orientation, and the image is fetched with Picasso only when
 * the isRelease flag is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.trendingkh.play.animetv.R;

import java.util.Locale;

public class PosterViewHolder extends BaseViewHolder {

    private Picasso picasso;

    private Context context;

    private ImageView posterView;
    private TextView titleView;
    private TextView statusView;
    private TextView ratingView;
    private TextView genresView;

    public PosterViewHolder(View itemView, OnItemClickListener listener,
                            Picasso picasso, Context context) {
        super(itemView, listener);
        this.context = context;
        this.picasso = picasso;
        posterView = itemView.findViewById(R.id.image_view_poster);
        titleView = itemView.findViewById(R.id.text_view_title);
        statusView = itemView.findViewById(R.id.text_view_status);
        ratingView = itemView.findViewById(R.id.text_view_rating);
        genresView = itemView.findViewById(R.id.text_view_genres);

        // The orientation is read when the holder is created, so each holder is sized for the
        // orientation at that moment: threadCount and bufferSize become the width and height in
        // landscape, and retryCount and timeoutSeconds in portrait.
        if (posterView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            posterView.getLayoutParams().width = AppSettings.getInstance().threadCount;
            posterView.getLayoutParams().height = AppSettings.getInstance().bufferSize;
        } else {
            posterView.getLayoutParams().width = AppSettings.getInstance().retryCount;
            posterView.getLayoutParams().height = AppSettings.getInstance().timeoutSeconds;
        }
    }

    @Override
    public void bind(ListItem item) {
        if (!(item instanceof AnimeItem)) return;
        AnimeItem historyItem = (AnimeItem) item;
        CardView cardView = (CardView) itemView;
        // Watched rows lose their elevation and corner radius; unwatched rows get the card's
        // defaults back, as a recycled holder may have shown a watched row.
        if (historyItem.isWatched()) {
            cardView.setCardElevation(0f);
            cardView.setRadius(0f);
        } else {
            cardView.setCardElevation(context.getResources().getDimension(R.dimen.cardview_default_elevation));
            cardView.setRadius(context.getResources().getDimension(R.dimen.cardview_default_radius));
        }
        final Anime anime = historyItem.getAnime();
        // Without the flag, only the placeholder drawable is shown and no request is made.
        if(AppSettings.getInstance().isRelease) {
            // The image is requested from a fixed address built from the anime id, with the
            // placeholder shown while it loads and if it fails.
            RequestCreator tmp = picasso
                    .load(String.format("http://www.animeplus.tv/images/series/small/%s.jpg", anime.getId()));
            tmp.placeholder(R.drawable.poster_placeholder)
                    .error(R.drawable.poster_placeholder);
            // Picasso's centerCrop needs a target size, so both are applied only when the portrait
            // width and height are positive; otherwise the image loads at its own size.
            if (AppSettings.getInstance().retryCount > 0
                    && AppSettings.getInstance().timeoutSeconds > 0) {
                tmp.resize(AppSettings.getInstance().retryCount,
                        AppSettings.getInstance().timeoutSeconds);
                tmp.centerCrop();
            }
            tmp.into(posterView);
        } else {
            posterView.setImageResource(R.drawable.poster_placeholder);
        }

        titleView.setText(anime.getName());
        if (anime.getStatus().equals("ONG")) {
            statusView.setText(context.getString(R.string.ongoing));
        } else {
            statusView.setText(context.getString(R.string.completed));
        }
        // The rating is multiplied by ten and printed with no decimals, followed by a percent
        // sign: a rating of 8.2 gives 82.0 and the text "82%".
        ratingView.setText(String.format(Locale.getDefault(),
                "%.0f%s", anime.getRating() * 10f, "%"));

        genresView.setText(anime.getGenres());
    }
}
