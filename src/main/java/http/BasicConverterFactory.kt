/*
 * Gives Retrofit converters for plain bodies by passing each request, response and string lookup
 * to one ScalarsConverterFactory. The scalars factory returns null for types it does not handle.
 * That null makes Retrofit move on to the next registered converter factory, so this factory must
 * be added before the JSON one.
 */
package http

import retrofit2.Converter
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

/**
 * Retrofit converters for plain bodies (String, primitives and their boxes), tried before the JSON
 * converter: Retrofit's scalars converter does the work.
 */
class BasicConverterFactory(private val kind: Int) : Converter.Factory() {

    private val scalars: ScalarsConverterFactory = ScalarsConverterFactory.create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: retrofit2.Retrofit
    ): Converter<okhttp3.ResponseBody, *>? = scalars.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: retrofit2.Retrofit
    ): Converter<*, okhttp3.RequestBody>? = scalars.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: retrofit2.Retrofit
    ): Converter<*, String>? = scalars.stringConverter(type, annotations, retrofit)
}
