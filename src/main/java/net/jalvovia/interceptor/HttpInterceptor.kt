/*
 * Implements an OkHttp-style interceptor whose behaviour depends on kind. Kind 0 forwards the
 * chain's request unchanged. Kind 1 runs the exchange itself: it sends the request and, when
 * allowed, its body, honours an "Expect: 100-continue" header, then reads the response, skipping
 * one informational response. Any other kind proceeds down the chain and logs every response for
 * which r() is false, along with up to 100000 bytes of its body.
 */
package net.jalvovia.interceptor

import app.lambdas.j
import app.lambdas.m_2
import dv.c_2
import dv.e_2
import common.d_2
import java.io.EOFException
import java.io.IOException
import java.net.ProtocolException
import mv.g_2
import okhttp3.internal.http2.ConnectionShutdownException
import yu.g0
import yu.h0_2
import yu.i0_2
import yu.r_2
import yu.v_2
import yu.w_2
import yu.x_2

class HttpInterceptor(val kind: Int) : x_2 {

	override fun a(chain: e_2): i0_2 {
		when (kind) {
			0 -> {
				return chain.b(chain.e)
			}

			1 -> {
				val exchange = chain.d!!
				val codec = exchange.A as c_2
				val connection = exchange.H as m_2
				val eventListener = exchange.x as r_2
				val call = exchange.q as j
				val request = chain.e
				val requestBody = request.y as g0?
				val sentRequestMillis = System.currentTimeMillis()

				var responseBuilder: h0_2? = null
				var sendRequestException: IOException? = null

				// Write the request headers and, if permitted, the request body.
				try {
					// Each codec failure is reported to eventListener.v and exchange.j before it
					// is rethrown, so the outer catch receives it.
					try {
						codec.b(request)
					} catch (e: IOException) {
						eventListener.v(call, e)
						exchange.j(e)
						throw e
					}

					if (android.support.v4.media.session.a_2.I(request.q as String) && requestBody != null) {
						// When an early builder comes back from exchange.h(true), the body is not
						// written and that builder is reused for the response.
						if ("100-continue".equals((request.x_3 as v_2).c("Expect"), ignoreCase = true)) {
							try {
								codec.f()
							} catch (e: IOException) {
								eventListener.v(call, e)
								exchange.j(e)
								throw e
							}
							responseBuilder = exchange.h(true)
						}

						if (responseBuilder == null) {
							val contentLength = requestBody.a()
							val sink = codec.e(request, contentLength)
							val bufferedSink = l6.c_2.g(cv.c_2(exchange, sink, contentLength))
							requestBody.c(bufferedSink)
							bufferedSink.close()
						} else {
							call.h(exchange, true, false, null)
							// If the early-response path ran and connection.g is null,
							// codec.d().k() is called.
							if (connection.g == null) {
								codec.d().k()
							}
						}
					} else {
						call.h(exchange, true, false, null)
					}

					try {
						codec.a()
					} catch (e: IOException) {
						eventListener.v(call, e)
						exchange.j(e)
						throw e
					}
				} catch (e: IOException) {
					// ConnectionShutdownException is rethrown at once, as is any failure while
					// exchange.d is false; other send failures are held so the response can still
					// be read.
					if (e is ConnectionShutdownException) {
						throw e
					}
					if (!exchange.d) {
						throw e
					}
					sendRequestException = e
				}

				// Read the response headers, skipping informational responses.
				try {
					var responseBuilder1 = responseBuilder ?: exchange.h(false)!!
					responseBuilder1.a = request
					responseBuilder1.e = connection.e
					responseBuilder1.k = sentRequestMillis
					responseBuilder1.l = System.currentTimeMillis()
					var response1 = responseBuilder1.a()
					var code = response1.x
					// Codes 100 and 102–199 trigger one re-read only, so 103 followed by 200
					// returns the 200; 101 falls outside the range and is returned as is.
					if (code == 100 || code in 102..199) {
						responseBuilder1 = exchange.h(false)!!
						responseBuilder1.a = request
						responseBuilder1.e = connection.e
						responseBuilder1.k = sentRequestMillis
						responseBuilder1.l = System.currentTimeMillis()
						response1 = responseBuilder1.a()
						code = response1.x
					}

					val responseBuilder2 = response1.z()
					responseBuilder2.g = exchange.f(response1)
					response1 = responseBuilder2.a()
					// A "close" value in either the request's or the response's Connection header
					// leads to codec.d().k().
					if ("close".equals((response1.c.x_3 as v_2).c("Connection"), ignoreCase = true) ||
						"close".equals(i0_2.k("Connection", response1), ignoreCase = true)) {
						codec.d().k()
					}

					if (code == 204 || code == 205) {
						// A missing body counts as -1, so only a positive Content-Length on a 204
						// or 205 raises ProtocolException.
						val contentLength = response1.H?.k() ?: -1L
						if (contentLength > 0L) {
							throw ProtocolException(
								"HTTP $code had non-zero Content-Length: ${response1.H?.k()}")
						}
					}

					return response1
				} catch (e: IOException) {
					// If sending had already failed, the read error goes to d_2.h and the earlier
					// send exception is thrown in its place.
					if (sendRequestException != null) {
						d_2.h(sendRequestException, e)
						throw sendRequestException
					}
					throw e
				}
			}

			else -> {
				val request = chain.e
				val response = chain.b(request)

				if (!response.r()) {
					val url = (request.d as w_2).i
					val code = response.x
					val message = response.q
					val errorBody = response.H!!
					val source = errorBody.z().peek()
					val buffer = g_2()
					// Copy up to 100000 bytes of the error body without consuming it.
					source.request(100000L)
					// The copy is capped at 100000 bytes even when source.d.d reports more.
					var remainingBytes = minOf(100000L, source.d.d)
					while (remainingBytes > 0L) {
						val bytesRead = source.l0(buffer, remainingBytes)
						// A -1 read before the count reaches zero ends the copy with EOFException.
						if (bytesRead == -1L) {
							throw EOFException()
						}
						remainingBytes -= bytesRead
					}
					val contentType = errorBody.r()
					val errorBodyStr: String
					try {
						// Uses the content type's charset, or fu.a_2.a when there is no content
						// type.
						val charset = contentType?.a(fu.a_2.a) ?: fu.a_2.a
						errorBodyStr = buffer.U(zu.c_2.r(buffer, charset))
					} catch (e: Throwable) {
						// On any failure, the buffer and the exception go to hv.l_2.H before the
						// exception is rethrown.
						hv.l_2.H(buffer, e)
						throw e
					}
					val responseStr = "HTTP $code $message"
					val requestStr = request.q as String + " " + url
					// The parts are joined without separators, so the log reads like "HTTP 404 Not
					// Found" followed directly by request.q, the URL and the body text.
					kd.a_2.q("OkHttp", responseStr + requestStr + errorBodyStr)
					return response
				}
				return response
			}
		}
	}
}
