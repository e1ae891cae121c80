/*
 * Receives a file shared from another app, asks the user to choose recipients, then uploads the
 * file to them. onCreate copies a supported ACTION_SEND stream into selectedFile, sends analytics
 * and immediately opens SelectMembersActivity with request code 1098. onActivityResult turns the
 * returned selections into user and group id lists and calls uploadFile with an empty room list.
 * The activity finishes in three cases: when shareResult emits, when the picker returns no data,
 * or when the failure snackbar is dismissed.
 */
package com.ixtalia.share.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.ixtalia.search.domain.models.SelectedModels
import databinding.ActivityShareBinding
import app.viewmodel.ViewModelFactory
import groups.SelectedGroup
import members.SelectedMember
import search.SelectMembersActivity
import sharing.ShareInjector
import app.provider.SnackbarDismissCallback
import uk.co.lanridor.R
import utils.FileUtils
import fileviewer.ShareViewModel
import java.io.File

class ShareActivity : AppCompatActivity() {
    // The factory is built eagerly; the view model itself is created on first use
    private val viewModel: ShareViewModel by ViewModelFactory(ShareInjector.component.viewModelProviders).let { factory ->
        lazy { ViewModelProvider(this, factory)[ShareViewModel::class.java] }
    }

    lateinit var viewBinding: ActivityShareBinding

    private var selectedFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_share, null, false)
        setContentView(viewBinding.root)

        // Any emission finishes the activity, whatever the upload result.
        viewModel.shareResult.observe(this) {
            finish()
        }
        val intent = intent
        val action = intent?.action
        val type = intent?.type
        // Other actions and unsupported types leave selectedFile null. The picker still opens, and
        // the failure is reported only after recipients are chosen.
        if (action == Intent.ACTION_SEND) {
            // Handle intents with file(s)
            if (FileUtils.isSupportedType(type)) {
                (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                    selectedFile = FileUtils.createFileFromUri(it, this)
                }
            }
        }

        viewModel.sendAnalytics()

        // The request code 1098 must match the branch in onActivityResult. The flags and the null
        // are passed to createIntent by position.
        startActivityForResult(SelectMembersActivity.createIntent(
            this, false, false,
            true, false, true, true, null,
        ), 1098)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored.
        when (requestCode) {
            1098 -> {
                // Without result data there is nothing to share, so the activity simply closes.
                if (data != null) {
                    viewBinding.loadingLayout.loadingView.visibility = View.VISIBLE
                    viewModel.sendAnalytics("file_share_extension_share_button", "Share Button in File Share Extension")

                    // The picker is expected to return a serialized list under this key. The list
                    // mixes member and group selections.
                    @Suppress("UNCHECKED_CAST") val selectedModels = data.getSerializableExtra("extraSelectedGroupMemberModels") as List<SelectedModels>

                    // Members are kept only if marked selected. Groups are not filtered, so every
                    // returned group is included.
                    val users = selectedModels.filterIsInstance<SelectedMember>()
                        .filter { it.isSelected }
                        .map { user -> user.id }

                    val groups = selectedModels.filterIsInstance<SelectedGroup>().map { group -> group.id }

                    // This path never shares to rooms.
                    val roomIDs = emptyList<String>()
                    if (selectedFile != null) {
                        viewModel.uploadFile(selectedFile!!, users = users, groups = groups, roomIDs = roomIDs)
                    } else {
                        val view = viewBinding.root
                        val snackbar = Snackbar.make(view, getString(R.string.file_failed_to_be_shared), Snackbar.LENGTH_LONG)
                        // The activity closes once the snackbar is dismissed, whether by timeout
                        // or by swipe.
                        snackbar.addCallback(SnackbarDismissCallback { finish() })
                        snackbar.view.setBackgroundColor(view.resources.getColor(R.color.ixtalia_gray_700))
                        snackbar.show()
                    }
                } else {
                    finish()
                }
            }
        }
    }
}
