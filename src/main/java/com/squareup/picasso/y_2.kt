/*
 * Serves http and https image requests: b accepts a request by its URI scheme, and e runs a
 * blocking HTTP call through the client from a.target. e returns a LoadResult with the body source
 * and whether the response came from the network or the disk cache. Before the call, network
 * policy flags become a Cache-Control header and ws or wss URLs are rewritten. A failed status or
 * an empty cached body ends in an exception.
 */
package com.squareup.picasso

import android.net.NetworkInfo
import androidx.camera.core.impl.k2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import http.CachePolicy
import http.HttpClient
import loading.LoadResult
import net.ClientCall
import net.UrlBuilder
import app.chat.MultiTaskHandler

/** Loads images over HTTP(S). */
class y_2(
  @JvmField val a: MultiTaskHandler,
  @JvmField val b: l0_2,
) : k0_2() {

  override fun b(request: i0_2): Boolean {
    val scheme = request.a.scheme
    return "http" == scheme ||
      "https" == scheme
  }

  override fun d(): Int = 2

  /**
   * With no NetworkInfo at all, this still returns true.
   */
  override fun f(info: NetworkInfo?): Boolean = info == null || info.isConnected

  override fun e(
    request: i0_2,
    networkPolicy: Int,
  ): LoadResult {
    // Policy 0 sends no header and offline-only uses CACHE_ONLY; otherwise the first two flags are
    // set when disk-cache reads or writes are not allowed.
    val cacheControl: CachePolicy? = when {
      networkPolicy == 0 -> null
      v_2.isOfflineOnly(networkPolicy) -> CachePolicy.CACHE_ONLY
      else -> CachePolicy(
        !v_2.shouldReadFromDiskCache(networkPolicy),
        !v_2.shouldWriteToDiskCache(networkPolicy),
        -1,
        -1,
        false,
        false,
        false,
        -1,
        -1,
        false,
        false,
        false,
        null,
      )
    }

    val requestBuilder = androidx.camera.core.impl.m_2(26)
    val url = request.a.toString().transformUrl()
    val urlBuilder = UrlBuilder(3)
    urlBuilder.parse(null, url)
    requestBuilder.q = urlBuilder.build()
    if (cacheControl != null) {
      val headerValue = cacheControl.toString()
      // An empty serialized policy is not passed to a0; it goes through x.k with the header name
      // instead.
      if (headerValue.isEmpty()) {
        (requestBuilder.x as k2).k("Cache-Control")
      } else {
        requestBuilder.a0("Cache-Control", headerValue)
      }
    }

    val builtRequest = requestBuilder.G()
    val client = a.target as HttpClient
    val call = ClientCall(client, builtRequest)
    val response = FirebasePerfOkHttpClient.execute(call)
    val body = response.body
    // The body is closed before throwing, so a failed response does not leave it open.
    if (!response.isSuccessful()) {
      body.close()
      throw x_2(response.code)
    }

    // A missing cache response means the body came from the network.
    val loadedFrom = if (response.cacheResponse == null) a0_2.NETWORK else a0_2.DISK

    if (loadedFrom === a0_2.DISK && body.contentLength() == 0L) {
      body.close()
      throw w_2("Received response with 0 content-length header.")
    }
    // A length of -1, meaning unknown, is not reported.
    if (loadedFrom === a0_2.NETWORK && body.contentLength() > 0) {
      // Reports the downloaded size to the stats handler.
      val contentLength = body.contentLength()
      val handler = b.b
      handler.sendMessage(handler.obtainMessage(4, contentLength))
    }
    return LoadResult(body.source(), loadedFrom)
  }

  // Maps WebSocket schemes onto their HTTP equivalents.
  private fun String.transformUrl(): String {
    return when {
      startsWith("ws:",
        ignoreCase = true,
      ) -> "http:${this.substring(3)}"

      startsWith("wss:",
        ignoreCase = true,
      ) -> "https:${this.substring(4)}"

      else -> this
    }
  }
}
