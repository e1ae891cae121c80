package app.chats

import app.model2.UserDM

/**
 * The signed-in user's professional details as last loaded (null fields: not loaded yet or not
 * set): profession is the role, grade its description, organisation the hospital.
 */
class CurrentProfile(user: UserDM?) {
    val profession: String? = user?.role?.role
    val specialty: String? = user?.speciality?.speciality
    val grade: String? = user?.role?.description
    val organisation: String? = user?.hospital?.name
}
