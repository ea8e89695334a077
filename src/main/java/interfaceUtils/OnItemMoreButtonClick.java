package interfaceUtils;

public interface OnItemMoreButtonClick {
    void onItemClick(int position);
}
