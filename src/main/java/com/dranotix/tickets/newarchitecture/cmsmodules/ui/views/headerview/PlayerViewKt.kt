/*
 * Plays the video at avContent.url in Compose through a Media3 PlayerView. A single remembered
 * ExoPlayer gets a new media item whenever the URL changes and is released when the composable
 * leaves composition.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Background

@OptIn(UnstableApi::class)
@Composable
internal fun VideoPlayerView(avContent: Background.AvContent) {
    val url = avContent.url
    val context = LocalContext.current
    // Unkeyed, so one player survives recomposition and URL changes.
    val exoPlayer = remember { ExoPlayer.Builder(context).build() }
    val media = remember(url) { MediaItem.fromUri(url) }
    // Reruns only when the media item changes, so a change to muteAudio alone leaves the volume as
    // it was.
    LaunchedEffect(media) {
        exoPlayer.setMediaItem(media)
        exoPlayer.prepare()
        exoPlayer.volume = if (avContent.muteAudio) 0f else 1f
    }
    // Keyed on Unit, so release happens once, on leaving composition.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }
    // The factory attaches the remembered player once per view.
    AndroidView(
        factory = { context ->
            PlayerView(context, null).apply {
                player = exoPlayer
            }
        },
        modifier = Modifier.fillMaxSize().aspectRatio(16 / 9f)
    )
}
