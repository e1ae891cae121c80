// kotlin-reflect's names under the names the app uses.
package names

typealias Name = kotlin.reflect.jvm.internal.impl.name.Name
typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId
