/*
 * Shows a mixed list of anime, episode, video and detail rows in a RecyclerView and can narrow it
 * by name prefix. Each row's view type picks a layout and holder, and holders report clicks to
 * onItemClick, which passes the row to the listener and marks episodes as selected in the
 * Repository. items holds the full list, filteredItems holds the shown one, and the Filter
 * replaces the shown one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.trendingkh.play.animetv.R;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

public class AnimeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BaseViewHolder.OnItemClickListener, Filterable {
    /**
     * Full list from the first non-null setItems call; both filter branches read this list.
     */
    private List<ListItem> items;
    /**
     * Rows currently shown; every adapter position indexes into this list, not into items.
     */
    private List<ListItem> filteredItems;
    private Picasso picasso;
    private OnItemClickListener listener;
    private Context context;
    private Repository navigator;

    public AnimeListAdapter(Context context, Picasso picasso) {
        this.context = context;
        this.picasso = picasso;
    }

    /**
     * Only the first non-null list is stored, shared by both fields; later calls, including the
     * one from publishResults, keep the stored lists and only redraw. A null argument is ignored
     * without a redraw.
     */
    public void setItems(List<ListItem> items) {
        if (items == null) {
            return;
        }
        //no items yet
        if (this.items == null) {
            this.items = items;
            this.filteredItems = this.items;
        }
        notifyDataSetChanged();
    }

    public void setNavigator(Repository navigator) {
        this.navigator = navigator;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the row, so the result is one of the ListItem TYPE constants that
        // onCreateViewHolder switches on.
        ListItem item = getItem(position);
        return item.getViewType();
    }

    private ListItem getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row type gets its own layout; anime, episode and video holders report clicks to
        // this adapter, while the detail holder is given null.
        switch (viewType) {
            case ListItem.TYPE_ANIME:
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.view_holder_anime, parent, false);
                return new PosterViewHolder(view, this, picasso, context);
            case ListItem.TYPE_INFO:
                View view2 = LayoutInflater.from(context)
                        .inflate(R.layout.view_holder_episode, parent, false);
                return new FavoriteViewHolder(view2, this, navigator, context);
            case ListItem.TYPE_VIDEO:
                View view3 = LayoutInflater.from(context)
                        .inflate(R.layout.view_holder_video, parent, false);
                return new FileViewHolder(view3, this);
            case ListItem.TYPE_DETAIL:
                View view4 = LayoutInflater.from(context)
                        .inflate(R.layout.view_holder_detail, parent, false);
                return new AnimeDetailViewHolder(view4, null, context);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public void onItemClick(int position) {
        // The listener sees the item first; for an EpisodeItem the Repository then records its id
        // as selected, which only happens after setNavigator has been called.
        if (listener != null) {
            listener.onItemSelected(getItem(position));
        }
        if ((getItem(position) instanceof EpisodeItem) && navigator != null) {
            ParcelableEpisode episode = ((EpisodeItem) getItem(position)).getEpisode();
            navigator.markSelected(episode.getId());
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty constraint restores the full list; otherwise only AnimeItem rows whose
                // name starts with the text, ignoring case, are kept, and rows of other types drop
                // out. Example: "ni" keeps a show named "Night Walk" but drops "Blue Sky" and
                // every video row.
                String charString = constraint.toString();
                FilterResults results = new FilterResults();
                if (TextUtils.isEmpty(charString)) {
                    results.values = items;
                } else {
                    List<ListItem> filteredList = new ArrayList<>();
                    for (ListItem item : items) {
                        if (item instanceof AnimeItem) {
                            if (((AnimeItem) item)
                                    .getAnime()
                                    .getName()
                                    .toLowerCase()
                                    .startsWith(charString.toLowerCase())) {
                                filteredList.add(item);
                            }
                        }
                    }
                    results.values = filteredList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and replaces the shown list; the following setItems call
                // only triggers the redraw, because items is already set.
                filteredItems = (List<ListItem>) results.values;
                setItems(filteredItems);
            }
        };
    }

    public interface OnItemClickListener {
        void onItemSelected(ListItem item);
    }
}
