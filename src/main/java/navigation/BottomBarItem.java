package navigation;

/** What the bottom navigation bar tells of a selected item (the home screen's HomeNavigationListener). */
public interface BottomBarItem {
}
