package menu;

/** A menu whose items a NavigationListener is told about. */
public class MenuHolder {
}
