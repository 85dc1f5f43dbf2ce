/*
 * Shows an episode's name in a row, coloured orange when the repository reports that episode as
 * selected and in the row's original text colour otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.trendingkh.play.animetv.R;

import androidx.core.content.ContextCompat;

public class FavoriteViewHolder extends BaseViewHolder {

    private TextView nameView;

    private Repository repository;

    private ParcelableEpisode item;

    private Context context;

    private int defaultTextColor;

    public FavoriteViewHolder(View itemView,
                              OnItemClickListener listener,
                              Repository repository,
                              Context context) {
        super(itemView, listener);
        this.context = context;
        this.nameView = itemView.findViewById(R.id.text_view_name);
        this.repository = repository;
        // The layout's colour is captured once, so a recycled row can be restored after it was
        // shown as selected.
        defaultTextColor = nameView.getCurrentTextColor();
    }

    @Override
    public void bind(ListItem item) {
        if (!(item instanceof EpisodeItem)) return;
        this.item = ((EpisodeItem)item).getEpisode();
        if (repository.isSelected(this.item.getId())) {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        } else {
            nameView.setTextColor(defaultTextColor);
        }
        nameView.setText(this.item.getName());
    }

    @Override
    public void onClick(View v) {
        // The base class notifies the listener first, so the colour check that follows sees any
        // selection change the listener made; bind must already have run, since item is read here.
        super.onClick(v);
        if (repository.isSelected(item.getId())) {
            nameView.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
        } else {
            nameView.setTextColor(defaultTextColor);
        }
    }
}
