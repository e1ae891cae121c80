// Renamed names of Retrofit's HTTP annotations (retrofit2.http): each is the real annotation.
package p20

typealias GET = retrofit2.http.GET
typealias POST = retrofit2.http.POST
typealias PATCH = retrofit2.http.PATCH
typealias DELETE = retrofit2.http.DELETE
typealias Body = retrofit2.http.Body
typealias Part = retrofit2.http.Part
typealias Multipart = retrofit2.http.Multipart
typealias Header = retrofit2.http.Header

typealias o_2 = retrofit2.http.POST
typealias s_2 = retrofit2.http.Path
