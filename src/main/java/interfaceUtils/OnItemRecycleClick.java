package interfaceUtils;

public interface OnItemRecycleClick {
    void onItemClick(int position);
}
