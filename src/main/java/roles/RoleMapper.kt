package roles

/** Another name of the sign-out view model (app.logout.LogoutViewModel), as the module registers it. */
typealias RoleMapper = app.logout.LogoutViewModel
