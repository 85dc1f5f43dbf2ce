/*
 * Base type for adapter rows; the TYPE constants are the view types AnimeListAdapter switches on,
 * one per row class.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public abstract class ListItem {

    public static final int TYPE_ANIME = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_DETAIL = 4;

    public abstract int getViewType();

    /**
     * Rows match only as the same object; contents are compared with equals, which the row classes
     * here do not override.
     */
    public static DiffUtil.ItemCallback<ListItem> diffCallback = new DiffUtil.ItemCallback<ListItem>() {
        @Override
        public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            return oldItem.equals(newItem);
        }
    };
}
