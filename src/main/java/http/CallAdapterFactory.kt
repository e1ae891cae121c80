package http

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit call adapters for RxJava 2 return types, and for the app's own names of them (zp.t_2
 * Single, zp.b_2 Completable, zp.l_2 Observable): RxJava 2's adapter makes the call, and its result
 * is handed on under the app's type. Calls subscribe on the given scheduler, or run synchronously
 * on the subscriber's thread when it is null.
 */
class CallAdapterFactory(private val kind: Int, scheduler: Scheduler?) : CallAdapter.Factory() {

    private val rxJava: RxJava2CallAdapterFactory =
        if (scheduler != null) RxJava2CallAdapterFactory.createWithScheduler(scheduler) else RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        val rxType: Type = when (rawType) {
            zp.t_2::class.java -> TypeToken.getParameterized(Single::class.java, parameter(returnType)).type
            zp.b_2::class.java -> Completable::class.java
            zp.l_2::class.java -> TypeToken.getParameterized(Observable::class.java, parameter(returnType)).type
            else -> return rxJava.get(returnType, annotations, retrofit)
        }
        @Suppress("UNCHECKED_CAST")
        val delegate = rxJava.get(rxType, annotations, retrofit) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: Call<Any>): Any = when (val adapted = delegate.adapt(call)) {
                is Single<*> -> zp.t_2.from(adapted)
                is Completable -> zp.b_2.from(adapted)
                is Observable<*> -> zp.l_2.from(adapted)
                else -> adapted
            }
        }
    }

    private fun parameter(returnType: Type): Type {
        require(returnType is ParameterizedType) { "${getRawType(returnType).name} return type must be parameterized" }
        return getParameterUpperBound(0, returnType)
    }
}
