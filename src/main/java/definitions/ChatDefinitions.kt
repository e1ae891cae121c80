/*
 * Wraps one of thirty Koin definitions, chosen by index, as a plain function object a module can
 * register. On each call, invoke looks the definition up in a shared list and runs it with the
 * scope and parameters. Each instance stores only its index.
 */
package definitions

import app.di3.ModuleDefinitions0
import app.di3.ModuleDefinitions1
import app.di3.ModuleDefinitions2
import app.di3.ModuleDefinitions3
import app.di3.ModuleDefinitions4
import app.di3.ModuleDefinitions5
import app.di3.ModuleDefinitions6
import app.di3.ModuleDefinitions7
import app.di3.ModuleDefinitions8
import app.di3.ModuleDefinitions9
import app.di3.ModuleDefinitions10
import app.di3.ModuleDefinitions11
import app.di3.ModuleDefinitions12
import app.di3.ModuleDefinitions13
import app.di3.ModuleDefinitions14
import app.di3.ModuleDefinitions15
import app.di3.ModuleDefinitions16
import app.di3.ModuleDefinitions17
import app.di3.ModuleDefinitions18
import app.di3.ModuleDefinitions19
import app.di3.ModuleDefinitions20
import app.di3.ModuleDefinitions21
import app.di3.ModuleDefinitions22
import app.di3.ModuleDefinitions23
import app.di3.ModuleDefinitions24
import app.di3.ModuleDefinitions25
import app.di3.ModuleDefinitions26
import app.di3.ModuleDefinitions27
import app.di3.ModuleDefinitions28
import app.di3.ModuleDefinitions29
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The Koin definition app.di3's ModuleDefinitions<index> (SharedPreferences at 1, the chat use cases...). */
class ChatDefinitions(private val index: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * The index must be 0 to 29. Any other value throws IndexOutOfBoundsException on the first
     * resolution, not at construction. For example, index 1 runs ModuleDefinitions1.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = DEFINITIONS[index](scope, params)

    /**
     * The list is built once, when the companion is first used, and every instance shares it.
     */
    private companion object {
        // Positions must follow the names: entry i is ModuleDefinitions<i>. Reordering or skipping
        // one entry shifts the definition that every later index resolves to.
        val DEFINITIONS: List<Definition<Any?>> = listOf(
            ModuleDefinitions0,
            ModuleDefinitions1,
            ModuleDefinitions2,
            ModuleDefinitions3,
            ModuleDefinitions4,
            ModuleDefinitions5,
            ModuleDefinitions6,
            ModuleDefinitions7,
            ModuleDefinitions8,
            ModuleDefinitions9,
            ModuleDefinitions10,
            ModuleDefinitions11,
            ModuleDefinitions12,
            ModuleDefinitions13,
            ModuleDefinitions14,
            ModuleDefinitions15,
            ModuleDefinitions16,
            ModuleDefinitions17,
            ModuleDefinitions18,
            ModuleDefinitions19,
            ModuleDefinitions20,
            ModuleDefinitions21,
            ModuleDefinitions22,
            ModuleDefinitions23,
            ModuleDefinitions24,
            ModuleDefinitions25,
            ModuleDefinitions26,
            ModuleDefinitions27,
            ModuleDefinitions28,
            ModuleDefinitions29
        )
    }
}
