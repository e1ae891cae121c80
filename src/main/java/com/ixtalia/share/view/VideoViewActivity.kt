/*
 * Shows a video fetched from the "videoUrl" intent extra. The view model downloads the file, and
 * when it emits a local path, the player from the holder plays that file. The progress bar stays
 * visible until either a path or a download error arrives. The player is paused and its position
 * saved in onPause, and it is released in onDestroy.
 */
package com.ixtalia.share.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import binding.VideoViewerBindingBase
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import fileviewer.VideoPlayerHolder
import fileviewer.VideoViewModel
import i.j
import java.io.File

class VideoViewActivity : j() {

    val viewModel by lazy {
        ViewModelProvider(this)[VideoViewModel::class.java]
    }

    val playerState by lazy {
        VideoPlayerHolder(this)
    }

    lateinit var viewBinding: VideoViewerBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = VideoViewerBindingBase.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.backButton.setOnClickListener { _ ->
            finish()
        }

        // The bar is shown before the download starts, and only an error result or a non-null path
        // hides it again.
        viewBinding.progressBar.visibility = View.VISIBLE

        viewModel.downloadResult.observe(this) { result ->
            if (result is DownloadFileUseCase.Result.Error) {
                viewBinding.progressBar.visibility = View.GONE
            }
        }

        viewModel.videoPath.observe(this) { videoPath ->
            if (videoPath != null) {
                viewBinding.progressBar.visibility = View.GONE

                val player = playerState.player
                // The emitted value is a local file path, so it is wrapped as a file URI rather
                // than parsed as a URL.
                player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(videoPath))))
                player.prepare()
                player.play()
            }
        }

        val videoUrl = intent.getStringExtra("videoUrl")
        
        // With no "videoUrl" extra, nothing is downloaded and the progress bar keeps showing.
        videoUrl?.let { viewModel.downloadFile(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        playerState.player.release()
    }

    override fun onPause() {
        super.onPause()

        val holder = playerState
        holder.player.pause()
        // The position is read after pausing, so it holds where playback stopped.
        holder.playbackPosition = holder.player.currentPosition
    }
}
