package wards;

/** The view of the ward picker screen (SelectWardActivity.SelectWardView). */
public interface WardsView {
}
