package unnamed;

public abstract class ListItem {

    /**
     * View type ids switched on in AnimeListAdapter; each must stay distinct or rows get the wrong
     * holder.
     */
    public static final int TYPE_ANIME = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_DETAIL = 4;

    public abstract int getViewType();

    public static androidx.recyclerview.widget.d.a_2<ListItem> diffCallback = new androidx.recyclerview.widget.d.a_2<ListItem>() {};
}
