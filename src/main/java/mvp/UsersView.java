package mvp;

/** The view of the users list screen (ShowUsersActivity.ShowUsersView). */
public interface UsersView extends PresenterView {
}
