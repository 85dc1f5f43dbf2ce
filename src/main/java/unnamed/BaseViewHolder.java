/*
 * Base for the list's row holders: each subclass binds a ListItem into its views, and a tap on a
 * row is reported to the listener as that row's adapter position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private OnItemClickListener listener;

    protected BaseViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        if (listener != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can return NO_POSITION (-1) when the row is not bound, and the
        // listener receives that value as is.
        if(listener != null)
                listener.onItemClick(getAdapterPosition());
    }

    public abstract void bind(ListItem item);


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
