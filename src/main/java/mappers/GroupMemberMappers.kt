/*
 * Converts a search-screen group member row into a UserModel by handing it to
 * wz.GroupMemberMapper.toUserModel.
 */
package mappers

import app.pager2.GroupMemberUiModel
import uk.co.lanridor.data.model.ui.UserModel

fun GroupMemberUiModel.toUserModel(): UserModel = wz.GroupMemberMapper.toUserModel(this)
